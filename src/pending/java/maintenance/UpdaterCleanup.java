/*
 * Deletes updater leftovers in the background: scheduleCleanup dispatches a named task whose
 * runnable removes data.txt and the update directory under the app's files path.
 */
package maintenance;

import app.runtime.CallableTask;
import app.runtime.EventDispatcher;
import app.usb.FileUtils;
import app.viewmodel.ViewModelFactoryDelegate;

import storage2.StoragePaths;

import java.io.File;

public class UpdaterCleanup implements ViewModelFactoryDelegate {
    public void scheduleCleanup() {
        CallableTask task = new CallableTask("updaterCleanup");
        CallableTask.Builder builder = new CallableTask.Builder();
        // The deletion runs when the dispatcher executes the task, not during scheduleCleanup
        // itself.
        builder.withRunnable(() -> deleteUpdaterFiles());
        ((EventDispatcher) create(EventDispatcher.class)).dispatch(task, builder);
    }

    public final void deleteUpdaterFiles() {
        String dataFile = ((StoragePaths) createWithExtras(StoragePaths.class)).getFilesPathInstance() + "/data.txt";
        FileUtils.deleteFile(new File(dataFile));
        String updateDir = ((StoragePaths) createWithExtras(StoragePaths.class)).getFilesPathInstance() + "/update/";
        FileUtils.deleteRecursively(new File(updateDir), true);
    }
}
