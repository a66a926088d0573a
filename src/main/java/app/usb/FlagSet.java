package app.usb;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

/**
 * Set of flags interpreted as bitmask.
 * First flag is represented by a value of two to the power of zero
 * second flag is represented by value of two to the power of one,
 * third is then represented by two to the power of two and so on...
 * <p>
 * Any Enum which implements Flag can be placed in such set.
 */
public class FlagSet {

    /**
     * Typically implemented by enums.
     * {@link FlagSet#add(FlagSet.Flag)} needs to know the number associated with a flag to add
     * to overall set of flags.
     */
    public interface Flag {
        /**
         * @return value which can be decomposed using a bit mask
         */
        int getFlag();
    }


    /**
     * Bitmask of every flag added so far. It is public, so it can also be set directly.
     */
    public int flagSet = 0;

    /**
     * Creates new flagSet containing the given flags.
     * This is equivalent to calling {@link FlagSet#add(FlagSet.Flag)} after construction.
     *
     * @param flag flags to add
     */
    public FlagSet(Flag... flag) {
        for (Flag f : flag) {
            add(f);
        }

    }

    /**
     * Adds the bits of the given flag to this set.
     *
     * @param flag permission level which will be added to flag set
     */
    public void add(@NonNull Flag flag) {
        // OR keeps earlier bits, so adding the same flag twice changes nothing. This class has no
        // way to remove a flag.
        flagSet |= flag.getFlag();
    }

    /**
     * Tests whether any bit of the given flag is set in this flag set.
     *
     * @param what permission flag to test
     * @return true if this flagSet shares at least one bit with the given flag
     */
    @CheckResult
    public boolean has(@NonNull Flag what) {
        int flagInteger = what.getFlag();
        // Any shared bit counts: a set holding 2 reports true for a flag of value 3. A zero flag
        // is never found. Flags must stay within bits 0 to 30, because bit 31 makes the AND
        // negative.
        return ((flagSet & flagInteger) > 0);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof FlagSet) {

            if (this == o) {
                return true;
            }

            // Equality depends only on the bitmask, not on which flags built it.
            if (((FlagSet) o).flagSet == flagSet) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return flagSet;
    }
}
