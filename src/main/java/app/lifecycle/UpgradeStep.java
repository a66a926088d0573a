/*
 * One migration, called by performUpgrade with the stored and the target settings versions.
 */
package app.lifecycle;

public interface UpgradeStep {
    void upgrade(int fromVersion, int toVersion);
}
