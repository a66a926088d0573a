/*
 * Abstract subclass of BaseViewModel that has no members of its own.
 */
package appconfig;

public abstract class ScopedViewModel extends BaseViewModel {
}
