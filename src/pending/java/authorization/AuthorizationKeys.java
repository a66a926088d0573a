package authorization;

import app.data.Permissions;
import app.data.FileHashEntry;

import app.keys.KeyFactory2;
import app.keys.Producer;

import app.config6.TypedPair;
import app.config6.KeyedValue;

import app.usb.PermissionLevel;

/**
 * Keys for authorization requests. Each name is "AUTHORIZATION_" plus the constant's name and must
 * stay unique. The factory method matches the data shape: withInputAndOutput, withInput,
 * withOutput or withoutData. The classes passed must agree with the in/out comments above each
 * key, and those comments must be updated together with them.
 */
public abstract class AuthorizationKeys extends KeyFactory2 {
	// in: TypedPair, out: Boolean
	public static final Producer IS_AUTHORIZATION_REQUIRED = KeyFactory2.withInputAndOutput("AUTHORIZATION_IS_AUTHORIZATION_REQUIRED", TypedPair.class, Boolean.class);
	// in: KeyedValue, out: Boolean
	public static final Producer AUTHORIZE_USER = KeyFactory2.withInputAndOutput("AUTHORIZATION_AUTHORIZE_USER", KeyedValue.class, Boolean.class);
	// in: KeyedValue, out: Boolean
	public static final Producer CHECK_CREDENTIALS = KeyFactory2.withInputAndOutput("AUTHORIZATION_CHECK_CREDENTIALS", KeyedValue.class, Boolean.class);
	// in: PermissionLevel, out: null
	public static final Producer START_SESSION = KeyFactory2.withInput("AUTHORIZATION_START_SESSION", PermissionLevel.class);
	// in: null, out: null
	public static final Producer STOP_SESSION = KeyFactory2.withoutData("AUTHORIZATION_STOP_SESSION");
	// in: null, out: Permissions
	public static final Producer GET_CURRENT_ACCESS_RIGHTS = KeyFactory2.withOutput("AUTHORIZATION_GET_CURRENT_ACCESS_RIGHTS", Permissions.class);

	// in: PermissionLevel, out: Boolean
	public static final Producer IS_AUTHORIZATION_TOKEN_SET = KeyFactory2.withInputAndOutput("AUTHORIZATION_IS_AUTHORIZATION_TOKEN_SET", PermissionLevel.class, Boolean.class);

	// in: null, out: null
	public static final Producer CLEAR_MASTER_PASSWORD = KeyFactory2.withoutData("AUTHORIZATION_CLEAR_MASTER_PASSWORD");
	// in: FileHashEntry, out: null
	public static final Producer SET_MASTER_PASSWORD = KeyFactory2.withInput("AUTHORIZATION_SET_MASTER_PASSWORD", FileHashEntry.class);
	// in: FileHashEntry, out: null
	public static final Producer SET_ADMIN_PASSWORD = KeyFactory2.withInput("AUTHORIZATION_SET_ADMIN_PASSWORD", FileHashEntry.class);
	// in: PermissionLevel, out: Boolean
	public static final Producer IS_PASSWORD_SET = KeyFactory2.withInputAndOutput("AUTHORIZATION_IS_PASSWORD_SET", PermissionLevel.class, Boolean.class);
}
