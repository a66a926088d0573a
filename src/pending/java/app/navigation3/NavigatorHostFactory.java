/*
 * Creates screen models on request. It resolves the requested class against the held owner through
 * ViewModelResolver with an empty map, then casts the result to ScreenModel.
 */
package app.navigation3;

import androidx.lifecycle.u0_2;

import app.rules2.ViewModelCreator;

import collections.Maps;

import navhost.ViewModelResolver;

import kotlin.reflect.KClass;

import screens.ScreenModel;

public final class NavigatorHostFactory implements ViewModelCreator {
    public final u0_2 viewModelOwner;

    public NavigatorHostFactory(u0_2 owner) {
        owner.getClass();
        this.viewModelOwner = owner;
    }

    @Override
    public ScreenModel createViewModel(KClass classRef) {
        classRef.getClass();
        // If the resolved object is not a ScreenModel, the cast throws ClassCastException.
        return (ScreenModel) ViewModelResolver.resolve(this.viewModelOwner, classRef, Maps.emptyMap());
    }
}
