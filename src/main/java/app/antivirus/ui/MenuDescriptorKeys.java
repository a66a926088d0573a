/*
 * Declares the command code GET_ANTIVIRUS_SETTINGS_MENU_DESCRIPTORS. It takes no parameters and is
 * created with List.class.
 */
package app.antivirus.ui;

import java.util.List;

import com.quanorix.framework.commands.CmdCodeFactory;
import com.quanorix.framework.commands.CmdCodeItem;

public abstract class MenuDescriptorKeys extends CmdCodeFactory {

    public static final CmdCodeItem menuDescriptorsKey = CmdCodeFactory.newCodeNoParams("GET_ANTIVIRUS_SETTINGS_MENU_DESCRIPTORS", List.class);
}
