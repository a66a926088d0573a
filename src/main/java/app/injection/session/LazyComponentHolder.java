/*
 * Defers building a SessionComponent until first use. The constructor null-checks both arguments,
 * keeps the factory, and stores a Kotlin lazy whose initializer calls buildComponent with the
 * captured context. The component factory is therefore invoked only when lazyComponent's value is
 * first read, and that result is reused afterwards.
 */
package app.injection.session;

import android.content.Context;

import dagger.hilt.android.qualifiers.ApplicationContext;

import kotlin.LazyKt;
import kotlin.Lazy;

import com.quanorix.framework.android.IAndroidApi;

import java.util.Objects;

public final class LazyComponentHolder implements IAndroidApi {

    public final SessionComponent.SessionComponentFactory componentFactory;
    public final Lazy lazyComponent;

    public LazyComponentHolder(
            @ApplicationContext Context context,
            SessionComponent.SessionComponentFactory componentFactory
    ) {
        Objects.requireNonNull(context);
        this.componentFactory = Objects.requireNonNull(componentFactory);

        lazyComponent = LazyKt.lazy(() -> buildComponent(this, context));
    }

    public static SessionComponent buildComponent(
            LazyComponentHolder holder,
            Context context
    ) {
        return holder.componentFactory.create(context);
    }
}
