/*
 * Abstract data holder for one call, SMS or MMS rule entry, with mutable public fields and
 * matching getters and setters. Three nested enums describe the entry's kind, its direction and
 * its block state. The class has no logic beyond field access, so it keeps no rule between fields.
 */
package call.blocking;

public abstract class CallBlockRuleEntry {

    public enum Type {
        CALL,
        SMS,
        MMS;

        /**
         * Builds a new array on every call, so a caller may change the returned array without
         * affecting later calls; the order is CALL, SMS, MMS.
         */
        public static Type[] all() {
            return new Type[] { CALL, SMS, MMS };
        }
    }

    public enum Direction {
        IN,
        OUT;

        /**
         * Returns a fresh array in declaration order, IN then OUT.
         */
        public static Direction[] all() {
            return new Direction[] { IN, OUT };
        }
    }

    public enum BlockState {
        UNDEFINED,
        BLOCKED;

        /**
         * Returns a fresh array in declaration order, UNDEFINED then BLOCKED.
         */
        public static BlockState[] all() {
            return new BlockState[] { UNDEFINED, BLOCKED };
        }
    }

    /**
     * No default is assigned, so until setBlockState is called this field is null rather than
     * UNDEFINED.
     */
    public BlockState blockState;
    public String number;
    public long timestamp;

    public Direction direction;
    public String name;
    public String message;
    public String note;
    public Type type;

    public BlockState getBlockState() {
        return blockState;
    }

    public String getNumber() {
        return number;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Direction getDirection() {
        return direction;
    }

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }

    public String getNote() {
        return note;
    }

    public Type getType() {
        return type;
    }

    public void setBlockState(BlockState blockState) {
        this.blockState = blockState;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setType(Type type) {
        this.type = type;
    }
}
