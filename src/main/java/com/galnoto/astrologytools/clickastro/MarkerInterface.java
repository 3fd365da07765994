/*
 * Empty interface that declares no methods or constants.
 */
package com.galnoto.astrologytools.clickastro;

public interface MarkerInterface {
}
