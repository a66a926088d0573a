package com.quanorix.commoncore.core.module.modules.charonreporting;

import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.core.module.modules.charonreporting.API.CharonAttributeBuilder;
import com.quanorix.commoncore.core.providers.DateTimeProvider;
import com.quanorix.ems2.nativeapi.common.CharonFile;
import com.quanorix.framework.environment.EnvironmentHolder;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.framework.proguard.KeepForTests;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.FileUtils;
import com.quanorix.utilities.IOUtils;
import com.quanorix.utilities.StringUtils;
import androidx.annotation.VisibleForTesting;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Helper for storing and encrypting Charon report files.
 */
public class CharonReportingStorageHelper implements IEnvironmentInjector
{
    public static int m_lastLogIndex = -1;

    private static final long FILE_MAX_LIFETIME_IN_MS = 3 * 24 * 60 * 60 * 1000;

    public static final Comparator<File> LAST_LOG_FILE_COMPARATOR =
            (lhs, rhs) -> lhs.getName().compareTo(rhs.getName());

    /**
     * Save {@link com.quanorix.commoncore.core.module.modules.charonreporting.ReportData} to the file as JSON params.
     *
     * @param reportData an instance of {@link com.quanorix.commoncore.core.module.modules.charonreporting.ReportData} with report data
     * @return an instance of {@link CharonFile} encapsulating report file name and files to be sent to the server
     */
    public static CharonFile saveToFile(final ReportData reportData)
    {
        final String reportId = reportData.getReportId();
        if (StringUtils.isNullOrEmpty(reportId))
        {
            return null;
        }
        String reportIdentifier = reportId.length() > 30 ? reportId.substring(0, 30) : reportId;
        CharonFile charonFile = null;
        try
        {
            String reportIdFilesafe = reportIdentifier.replace(" ", "_");
            String rootPath = reportData.getRootPath();
            final String filename = StringUtils.format(false, "%04d_%s.json",
                    new Object[]{Integer.valueOf(getNextFileIndex(rootPath)), reportIdFilesafe});
            final String fullReportName = rootPath + filename;

            // create a zip attachment of the report content
            final CharonFile.AnalyticsSubtype analyticsSubtype = reportData
                    .getAttributeBuilder().getDataType();
            String encryptedZipFile = createEncryptedZipFile(reportData.getReportData(),
                    getUnsentFilesFolder(rootPath, analyticsSubtype)
                            + filename,
                    reportData.getAttributeBuilder().getEncryptionKey());
            if (!StringUtils.isNullOrEmpty(encryptedZipFile))
            {
                charonFile = new CharonFile(encryptedZipFile, filename,
                        computeHash(reportData.getReportData()), analyticsSubtype);
            }
        } catch (Exception e)
        {
            Logger.error(Tools.class, "saveToFile()", e);
            return charonFile;
        }

        String reportFile;
        CharonAttributeBuilder charonAttributeBuilder;
        try
        {
            reportFile = charonFile.getReportFile();
            charonAttributeBuilder = reportData.getAttributeBuilder();
            charonAttributeBuilder.setCharonFile(charonFile);
            createMetadataToFile(reportFile, charonAttributeBuilder.buildAttributes());
        } catch (Exception e)
        {
            Logger.error(Tools.class, "saveToFile()", e);
        }
        return charonFile;
    }

