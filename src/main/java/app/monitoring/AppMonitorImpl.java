/*
 * Exposes an injectable AppMonitor that forwards isRunning, stop, isEnabled and start to a single
 * monitor taken from an injected set of item providers. The delegate is chosen once in the
 * constructor and never changes afterwards.
 */
package app.monitoring;

import com.quanorix.framework.android.IAndroidApi;
import kotlin.jvm.internal.Intrinsics;
import sets.ItemProvider;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class AppMonitorImpl implements AppMonitor, IAndroidApi {

    public final AppMonitor delegate;

    @Inject
    public AppMonitorImpl(Set<ItemProvider> appMonitorAdapterFactorySet) {
        // An empty set is rejected here with a descriptive message instead of reaching
        // iterator().next().
        if (appMonitorAdapterFactorySet.isEmpty()) {
            Intrinsics.throwIllegalState(
                "app monitoring adapter factories are empty, include new" + " app monitoring module");
        }
        // Only the first provider the set's iterator yields is used.
        delegate = appMonitorAdapterFactorySet.iterator().next().getItem();
    }

    @Override
    public boolean isRunning() {
        return delegate.isRunning();
    }

    @Override
    public void stop() {
        delegate.stop();
    }

    @Override
    public boolean isEnabled() {
        return delegate.isEnabled();
    }

    @Override
    public void start(List exclusions, AppMonitorListener listener) {
        delegate.start(exclusions, listener);
    }
}
