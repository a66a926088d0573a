/*
 * Returns a fixed version name string that is compiled in, not read at runtime.
 */
package app.di.modules;

public final class BuildVersionProvider {
    public final String getVersionName() {
        return "7.0.7.0";
    }
}
