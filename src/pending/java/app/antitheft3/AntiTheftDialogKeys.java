/*
 * Adds one command code to the RequestKeys set: a dialog command that takes an android.util.Pair
 * argument and returns no result.
 */
package app.antitheft3;

import android.util.Pair;

import app.events3.RequestKeys;

import com.quanorix.framework.commands.CmdCodeFactory;
import com.quanorix.framework.commands.CmdCodeItem;

public abstract class AntiTheftDialogKeys extends RequestKeys {

    public static final CmdCodeItem showCustomMessageDialog = CmdCodeFactory.newCodeNoResult("SHOW_CUSTOM_MESSAGE_DIALOG", Pair.class);

}
