/*
 * Holds one installed package's identity (package name, name, path, shared user id and category
 * code) in final fields, next to mutable state, flags, install flags, label and timestamp. The bit
 * fields are read and written through single-bit helpers, and the setters return this so calls can
 * chain. The state field also marks hiding: zero means hidden. Clearing that mark copies the
 * install flags into state at that moment, so setInstallFlags must run before
 * setHiddenState(false) for the restored state to include them.
 */
package app.guard;

import app.config6.NullSafeStrings;
import app.flags.BitFlags;

public class ApplicationRecord {


    public final String packageName;
    public final String name;
    public final String path;
    public final String sharedUserId;
    public final int appCategory;
    public int state;
    public int flags;
    public int installFlags;
    public String label;
    public long timestamp;

    public String getPackageName() {
        return NullSafeStrings.nullToEmpty(packageName);
    }

    public String getName() {
        return NullSafeStrings.nullToEmpty(name);
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getFlags() {
        return flags;
    }

    public String getLabel() {
        // Returns the label as stored, so it may be null, unlike the path, name and id getters,
        // which route through NullSafeStrings or an inline null check.
        return label;
    }

    public String getPath() {
        return NullSafeStrings.nullToEmpty(path);
    }

    public int getInstallFlags() {
        return installFlags;
    }

    public int getState() {
        return state;
    }

    public int getAppCategory() {
        return appCategory;
    }

    public String getSharedUserId() {
        return sharedUserId == null ? "" : sharedUserId;
    }

    /**
     * Any nonzero state counts as not hidden, even one holding unrelated bits.
     */
    public boolean isHidden() {
        return getState() == 0;
    }

    /**
     * True when any bit of the argument is set, so a mask such as 3 passes with only bit 1
     * present.
     */
    public boolean hasInstallFlag(int flag) {
        return (installFlags & flag) != 0;
    }

    public boolean isFlagTwo() {
        return BitFlags.hasFlag(flags, 2);
    }

    public boolean isFlag16() {
        return BitFlags.hasFlag(flags, 16);
    }

    public boolean isFlag128() {
        return BitFlags.hasFlag(flags, 128);
    }

    public boolean isFlag4() {
        return BitFlags.hasFlag(flags, 4);
    }

    /**
     * True only when none of the given bits are in state: with state 6, argument 1 gives true and
     * argument 2 gives false.
     */
    public boolean isNotState(int state) {
        return (getState() & state) == 0;
    }

    public boolean isFlag1() {
        return BitFlags.hasFlag(flags, 1);
    }

    public boolean isFlag64() {
        return BitFlags.hasFlag(flags, 64);
    }

    /**
     * Test-and-clear: reports whether any given bit was set, then clears exactly those bits. With
     * state 5 and argument 4 it returns true and leaves state 1; a second identical call returns
     * false.
     */
    public boolean consumeState(int state) {
        boolean b = ((getState() & state) != 0);
        this.state = this.state & (~state);
        return b;
    }

    public ApplicationRecord setFlagTwo(boolean set) {
        flags = BitFlags.setFlag(flags, 2, set);
        return this;
    }

    public ApplicationRecord setFlag128(boolean set) {
        flags = BitFlags.setFlag(flags, 128, set);
        return this;
    }

    public ApplicationRecord setFlag4(boolean set) {
        flags = BitFlags.setFlag(flags, 4, set);
        return this;
    }

    public ApplicationRecord setFlag1(boolean set) {
        flags = BitFlags.setFlag(flags, 1, set);
        return this;
    }

    public ApplicationRecord setFlag64(boolean set) {
        flags = BitFlags.setFlag(flags, 64, set);
        return this;
    }

    public ApplicationRecord setInstallFlags(int flags) {
        this.installFlags = flags;
        return this;
    }

    /**
     * Hiding zeroes state. Unhiding overwrites state with the current install flags, so whatever
     * state held before is lost.
     */
    public ApplicationRecord setHiddenState(boolean hidden) {
        if (hidden) {
            state = 0;
        } else {
            state = getInstallFlags();
        }
        return this;
    }

    public ApplicationRecord setState(int state) {
        this.state = state;
        return this;
    }

    public ApplicationRecord setFlag16(boolean set) {
        flags = BitFlags.setFlag(flags, 16, set);
        return this;
    }

    public ApplicationRecord setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public ApplicationRecord setLabel(String label) {
        this.label = label;
        return this;
    }

    public ApplicationRecord setFlag32(boolean set) {
        flags = BitFlags.setFlag(flags, 32, set);
        return this;
    }

    /**
     * Defaults are an empty shared user id, category 0 and flags 2, the same bit that setFlagTwo
     * and isFlagTwo use.
     */
    public ApplicationRecord(String packageName, String name, String path) {
        this(packageName, name, path, "", 0, 2);
    }

    /**
     * Unlike the three-argument form, this one starts flags at 0.
     */
    public ApplicationRecord(String packageName, String name, String path, String sharedUserId, int appCategory) {
        this(packageName, name, path, sharedUserId, appCategory, 0);
    }

    public ApplicationRecord(String packageName, String name, String path, String sharedUserId, int appCategory, int flags) {
        this.packageName = packageName;
        this.name = name;
        this.path = path;
        this.sharedUserId = sharedUserId;
        this.appCategory = appCategory;
        this.flags = flags;
    }

    /**
     * Same defaults as the three-argument constructor, with an empty name.
     */
    public ApplicationRecord(String packageName, String path) {
        this(packageName, "", path, "", 0, 2);
    }

}
