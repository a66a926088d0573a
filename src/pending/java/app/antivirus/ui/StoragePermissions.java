/*
 * Declares an antivirus group name and three storage-related SyncProfile constants. Each profile
 * is built from a style resource and a label, given a count resource, and passed a permission name
 * to addTagIf. The condition given to addTagIf holds only below API level 30.
 */
package app.antivirus.ui;

import android.os.Build;

import app.antivirus2.StringIds;
import app.choice.SyncProfile;
import app.choice.VersionedName;
import app.resid.ResourceIds;

public abstract class StoragePermissions {
    public static final VersionedName antivirusGroup = new VersionedName("antivirus", StringIds.antivirusGroupName, StringIds.antivirusGroupSummary);

    public static final SyncProfile readExternalStorage = new SyncProfile(ResourceIds.styleReadStorage, StringIds.readStorageLabel)
            .setCount(ResourceIds.styleReadStorageCount)
            .addTagIf("android.permission.READ_EXTERNAL_STORAGE", Build.VERSION.SDK_INT < 30);

    public static final SyncProfile writeExternalStorage = new SyncProfile(ResourceIds.styleWriteStorage, StringIds.writeStorageLabel)
            .setCount(ResourceIds.styleWriteStorageCount)
            .addTagIf("android.permission.WRITE_EXTERNAL_STORAGE", Build.VERSION.SDK_INT < 30);

    /**
     * Uses the same style and count resources as writeExternalStorage; only the label differs.
     * Build.VERSION.SDK_INT is read once, when the class initializes.
     */
    public static final SyncProfile writeExternalStorageAlt = new SyncProfile(ResourceIds.styleWriteStorage, StringIds.writeStorageAltLabel)
            .setCount(ResourceIds.styleWriteStorageCount)
            .addTagIf("android.permission.WRITE_EXTERNAL_STORAGE", Build.VERSION.SDK_INT < 30);

}
