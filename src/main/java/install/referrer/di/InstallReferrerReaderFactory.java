/*
 * Dagger factory that builds an InstallReferrerReader: get takes a Context from the provider and
 * passes it to newInstance, which constructs a new reader on each call.
 */
package install.referrer.di;

import android.content.Context;

import com.quanorix.next.feature.installreferrer.InstallReferrerReader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The qualifier metadata records that the Context comes from the ApplicationContext binding, and
 * the empty scope metadata marks the binding as unscoped.
 */
@QualifierMetadata({"dagger.hilt.android.qualifiers.ApplicationContext"})
@DaggerGenerated
@ScopeMetadata
public final class InstallReferrerReaderFactory implements Factory<InstallReferrerReader> {
    public final Provider<Context> contextProvider;

    public InstallReferrerReaderFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static InstallReferrerReaderFactory create(Provider<Context> provider) {
        return new InstallReferrerReaderFactory(provider);
    }

    public static InstallReferrerReader newInstance(Context context) {
        return new InstallReferrerReader(context);
    }

    @Override
    public InstallReferrerReader get() {
        return newInstance(this.contextProvider.get());
    }
}
