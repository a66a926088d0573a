/*
 * Dagger factory for PayloadStore: get() reads a File from the directory provider and passes it to
 * the PayloadStore constructor, producing a new store on each call. The qualifier metadata names
 * the PayloadsStoreDirectory qualifier on that File dependency, and the scope metadata marks the
 * store binding as singleton.
 */
package app.flow3;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.io.File;

@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.quanorix.next.feature.mdm.hilt.qualifier.PayloadsStoreDirectory")
public final class PayloadStore_Factory implements Factory<PayloadStore> {

    public final Provider directoryProvider;

    public PayloadStore_Factory(Provider directoryProvider) {
        this.directoryProvider = directoryProvider;
    }

    public static PayloadStore_Factory create(Provider<File> directoryProvider) {
        return new PayloadStore_Factory(directoryProvider);
    }

    public static PayloadStore newInstance(File file) {
        return new PayloadStore(file);
    }

    @Override
    public PayloadStore get() {
        return newInstance((File) this.directoryProvider.get());
    }
}
