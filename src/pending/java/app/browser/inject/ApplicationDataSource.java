/*
 * Collects the files to copy under the label application_data: the sysengine3.raw file in the
 * primary directory when it exists, every .dat entry of that directory, and every .txt entry of
 * the secondary directory when one is given. collectFiles hands the work to the static readFiles,
 * which fills one list in that order and returns it empty when nothing is found.
 */
package app.browser.inject;

import app.charsets.TypefaceKey;
import app.coroutine.debug.NumberBoxing;
import app.files.DirectoryCopier;

import collections.CollectionUtils;

import kotlin.coroutines.Continuation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import threading.ConfigProvider;

public class ApplicationDataSource extends DirectoryCopier {
    private static final String DAT_SUFFIX = ".dat";
    private static final String TXT_SUFFIX = ".txt";
    public final File directory;
    public final File secondaryDirectory;

    public ApplicationDataSource(File directory, File secondaryDirectory, ConfigProvider appPreferences) {
        super("application_data", appPreferences);
        this.directory = directory;
        this.secondaryDirectory = secondaryDirectory;
    }

    /**
     * Filename filter for listFiles: only the suffix of the name counts, and the directory
     * argument is ignored.
     */
    public static boolean isDatFile(File file, String str) {
        return TypefaceKey.endsWith(str, DAT_SUFFIX, false, 2, null);
    }

    public static final boolean isTxtFile(File file, String str) {
        return TypefaceKey.endsWith(str, TXT_SUFFIX, false, 2, null);
    }

    public static Object readFiles(ApplicationDataSource source, Continuation continuation) {
        List arrayList = new ArrayList();
        // The raw file is looked up directly in the primary directory and is added only when
        // present, so a missing one is simply left out.
        File file = new File(source.directory.getAbsolutePath() + File.separator + "sysengine3.raw");
        if (file.exists()) {
            arrayList.add(file);
        }
        File[] datFiles = source.directory.listFiles(ApplicationDataSource::isDatFile);
        // listFiles returns null when the directory is missing or cannot be read, and the .dat
        // step is then skipped.
        if (datFiles != null) {
            NumberBoxing.box(CollectionUtils.addAllFromArray(arrayList, datFiles));
        }
        File secondaryDirectory = source.secondaryDirectory;
        // A null secondaryDirectory means only primary-directory files are returned.
        if (secondaryDirectory != null) {
            File[] txtFiles = secondaryDirectory.listFiles((dir, name) -> isTxtFile(dir, name));
            if (txtFiles != null) {
                NumberBoxing.box(CollectionUtils.addAllFromArray(arrayList, txtFiles));
            }
        }
        // Order is raw file first, then .dat entries, then .txt entries; e.g. one raw file, two
        // .dat and one .txt give a list of four.
        return arrayList;
    }

    @Override // app.files.DirectoryCopier
    public Object collectFiles(Continuation continuation) {
        return readFiles(this, continuation);
    }
}
