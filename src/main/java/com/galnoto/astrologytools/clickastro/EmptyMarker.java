/*
 * Declares an empty final class with no members; nothing in it runs.
 */
package com.galnoto.astrologytools.clickastro;

public final class EmptyMarker {
}
