/*
 * Wraps the DevicePolicyManager operations that need this app to be device owner. These are
 * permission grants, lock-task packages, reboot, user restrictions, secure settings, backup
 * service and package suspension. Each public operation checks the API level and isEnabled()
 * before calling the platform, then logs and swallows any exception. The policy manager, user
 * manager and admin ComponentName are created lazily and cached in fields. pauseRestriction and
 * restoreRestriction share a list of keys that were paused, so a restore only re-adds restrictions
 * that this object itself cleared.
 */
package com.quanorix.commoncore.androidapi;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.UserManager;

import com.quanorix.framework.android.BuildInfo;
import com.quanorix.framework.android.IAndroidApi;
import com.quanorix.framework.components.DestroyableComponent;
import com.quanorix.logger.Logger;

import java.util.LinkedList;
import java.util.List;

public class DeviceOwner extends  DestroyableComponent implements IAndroidApi
{
	/**
	 * Keys cleared by pauseRestriction and not yet restored; pauseRestriction adds a key only when
	 * it is not already present.
	 */
	public List<String> m_temporaryRemovedRestrictions = new LinkedList<String>();

	public DevicePolicyManager m_devicePolicyManager = null;
	public UserManager m_userManager = null;
	public ComponentName m_deviceAdmin = null;

	/**
	 * Receiver class used to build the admin ComponentName passed to every DevicePolicyManager
	 * call.
	 */
	public Class<? extends DeviceAdminReceiver> m_adminReceiverClass;

	public DeviceOwner(Class<? extends DeviceAdminReceiver> adminReceiverClass){
		m_adminReceiverClass = adminReceiverClass;
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public final void clearDeviceOwnerL21(){
		// Removes device-owner status for this app's own package name.
		getDevicePolicyManager().clearDeviceOwnerApp(BuildInfo.getPackageName());
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public final boolean isDeviceOwnerEnabledL21(){
		return getDevicePolicyManager().isDeviceOwnerApp(BuildInfo.getPackageName());
	}

	public final ComponentName getDeviceAdminComponent(){
		// Built on first use from the application context and reused afterwards.
		if(m_deviceAdmin == null){
			m_deviceAdmin = new ComponentName(getApplicationContext(), m_adminReceiverClass);
		}
		return m_deviceAdmin;
	}

	public final DevicePolicyManager getDevicePolicyManager(){
		if(m_devicePolicyManager == null){
			m_devicePolicyManager = (DevicePolicyManager)getApplicationContext().getSystemService(Context.DEVICE_POLICY_SERVICE);
		}
		return m_devicePolicyManager;
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public final UserManager getUserManager(){
		if(m_userManager == null){
			m_userManager = (UserManager)getApplicationContext().getSystemService(Context.USER_SERVICE);
		}
		return m_userManager;
	}

	@TargetApi(Build.VERSION_CODES.M)
	public final boolean grantPermissionL23(String packageName, String permissionName){
		return getDevicePolicyManager().setPermissionGrantState(getDeviceAdminComponent(),
				packageName, permissionName, DevicePolicyManager.PERMISSION_GRANT_STATE_GRANTED);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public void grantLockTaskPermission(String[] packages){
		if(Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.LOLLIPOP) && isEnabled()){
			try{
				getDevicePolicyManager().setLockTaskPackages(getDeviceAdminComponent(), packages);
			}catch(Throwable e){
				Logger.error(DeviceOwner.class, "grantLockTaskPermission()", e);
			}
		}
	}

	/**
	 * Returns false below API 23 or when the grant throws; a SecurityException is logged as a
	 * warning, and any other exception as an error.
	 */
	public boolean grantPermission(String packageName, String permissionName){
		boolean result = false;
		try{
			if(Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.M)){
				result = grantPermissionL23(packageName, permissionName);
			}
		} catch (SecurityException se) {
			Logger.warning(DeviceOwner.class, "grantPermission", packageName, permissionName, se);
		} catch(Exception e) {
			Logger.error(DeviceOwner.class, "grantPermission()", packageName, permissionName, e);
		}

		return result;
	}

	@TargetApi(Build.VERSION_CODES.M)
	public int getPackagePermissionState(String packageName, String permissionName){
		return getDevicePolicyManager().getPermissionGrantState(getDeviceAdminComponent(),
				packageName, permissionName);
	}

	/**
	 * Returns false below Lollipop or when the owner check throws, so every gated operation below
	 * becomes a no-op in those cases.
	 */
	public boolean isEnabled() {
		boolean isDeviceOwner = false;

		try {
			if(Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.LOLLIPOP)) {
				isDeviceOwner = isDeviceOwnerEnabledL21();
			}
		} catch (SecurityException se) {
			Logger.warning(DeviceOwner.class, "isEnabled", se);
		} catch (Exception e) {
			Logger.error(DeviceOwner.class, "isEnabled()", e);
		}

		return isDeviceOwner;
	}

	public void removeDeviceOwner() {

		try {
			// Runs only while this app is device owner; the results are logged under
			// DeviceAdministrator.
			if(isEnabled() && Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.LOLLIPOP)) {
				clearDeviceOwnerL21();
			}
		} catch (SecurityException se) {
			Logger.warning(DeviceAdministrator.class, "removeDeviceOwner", se);
		} catch (Exception e) {
			Logger.error(DeviceAdministrator.class, "removeDeviceOwner()", e);
		}
	}

