// Stand-in for a Google Play services class that is not served here: the settings that an API
// client is built with. No setting is read.
package com.google.android.gms.common.internal;

public final class c_2 {
}
