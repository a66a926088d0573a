/*
 * Empty abstract subclass of ProviderSpecBase that declares no members of its own.
 */
package app.registry3;

public abstract class ProviderSpec extends ProviderSpecBase {
}
