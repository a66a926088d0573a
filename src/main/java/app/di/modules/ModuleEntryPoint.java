package app.di.modules;

import app.features2.ConfigSet;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * Reaches the application component from the Koin modules: FeatureConfigCollector takes the
 * features FeatureManager starts from it.
 */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface ModuleEntryPoint {
    ConfigSet getConfigSet();
}
