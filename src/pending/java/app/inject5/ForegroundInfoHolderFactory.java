/*
 * Exposes ForegroundInfoHolder to Dagger through AppComponent's Koin lookup. Unlike most sibling
 * factories it has no instance provide method, so get goes straight to the static provideChecked.
 */
package app.inject5;

import app.notify.ForegroundInfoHolder;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ForegroundInfoHolderFactory implements Factory<ForegroundInfoHolder> {
    public final AppComponent component;

    public ForegroundInfoHolderFactory(AppComponent component) {
        this.component = component;
    }

    public static ForegroundInfoHolderFactory create(AppComponent component) {
        return new ForegroundInfoHolderFactory(component);
    }

    public static ForegroundInfoHolder provideChecked(AppComponent component) {
        // The result passes through checkNotNullFromProvides, which throws NullPointerException
        // instead of letting null reach an injection site.
        return Preconditions.checkNotNullFromProvides(component.getForegroundInfoHolder());
    }

    @Override
    public ForegroundInfoHolder get() {
        return provideChecked(component);
    }
}
