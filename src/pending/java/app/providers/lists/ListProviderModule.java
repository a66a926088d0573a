/*
 * Wraps the given CallLogPresenter in an immutable one-element list for both the item and
 * configuration bindings.
 */
package app.providers.lists;

import call.state.CallLogPresenter;

import java.util.Collections;
import java.util.List;

public class ListProviderModule {
    public List toItemList(CallLogPresenter repository) {
        return Collections.singletonList(repository);
    }

    public List toConfigList(CallLogPresenter model) {
        return Collections.singletonList(model);
    }
}
