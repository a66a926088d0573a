package com.quanorix.commoncore.androidapi;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.os.UserManager;

import com.quanorix.commoncore.androidapi.common.PermissionDeniedException;
import com.quanorix.commoncore.core.helpers.PermissionsHelper;
import com.quanorix.commoncore.core.library.PersistedValue;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.framework.android.IAndroidApi;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.components.DestroyableComponent;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;

/**
 * Wraps the device account list: the primary email, a per-user id, and clearing or removing every
 * account.
 */
public class Accounts extends DestroyableComponent implements IAndroidApi {
	// SETTINGS
    public PersistedValue<String> m_userEmail =new PersistedValue<String>(SettingKey.USER_EMAIL)
    {
    	// Throws rather than returning "" when GET_ACCOUNTS is missing, so callers like getUserId
    	// can tell a refusal apart from having no account.
    	@Override
        public String provideValue() throws PermissionDeniedException {
    		if (!PermissionsHelper.checkPermissions(android.Manifest.permission.GET_ACCOUNTS)) {
                throw new PermissionDeniedException(); // Reading accounts requires the GET_ACCOUNTS permission.
            }
            return getPrimaryAccountEmail();
        }

        // Returns false for every value, so no provided email counts as auto-persistable.
        @Override
        public boolean isValueAutoPersistable(String value)
        {
            return false;
        }
    };
	
	// Constructor
	public Accounts() {
	}

	// Methods

	public boolean anyAccountsOnDevice() {
        // Counts accounts of every type, not just Google ones, and does no permission check of its
        // own.
        boolean anyAccount = false;
		Account[] accounts = AccountManager.get(ApplicationComponents.getApplicationContext()).getAccounts();
		if (accounts.length > 0) {
            anyAccount = true;
        }
		return anyAccount;
	}
	
	/**
	 * Passwords are cleared before removal, so each account has its password cleared even if
	 * removing it then fails. Each failure is logged and the loop goes on to the next account.
	 */
	public void deleteAccounts(boolean onlyClearPassword) {
		Context context = ApplicationComponents.getApplicationContext();
		AccountManager accountManager = AccountManager.get(context);
		AccountManager am = AccountManager.get(context);
		Account[] accounts = am.getAccounts();

		for (Account account : accounts) {
			// first clear password
			try {
				accountManager.clearPassword(account);
			} catch (Exception ex) {
				Logger.warning(Accounts.class, "deleteAccounts() - clearPassword()", ex);
			}

			// then remove account (if applied)
			if(!onlyClearPassword) {
				try {
					accountManager.removeAccount(account, null, null);
				} catch (Exception ex) {
					Logger.warning(Accounts.class, "deleteAccounts() - removeAccount()", ex);
				}
			}
		}		
	}
	
	/**
	 * Prefers the first "com.google" account and falls back to the first account of any type. With
	 * no permission or no accounts it returns "", never null.
	 */
	public String getPrimaryAccountEmail() {
		if (PermissionsHelper.checkPermissions(Manifest.permission.GET_ACCOUNTS)) {
			Context context = ApplicationComponents.getApplicationContext();
			Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
			if (accounts.length == 0) { // fall back to accounts of any type
				accounts = AccountManager.get(context).getAccounts();				
			}
			
			if (accounts.length > 0) {
				return accounts[0].name;				
			}
		}
		return ""; // Returning empty string if it is not possible to determine user's email.
	}
	
	/**
	 * Yields "" whenever m_userEmail cannot provide a value.
	 */
	public String getUserEmail() {
		return(m_userEmail.getSafeValue(""));
	}
	
	/**
	 * Order of preference: the account email, then on Android 4.2+ the serial number of the
	 * current Android user.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	public String getUserId() {
	    String fingerPrint = null;
	    try {
    	    fingerPrint = m_userEmail.getValue(); //here could be an exception fired when user denied permission to read accounts,  but we should still try to retrieve unique device ID.
	    } catch (PermissionDeniedException e) {
	        // user denied permissions. So we will try more advanced id retrieving.
	    }
	    // Long.toString never yields an empty string, so on 4.2+ the id is never empty. On older
	    // versions it can stay null or "".
	    if (StringUtils.isNullOrEmpty(fingerPrint) && Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
        	UserManager userManager = (UserManager)ApplicationComponents.getApplicationContext().getSystemService(Context.USER_SERVICE);
        	fingerPrint = Long.toString(userManager.getSerialNumberForUser(Process.myUserHandle()));
        }
	    
	    if (StringUtils.isNullOrEmpty(fingerPrint)) {
	        Logger.error(Accounts.class, "getUserFingerprint() user has not defined any finger print.");
	    }
	    return fingerPrint;
	}
}
