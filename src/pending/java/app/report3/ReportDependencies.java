/*
 * Immutable holder for a data provider and a configuration provider that are injected together;
 * the constructor throws NullPointerException if either is null.
 */
package app.report3;

import java.util.Objects;

import com.quanorix.framework.android.IAndroidApi;

import threading.ConfigProvider;
import provider.DataProvider;

public final class ReportDependencies implements IAndroidApi {
    public final DataProvider firstProvider;
    public final ConfigProvider preferences;

    public ReportDependencies(DataProvider firstProvider, ConfigProvider provider) {
        this.firstProvider = Objects.requireNonNull(firstProvider);
        this.preferences = Objects.requireNonNull(provider);
    }
}
