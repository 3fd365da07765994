/*
 * Builds, once when the class loads, a table from each expiry type constant to the case number
 * that showExpiryMessage switches on.
 */
package com.galnoto.astrologytools.clickastro;

class ExpiryTypeMap {
    // Maps each expiry type to its case in ExpiryMessageHelper.showExpiryMessage.
    static final int[] expiryCodeMap = new int[ExpiryType.values().length];

    static {
        // Each slot is the constant minus one, so a type whose value is 1 fills index 0, and the
        // cases 1 to 10 are assigned in order. Each assignment has its own try, so a
        // NoSuchFieldError for one constant leaves only that slot at 0 and the other slots still
        // fill.
        try {
            expiryCodeMap[ExpiryType.TRIAL_EXPIRED - 1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            expiryCodeMap[ExpiryType.SUBSCRIPTION_EXPIRED - 1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            expiryCodeMap[ExpiryType.TRIAL_EXPIRED_SHARE - 1] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            expiryCodeMap[ExpiryType.SUBSCRIPTION_EXPIRED_SHARE - 1] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            expiryCodeMap[ExpiryType.DAILY_USAGE_EXPIRED - 1] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            expiryCodeMap[ExpiryType.DAILY_TIME_EXPIRED - 1] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            expiryCodeMap[ExpiryType.LIMITED_MODE_EXPIRED - 1] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            expiryCodeMap[ExpiryType.NO_INTERNET - 1] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            expiryCodeMap[ExpiryType.NETWORK_ERROR - 1] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            expiryCodeMap[ExpiryType.OFFLINE - 1] = 10;
        } catch (NoSuchFieldError e) {
        }
    }
}