    /**
     * Save {@link com.quanorix.commoncore.core.module.modules.charonreporting.ReportData} to the file as JSON params with file dump attachment.
     *
     * @param reportData an instance of {@link com.quanorix.commoncore.core.module.modules.charonreporting.ReportData} with report data
     * @return an instance of {@link CharonFile} encapsulating report file name and files to be sent to the server
     */
    public static CharonFile saveDump(final ReportData reportData)
    {
        CharonFile charonFile = null;
        File dumpFile = null;
        try
        {
            CharonFile.AnalyticsSubtype analyticSubtype = CharonFile.AnalyticsSubtype.APPLICATION_DUMP;
            dumpFile = reportData.getDumpFile();
            String rootPath = reportData.getRootPath();
            final String dumpEncryptedFileName = StringUtils.format(false, "%04d_%s.json",
                    new Object[]{Integer.valueOf(getNextFileIndex(rootPath)), dumpFile.getName()});

            final String encryptedFilePath = createEncryptedGzipFile(dumpFile.getPath(),
                    getUnsentFilesFolder(rootPath, analyticSubtype)
                            + dumpEncryptedFileName,
                    reportData.getAttributeBuilder().getEncryptionKey());

            if (StringUtils.isNullOrEmpty(encryptedFilePath))
            {
                return charonFile;
            }
            final byte[] sha1Hash = computeHashFile(dumpFile.getPath());
            charonFile = new CharonFile(encryptedFilePath, dumpEncryptedFileName,
                    sha1Hash, analyticSubtype);
        } catch (Exception e)
        {
            Logger.error(Tools.class, "saveDump()", e);
            return charonFile;
        }
        try
        {
            CharonAttributeBuilder charonAttributeBuilder;
            charonAttributeBuilder = reportData.getAttributeBuilder();
            charonAttributeBuilder.setCharonFile(charonFile);
            createMetadataToFile(charonFile.getReportFile(),
                    charonAttributeBuilder.buildAttributes());

            // remove the dump file, keeping only the encrypted archive
            if (reportData.isRemoveDumpFile())
            {
                dumpFile.delete();
            }
        } catch (Exception e)
        {
            Logger.error(Tools.class, "saveDump()", e);
        }
        return charonFile;
    }

    /**
     * Create metadata to file for the charon report file
     *
     * @param reportName     report file name
     * @param metadataString the metadata string
     */
    public static void createMetadataToFile(final String reportName,
                                            final String metadataString)
    {
        FileUtils.createFile(reportName + ".metadata",
                metadataString);
    }

    /**
     * Delete the dump and metadata file
     */
    public static void deleteReportFiles(final String fileName)
    {
        final File reportFile = new File(fileName);
        reportFile.delete();

        final File metadataFile = getMetadataFile(fileName);
        metadataFile.delete();
    }

    public static void close(Closeable closeable)
    {
        if (closeable != null)
        {
            try
            {
                closeable.close();
            } catch (IOException ignored)
            {
            }
        }
    }

    public static int getNextFileIndex(String rootPath)
    {
        if (m_lastLogIndex < 0)
        {
            m_lastLogIndex = getLastFileIndex(rootPath);
        }
        m_lastLogIndex++;
        saveCurrentIndex(rootPath);
        return m_lastLogIndex;
    }

    public static void saveCurrentIndex(String rootPath)
    {
        FileUtils.createParentDirsIfNeeded(getLogIndexFile(rootPath));
        IOUtils.writeToFile(getLogIndexFile(rootPath), Integer.toString(m_lastLogIndex));
    }

    public static int getLastFileIndex(String rootPath)
    {
        String indexValue = IOUtils.readFile(getLogIndexFile(rootPath));
        if (!StringUtils.isNullOrEmpty(indexValue))
            return StringUtils.toInt(indexValue, 0);

        return -1;
    }

    public static File getLogIndexFile(String rootPath)
    {
        return new File(rootPath, "index");
    }

    @KeepForTests
    public static void resetIndex() {
        m_lastLogIndex = -1;
    }

    /**
     * Encrypt string by XOR algorithm with key.
     *
     * @param value string to encrypt. Must be not <code>null</code>
     * @param key   encryption key
     * @return encrypted string
     */
    public static String encryptString(String value, byte[] key)
    {
        ByteBuffer encryptedData = ByteBuffer.allocate(value.length());

        int keyRepeat = 0;
        for (int si = 0; si < value.length(); si++)
        {
            char c = (char) key[keyRepeat];
            keyRepeat++;
            if (keyRepeat == key.length)
                keyRepeat = 0;

            if (c != value.charAt(si))
                c ^= value.charAt(si);

            encryptedData.put((byte) c);
        }

        return new String(encryptedData.array());
    }

    /**
     * Compute SHA1 hash from string
     *
     * @param data a string to be processed
     * @return byte array of computed SHA1 hash
     */
    public static byte[] computeHash(String data)
    {
        byte[] fileHash = null;
        try
        {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            md.update(data.getBytes());
            fileHash = md.digest();
        } catch (Exception e)
        {
            Logger.error(Tools.class, "computeHashFile()", e);
        }
        return fileHash;
    }

