/*
 * Empty abstract root type with no fields or methods; ProviderSpec extends it.
 */
package app.registry3;

public abstract class ProviderSpecBase {
}
