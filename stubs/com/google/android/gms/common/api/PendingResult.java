package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' PendingResult: the answer is there already and goes to the
 * callback (ResultCallback) when it is set.
 */
public final class PendingResult {
    private final Object result;

    public PendingResult(Object result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback callback) {
        callback.onResult((Result) result);
    }
}
