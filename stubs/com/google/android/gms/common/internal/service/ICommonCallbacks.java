// Stand-in for a Google Play services type that is not served here: the callbacks interface of
// the common service, told the status code of a finished call.
package com.google.android.gms.common.internal.service;

import android.os.IInterface;

interface ICommonCallbacks extends IInterface {
    void onResult(int statusCode);
}
