// Stand-in for a Google Play services class that is not served here: the common service's API
// whose calls f_2 makes; f_2 only takes it as its outer instance.
package com.google.android.gms.common.internal.a0;

final class e_2 {
}
