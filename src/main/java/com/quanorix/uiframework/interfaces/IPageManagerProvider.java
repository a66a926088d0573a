package com.quanorix.uiframework.interfaces;

import androidx.annotation.NonNull;

/**
 * Implemented by the fragment or activity that holds the page manager its child pages navigate
 * with.
 */
public interface IPageManagerProvider {

    @NonNull
    IPageManager providePageManager();
}
