/*
 * Builds a ReactiveStore from a store persisted under the name persisted_actions_store on the
 * holder's Context, serialized through SettingsSerializer and wrapped in a ContextProvider.
 */
package app.actions;

import android.content.Context;

import codec.JsonCodec;
import store.StoreBuilder;
import task.ResolveState;

import app.di6.ContextProvider;
import app.di6.ReactiveStore;
import app.di6.SettingsSerializer;

public final class ActionStoreModule {
    public final ReactiveStore createStore(ContextProvider.ContextHolder contextHolder) {
        // This one ResolveState instance goes to both the serializer and the ContextProvider.
        ResolveState resolveState = new ResolveState(null, 1, null);
        Context context = contextHolder.getContext();
        JsonCodec.DEFAULT.getModule();
        return new ContextProvider(resolveState, new StoreBuilder(context, "persisted_actions_store", new SettingsSerializer(resolveState, ResolveState.Companion.serializer())).build());
    }
}
