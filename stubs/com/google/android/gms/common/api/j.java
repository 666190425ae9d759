// Stand-in for a Google Play services type that is not served here: the result of an API call.
package com.google.android.gms.common.api;

public interface j {
}
