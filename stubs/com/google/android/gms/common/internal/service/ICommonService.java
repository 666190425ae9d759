// Stand-in for a Google Play services type that is not served here: the interface of the common
// service, which takes the callbacks of a call.
package com.google.android.gms.common.internal.service;

import android.os.IInterface;

interface ICommonService extends IInterface {
    void call(ICommonCallbacks callbacks);
}
