/*
 * Network kinds with a display label. MOBILE's label is DATA rather than its constant name.
 */
package app.guard;

public enum NetworkType {
    WIFI("WIFI"),
    MOBILE("DATA"),
    UNKNOWN("");

    public String label;

    NetworkType(String label) {
        this.label = label;
    }

    public static NetworkType[] copyValues() {
        return new NetworkType[]{
            WIFI,
            MOBILE,
            UNKNOWN};
    }

}
