/*
 * Empty abstract base with a public no-argument constructor, no state and no behaviour.
 */
package app.account.factory;

public abstract class ModuleBase {

    public ModuleBase() {
    }

}
