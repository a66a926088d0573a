/*
 * Holds one named piece of crash-report data: a digest string, raw bytes and a payload type, all
 * fixed at construction. Two nested enums attach an integer code to each constant, readable
 * through the value field or getValue.
 */
package app.modules4;

public class CrashDumpPart {
    public final String digest;
    public final byte[] data;
    public final String name;
    public final PayloadType type;

    public CrashDumpPart(String name, String digest, byte[] data, PayloadType type) {
        this.name = name;
        this.digest = digest;
        this.data = data;
        this.type = type;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Returns the same array the constructor received, not a copy, so writes through it change
     * this part's data.
     */
    public byte[] getData() {
        return this.data;
    }

    public enum NativeDumpType {
        BREAKPAD_DUMP(7),
        NATIVE_MODULE_DUMP(11);
        
        public int value;

        private NativeDumpType(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    public enum PayloadType {
        EVENTS(14),
        STATS(12),
        EXCEPTIONS(13),
        APPLICATION_DUMP(1);
        
        public final int value;

        private PayloadType(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }
}
