package app.di.modules;

import activation3.ScopeBinding;

import app.locator.Service2;

import java.util.List;
import java.util.Set;

import jq0.e0_2;
import jq0.u_2;

import navigation.DestinationConditions;
import navigation.NavigationCondition;

import lormelor.enrollment.view.ConnectToProtectInfoScreen;

import state.active.ActiveStateObserver;

public final class PluginModule {
    public final Set<NavigationCondition> providePlugins(ActiveStateObserver activeState) {
        List conditions = u_2.c();
        // The only condition: ConnectToProtectInfoScreen, bound to the active-state observer,
        // redirecting through PluginModuleCallback.
        conditions.add(DestinationConditions.ofClassWithRedirect(ConnectToProtectInfoScreen.INSTANCE, Service2.bind(new ScopeBinding(activeState)), PluginModuleCallback.INSTANCE));
        return e0_2.k1(u_2.a(conditions));
    }
}
