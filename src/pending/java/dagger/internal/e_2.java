package dagger.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import qi0.i_2;

public final class e_2 extends ui0.a_2.a_3
{
    @Override
    public final ui0.a_2.f_2 a(Context context, Looper looper, wi0.e_2 clientSettings, Object options,
        ui0.g_2.a_2 connectionCallbacks, ui0.g_2.b_2 connectionFailedListener)
    {
        GoogleSignInOptions googleOptions = (GoogleSignInOptions) options;

        return new i_2(context, looper, clientSettings, googleOptions, connectionCallbacks, connectionFailedListener);
    }
}
