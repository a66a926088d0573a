/*
 * Describes one activation entry: a layout producer, the app info whose value becomes its lookup
 * key, display flags, a mode, and the inherited size and target class. Items are assembled through
 * Builder, whose build runs validate before returning. validate only logs what is missing, so an
 * incomplete item is still returned. ActivationItemList later finds items by the uniqueKey that
 * setAppInfo copies in.
 */
package app.activation6;

import app.dispatch2.HandlerName;
import com.quanorix.utilities.StringUtils;

import display.Producer;
import display.SpecialEventType;

import com.quanorix.logger.Logger;

import java.util.HashSet;
import java.util.Set;

public class ActivationItem extends ActivationBase {
    public Producer layout = null;
    /**
     * Stays empty unless Builder.setAppInfo copies appInfo's value in; validate logs an error
     * while it is null or empty.
     */
    public String uniqueKey = "";
    public HandlerName appInfo = null;

    public boolean visible = false;
    public boolean enabled = true;
    public boolean dismissed = false;
    public boolean selected = false;
    public boolean closable = true;

    public ActivationMode mode = ActivationMode.EMPTY;
    public Set attributes = new HashSet();

    public ActivationItem() {
    }

    public ActivationMode getMode() {
        return mode;
    }

    public Producer getLayout() {
        return layout;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public HandlerName getAppInfo() {
        return appInfo;
    }

    /**
     * An item is valid only when a target class is set and enabled is still true; mode, layout and
     * key do not affect it.
     */
    public boolean isValid() {
        return getTargetClass() != null && enabled;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isDismissed() {
        return dismissed;
    }

    public boolean isClosable() {
        return closable;
    }

    public boolean isVisible() {
        return visible;
    }

    public static final class Builder {
        /**
         * Every setter mutates this single instance, so build returns the same object each time,
         * and setter calls made after build still change it.
         */
        public ActivationItem item = new ActivationItem();

        public Builder setMode(ActivationMode mode) {
            item.mode = mode;
            return this;
        }

        public Builder setLayout(Producer layout) {
            item.layout = layout;
            return this;
        }

        public Builder setSelected() {
            item.selected = true;
            return this;
        }

        public Builder setDimensions(int width, int height, int padding) {
            item.setDimensions(width, height, padding);
            return this;
        }

        public Builder setAppInfo(HandlerName appInfo) {
            item.appInfo = appInfo;
            // The key is taken from appInfo at this moment, so a null appInfo throws
            // NullPointerException here.
            item.uniqueKey = appInfo.getValue();
            return this;
        }

        public Builder setTargetClass(Class targetClass) {
            item.setTargetClass(targetClass);
            return this;
        }

        public ActivationItem build() {
            validate();
            return item;
        }

        public final void validate() {
            if (item.layout == null) {
                Logger.error(ActivationItem.Builder.class, "262cc6f0c8cf8cbeaad94265630b24218815e4a7415e54c256aca09e03fe1b3b");
            }
            // Layouts that are SpecialEventType instances also require appInfo to be set.
            if (item.layout instanceof SpecialEventType && item.appInfo == null) {
                Logger.error(ActivationItem.Builder.class, "28bb4543e3be8618992ea9a2b19f5afb75237c285be792957654908097848c6c");
            }
            if (StringUtils.isNullOrEmpty(item.uniqueKey)) {
                Logger.error(ActivationItem.Builder.class, "3caf555861aea79ec1986649540a6af6f1efec9ff8418ba5c49a3642022012cb");
            }
        }
    }

}
