// Stand-in for Google Play services' Status: a status code and its message.
package com.google.android.gms.common.api;

public final class Status implements Result {
    /** RESULT_SUCCESS */
    public static final Status g = new Status(0);

    public final int code;
    /** statusMessage (none is given here) */
    public String e;

    public Status(int code) {
        this.code = code;
    }

    /** isSuccess */
    public boolean b0() {
        return code <= 0;
    }

    @Override
    public Status getStatus() {
        return this;
    }
}
