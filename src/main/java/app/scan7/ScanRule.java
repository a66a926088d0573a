/*
 * Immutable value holding a scan rule's name, description, integer level and enabled flag; the
 * constructor sets all four once, and the getters only read them back.
 */
package app.scan7;

public class ScanRule {
    private final String name;
    private final String description;
    private final int level;
    private final boolean enabled;

    public ScanRule(String name, String description, int level, boolean enabled) {
        this.name = name;
        this.description = description;
        this.level = level;
        this.enabled = enabled;
    }

    public int getLevel() {
        return level;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
