/*
 * Provides the set of navigation conditions. It holds one condition, for
 * ConnectToProtectInfoScreen, with PluginModuleCallback as its redirect producer.
 */
package app.di.modules;

import activation3.ScopeBinding;

import com.quanorix.framework.android.IAndroidApi;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;

import navigation.DestinationConditions;
import navigation.NavigationCondition;

import lormelor.enrollment.view.ConnectToProtectInfoScreen;

import state.active.ActiveStateObserver;

public final class PluginModule {
    public final Set<NavigationCondition> providePlugins(ActiveStateObserver activeState) {
        List conditions = CollectionsKt.createListBuilder();
        // The active-state observer reaches the condition only after it is wrapped in a
        // ScopeBinding and bound through IAndroidApi.
        conditions.add(DestinationConditions.ofClassWithRedirect(ConnectToProtectInfoScreen.INSTANCE, IAndroidApi.bind(new ScopeBinding(activeState)), PluginModuleCallback.INSTANCE));
        // The built list is turned into a set, so equal conditions would collapse into one.
        return CollectionsKt.toSet(CollectionsKt.build(conditions));
    }
}
