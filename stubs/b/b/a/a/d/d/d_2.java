// Stand-in for a Google Play services class that is not served here: a Handler that runs its
// messages and tasks on the given looper.
package b.b.a.a.d.d;

import android.os.Handler;
import android.os.Looper;

public class d_2 extends Handler {
    public d_2(Looper looper) {
        super(looper);
    }
}