    /**
     * Compute SHA1 from data in the file
     *
     * @param filePath full file name to be processed {@code String}
     * @return byte array of computed SHA1 hash
     */
    public static byte[] computeHashFile(String filePath)
    {
        byte[] fileHash = null;

        FileInputStream fileInputStream = null;
        try
        {
            int i;
            fileInputStream = new FileInputStream(filePath);
            byte[] buffer = new byte[1024];
            MessageDigest md = MessageDigest.getInstance("SHA1");

            while ((i = fileInputStream.read(buffer)) != -1)
                md.update(buffer, 0, i);

            fileHash = md.digest();

        } catch (Exception e)
        {
            Logger.error(Tools.class, "computeHashFile()", e);
        } finally
        {
            close(fileInputStream);
        }

        return fileHash;
    }

    /**
     * Encrypt input stream data by XOR algorithm and write it to a file
     *
     * @param data          input input stream data to by encrypted
     * @param encryptedFile output encrypted file
     * @param encryptionKey the key used for encryption
     * @return encrypted file name
     */
    public static String encryptFile(final InputStream data, String encryptedFile, byte[] encryptionKey)
    {
        String encryptedFileName = "";

        FileOutputStream fileOutputStream = null;
        try
        {
            encryptedFileName = encryptedFile + ".encrypted";
            fileOutputStream = new FileOutputStream(encryptedFileName);

            int i = 0;
            int j;
            int outLen;
            byte[] buf = new byte[1024];
            while ((outLen = data.read(buf)) != -1)
            {
                for (j = 0; j < outLen; j++)
                {
                    buf[j] = (byte) ((byte) ((buf[j] ^ 0xA5) + 0x54) ^ encryptionKey[i++ %
                            encryptionKey.length]);

                }
                fileOutputStream.write(buf, 0, outLen);
            }
        } catch (Exception e)
        {
            // I/O errors are not logged
            if (!(e instanceof IOException))
            {
                Logger.error(Tools.class, "encryptFile()", e);
            }
            return "";
        } finally
        {
            if (fileOutputStream != null)
            {
                try
                {
                    fileOutputStream.flush();
                } catch (IOException e)
                {
                    // ignored
                }
                close(fileOutputStream);
            }
        }

        return encryptedFileName;
    }

    /**
     * Create a zip archive containing a file, encrypt and save it to a zip file
     *
     * @param strSourceData    source string data
     * @param encryptedZipFile the resulting zip file name
     * @return the resulting name of a zip file
     */
    public static String createEncryptedZipFile(String strSourceData, String encryptedZipFile,
                                                byte[] encryptionKey)
    {
        String zipFileName = "";
        ZipOutputStream zipOutputStream = null;
        try
        {
            FileUtils.createParentDirsIfNeeded(encryptedZipFile);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            zipOutputStream = new ZipOutputStream(baos);
            ZipEntry dumpFileEntry = new ZipEntry(new File(encryptedZipFile).getName());

            // add report file name to the zip file
            zipOutputStream.putNextEntry(dumpFileEntry);
            zipOutputStream.write(strSourceData.getBytes());
            zipOutputStream.closeEntry();

            // close streams so they can be used inside of encryptFile and in finally block
            close(zipOutputStream);

            if (baos.size() > 0)
            {
                // encrypt data from byte array output stream buffer and write it into a file
                zipFileName = encryptFile(new ByteArrayInputStream(baos.toByteArray()), encryptedZipFile, encryptionKey);
            }
        } catch (Exception e)
        {
            Logger.error(Tools.class, "createEncryptedZipFile", e);
        } finally
        {
            close(zipOutputStream);
        }
        return zipFileName;
    }

    /**
     * Create a gzip archive of a file's content, encrypt and save it to a file
     *
     * @param inputFile         input fully-formed file name
     * @param encryptedGzipFile the resulting gzip file name
     * @return the resulting name of a gzip file
     */
    public static String createEncryptedGzipFile(String inputFile, String encryptedGzipFile, byte[] encryptionKey)
    {
        String gzipFileName = "";
        FileInputStream fsInputFile = null;
        GZIPOutputStream gzipOutputStream = null;
        try
        {
            FileUtils.createParentDirsIfNeeded(encryptedGzipFile);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            gzipOutputStream = new GZIPOutputStream(baos);

            final File dumpFile = new File(inputFile);
            if (!dumpFile.isFile() || !dumpFile.canRead())
            {
                return "";
            }
            fsInputFile = new FileInputStream(dumpFile);
            if (Tools.copyFile(fsInputFile, gzipOutputStream))
            {
                close(gzipOutputStream);
                if (baos.size() > 0)
                {
                    // encrypt data from byte array output stream buffer and write it into a file
                    gzipFileName = encryptFile(new ByteArrayInputStream(baos.toByteArray()), encryptedGzipFile, encryptionKey);
                }
            }
        } catch (Exception e)
        {
            Logger.error(Tools.class, "createZipFile() zip file can not be created ex:", e);
        } finally
        {
            close(fsInputFile);
            close(gzipOutputStream);
        }
        return gzipFileName;
    }

