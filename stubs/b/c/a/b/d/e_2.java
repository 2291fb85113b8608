// Stand-in for the store-connection check of the TV's app store services, which cannot be had
// here. It answers "not connected" (1); only a test's own call may set status to 0.
package b.c.a.b.d;

import android.content.Context;

public class e_2 {
    public static final e_2 d = new e_2();
    public int status = 1;

    public int a(Context context) {
        return status;
    }
}
