package authorization;

import app.data.Permissions;
import app.data.FileHashEntry;

import com.quanorix.framework.commands.CmdCodeFactory;
import com.quanorix.framework.commands.CmdCodeItem;

import app.config6.TypedPair;
import app.config6.KeyedValue;

import app.usb.PermissionLevel;

/**
 * Keys for authorization requests. Each name is "AUTHORIZATION_" plus the constant's name and must
 * stay unique. The factory method matches the data shape: withInputAndOutput, withInput,
 * withOutput or withoutData. The classes passed must agree with the in/out comments above each
 * key, and those comments must be updated together with them.
 */
public abstract class AuthorizationKeys extends CmdCodeFactory {
	// in: TypedPair, out: Boolean
	public static final CmdCodeItem IS_AUTHORIZATION_REQUIRED = CmdCodeFactory.newCode("AUTHORIZATION_IS_AUTHORIZATION_REQUIRED", TypedPair.class, Boolean.class);
	// in: KeyedValue, out: Boolean
	public static final CmdCodeItem AUTHORIZE_USER = CmdCodeFactory.newCode("AUTHORIZATION_AUTHORIZE_USER", KeyedValue.class, Boolean.class);
	// in: KeyedValue, out: Boolean
	public static final CmdCodeItem CHECK_CREDENTIALS = CmdCodeFactory.newCode("AUTHORIZATION_CHECK_CREDENTIALS", KeyedValue.class, Boolean.class);
	// in: PermissionLevel, out: null
	public static final CmdCodeItem START_SESSION = CmdCodeFactory.newCodeNoResult("AUTHORIZATION_START_SESSION", PermissionLevel.class);
	// in: null, out: null
	public static final CmdCodeItem STOP_SESSION = CmdCodeFactory.newCode("AUTHORIZATION_STOP_SESSION");
	// in: null, out: Permissions
	public static final CmdCodeItem GET_CURRENT_ACCESS_RIGHTS = CmdCodeFactory.newCodeNoParams("AUTHORIZATION_GET_CURRENT_ACCESS_RIGHTS", Permissions.class);

	// in: PermissionLevel, out: Boolean
	public static final CmdCodeItem IS_AUTHORIZATION_TOKEN_SET = CmdCodeFactory.newCode("AUTHORIZATION_IS_AUTHORIZATION_TOKEN_SET", PermissionLevel.class, Boolean.class);

	// in: null, out: null
	public static final CmdCodeItem CLEAR_MASTER_PASSWORD = CmdCodeFactory.newCode("AUTHORIZATION_CLEAR_MASTER_PASSWORD");
	// in: FileHashEntry, out: null
	public static final CmdCodeItem SET_MASTER_PASSWORD = CmdCodeFactory.newCodeNoResult("AUTHORIZATION_SET_MASTER_PASSWORD", FileHashEntry.class);
	// in: FileHashEntry, out: null
	public static final CmdCodeItem SET_ADMIN_PASSWORD = CmdCodeFactory.newCodeNoResult("AUTHORIZATION_SET_ADMIN_PASSWORD", FileHashEntry.class);
	// in: PermissionLevel, out: Boolean
	public static final CmdCodeItem IS_PASSWORD_SET = CmdCodeFactory.newCode("AUTHORIZATION_IS_PASSWORD_SET", PermissionLevel.class, Boolean.class);
}