    /**
     * Gets existing unsent files of the given subtype, removing expired ones
     *
     * @param analyticsSubtype the subtype of the packages to be filtered for
     * @return the unsent files in the directory
     */
    public static List<File> getUnsentFiles(final String rootPath,
                                            final CharonFile.AnalyticsSubtype analyticsSubtype)
    {
        List<File> fileList = FileUtils.listFiles(getUnsentFilesFolder(rootPath, analyticsSubtype),
                (dir, filename) -> filename.toLowerCase().endsWith(".encrypted"));

        // ascending order by file name
        Collections.sort(fileList, LAST_LOG_FILE_COMPARATOR);

        // a list of files that are available to be sent - files older than 3 days are removed
        final List<File> files = new ArrayList<>();
        for (File file : fileList)
        {
            // files by default have a lifetime of 3 days
            // if a file is expired it is deleted from the list
            if (!removeFileIfExpired(file))
            {
                files.add(file);
            }
        }
        return files;
    }

    /**
     * Removes files based on the {@link #FILE_MAX_LIFETIME_IN_MS}
     * by deleting the file and its corresponding metadata
     *
     * @param rootPath the root of the file system directory
     * @param analyticsSubtype used to filter for the correct directory
     */
    public static void cleanupOldFiles(
            final String rootPath,
            CharonFile.AnalyticsSubtype analyticsSubtype
    )
    {
        // remove old files in the root directory, except the index file
        for (File file : FileUtils.listFiles(rootPath))
        {
            if (!file.getName().equals("index"))
            {
                removeFileIfExpired(file);
            }
        }

        // remove old files of the specified subtype
        for (File file : getUnsentFiles(rootPath, analyticsSubtype))
        {
            removeFileIfExpired(file);
        }
    }

    /**
     * Removes an old file
     *
     * @param file the file which needs to be checked if too old
     * @return {@code true} if the file was removed, {@code false} otherwise
     */
    public static boolean removeFileIfExpired(File file)
    {
        DateTimeProvider timeProvider = EnvironmentHolder.getEnvironment().getProvider(DateTimeProvider.class);
        // calculate the actual timestamp
        final long currentCleanedTimestamp = timeProvider.getCurrentTime() - FILE_MAX_LIFETIME_IN_MS;
        final long filetimestamp = file.lastModified();

        if (filetimestamp < currentCleanedTimestamp)
        {
            deleteReportFiles(file.getPath());
            return true;
        }
        return false;
    }

    /**
     * Method that returns the directory where the unsent files will be saved.
     *
     * @param rootPath the root of the file system directory
     * @param analyticsSubtype used to determine what kind of subdirectory name to use
     * @return the path in which the files will be saved
     */
    @VisibleForTesting
    public static String getUnsentFilesFolder(String rootPath,
                                              CharonFile.AnalyticsSubtype analyticsSubtype)
    {
        return rootPath + "unsent_files" + File.separator + getUnsentFolderName(analyticsSubtype)
                + File.separator;
    }

    /**
     * Returns the subfolder based on the {@link com.quanorix.ems2.nativeapi.common.CharonFile.AnalyticsSubtype}
     *
     * @param analyticsSubtype the type of the unsent package
     * @return the name of the subfolder for the specific analytics subtype
     */
    public static String getUnsentFolderName(
            final CharonFile.AnalyticsSubtype analyticsSubtype)
    {
        if (analyticsSubtype == CharonFile.AnalyticsSubtype.EXCEPTIONS)
        {
            return "errors";
        } else if (analyticsSubtype == CharonFile.AnalyticsSubtype.APPLICATION_DUMP)
        {
            return "dumps";
        } else
        {
            return "events";
        }
    }

    /**
     * Return a metadata file for the report
     *
     * @param reportName report file name
     * @return metadata file
     */
    public static File getMetadataFile(final String reportName)
    {
        return new File(reportName + ".metadata");
    }
}
