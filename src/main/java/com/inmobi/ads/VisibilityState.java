/*
 * Visibility states whose codes 0, 4 and 8 are the values ViewPool.bindView hands directly to
 * Android's View.setVisibility.
 */
package com.inmobi.ads;

public enum VisibilityState {
    VISIBLE(Integer.valueOf(0)),
    INVISIBLE(Integer.valueOf(4)),
    GONE(Integer.valueOf(8));
    
    private Integer code;

    private VisibilityState(Integer code) {
        this.code = code;
    }

    public final Integer getCode() {
        return this.code;
    }
}
