/*
 * Answers device and build questions for reporting. It reads from app.device2.DeviceInfo, found
 * through AppServices.findDependency, and from ReportingProvider, found through getDependency.
 * Several getters return a field whose name differs from the method's: getPlatformName gives the
 * Android id, getBuildNumber the advertising id, getAppName the OS release and getDeviceId the CPU
 * architecture's id. It also keeps a persistent anonymous id in a file and lists crash dump files
 * for the current build version.
 */
package report;

import com.quanorix.framework.components.ApplicationComponents;

import app.viewmodel.ViewModelMarker;

import app.viewmodel.ViewModelFactoryDelegate;

import app.inject2.AppServices;

import com.quanorix.commoncore.core.module.modules.charonreporting.ReportingProvider;

import app.usb.DirectoryUtils;
import com.quanorix.utilities.StringUtils;

import app.device2.FileUtils;

import storage2.StoragePaths;

import java.io.File;
import java.util.List;
import java.util.UUID;

public class DeviceInfo implements ViewModelMarker, ViewModelFactoryDelegate {

	public String getBuildId() {
		return getBuildConfig().getBuildVersion();
	}

	public String getPlatformName(){
		return getSystemInfo().getAndroidId();
	}

	/**
	 * Reads <files>/identifiers/anonymousId.txt. When the text is null or empty, a random UUID is
	 * generated, written to that path and returned, so a later call can read the same id back.
	 */
	public String getAnonymousId(){
		final StoragePaths storagePaths = (StoragePaths)ApplicationComponents.getAndroidApi(StoragePaths.class);
		final String path = storagePaths.getFilesPathInstance() + File.separator + "identifiers" + File.separator + "anonymousId.txt";

		String result = FileUtils.readText(path);
		if(StringUtils.isNullOrEmpty(result)){
			// Generate new id and persist...
			result = UUID.randomUUID().toString();

			FileUtils.writeBytes(path, result.getBytes());
		}

		return result;
	}

	public String getBuildNumber() {
		return getSystemInfo().getAdvertisingId();
	}

	public final app.device2.DeviceInfo getSystemInfo() {
		return (app.device2.DeviceInfo)AppServices.findDependency(app.device2.DeviceInfo.class);
	}

	public String getDeviceModel(){
		return getSystemInfo().getModel();
	}

	public String getAppName(){
		return getSystemInfo().getOsRelease();
	}

	public String getDeviceId(){
		return getSystemInfo().getCpuArch().getId();
	}

	/**
	 * Prefixes the OS release from getAppName, so "13" becomes "Android 13".
	 */
	public String getOsName() {
		return "Android " + getAppName();
	}

	public final ReportingProvider getBuildConfig() {
		return (ReportingProvider)this.getDependency(ReportingProvider.class);
	}

	public List listDumpFiles() {
		final StoragePaths storagePaths = (StoragePaths)ApplicationComponents.getAndroidApi(StoragePaths.class);
		final String basePath = storagePaths.getFilesPathInstance();
		// The dump folder name depends on the build version, for example <files>/dump_<buildVersion>.
		final String nativeBasePath = basePath + File.separator + "dump_" + getBuildConfig().getBuildVersion();

		// The filter checks only how the name ends, so both "a.dmp" and "admp" are listed.
		return DirectoryUtils.listFiles(nativeBasePath, (dir, name) -> name.endsWith("dmp"));
	}
}
