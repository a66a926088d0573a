/*
 * Declares no members of its own, so implementations supply only get() inherited from
 * javax.inject.Provider.
 */
package app.inject;


public interface ProviderFactory extends javax.inject.Provider {
}
