// Stand-in for a Google Play services class that is not served here: an API call's result that
// is just a status code.
package com.google.android.gms.common.api;

public final class Status implements j {
    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
