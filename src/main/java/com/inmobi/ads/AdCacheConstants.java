/*
 * Empty package-private final class that declares no members at all.
 */
package com.inmobi.ads;

final class AdCacheConstants {
}
