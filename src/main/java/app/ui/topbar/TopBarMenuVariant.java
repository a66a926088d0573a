/*
 * Describes which layout a top bar takes, as one of three value types: a default bar with optional
 * back, help and extra menu actions, a multi-selection bar with an item count and cancel and
 * remove actions, and a variant with no menu. Each type compares and hashes by its fields, so two
 * variants holding the same values are equal. toString gives a short label, such as Default,
 * MultiSelection or None, instead of the class name.
 */
package app.ui.topbar;

import kotlinx.collections.immutable.ImmutableList;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public interface TopBarMenuVariant {

    /**
     * All three fields accept null, and equals and hashCode both handle a null field without
     * throwing.
     */
    public final class DefaultVariant implements TopBarMenuVariant {

        public final Function0 onBackNavigation;
        public final Function0 onHelp;
        public final ImmutableList menuItems;

        /**
         * Overload for default arguments: each set bit of defaultMask drops the matching argument
         * and uses null instead, bit 1 for onBackNavigation, 2 for onHelp and 4 for menuItems; for
         * example mask 6 keeps only onBackNavigation. The marker parameter only keeps this
         * signature apart from the three-argument constructor.
         */
        public DefaultVariant(Function0 onBackNavigation, Function0 onHelp, ImmutableList menuItems, int defaultMask,
                DefaultConstructorMarker constructorMarker) {
            this((defaultMask & 1) != 0 ? null : onBackNavigation, (defaultMask & 2) != 0 ? null : onHelp,
                    (defaultMask & 4) != 0 ? null : menuItems);
        }

        public DefaultVariant(Function0 onBackNavigation, Function0 onHelp, ImmutableList menuItems) {
            this.onBackNavigation = onBackNavigation;
            this.onHelp = onHelp;
            this.menuItems = menuItems;
        }

        public final ImmutableList getMenuItems() {
            return this.menuItems;
        }

        public final Function0 getOnBackNavigation() {
            return this.onBackNavigation;
        }

        public final Function0 getOnHelp() {
            return this.onHelp;
        }

        @Override
        public boolean equals(Object obj) {
            if(this == obj) {
                return true;
            }
            if(!(obj instanceof TopBarMenuVariant.DefaultVariant)) {
                return false;
            }
            TopBarMenuVariant.DefaultVariant other = (TopBarMenuVariant.DefaultVariant) obj;
            if(!Intrinsics.areEqual(this.onBackNavigation, other.onBackNavigation)) {
                return false;
            }
            if(!Intrinsics.areEqual(this.onHelp, other.onHelp)) {
                return false;
            }
            if(!Intrinsics.areEqual(this.menuItems, other.menuItems)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Builds the hash as ((back * 31) + help) * 31 + items, using 0 for each null field;
            // with only menuItems set the result is just menuItems.hashCode(), and with all fields
            // null it is 0.
            int i = (this.onBackNavigation == null ? 0 : this.onBackNavigation.hashCode()) * 31;
            int i2 = (i + (this.onHelp == null ? 0 : this.onHelp.hashCode())) * 31;
            return i2 + (this.menuItems != null ? this.menuItems.hashCode() : 0);
        }

        @Override
        public String toString() {
            final Function0 onBackNavigation = this.onBackNavigation;
            final Function0 onHelp = this.onHelp;
            final ImmutableList menuItems = this.menuItems;
            return "Default(onBackNavigation=" + onBackNavigation + ", onHelp=" + onHelp + ", menuItems=" + menuItems + ")";
        }
    }

    /**
     * Here the callbacks must be non-null: hashCode calls onCancel and onRemove directly and
     * throws on null, although equals compares them null-safely.
     */
    public final class MultiSelectionVariant implements TopBarMenuVariant {

        public final int itemsCount;
        public final Function0 onCancel;
        public final Function0 onRemove;
        public MultiSelectionVariant(int itemsCount, Function0 onCancel, Function0 onRemove) {
            super();
            this.itemsCount = itemsCount;
            this.onCancel = onCancel;
            this.onRemove = onRemove;
        }

        public final int getItemsCount() {
            return this.itemsCount;
        }

        public final Function0 getOnCancel() {
            return this.onCancel;
        }

        public final Function0 getOnRemove() {
            return this.onRemove;
        }

        @Override
        public boolean equals(Object obj) {
            if(this == obj) {
                return true;
            }
            if(!(obj instanceof TopBarMenuVariant.MultiSelectionVariant)) {
                return false;
            }
            TopBarMenuVariant.MultiSelectionVariant other = (TopBarMenuVariant.MultiSelectionVariant) obj;
            // Compares the plain count first, so selections of different sizes are rejected before
            // the callbacks are checked.
            if(this.itemsCount != other.itemsCount) {
                return false;
            }
            if(!Intrinsics.areEqual(this.onCancel, other.onCancel)) {
                return false;
            }
            if(!Intrinsics.areEqual(this.onRemove, other.onRemove)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Example: itemsCount 3 gives (3 * 31 + onCancel hash) * 31 + onRemove hash, because
            // Integer.hashCode returns the int itself.
            return (Integer.hashCode(this.itemsCount) * 31 + this.onCancel.hashCode()) * 31 + this.onRemove.hashCode();
        }

        @Override
        public String toString() {
            final int itemsCount = this.itemsCount;
            final Function0 onCancel = this.onCancel;
            final Function0 onRemove = this.onRemove;
            return "MultiSelection(itemsCount=" + itemsCount + ", onCancel=" + onCancel + ", onRemove=" + onRemove + ")";
        }
    }

    /**
     * Stateless variant for a bar with no menu; INSTANCE is the shared value, and equals treats
     * any NoneVariant as equal, so other instances still match it.
     */
    public final class NoneVariant implements TopBarMenuVariant {

        public static final TopBarMenuVariant.NoneVariant INSTANCE = new TopBarMenuVariant.NoneVariant();
        @Override
        public boolean equals(Object obj) {
            if(this == obj) {
                return true;
            }
            if(!(obj instanceof TopBarMenuVariant.NoneVariant)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A fixed constant gives every NoneVariant the same hash, keeping hashCode consistent
            // with equals.
            return 659069626;
        }

        @Override
        public String toString() {
            return "None";
        }
    }
}
