package app.ui.topbar;

import app.collections.persistent.c_2;

import yq0.a_2;

import zq0.k_2;
import zq0.t_2;

/**
 * Selects a bar layout. DefaultVariant and MultiSelectionVariant include their callbacks in equals
 * and hashCode, so a new callback instance usually makes an otherwise identical value differ.
 */
public interface TopBarMenuVariant {

    public final class DefaultVariant implements TopBarMenuVariant {

        public final a_2 onBackNavigation;
        public final a_2 onHelp;
        public final c_2 menuItems;

        /**
         * Bits 1, 2 and 4 of defaultMask replace onBackNavigation, onHelp and menuItems with null.
         * For example, mask 6 keeps only onBackNavigation. constructorMarker is never read.
         */
        public DefaultVariant(a_2 onBackNavigation, a_2 onHelp, c_2 menuItems, int defaultMask,
                k_2 constructorMarker) {
            this((defaultMask & 1) != 0 ? null : onBackNavigation, (defaultMask & 2) != 0 ? null : onHelp,
                    (defaultMask & 4) != 0 ? null : menuItems);
        }

        public DefaultVariant(a_2 onBackNavigation, a_2 onHelp, c_2 menuItems) {
            this.onBackNavigation = onBackNavigation;
            this.onHelp = onHelp;
            this.menuItems = menuItems;
        }

        public final c_2 getMenuItems() {
            return this.menuItems;
        }

        public final a_2 getOnBackNavigation() {
            return this.onBackNavigation;
        }

        public final a_2 getOnHelp() {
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
            if(!t_2.a(this.onBackNavigation, other.onBackNavigation)) {
                return false;
            }
            if(!t_2.a(this.onHelp, other.onHelp)) {
                return false;
            }
            if(!t_2.a(this.menuItems, other.menuItems)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Null fields count as 0, so a variant with all three fields null hashes to (0*31 +
            // 0)*31 + 0 = 0.
            int i = (this.onBackNavigation == null ? 0 : this.onBackNavigation.hashCode()) * 31;
            int i2 = (i + (this.onHelp == null ? 0 : this.onHelp.hashCode())) * 31;
            return i2 + (this.menuItems != null ? this.menuItems.hashCode() : 0);
        }

        @Override
        public String toString() {
            final a_2 onBackNavigation = this.onBackNavigation;
            final a_2 onHelp = this.onHelp;
            final c_2 menuItems = this.menuItems;
            return "Default(onBackNavigation=" + onBackNavigation + ", onHelp=" + onHelp + ", menuItems=" + menuItems + ")";
        }
    }

    /**
     * itemsCount is stored without any range check. hashCode dereferences onCancel and onRemove,
     * so a null in either makes hashCode throw NullPointerException even though equals accepts
     * nulls.
     */
    public final class MultiSelectionVariant implements TopBarMenuVariant {

        public final int itemsCount;
        public final a_2 onCancel;
        public final a_2 onRemove;
        public MultiSelectionVariant(int itemsCount, a_2 onCancel, a_2 onRemove) {
            super();
            this.itemsCount = itemsCount;
            this.onCancel = onCancel;
            this.onRemove = onRemove;
        }

        public final int getItemsCount() {
            return this.itemsCount;
        }

        public final a_2 getOnCancel() {
            return this.onCancel;
        }

        public final a_2 getOnRemove() {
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
            if(this.itemsCount != other.itemsCount) {
                return false;
            }
            if(!t_2.a(this.onCancel, other.onCancel)) {
                return false;
            }
            if(!t_2.a(this.onRemove, other.onRemove)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return (Integer.hashCode(this.itemsCount) * 31 + this.onCancel.hashCode()) * 31 + this.onRemove.hashCode();
        }

        @Override
        public String toString() {
            final int itemsCount = this.itemsCount;
            final a_2 onCancel = this.onCancel;
            final a_2 onRemove = this.onRemove;
            return "MultiSelection(itemsCount=" + itemsCount + ", onCancel=" + onCancel + ", onRemove=" + onRemove + ")";
        }
    }

    /**
     * Holds no state, so any two instances are equal and share the fixed hash 659069626. INSTANCE
     * exists so callers do not need to construct one.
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
            return 659069626;
        }

        @Override
        public String toString() {
            return "None";
        }
    }
}
