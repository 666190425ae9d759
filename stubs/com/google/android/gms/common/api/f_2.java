// Stand-in for a Google Play services type that is not served here: the API client that pending
// calls belong to, with the types of its connection callbacks (b_2) and of its connection-failure
// listener (c_2).
package com.google.android.gms.common.api;

public interface f_2 {
    interface b_2 {
    }

    interface c_2 {
    }
}
