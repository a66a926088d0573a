/*
 * Static helpers for quarantined files, identified by a ".qua" suffix, in caller-supplied folders.
 * Quarantine, restore and entry reads go through NativeCommandHandler commands with numbered
 * string parameters. A StringMapStore keeps an md5-to-plugin map in step: quarantineFile adds an
 * entry, deleteFile and restoreFileTo remove one, and readQuarantineEntry reads it. The store
 * changes only after the file operation reports success.
 */
package app.quarantine;

import app.command2.ParamReader;
import app.command2.ParamWriter;
import app.data.AppInfo;

import app.viewmodel.ViewModelFactory;

import com.quanorix.nativeapi.framework.NativeCommandHandler;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public abstract class QuarantineManager {

    /**
     * Counts matching files directly inside each folder, without recursion. Missing folders are
     * skipped, and so are null listFiles results (not a directory, or an I/O error). Example:
     * folders holding 3 and 2 .qua files give 5.
     */
    public static int countQuarantinedFiles(final List folders) {
        int quaCount = 0;
        for (String folder : (List<String>) folders) {
            File fDir = new File(folder);
            if (fDir.exists()) {
                FilenameFilter quaFilenameFilter = new QuaFilenameFilter();
                File[] quaFiles = fDir.listFiles(quaFilenameFilter);
                if (quaFiles != null) {
                    quaCount += quaFiles.length;
                }
            }
        }
        return quaCount;
    }

    public static AppInfo readQuarantineEntry(final String quaFileName) {
        AppInfo res = null;
        // Sends the file name under key 2 to native command 1602. The reply carries the md5 under
        // key 2, a further string under key 3, and an int array under key 5.
        final ParamReader paramsReplay = NativeCommandHandler.execute(1602, new ParamWriter().putString(2, quaFileName));
        // Result code 0 means success.
        final int commandResult = paramsReplay.getInt(4, 0);
        // A non-zero result returns null, so callers must check.
        if (0 == commandResult) {
            final String quaFileMd5 = paramsReplay.getString(2);
            res = new AppInfo(
                    quaFileName,
                    quaFileMd5,
                    paramsReplay.getString(3),
                    ((StringMapStore) ViewModelFactory.from()
                            .getViewModel(StringMapStore.class))
                            .getValue(quaFileMd5),
                    paramsReplay.getIntArray(5)
            );
        }

        return res;
    }

    public static boolean quarantineFile(final String targetNode, final String targetMd5, final String pathId, final String targetPlugin) {
        // The node, md5 and pathId go under keys 1, 2 and 3 for native command 1600.
        final ParamWriter paramsRequest =
                new ParamWriter()
                        .putString(1, targetNode)
                        .putString(2, targetMd5)
                        .putString(3, pathId);
        final ParamReader paramsReplay = NativeCommandHandler.execute(1600, paramsRequest);
        final int commandResult = paramsReplay.getInt(4, 0);

        final boolean res = 0 == commandResult;
        // Only a successful quarantine records md5 to targetPlugin. A repeated md5 overwrites the
        // earlier plugin, and a failed command leaves the store untouched.
        if (res) {
            ((StringMapStore) ViewModelFactory.from()
                    .getViewModel(StringMapStore.class))
                    .putValue(targetMd5, targetPlugin);
        }

        return res;
    }

    /**
     * Collects every .qua file from all folders, sorts them across folders, then reads each entry
     * natively. Entries whose read fails are dropped, so the list can be shorter than
     * countQuarantinedFiles. Example: 5 files with one failed read give 4 entries.
     */
    public static List listQuarantinedFiles(final List folders) {
        List res = new LinkedList<>();

        List quaFiles = new LinkedList<>();
        for (String folder : (List<String>) folders) {
            FilenameFilter quaFilenameFilter = new QuaFilenameFilter();
            File[] fDirFiles = new File(folder).listFiles(quaFilenameFilter);
            // A null listFiles result covers both missing folders and non-directories, so no
            // exists() check is needed here.
            if ((fDirFiles != null) && (fDirFiles.length > 0)) {
                Collections.addAll(quaFiles, fDirFiles);
            }
        }

        // Sorting must happen before the reads so the result keeps the file order.
        sortByModifiedDate(quaFiles);

        for (File file : (List<File>) quaFiles) {
            AppInfo info = readQuarantineEntry(file.getAbsolutePath());
            if (info != null) {
                res.add(info);
            }
        }

        return res;
    }

    public static boolean deleteFile(final String fileName, final String fileMd5) {
        // Plain filesystem delete, with no native command involved. The store entry is removed
        // only when delete() returns true.
        final boolean res = new File(fileName).delete();

        if (res) {
            ((StringMapStore) ViewModelFactory.from()
                    .getViewModel(StringMapStore.class))
                    .removeValue(fileMd5);
        }

        return res;
    }

    public static boolean restoreFile(final String quaFileName, final String quaFileMd5) {
        // Passes null as the original file name, so key 1 of the restore request is null.
        return restoreFileTo(quaFileName, quaFileMd5, null);
    }

    public static boolean restoreFileTo(final String quaFileName, final String quaFileMd5, final String originalFileName) {
        final ParamWriter paramsRequest =
                new ParamWriter()
                        .putString(1, originalFileName)
                        .putString(2, quaFileName);
        // Sends the original name under key 1 and the quarantine file under key 2 to native
        // command 1601.
        final ParamReader paramsReplay = NativeCommandHandler.execute(1601, paramsRequest);
        final int commandResult = paramsReplay.getInt(4, 0);

        final boolean res = 0 == commandResult;

        if (res) {
            ((StringMapStore) ViewModelFactory.from()
                    .getViewModel(StringMapStore.class))
                    .removeValue(quaFileMd5);
        }

        return res;
    }

    // Newest files first.
    public static void sortByModifiedDate(final List quaFiles) {
        // Collections.sort is stable, so files with equal timestamps keep their folder-listing
        // order. File.lastModified() returns 0 for missing files, which puts them last. Example:
        // times 200 and 100 compare to -1, so the file at 200 comes first.
        Collections.sort(
                quaFiles,
                new Comparator<File>() {
                    @Override
                    public int compare(final File f1, final File f2) {
                        final long f1Date = f1.lastModified();
                        final long f2Date = f2.lastModified();
                        if (f1Date > f2Date) {
                            return -1;
                        }
                        if (f1Date < f2Date) {
                            return 1;
                        }
                        return 0;
                    }
                }
        );
    }

    /**
     * Keeps only names ending in ".qua". The match is case-sensitive, so "a.QUA" is rejected, and
     * the directory argument is ignored.
     */
    public static class QuaFilenameFilter implements FilenameFilter {
        @Override
        public boolean accept(final File dir, final String filename) {
            return filename.endsWith(".qua");
        }
    }
}
