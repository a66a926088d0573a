/*
 * Bridges ForegroundNotificationBase from the Koin root scope into Dagger: get delegates to
 * provide, provide to the static provideChecked, and that to
 * AppComponent.getForegroundNotificationBase. The factory holds only the component reference and
 * caches nothing.
 */
package app.inject5;

import app.notify.ForegroundNotificationBase;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ForegroundNotificationBaseFactory implements Factory<ForegroundNotificationBase> {
    public final AppComponent component;

    public ForegroundNotificationBaseFactory(AppComponent component) {
        this.component = component;
    }

    public static ForegroundNotificationBaseFactory create(AppComponent component) {
        return new ForegroundNotificationBaseFactory(component);
    }

    public static ForegroundNotificationBase provideChecked(AppComponent component) {
        // A null from the Koin lookup is turned into a NullPointerException by
        // checkNotNullFromProvides, so callers of get never receive null.
        return Preconditions.checkNotNullFromProvides(component.getForegroundNotificationBase());
    }

    public ForegroundNotificationBase provide() {
        return provideChecked(component);
    }

    @Override
    public ForegroundNotificationBase get() {
        return provide();
    }
}
