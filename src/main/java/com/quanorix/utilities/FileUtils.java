/*
 * File-system helpers built on java.io and NIO file channels. Several of them catch failures, log
 * them through Logger and return false, an empty value or nothing, so callers learn of errors from
 * return values or logs. createFile and appendDataToFile still let some throwables propagate. Copy
 * and delete walk directory trees recursively, and the String overloads wrap their path in a File
 * and delegate.
 */
package com.quanorix.utilities;

import com.quanorix.framework.proguard.KeepForTests;
import com.quanorix.logger.Logger;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@KeepForTests
public class FileUtils {
    /**
     * Does nothing when either argument is null; the second argument is the complete new path
     * given to File.renameTo, and exceptions from it are logged as warnings instead of thrown.
     */
    public static void renameTo(File file, File destFolder) {
        if (file != null && destFolder != null) {
            try {
                file.renameTo(destFolder);
            } catch (Throwable e) {
                Logger.warning(FileUtils.class, "renameTo ex: ", e);
            }
        }
    }

    public static void removeFile(String filePath) {
        removeFile(new File(filePath));
    }

    /**
     * Any throwable, including the NullPointerException from a null file, is caught and logged, so
     * callers see no exception from the delete.
     */
    public static void removeFile(File file) {
        try {
            file.delete();
        } catch (Throwable e) {
            Logger.error(FileUtils.class, "Delete of file failed! ex:", e);
        }
    }

    public static void removeDirTree(File file) {
        removeDirTree(file, false);
    }

    public static boolean copyFile(String oldPath, String newPath) {
        // Paths rejected by StringUtils.isNullOrEmpty return false with a warning, before any File
        // is built.
        if (StringUtils.isNullOrEmpty(oldPath) || StringUtils.isNullOrEmpty(newPath)) {
            Logger.warning(FileUtils.class, "copyFile() Can't copyFile file to required destination");
            return false;
        }
        return copyFile(new File(oldPath), new File(newPath));
    }

    public static boolean copyFile(File file, File file2) {
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            // FileOutputStream creates or truncates the destination, and transferFrom then copies
            // from position 0 for the source's full size.
            inChannel = new FileInputStream(file).getChannel();
            outChannel = new FileOutputStream(file2).getChannel();
            outChannel.transferFrom(inChannel, 0, inChannel.size());
            return true;
        } catch (Throwable e) {
            Logger.warning(FileUtils.class, "copy() Can't copy file to required destination", file.getPath(), file2.getPath());
            return false;
        } finally {
            // Runs on success and on failure alike, so a channel that was opened before a failure
            // is still closed.
            IOUtils.close(inChannel);
            IOUtils.close(outChannel);
        }
    }

    /**
     * Missing target directories are created first; plain files then go through copyFile, and
     * subdirectories recurse into this method.
     */
    public static boolean copyDirectory(File sourceLocation, File targetLocation) {
        boolean success = true;
        if (!targetLocation.exists()) {
            targetLocation.mkdirs();
        }
        for (String filename : sourceLocation.list()) {
            File source = new File(sourceLocation, filename);
            File destination = new File(targetLocation, filename);
            if (source.isDirectory()) {
                // &= does not short-circuit, so one failure makes the result false while the
                // remaining entries are still copied; with three files where the second fails, all
                // three are tried and false is returned.
                success &= copyDirectory(source, destination);
            } else {
                success &= copyFile(source, destination);
            }
        }
        return success;
    }

    /**
     * Deletes depth-first, children before their directory, because File.delete removes only empty
     * directories. With rootOnly true the directory is emptied but kept: on a/b/c.txt it deletes
     * c.txt and b and leaves a. Nested calls always pass false. An exception is logged by the call
     * where it happens, and that call's caller carries on with its remaining entries.
     */
    public static void removeDirTree(File file, boolean rootOnly) {
        try {
            // A plain file has no children to visit and is simply deleted.
            File[] subFiles = file.isDirectory() ? file.listFiles() : null;
            if (subFiles != null) {
                for (File inner : subFiles) {
                    removeDirTree(inner, false);
                }
            }
            if (!rootOnly) {
                file.delete();
            }
        } catch (Throwable e) {
            Logger.error(FileUtils.class, "Delete directory failed! ex:", e);
        }
    }

    @KeepForTests
    public static void removeDirTree(String path, boolean rootOnly) {
        removeDirTree(new File(path), rootOnly);
    }

    @KeepForTests
    public static void removeDirTree(String path) {
        removeDirTree(new File(path), false);
    }

    @KeepForTests
    public static boolean createFile(String path, String text) {
        FileWriter writer = null;
        try {
            createParentDirsIfNeeded(path);
            writer = new FileWriter(path);
            writer.write(text);
            IOUtils.close(writer);
            return true;
        } catch (IOException ex) {
            Logger.warning(FileUtils.class, "problem with writing to file ex:", ex);
            IOUtils.close(writer);
            return false;
        } catch (Throwable th) {
            IOUtils.close(writer);
            throw th;
        }
    }

    @KeepForTests
    public static void appendDataToFile(String path, String input) {
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(path, true));
            writer.write(input);
            try {
                writer.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception ex) {
            Logger.warning(FileUtils.class, "appendDataToFile() failed with exception ", ex);
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        } catch (Throwable th) {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
            throw th;
        }
    }

    public static void createParentDirsIfNeeded(String path) {
        createParentDirsIfNeeded(new File(path));
    }

    /**
     * Does nothing when the path has no parent, as with a bare name like "a.txt", or when the
     * parent already exists.
     */
    public static void createParentDirsIfNeeded(File file) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
    }

    /**
     * Null-safe: a null path gives false instead of an exception.
     */
    public static boolean exists(String path) {
        if (path == null || !new File(path).exists()) {
            return false;
        }
        return true;
    }

    /**
     * Returns an empty string when access is denied or the path cannot be resolved, and logs which
     * of the two happened.
     */
    public static String getCanonicalPath(File fileObject) {
        String canonizedPath = "";
        try {
            return fileObject.getCanonicalPath();
        } catch (SecurityException e) {
            Logger.error(FileUtils.class, "Access denied to read this file ", fileObject.getPath());
            return canonizedPath;
        } catch (IOException e2) {
            Logger.error(FileUtils.class, "Cannot get canonical path for file ", fileObject.getPath());
            return canonizedPath;
        }
    }

    /**
     * Ensures exactly one trailing File.separator on Android: "/tmp/x" becomes "/tmp/x/", while
     * "/tmp/x/" is returned unchanged.
     */
    public static String getNormalizedPath(String item) {
        String separator = GlobalConstants.PATH_DELIMITER;
        return item.endsWith(separator) ? item : item + separator;
    }

    /**
     * Returns a growable empty ArrayList when the directory is missing, is a regular file or has
     * no matches; otherwise it returns a fixed-size list from Arrays.asList, on which add and
     * remove throw.
     */
    public static List<File> listFiles(String directory, FilenameFilter filter) {
        List<File> list = new ArrayList<>();
        if (exists(directory)) {
            File[] files = new File(directory).listFiles(filter);
            if (files != null && files.length > 0) {
                list = Arrays.asList(files);
            }
        }
        return list;
    }

    public static List<File> listFiles(String directory) {
        // A null filter makes File.listFiles accept every entry.
        return listFiles(directory, (FilenameFilter) null);
    }
}
