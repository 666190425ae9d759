// Stand-in for a Google Play services class that is not served here: the common service's API
// whose calls CommonServiceCall makes; CommonServiceCall only takes it as its outer instance.
package com.google.android.gms.common.internal.service;

final class CommonApi {
}
