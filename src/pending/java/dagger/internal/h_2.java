package dagger.internal;

import android.content.Context;
import android.os.Looper;

import vi0.l_2;

public final class h_2 extends ui0.a_2.a_3
{
    @Override
    public final ui0.a_2.f_2 b(Context context, Looper looper, wi0.e_2 clientSettings, Object options,
        vi0.d_2 connectionCallbacks, l_2 connectionFailedListener)
    {
        f.e_2.a(options);

        return new ij0.b_2(context, looper, clientSettings, null, connectionCallbacks,
            connectionFailedListener);
    }
}
