package okhttp3.internal.platform;

import android.content.Context;
import android.os.Build;

public final class d_2 {

    public static final d_2 a = new d_2();

    /**
     * Returns the first available Android platform implementation.
     */
    public final c_2 a() {
        rw0.c_2.a.b();

        c_2 p = a_2.f.a();
        if (p == null) {
            p = b_2.f.a();
        }
        if (p != null) {
            return p;
        }

        final String msg = "Expected Android API level 21+ but was " + Build.VERSION.SDK_INT;
        throw new IllegalStateException(msg);
    }

    public final boolean c() {
        return true;
    }

    /**
     * Passes the context to the current platform if it can hold one.
     */
    public final void d(Context context) {
        final c_2 platform = c_2.a.e();
        final qw0.c_2 appContextAttacher = (platform instanceof qw0.c_2) ? (qw0.c_2) platform : null;
        if (appContextAttacher != null) appContextAttacher.a(context);
    }

    /**
     * Reads the application context from the current platform, or null if it holds none.
     */
    public final Context b() {
        final c_2 p = c_2.a.e();
        final qw0.c_2 acc = (p instanceof qw0.c_2) ? (qw0.c_2) p : null;
        Context ctx = null;
        if (acc != null) ctx = acc.getApplicationContext();
        return ctx;
    }
}
