/*
 * Static helpers that empty app directories by deleting the entries listed in them. Some take a
 * base path or directory from the caller; the others build paths from the context's files
 * directory, or from a /data/data/<package> path when the context reports none. Every deletion
 * goes through deleteFiles, which tolerates the null listing File.listFiles gives for a missing or
 * unreadable directory.
 */
package app.modules4;

import android.content.Context;

import app.data.TimedData;
import app.filesize.FileSizeCalculator;
import app.usb.FileUtils;
import com.quanorix.utilities.StringUtils;

import java.io.File;
import java.io.FilenameFilter;

public abstract class CacheCleaner {
   public static final String[] tempFileNames = new String[]{"esetav_ad.smp", "esetav_ad.up3", "update.ver", "tmp0", "tmp1", "tmp2", "tmp3"};

   /**
    * Measures basePath + "tmp_android" and, once the emitted value's getTimestamp() is at least
    * 1000000000, deletes the entries in that directory. basePath must end with a separator because
    * the folder name is appended directly, e.g. "/x/files/" gives "/x/files/tmp_android".
    */
   public static void clearNativeDumps(String basePath) {
      (new FileSizeCalculator()).measurePaths(basePath + "tmp_android").subscribe(data -> {
         if (data.getTimestamp() >= 1000000000L) {
            File[] tmpFiles = (new File(basePath + "tmp_android")).listFiles();
            deleteFiles(tmpFiles);
         }

      });
   }

   /**
    * The last segment of the files dir is swapped for subdir, e.g. /data/user/0/pkg/files becomes
    * /data/user/0/pkg/databases/. Without a files dir, a /data/data path is built instead.
    */
   public static String getAppSubdirPath(Context context, String subdir) {
      File filesDir = context.getFilesDir();
      String path;
      if (filesDir == null) {
         path = StringUtils.format("/data/data/%s/%s/", context.getPackageName(), subdir);
      } else {
         path = filesDir.getAbsoluteFile().getParent() + File.separator + subdir + File.separator;
      }

      return path;
   }

   /**
    * Unlike getAppSubdirPath, this returns the files directory itself, always with a trailing
    * separator so callers can append file names directly.
    */
   public static String getFilesPath(Context context) {
      File filesDir = context.getFilesDir();
      String path;
      if (filesDir == null) {
         path = StringUtils.format("/data/data/%s/files/", context.getPackageName());
      } else {
         path = filesDir.getAbsolutePath() + File.separator;
      }

      return path;
   }

   /**
    * Deletes entries whose names start with "em" and end with ".dat", start with "update" or "cl",
    * or end with ".lock"; e.g. "em005_64.dat" and "cl.lock" go, "notes.txt" stays.
    */
   public static void deleteEmFiles(String dir) {
      FilenameFilter filter = new FilenameFilter() {
         public final boolean isEmData(String name) {
            return name.startsWith("em") && name.endsWith(".dat");
         }

         public final boolean isLockFile(String name) {
            return name.endsWith(".lock");
         }

         public final boolean isUpdateOrClFile(String name) {
            return name.startsWith("update") || name.startsWith("cl");
         }

         @Override
         public boolean accept(File parent, String name) {
            return this.isEmData(name) || this.isUpdateOrClFile(name) || this.isLockFile(name);
         }
      };
      deleteFiles((new File(dir)).listFiles(filter));
   }

   public static void deleteTmpFiles(String basePath) {
      File[] tmpFiles = (new File(basePath + "tmp_android")).listFiles();
      deleteFiles(tmpFiles);
   }

   /**
    * Clears three sibling folders of the app: files, databases and shared_prefs.
    */
   public static void deleteAppData(Context context) {
      File[] files = (new File(getFilesPath(context))).listFiles();
      deleteFiles(files);
      deleteFiles((new File(getAppSubdirPath(context, "databases"))).listFiles());
      deleteFiles((new File(getAppSubdirPath(context, "shared_prefs"))).listFiles());
   }

   /**
    * A null array is ignored, so callers can pass a listing straight through.
    */
   public static void deleteFiles(File[] files) {
      if (files != null) {
         for(int i = 0; i < files.length; ++i) {
            FileUtils.deleteFile(files[i]);
         }
      }

   }
}
