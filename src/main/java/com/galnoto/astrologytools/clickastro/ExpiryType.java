/*
 * Holds the expiry codes 1 to 10 as int constants, plus aliases that share their values.
 */
package com.galnoto.astrologytools.clickastro;

/**
 * The expiry messages ExpiryMessageHelper shows, numbered from 1; the names ServerCommTask uses
 * stand for the same numbers.
 */
final class ExpiryType {
    static final int TRIAL_EXPIRED = 1, SUBSCRIPTION_EXPIRED = 2, TRIAL_EXPIRED_SHARE = 3,
            SUBSCRIPTION_EXPIRED_SHARE = 4, DAILY_USAGE_EXPIRED = 5, DAILY_TIME_EXPIRED = 6,
            LIMITED_MODE_EXPIRED = 7, NO_INTERNET = 8, NETWORK_ERROR = 9, OFFLINE = 10;

    /**
     * Each alias equals a code above, so a switch cannot list both an alias and its code as cases.
     */
    static final int TRIAL = TRIAL_EXPIRED, SUBSCRIPTION = SUBSCRIPTION_EXPIRED, MODE_BZ = DAILY_USAGE_EXPIRED,
            DAILY_LIMIT = DAILY_TIME_EXPIRED, TOTAL_LIMIT = LIMITED_MODE_EXPIRED;

    /**
     * Returns a new array on each call, with the codes 1 to 10 in order and no aliases repeated.
     */
    static int[] values() {
        return new int[] {TRIAL_EXPIRED, SUBSCRIPTION_EXPIRED, TRIAL_EXPIRED_SHARE, SUBSCRIPTION_EXPIRED_SHARE,
                DAILY_USAGE_EXPIRED, DAILY_TIME_EXPIRED, LIMITED_MODE_EXPIRED, NO_INTERNET, NETWORK_ERROR, OFFLINE};
    }
}
