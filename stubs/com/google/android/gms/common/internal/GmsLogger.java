// Stand-in for a Google Play services class that is not served here: the logger for one tag
// that the common Logger makes for its tag. Only its constructor is used.
package com.google.android.gms.common.internal;

public final class GmsLogger {
    /**
     * The tag is dropped here, while the library's logger keeps it for its log calls.
     */
    public GmsLogger(String tag) {
    }
}
