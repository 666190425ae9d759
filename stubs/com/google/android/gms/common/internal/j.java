// Stand-in for a Google Play services class that is not served here: the logger for one tag
// that the common logger k.a_2 makes for its tag. Only its constructor is used.
package com.google.android.gms.common.internal;

public final class j {
    public j(String tag) {
    }
}
