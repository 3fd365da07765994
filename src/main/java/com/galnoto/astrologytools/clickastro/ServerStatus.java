/*
 * Outcomes of a server check: normal, no connectivity or no server response, and per-mode usage
 * expiries, with ModeZ split into daily and total limits.
 */
package com.galnoto.astrologytools.clickastro;

public enum ServerStatus {
    Normal,
    NoInternet,
    NoServerResponse,
    ModeAExpired,
    ModeBExpired,
    ModeBZExpired,
    ModeZDailyExpired,
    ModeZTotalExpired
}
