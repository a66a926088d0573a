/*
 * Supplies SettingGate to Dagger by asking the stored AppComponent on every get, which resolves it
 * from the Koin root scope.
 */
package app.inject5;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import gate.SettingGate;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SettingGateFactory implements Factory<SettingGate> {
    public final AppComponent component;

    public SettingGateFactory(AppComponent component) {
        this.component = component;
    }

    public static SettingGateFactory create(AppComponent component) {
        return new SettingGateFactory(component);
    }

    public static SettingGate provideChecked(AppComponent component) {
        return Preconditions.checkNotNullFromProvides(component.getSettingGate());
    }

    /**
     * With no instance provide step, get null-checks through provideChecked directly, so each call
     * performs a fresh lookup and never returns null.
     */
    @Override
    public SettingGate get() {
        return provideChecked(component);
    }
}
