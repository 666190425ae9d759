// Stand-in for a Google Play services type that is not served here: the callbacks interface of
// the common service, told the status code of a finished call.
package com.google.android.gms.common.internal.a0;

import android.os.IInterface;

interface k extends IInterface {
    void d(int statusCode);
}
