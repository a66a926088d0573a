package app.antitheft3;

import android.util.Pair;

import app.events3.RequestKeys;

import app.bus.KeyFactory2;
import app.bus.Producer;

public abstract class AntiTheftDialogKeys extends RequestKeys {

    /**
     * A raw Pair argument, so the types of its elements are not checked.
     */
    public static final Producer showCustomMessageDialog = KeyFactory2.createWithArgument("SHOW_CUSTOM_MESSAGE_DIALOG", Pair.class);

}
