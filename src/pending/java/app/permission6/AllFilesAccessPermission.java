/*
 * Checks and requests the all-files storage access special permission. checkStatus asks
 * Environment whether the running app is an external storage manager, so packageName does not
 * affect the result. packageName only feeds the settings intent, which is built once in the
 * constructor and returned unchanged by every createIntent call.
 */
package app.permission6;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import app.permission4.IntentResolver;
import kotlin.coroutines.Continuation;
import permission.Permission.SpecialPermission.ManageExternalStorage;
import status.Denied;
import status.GrantedStatus.Granted;

public final class AllFilesAccessPermission implements IntentResolver {

    public final ManageExternalStorage category = ManageExternalStorage.INSTANCE;

    public final Intent intent;

    public final String packageName;

    public AllFilesAccessPermission(String packageName) {
        this.packageName = packageName;
        // Uri.fromParts yields a package URI such as package:com.example.app, which points the
        // settings screen at this app's entry.
        this.intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", Uri.fromParts("package", packageName, null));
    }

    @Override
    public Object checkStatus(Continuation continuation) {
        return Environment.isExternalStorageManager() ? Granted.INSTANCE : Denied.INSTANCE;
    }

    @Override
    public Intent createIntent() {
        return this.intent;
    }

    @Override
    public ManageExternalStorage getCategory() {
        return this.category;
    }
}
