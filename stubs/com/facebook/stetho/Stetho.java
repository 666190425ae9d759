// Stand-in for Facebook's Stetho (a debug bridge to Chrome's developer tools), which is not served
// here. It only lets MyApplication start: there is no developer-tools host to bridge to.
package com.facebook.stetho;

import android.content.Context;

public final class Stetho {
    private Stetho() {
    }

    /**
     * Empty in this stub, unlike Stetho, which sets up its Chrome developer-tools inspector here.
     */
    public static void initializeWithDefaults(Context context) {
    }
}