	@TargetApi(Build.VERSION_CODES.N)
	public boolean rebootDevice(){
		// Returns true only when the reboot request returned without throwing; it is false below
		// API 24 or when the app is not device owner.
		if(Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.N) && isEnabled()){
			try{
				getDevicePolicyManager().reboot(getDeviceAdminComponent());
				return true;
			}catch(Throwable e){
				Logger.error(DeviceOwner.class, "rebootDevice()", e);
			}
		}

		return false;
	}

	//region Restrictions
	/**
	 * @param key - UserManager.* constant
	 * @param value - true to add the restriction, false to clear it
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public void setUserRestriction(String key, boolean value){
		// true adds the restriction and false clears it; a failure is only logged, so callers get
		// no signal.
		if(Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.LOLLIPOP) && isEnabled()){
			try{
				if(value){
					getDevicePolicyManager().addUserRestriction(getDeviceAdminComponent(), key);
				} else{
					getDevicePolicyManager().clearUserRestriction(getDeviceAdminComponent(), key);
				}
			}catch(Throwable e){
				Logger.error(DeviceOwner.class, "setUserRestriction()", key, e);
			}
		}
	}

	/**
	 * Temporarily pause restriction. You can use restoreRestriction(key) method to restore restriction.
	 *
	 * @param key - UserManager.* constant
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public void pauseRestriction(String key){
		if(Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.LOLLIPOP) && isEnabled()){
			try{
				// Only a restriction that is currently set and not already paused is cleared and
				// recorded. This keeps restoreRestriction from adding restrictions that were never
				// in force.
				if(!m_temporaryRemovedRestrictions.contains(key) && getUserManager().hasUserRestriction(key)){
					setUserRestriction(key, false);
					m_temporaryRemovedRestrictions.add(key);
				}
			}catch(Throwable e){
				Logger.error(DeviceOwner.class, "pauseRestriction()", key, e);
			}
		}
	}

	/**
	 * Restore temporarily paused restriction
	 *
	 * @param key - UserManager.* constant
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public void restoreRestriction(String key){
		if(Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.LOLLIPOP) && isEnabled()){
			try{
				// Keys that were not paused through this object are ignored; restoring re-adds the
				// restriction and removes the key from the list.
				if(m_temporaryRemovedRestrictions.contains(key)){
					setUserRestriction(key, true);
					m_temporaryRemovedRestrictions.remove(key);
				}
			}catch(Throwable e){
				Logger.error(DeviceOwner.class, "restoreRestriction()", key, e);
			}
		}
	}
	//endregion

	//region Secure settings
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public void setSecureSetting(String setting, String value){
		try{
			// The API-level and owner checks sit inside the try block, so errors from isEnabled
			// itself would also be logged here.
			if(Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.LOLLIPOP) && isEnabled()){
				getDevicePolicyManager().setSecureSetting(getDeviceAdminComponent(), setting, value);
			}
		}catch(Throwable e){
			Logger.error(DeviceAdministrator.class, "setSecureSetting()", setting, e);
		}
	}
	//endregion

	//region Backup service
	@TargetApi(Build.VERSION_CODES.O)
	public void setBackupServiceEnabled(boolean enabled){
		if(Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.O) && isEnabled()){
			try{
				getDevicePolicyManager().setBackupServiceEnabled(getDeviceAdminComponent(), enabled);
			}catch(Throwable e){
				Logger.error(DeviceOwner.class, "setBackupServiceEnabled()", e);
			}
		}
	}

	@SuppressLint("NewApi")
	public boolean isBackupServiceEnabled(){
		// Reports true when the check cannot run (below API 26 or not device owner), but false
		// when the query itself throws.
		boolean enabled = true;
		if(Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.O) && isEnabled()){
			try{
				enabled = getDevicePolicyManager().isBackupServiceEnabled(getDeviceAdminComponent());
			}catch(Throwable e){
				Logger.error(DeviceOwner.class, "isBackupServiceEnabled()", e);
				enabled = false;
			}
		}
		return enabled;
	}
	//endregion

	//region Package restrictions
	@TargetApi(Build.VERSION_CODES.N)
	public void setPackagesSuspended(List<String> packages, boolean suspend){
		if(Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.N) && isEnabled()){
			try{
				// The platform call takes an array, so the list is copied into one of the same
				// size first.
				String[] packagesArray = new String[packages.size()];
				packages.toArray(packagesArray);
				getDevicePolicyManager().setPackagesSuspended(getDeviceAdminComponent(), packagesArray, suspend);
			}catch(Throwable e){
				Logger.error(DeviceOwner.class, "setPackagesSuspended()", e);
			}
		}
	}
	//endregion
}
