/*
 * Saves dump files and event strings to per-category unsent_files folders as compressed,
 * key-transformed files, each with a metadata sidecar. Each save takes a number from
 * nextFileIndex, which reads the category's index file into the shared static fileIndex,
 * increments it and writes it back; the number goes zero-padded at the front of the file name.
 * Content is compressed in memory (gzip for dumps, a single zip entry for strings) and passed to
 * encryptToFile, which writes destFile plus .encrypted. The source's ReportBuilder output is then
 * written beside that file. Failures are logged and give an empty path or null.
 */
package report;

import com.quanorix.logger.loggerv2.Logger;

import app.modules4.CrashDumpPart;

import files.FileHelper;

import app.report4.ReportBuilder;

import util.FileUtils;
import app.usb.IoUtils;
import com.quanorix.utilities.StringUtils;

import app.viewmodel.ViewModelFactoryDelegate;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Comparator;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * This performs saving reports to internal storage and encrypts the report file.
 */
public abstract class UnsentFileStore implements ViewModelFactoryDelegate {
    /**
     * Names start with the zero-padded save index, so sorting by name orders reports by save order
     * while indexes stay at four digits.
     */
    public static final Comparator<File> FILE_NAME_COMPARATOR = new Comparator<File>() {
        public int compare(File lhs, File rhs) {
            return lhs.getName().compareTo(rhs.getName());
        }
    };
    /**
     * Holds the last index handed out. It is -1 until the first read and is shared by every
     * category, since nextFileIndex overwrites it from the category's file before incrementing.
     */
    public static int fileIndex = -1;

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    public static byte[] sha1Digest(String message) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            // getBytes uses the platform default charset, so the digest covers that encoding;
            // returns null if hashing fails.
            md.update(message.getBytes());
            return md.digest();
        } catch (Exception ex) {
            Logger.asError().set(FileHelper.class).set(ex).log("");
        }
        return null;
    }

    /**
     * Gets an SHA1 hash of file contents.
     */
    public static byte[] fileSha1(String file) {
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);

            // Reads in 1024-byte chunks so the whole file need not be in memory, and hashes only
            // the bytes actually read.
            byte[] buffer = new byte[1024];
            final MessageDigest digest = MessageDigest.getInstance("SHA1");
            while (true) {
                final int readBytes = in.read(buffer);

                if (readBytes == -1)
                    break;

                digest.update(buffer, 0, readBytes);
            }
            return digest.digest();

        } catch (Exception ex) {
            Logger.asError().set(FileHelper.class).set(ex).log("");
        } finally {
            closeQuietly(in);
        }

        return null;
    }

    public static String compressAndSaveFile(String sourceFile, String destFile, byte[] encryptionKey) {
        String encryptedFilePath = "";
        GZIPOutputStream zipStream = null;
        FileInputStream in = null;
        try {
            FileUtils.ensureParentDir(destFile);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            zipStream = new GZIPOutputStream(byteArrayOutputStream);

            File file = new File(sourceFile);
            // A missing or unreadable source leaves the result empty and creates no output file.
            if (file.isFile() && file.canRead()) {
                in = new FileInputStream(file);
                if (FileHelper.copyStream(in, zipStream)) {
                    // The gzip stream is closed before its bytes are taken so its trailer is
                    // written; the finally block closes it again quietly.
                    closeQuietly(zipStream);
                    byte[] compressedData = byteArrayOutputStream.toByteArray();

                    if (compressedData.length > 0) {
                        InputStream inputStream = new ByteArrayInputStream(compressedData);
                        encryptedFilePath = encryptToFile(inputStream, destFile, encryptionKey);
                    }
                }
            }
        } catch (Exception ex) {
            Logger.asError().set(FileHelper.class).set(ex).log("");
        } finally {
            closeQuietly(in);
            closeQuietly(zipStream);
        }

        return encryptedFilePath;
    }

    public static String zipAndSaveString(String sourceStr, String destFile, byte[] encryptionKey) {
        String encryptedFilePath = "";
        ZipOutputStream zipStream = null;
        try {
            FileUtils.ensureParentDir(destFile);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            zipStream = new ZipOutputStream(byteArrayOutputStream);
            File file = new File(destFile);
            ZipEntry entry = new ZipEntry(file.getName());
            zipStream.putNextEntry(entry);
            zipStream.write(sourceStr.getBytes());
            // Closing the entry and the stream finishes the archive before its bytes are read; the
            // entry is named after the destination file.
            zipStream.closeEntry();
            closeQuietly(zipStream);
            byte[] compressedData = byteArrayOutputStream.toByteArray();
            if (compressedData.length > 0) {
                InputStream inputStream = new ByteArrayInputStream(compressedData);
                encryptedFilePath = encryptToFile(inputStream, destFile, encryptionKey);
            }
        } catch (Exception ex) {
            Logger.asError().set(FileHelper.class).set(ex).log("");
        } finally {
            closeQuietly(zipStream);
        }


        return encryptedFilePath;
    }

    /**
     * Gets the metadata file for the given report file path.
     */
    public static File getMetadataFile(String path) {
        // The sidecar path is the report path plus .metadata; the save methods pass the .encrypted
        // path, giving names like 0008_x.json.encrypted.metadata.
        return new File(path + ".metadata");
    }

    public static void writeMetadata(String path, String metadata) {
        FileUtils.createFile2(path + ".metadata", metadata);
    }

    public static void deleteReport(String dump) {
        new File(dump).delete();
        getMetadataFile(dump).delete();
    }

    public static String encryptToFile(InputStream inputStream, String destFile, byte[] key) {
        FileOutputStream fos = null;
        String encryptedFilePath = "";
        try {
            encryptedFilePath = destFile + ".encrypted";
            fos = new FileOutputStream(encryptedFilePath);
            byte[] buffer = new byte[1024];
            int sumRead = 0;
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                for (int i = 0; i < read; i++) {
                    // Each byte is mixed with fixed constants and with key byte sumRead %
                    // key.length; sumRead counts across reads, so the output doesn't depend on
                    // where the reads split the stream.
                    byte kx = (byte) ((((byte) (buffer[i] ^ 0xa5)) + 0x54) ^ key[sumRead % key.length]);
                    sumRead++;
                    buffer[i] = kx;
                }
                fos.write(buffer, 0, read);
            }
        } catch (Exception ex) {
            // Any failure returns an empty path; only non-IO exceptions are logged.
            encryptedFilePath = "";
            if (!(ex instanceof IOException))
                Logger.asError().set(FileHelper.class).set(ex).log("");
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                } catch (IOException e) {
                }
                closeQuietly(fos);
            }
        }
        return encryptedFilePath;
    }

    /**
     * Encrypts or decrypts string with the specified key.
     */
    public static String xorWithKey(String path, byte[] key) {
        ByteBuffer outBuffer = ByteBuffer.allocate(path.length());

        for (int i = 0; i < path.length(); i++) {
            char kc = (char) key[i % key.length];
            char c = path.charAt(i);

            // A character equal to its key character is kept as it is instead of becoming zero.
            // Each result is cast to a byte, so only its low eight bits survive, and the bytes are
            // decoded with the default charset.
            char res = (kc == c) ? c : (char) (c ^ kc);
            outBuffer.put((byte) res);
        }

        return new String(outBuffer.array());
    }

    /**
     * Reads current number of saved files from internal storage.
     */
    public static int readFileIndex(String feature) {
        String content = IoUtils.readText(getIndexFile(feature));
        // A missing index file or empty content gives -1, so the first save in a category gets 0.
        // Content that toInt can't read falls back to 0, so the next save gets 1.
        if (!StringUtils.isNullOrEmpty(content)) {
            return StringUtils.toInt(content, 0);
        }

        return -1;
    }

    public static File getIndexFile(String feature) {
        return new File(feature, "index");
    }

    /**
     * Increments the current number of files are saved to internal storage.
     */
    public static int nextFileIndex(String feature) {
        // read file index of this category
        fileIndex = readFileIndex(feature);

        // Example: an index file holding 7 makes this return 8 and rewrite the file with 8.
        fileIndex++;

        saveFileIndex(feature);

        return fileIndex;
    }

    /**
     * Appends unsent_files directly to the feature string with no separator, then the payload
     * folder and a trailing separator.
     */
    public static String getUnsentDirectory(String feature, CrashDumpPart.PayloadType payloadType) {
        StringBuilder sb = new StringBuilder();
        sb.append(feature);
        sb.append("unsent_files");
        sb.append(File.separator);
        sb.append(UnsentFileStore.getDirectoryName(payloadType));
        sb.append(File.separator);
        return sb.toString();
    }

    public static String getDirectoryName(CrashDumpPart.PayloadType payloadType) {
        // Any type other than EXCEPTIONS or APPLICATION_DUMP, null included, goes to events.
        if (payloadType == CrashDumpPart.PayloadType.EXCEPTIONS)
            return "errors";
        else if (payloadType == CrashDumpPart.PayloadType.APPLICATION_DUMP)
            return "dumps";
        else
            return "events";
    }

    /**
     * Writes the current file index to the index file.
     */
    public static void saveFileIndex(String feature) {
        FileUtils.ensureParentDirOf(getIndexFile(feature));
        IoUtils.writeText(getIndexFile(feature), Integer.toString(fileIndex));
    }

    /**
     * Compresses and saves given application dump file to internal storage.
     */
    public static CrashDumpPart saveApplicationDump(ReportParams params) {
        CrashDumpPart result = null;
        try {
            File dumpFile = params.getFile();
            CrashDumpPart.PayloadType payloadSourceType = CrashDumpPart.PayloadType.APPLICATION_DUMP;
            String category = params.getCategory();
            // The index is taken before compression, so a failed save still uses up a number.
            // Example: index 8 and dump crash.dmp give 0008_crash.dmp.json.
            String dumpName = StringUtils.format(false, "%04d_%s.json", nextFileIndex(category), dumpFile.getName());
            String filePath = compressAndSaveFile(dumpFile.getPath(), getUnsentDirectory(category, payloadSourceType) + dumpName, params.getSource().getEncryptionKey());
            if (!StringUtils.isNullOrEmpty(filePath)) {
                // The recorded hash is of the uncompressed source dump, not of the saved file.
                result = new CrashDumpPart(filePath, dumpName, fileSha1(dumpFile.getPath()), payloadSourceType);
                ReportBuilder builder = params.getSource().withKeyInfo(result);
                writeMetadata(filePath, builder.build());
                // The source dump is deleted only after its copy and metadata are written, and
                // only when the params ask for it.
                if (params.isEnabled()) {

                    // delete the source dump file when requested
                    dumpFile.delete();
                }

            }
        } catch (Exception e) {
            Logger.asError().set(FileHelper.class).set(e).log("");
        }
        return result;
    }

    /**
     * Saves exceptions, UI events, statics, session to internal storage as json file.
     */
    public static CrashDumpPart saveEvent(ReportParams params) {
        String title = params.getTitle();
        CrashDumpPart result = null;
        // A null or empty title returns null before any index is taken.
        if (!StringUtils.isNullOrEmpty(title)) {
            // The title is cut to 30 characters before spaces become underscores, so "Crash in
            // view" at index 8 gives 0008_Crash_in_view.json.
            String shortPlainTitle = title.length() > 30 ? title.substring(0, 30) : title;

            try {
                String category = params.getCategory();
                String eventName = StringUtils.format(false, "%04d_%s.json", nextFileIndex(category), shortPlainTitle.replace(" ", "_"));
                CrashDumpPart.PayloadType payloadSourceType = params.getSource().getSourceType();
                String filePath = zipAndSaveString(params.getMessage(), getUnsentDirectory(category, payloadSourceType) + eventName, params.getSource().getEncryptionKey());
                if (!StringUtils.isNullOrEmpty(filePath)) {
                    // The hash here is of the message text, in the platform default encoding.
                    result = new CrashDumpPart(filePath, eventName, sha1Digest(params.getMessage()), payloadSourceType);
                    ReportBuilder reportBuilder = params.getSource().withKeyInfo(result);
                    writeMetadata(filePath, reportBuilder.build());
                }
            } catch (Exception e) {
                Logger.asError().set(FileHelper.class).set(e).log("");
            }
        }
        return result;
    }
}
