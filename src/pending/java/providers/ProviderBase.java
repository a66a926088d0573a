package providers;

import app.device2.Component;

/**
 * Empty base class; subclasses take on Component's contract and nothing more.
 */
public abstract class ProviderBase implements Component {
}
