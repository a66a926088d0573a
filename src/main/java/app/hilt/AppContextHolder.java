/*
 * Wraps an Android Context as an EntryPointHost whose resolve turns a Kotlin class into a Hilt
 * entry point.
 */
package app.hilt;

import android.content.Context;

import app.entrypoint.EntryPointHost;

import dagger.hilt.android.EntryPointAccessors;

public final class AppContextHolder extends EntryPointHost {
    public final Context context;

    public AppContextHolder(Context context) {
        this.context = context;
    }

    // Looks up a Hilt entry point through the held context.
    @Override
    public Object resolve(kotlin.reflect.KClass serviceEntry) {
        // Hilt reaches the component through the application context, so the application must host
        // a Hilt component or this call throws.
        return EntryPointAccessors.fromApplication(context, kotlin.jvm.JvmClassMappingKt.getJavaClass(serviceEntry));
    }
}
