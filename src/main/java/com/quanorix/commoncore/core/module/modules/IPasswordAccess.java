/*
 * Direct-access contract for admin and master passwords. It reports whether each is set, sets
 * either one, clears only the master password, and checks input against the password for an access
 * right or against a given hash and hash type.
 */
package com.quanorix.commoncore.core.module.modules;

import com.quanorix.commontools.common.entities.Password;
import com.quanorix.commontools.common.entities.PasswordHashType;
import com.quanorix.framework.modules.IDirectAccessModule;
import com.quanorix.utilities.AccessRight;

public interface IPasswordAccess extends IDirectAccessModule {

	public abstract boolean isAdminPasswordSet();

	public abstract boolean isMasterPasswordSet();

	public abstract boolean isPasswordValid(AccessRight right, String password);

	public abstract boolean isPasswordValid(String input, PasswordHashType hashType, String passwordHash);

	public abstract void setAdminPassword(Password password);

	public abstract void setMasterPassword(Password password);

	public abstract void clearMasterPassword();

}
