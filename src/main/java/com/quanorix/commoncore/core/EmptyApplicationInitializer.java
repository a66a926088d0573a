package com.quanorix.commoncore.core;

import com.quanorix.commontools.core.components.ApplicationInitializer;
import com.quanorix.commontools.core.components.IFeaturesProvider;
import com.quanorix.framework.proguard.KeepForTests;

import java.util.ArrayList;

/**
 * This class should be used for applications without any business logic.
 *
 * Informs the framework that the application is empty.
 */
@KeepForTests
public class EmptyApplicationInitializer extends ApplicationInitializer {

    /**
     * Deliberately empty; this initializer adds no languages.
     */
    @Override
    public void setupLanguages() {
        // No specific languages for empty initializer
    }

    @Override
    public void setupProductBuildInfo() {
        // There will be no product info for empty initializer
    }

    /**
     * Each call returns a new empty list, so the framework sees no features.
     */
    @Override
    public IFeaturesProvider getFeaturesProvider() {
        return ArrayList::new;
    }
}
