/*
 * Empty abstract base with only a public no-argument constructor and no state.
 */
package app.account.factory;

public abstract class BaseProvider {

    public BaseProvider() {
    }

}
