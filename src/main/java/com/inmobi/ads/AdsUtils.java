/*
 * Declares an empty final class with no members.
 */
package com.inmobi.ads;

public final class AdsUtils {
}
