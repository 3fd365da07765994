/*
 * Four chart modes; ServerStatus has matching expiry states for ModeA, ModeB and ModeZ, and none
 * for ModeX.
 */
package com.galnoto.astrologytools.clickastro;

public enum ChartMode {
    ModeA,
    ModeB,
    ModeZ,    
    ModeX

}
