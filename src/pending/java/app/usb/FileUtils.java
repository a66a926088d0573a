package app.usb;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.logger.loggerv2.Logger;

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

/**
 * Util class for working with files and paths.
 */
public abstract class FileUtils {

    //region create, copy,...
    /**
     * Appends dataToAppend to the end of file given as filePath
     */
    public static void appendToFile(String filePath, String dataToAppend) {

        // FileWriter in append mode writes at the end and creates the file if it is absent. It
        // uses the platform default charset. Any exception is only logged, so the caller gets no
        // failure signal.
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(filePath, true))) {
            writer.write(dataToAppend);

        } catch (Exception e) {
            Logger.asError().set(FileUtils.class).set(e).log("appendDataToFile() failed with exception ");
        }
    }

    /**
     * Appends dataToAppend to the end of the given file
     */
    public static void appendToFile(File file, String dataToAppend) {

        // Same as the path overload: failures are logged and swallowed.
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(file, true))) {
            writer.write(dataToAppend);

        } catch (Exception e) {
            Logger.asError().set(FileUtils.class).set(e).log("appendDataToFile() failed!");
        }
    }

    /**
     * Creates a file of the given path and append the given content
     *
     * @return true if and only if the file was created, or was edited; false otherwise.
     * Note: file.exists() will be true when this method returns true
     */
    public static boolean createFile(String path, String content) {
        return createFile(new File(path), content);
    }

    /**
     * Creates a file of the given path and append the given content.
     *
     * @return true if and only if the file was created, or was edited; false otherwise.
     * Note: file.exists() will be true when this method returns true
     */
    public static boolean createFile(final File file, String content) {
        // Missing parent directories are created first, because FileWriter does not create them.
        // If mkdirs fails, the result shows up as the write error below.
        ensureParentDir(file);

        boolean fileEdited = false;
        // Without the append flag, FileWriter truncates an existing file, so the content replaces
        // what was there.
        try (FileWriter fr = new FileWriter(file)) {
            fr.write(content);
            // Set only after write returns. An IOException thrown later, on close, is still logged
            // but leaves this true.
            fileEdited = true;
        } catch (IOException ex) {
            Logger.asError().set(FileUtils.class).set(ex).log("createFile() - problem with writing to file");
        }
        return fileEdited;
    }

    /**
     * Ensure that the file is inside existing directory (creating if it is not yet)
     * This is useful for creating new files for which parent directories do not exist
     */
    public static void ensureParentDir(@NonNull String path) {

        ensureParentDir(new File(path));


    }

    /**
     * Ensure that parent directory of given file is created
     * This is useful for creating new files for which parent directories do not exist
     */
    public static void ensureParentDir(@NonNull File file) {
        File parentFile = file.getParentFile();
        // A null parent means a bare relative name, so there is no directory to create.
        if (parentFile != null && !parentFile.exists()) {
            parentFile.mkdirs();
        }
    }

    /**
     * Copies file from source to target using channels
     *
     * @param source file to copy
     * @param target copied file
     * @return returns true if copy operation was without errors, false otherwise
     */
    @SuppressWarnings("squid:S2093")
    public static boolean copyFile(File source, File target) {
        // FileOutputStream truncates or creates the target before copying. Both channels close
        // automatically, in reverse order.
        try (FileChannel in = new FileInputStream(source).getChannel();
             FileChannel out = new FileOutputStream(target).getChannel()) {
            // Copies from position 0 of the target, up to the source size as read here.
            out.transferFrom(in, 0, in.size());
            return true;
        } catch (Exception e) {
            Logger.asError().set(FileUtils.class).set(e)
                    .set("Source", source.getPath())
                    .set("Target", target.getPath()).
                    log("copyFile() - Can't copy file to required destination");
            return false;
        }
    }

    /**
     * Copy one directory (sourceDirectory) to different (destinationDirectory).
     *
     * @param sourceDirectory      Name of the source directory to copy.
     * @param destinationDirectory Name of the destination directory, where sourceDirectory will be copied.
     * @return True if every copy succeeded; false if one failed or the source directory can't be listed.
     */
    public static boolean copyDirectory(File sourceDirectory, File destinationDirectory) {
        // Starts false, so an unlistable source directory returns false.
        boolean operationResult = false;

        if (!destinationDirectory.exists()) {
            // mkdirs also creates missing ancestors.
            destinationDirectory.mkdirs();
        }

        String[] files = sourceDirectory.list();
        if (files != null) {
            operationResult = true;

            for (String file : files) {
                File srcFile = new File(sourceDirectory, file);
                File destFile = new File(destinationDirectory, file);

                if (srcFile.isDirectory()) {
                    operationResult &= copyDirectory(srcFile, destFile);
                } else {
                    operationResult &= copyFile(srcFile, destFile);
                }
            }
        }
        return operationResult;
    }
    //endregion

    //region canonical path

    /**
     * Gets path with trailing separator
     *
     * @param pathToEdit path to edit
     * @return returns edited path
     */
    public static String withTrailingSeparator(@NonNull final String pathToEdit) {

        String editedPath = pathToEdit;
        String pathPartSeparator = PathConstants.fileSeparator;
        // Adds at most one separator: "a/b" becomes "a/b/", "a/b/" stays as it is, and "" becomes
        // "/".
        if (!editedPath.endsWith(pathPartSeparator)) {
            editedPath += pathPartSeparator;
        }

        return editedPath;
    }

    /**
     * Returns a canonical {@link String} representation of the given file.
     *
     * @param file {@link File} to return canonical path.
     * @return {@link String} canonical path; empty string if error occurred.
     */
    public static String getCanonicalPathSafe(@NonNull File file) {

        // Resolves ".", ".." and symbolic links. On failure the empty string is returned, so
        // callers must check for it rather than for null.
        try {
            return file.getCanonicalPath();
        } catch (SecurityException e) {
            Logger.asError()
                    .set(FileUtils.class)
                    .set(e)
                    .set("Path", file.getPath())
                    .log("cda329e36afdd89a18ff4fea9806a250129f41b650ee9d12463f014f2ceefa39");
        } catch (IOException e) {
            Logger.asError()
                    .set(FileUtils.class)
                    .set(e)
                    .set("Path", file.getPath())
                    .log("8d79cd4d576ebf1d3c14d1c0dd082f4ae13b901d7d27f34f3c3a716aaa56c77b");
        }
        return "";
    }
    //endregion

    //region list files, folders, ...
    /**
     * List the files in given directory.
     *
     * @param folder to list files
     * @return list of files/empty list if nothing found
     */
    public static List<File> listFiles(File folder) {
        // A null filter accepts every entry.
        return listFiles(folder, null);
    }

    /**
     * List the files which fulfills filter in given directory.
     *
     * @param folder to list files
     * @param filter filter to fulfill
     * @return list of files/empty list if nothing found
     */
    public static List<File> listFiles(File folder, FilenameFilter filter) {

        List<File> ret = new ArrayList<>();

        // A missing folder, a regular file or an unreadable directory all give an empty list.
        if (folder.exists()) {
            File[] files = folder.listFiles(filter);
            if (files != null && files.length > 0) {
                // Arrays.asList is fixed-size, so callers can replace elements but not add or
                // remove them. The empty-case ArrayList is fully mutable.
                ret = Arrays.asList(files);
            }
        }

        return ret;
    }

    /**
     * List the files in given directory given by path.
     *
     * @param folderPath to list files
     * @return list of files/empty list if nothing found
     */
    public static List<File> listFiles(String folderPath) {
        return listFiles(folderPath, null);
    }

    /**
     * List the files which fulfills filter in given directory given by path.
     *
     * @param folderPath to list files
     * @param filter     filter to fulfill
     * @return list of files/empty list if nothing found
     */
    public static List<File> listFiles(String folderPath, FilenameFilter filter) {
        return listFiles(new File(folderPath), filter);
    }
    //endregion

    //region delete files, folders, ...

    /**
     * Deletes the file/directory (recursively) if exists
     *
     * @param fileOrFolder file or folder to delete recursively
     */
    public static void deleteRecursively(File fileOrFolder) {
        deleteRecursively(fileOrFolder, false);
    }

    /**
     * Deletes all files and folder in folder specified by folderPath (recursively)
     *
     * @param folderPath       folder which contents should be deleted
     * @param saveThisFileList leave the top folder
     */
    public static void deleteRecursively(String folderPath, boolean saveThisFileList) {
        File fileOrFolder = new File(folderPath);
        deleteRecursively(fileOrFolder, saveThisFileList);
    }

    /**
     * Deletes all files and folder in folder specified by fileOrFolder (recursively)
     *
     * @param fileOrFolder     file or folder to delete recursively
     * @param saveThisFileList leave the top folder
     */
    public static void deleteRecursively(File fileOrFolder, boolean saveThisFileList) {
        try {
            File[] files = null;
            // Only directories are listed. A plain file skips the loop and is deleted directly.
            if (fileOrFolder.isDirectory()) {
                files = fileOrFolder.listFiles();
            }
            if (files != null) {
                for (File child : files) {
                    // Children are always removed completely; the save flag applies only to the
                    // top level.
                    deleteRecursively(child, false);
                }
            }

            // The top entry is deleted last, because File.delete fails on a non-empty directory.
            // With saveThisFileList true, the folder stays but is emptied.
            if (!saveThisFileList) {
                fileOrFolder.delete();
            }

        } catch (Exception e) {
            Logger.asError()
                    .set(FileUtils.class)
                    .set(e)
                    .log("a912f8027d53cce5903228a49888fc3a4b6c2ef49d3b17d0944203e9177eb509");
        }
    }

    /**
     * Deletes file/directory if exists
     *
     * @param toDeletePath file/folder to delete
     */
    public static void deleteFile(@NonNull String toDeletePath) {
        deleteFile(new File(toDeletePath));
    }

    /**
     * Deletes file/directory if exists
     *
     * @param fileOrFolder file or folder to delete
     */
    public static void deleteFile(@Nullable File fileOrFolder) {
        try {
            // File.delete removes a directory only when it is empty. A null argument throws
            // NullPointerException, which the catch logs.
            fileOrFolder.delete();
        } catch (Exception e) {
            Logger.asError()
                    .set(FileUtils.class)
                    .set(e)
                    .log("4742dcd0dab69a3d961d02922cd1eb3f4244a28a539571ca4abf8b6b50d46a97");
        }
    }
    //endregion

    //region rename, exist,

    /**
     * Rename file
     *
     * @param sourceFile file to rename
     * @param targetFile new file name
     */
    public static void renameFile(@Nullable File sourceFile, @Nullable File targetFile) {
        // Null on either side is a silent no-op.
        if (sourceFile == null || targetFile == null) {
            return;
        }

        try {
            // renameTo reports failure by returning false, not by throwing, so the catch only sees
            // runtime errors.
            sourceFile.renameTo(targetFile);
        } catch (Exception e) {
            Logger.asError().set(FileUtils.class).set(e).log("renameTo() failed");
        }
    }

    /**
     * Find out whether the given path exists or not.
     *
     * @param path path to check
     * @return return true if file exists, false otherwise
     */
    public static boolean exists(@Nullable String path) {
        // A null path gives false instead of throwing.
        return path != null && new File(path).exists();
    }
    //endregion

}
