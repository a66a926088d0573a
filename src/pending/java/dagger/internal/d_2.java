package dagger.internal;

import android.content.Context;
import android.os.Looper;

public final class d_2 extends ui0.a_2.a_3
{
    @Override
    public final ui0.a_2.f_2 a(Context context, Looper looper, wi0.e_2 clientSettings, Object options,
        ui0.g_2.a_2 connectionCallbacks, ui0.g_2.b_2 connectionFailedListener)
    {
        g_2 credentialsOptions = (g_2) options;

        return new jj0.f_2(context, looper, clientSettings, credentialsOptions,
            connectionCallbacks, connectionFailedListener);
    }
}
