/*
 * Lists the app's database files under the label databases by asking the Context for every
 * database name and resolving each to its path. Only paths that exist on disk are returned, each
 * as a new File built from the absolute path. Failures are logged and swallowed, so collection
 * still returns a list.
 */
package app.browser.inject;

import android.content.Context;

import app.files.DirectoryCopier;

import kotlin.coroutines.Continuation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import logging.Logs;

import threading.ConfigProvider;

public final class DatabasesSource extends DirectoryCopier {
    public final Context context;

    public DatabasesSource(Context context, ConfigProvider appPreferences) {
        super("databases", appPreferences);
        this.context = context;
    }

    private List<File> readFiles() {
        ArrayList arrayList = new ArrayList();
        try {
            String[] names = this.context.databaseList();
            if (names != null) {
                for (String str : names) {
                    // Per-name try: a failure on one name is logged together with that name, and
                    // the loop moves on to the rest.
                    try {
                        File databasePath = this.context.getDatabasePath(str);
                        if (databasePath.exists()) {
                            arrayList.add(new File(databasePath.getAbsolutePath()));
                        }
                    } catch (Throwable th) {
                        Logs.get().forClass(DatabasesSource.class).cause(th).detail("file name", str).error("5c6f238101612f5defb5f804e469f863291c94aab4bff6223c1ee51d84350eef");
                    }
                }
            }
        } catch (Throwable th2) {
            // Reached when databaseList itself fails; the list is then returned empty.
            Logs.get().forClass(DatabasesSource.class).cause(th2).error("50094976733d8ebfd25b5b4f208b0256d48188cce3d5ecf9ec741c20ec3d9c65");
        }
        return arrayList;
    }

    @Override // app.files.DirectoryCopier
    public Object collectFiles(Continuation continuation) {
        return readFiles();
    }
}
