/*
 * Works out where quarantined files live: a default directory under the app's files path, and an
 * optional one under the external files path for quarantine. Both are resolved through
 * StoragePaths on every call. getQuarantinePaths and getTempPaths list the default first and add
 * the external one when it is present, and observeQuarantineFiles counts files across those paths
 * on the io scheduler.
 */
package quarantine;

import com.quanorix.framework.components.ApplicationComponents;

import app.quarantine.QuarantineManager;
import com.quanorix.utilities.StringUtils;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.core.Single;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import storage2.StoragePaths;

public abstract class QuarantinePaths {
    public static String getQuarantineSettingPath() {
        String externalFilesPathFor = ((StoragePaths) ApplicationComponents.getAndroidApi(StoragePaths.class)).getExternalFilesPathFor("quarantine");
        // A trailing separator is added only to a non-empty path; null or empty is returned
        // unchanged, so callers must check for both.
        return !StringUtils.isNullOrEmpty(externalFilesPathFor) ? externalFilesPathFor + File.separator : externalFilesPathFor;
    }

    public static String getDefaultQuarantinePath() {
        // Example: a files path of /x/files gives /x/files/quarantine/, ending in a separator.
        StringBuilder sb = new StringBuilder();
        sb.append(((StoragePaths) ApplicationComponents.getAndroidApi(StoragePaths.class)).getFilesPathInstance());
        String str = File.separator;
        sb.append(str);
        sb.append("quarantine");
        sb.append(str);
        return sb.toString();
    }

    public static Single observeQuarantineFiles() {
        Single source;
        // fromCallable defers the work, so the paths are resolved and the files counted when the
        // Single is subscribed, not when this method is called.
        source = Single.fromCallable(() -> QuarantineManager.countQuarantinedFiles(getQuarantinePaths()));
        return source.subscribeOn(Schedulers.io());
    }

    public static List getQuarantinePaths() {
        LinkedList linkedList = new LinkedList();
        linkedList.add(getDefaultQuarantinePath());
        String quarantineSettingPath = getQuarantineSettingPath();
        // Only null is left out here; an empty string is added as it is.
        if (quarantineSettingPath != null) {
            linkedList.add(quarantineSettingPath);
        }
        return linkedList;
    }

    public static List getTempPaths() {
        LinkedList linkedList = new LinkedList();
        StringBuilder sb = new StringBuilder();
        sb.append(getDefaultQuarantinePath());
        // The default path already ends in a separator, so this gives for example
        // /x/files/quarantine/temp/.
        sb.append("temp/");
        linkedList.add(sb.toString());
        String quarantineSettingPath = getQuarantineSettingPath();
        // Both null and empty are left out here.
        if (!StringUtils.isNullOrEmpty(quarantineSettingPath)) {
            linkedList.add(quarantineSettingPath + "temp/");
        }
        return linkedList;
    }

    public static String getPreferredQuarantinePath() {
        String quarantineSettingPath = getQuarantineSettingPath();
        // Only null falls back to the default; an empty external path is returned as it is.
        return quarantineSettingPath == null ? getDefaultQuarantinePath() : quarantineSettingPath;
    }
}
