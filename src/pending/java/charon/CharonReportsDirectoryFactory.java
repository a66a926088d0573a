/*
 * Supplies the reports directory as a File. get() takes a Context from the provider and asks
 * CharonModule.provideReportsDirectory for it. That method returns a charon subdirectory of the
 * files directory, or the files directory itself when the subdirectory cannot be made. The result
 * is checked for null before it is returned.
 */
package charon;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.io.File;

@QualifierMetadata({"com.quanorix.charon.next.feature.charon.hilt.qualifier.CharonReportsDirectory", "dagger.hilt.android.qualifiers.ApplicationContext"})
@ScopeMetadata
@DaggerGenerated
public final class CharonReportsDirectoryFactory implements Factory<File> {
    // Raw Provider whose value is cast to Context; create() types it as Provider<Context>.
    public final Provider contextProvider;

    public CharonReportsDirectoryFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public File get() {
        // The context is read and the directory check repeated on every get().
        return provideReportsDirectory((Context) this.contextProvider.get());
    }

    public static File provideReportsDirectory(Context ctx) {
        return (File) Preconditions.checkNotNullFromProvides(CharonModule.provideReportsDirectory(ctx));
    }

    public static CharonReportsDirectoryFactory create(Provider<Context> contextProvider) {
        return new CharonReportsDirectoryFactory(contextProvider);
    }
}
