/*
 * Defines the command codes for quarantine actions; the insert, remove and restore codes are built
 * with newCodeNoResult and a List argument type, while the item query code is built from its name
 * alone.
 */
package app.antivirus2;

import app.events3.RequestKeys;

import com.quanorix.framework.commands.CmdCodeFactory;
import com.quanorix.framework.commands.CmdCodeItem;

import java.util.List;

public abstract class QuarantineCommands extends RequestKeys {
    public static final CmdCodeItem insertListCommand = CmdCodeFactory.newCodeNoResult("ANTIVIRUS_QUARANTINE_INSERT_LIST", List.class);
    public static final CmdCodeItem removeCommand = CmdCodeFactory.newCodeNoResult("ANTIVIRUS_QUARANTINE_REMOVE", List.class);
    public static final CmdCodeItem restoreCommand = CmdCodeFactory.newCodeNoResult("ANTIVIRUS_QUARANTINE_RESTORE", List.class);
    public static final CmdCodeItem getItemsCommand = CmdCodeFactory.newCode("ANTIVIRUS_GET_QUARANTINE_ITEMS");
}
