/*
 * During initialization, registers a new ActivationItemList under its own class with the features
 * registry, then reports success.
 */
package app.command;

import app.activation6.ActivationItemList;
import app.lifecycle.FeatureComponent;

public class CommandRegistrar extends FeatureComponent {
    @Override
    public boolean initialize() {
        features().register(ActivationItemList.class, new ActivationItemList());
        return true;
    }
}
