/*
 * Writes a list of files into a fresh zip archive. zipFiles creates or truncates the target, adds
 * each path through addFileToZip and closes the stream in every case. addFileToZip stores only
 * readable regular files and names each entry with relativeEntryName against the given prefix. It
 * logs failures per file instead of aborting. zipFiles returns false only when an IOException
 * reaches it, so true does not mean every file was stored.
 */
package app.logs2;

import app.charsets.c0_2;
import app.charsets.o_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.usb.FileUtils;
import app.usb.IoUtils;
import com.quanorix.logger.loggerv2.Logger;

import kotlin.io.ByteStreamsKt;
import kotlin.io.ConstantsKt;

public abstract class ZipArchiver {
    public static final void addFileToZip(String fileName, ZipOutputStream out, String zipFilePath) throws IOException {
        FileInputStream fileInputStream = null;
        try {
            File file = new File(fileName);
            // Directories, missing and unreadable paths are skipped without an entry or a log.
            if (file.isFile() && file.canRead()) {
                out.putNextEntry(new ZipEntry(relativeEntryName(zipFilePath, file)));
                fileInputStream = new FileInputStream(file);
                ByteStreamsKt.copyTo(fileInputStream, out, ConstantsKt.DEFAULT_BUFFER_SIZE);
            }
        } catch (FileNotFoundException e) {
            Logger.asError().set(e).log("d1f53862bc471dddfff40f0758deaeb1598c7e00a1405c083e90fa634024c0a4");
        } catch (IOException e) {
            Logger.asError().set(e).log("4629d22a4484f949cec1c8b2f748a3d0be6b5e1c895ba994aecbc7f679c8932e");
        } finally {
            IoUtils.closeQuietly(fileInputStream);
            // Runs on every path, so the input stream and the current entry are closed even after
            // a failed copy.
            out.closeEntry();
        }
    }

    public static final boolean zipFiles(List files, String zipLogFile, String zipAbsPath) {
        ZipOutputStream zipOutputStream = null;
        try {
            FileUtils.ensureParentDir(zipLogFile);
            // Append is false, so an existing archive is truncated and its old entries are lost.
            zipOutputStream = new ZipOutputStream(new FileOutputStream(zipLogFile, false));
            for (String fileName : (List<String>) files) {
                addFileToZip(fileName, zipOutputStream, zipAbsPath);
            }
            return true;
        } catch (FileNotFoundException e) {
            Logger.asError().set(e).log("9857fc45972f2079c7de918a21fa2cdc72ad44301522f8656c8e4f32fe6d531d");
            return false;
        } catch (IOException e) {
            Logger.asError().set(e).log("4629d22a4484f949cec1c8b2f748a3d0be6b5e1c895ba994aecbc7f679c8932e");
            return false;
        } finally {
            IoUtils.closeQuietly(zipOutputStream);
        }
    }

    // Entry name relative to the prefix, without a leading separator.
    public static final String relativeEntryName(String prefix, File file) {
        String entryName;
        if (prefix == null || prefix.length() == 0) {
            // Without a prefix the entry is the bare file name: "/x/y/app.log" becomes "app.log".
            entryName = file.getName();
        } else {
            entryName = c0_2.V(file.getAbsolutePath(), prefix, "", false, 4, null);
        }
        String separator = File.separator;
        if (c0_2.b0(entryName, separator, false, 2, null)) {
            entryName = new o_2(separator).j(entryName, "");
        }
        return entryName;
    }
}
