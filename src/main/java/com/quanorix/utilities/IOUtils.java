package com.quanorix.utilities;

import com.quanorix.framework.proguard.Keep;
import com.quanorix.framework.proguard.KeepForTests;
import com.quanorix.logger.Logger;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.zip.ZipFile;

@KeepForTests
public class IOUtils {

    /**
     * Null is ignored and an IOException from close() is swallowed, so this can be called from
     * finally blocks without extra handling.
     */
    public static void close(Closeable stream) {
        if (stream == null) {
            return;
        }

        if (Closeable.class.isInstance(stream)) {
            try {
                stream.close();
            } catch (IOException e) {
                // Nothing to do
            }
        } else {
            ReflectionUtils.call(stream, "close");
        }
    }

    /**
     * Copy all bytes from the input stream to the output stream. Both streams are closed afterwards. The input is
     * not read to its end on error.
     *
     * @param inputStream
     *            The input stream to read from.
     * @param outputStream
     *            The output stream to write data to.
     */
    public static void copy(InputStream inputStream, OutputStream outputStream) {
        // Failures are logged, not rethrown, so the caller cannot tell a full copy from a partial
        // one. Both streams are closed in every case and must not be reused.
        try {
            byte[] buf = new byte[4 * 1024];

            // Copies in 4 KiB chunks until read() returns -1 at end of stream.
            for (;;) {
                int numberOfReadBytes = inputStream.read(buf);

                if (numberOfReadBytes == -1) {
                    break;
                }

                outputStream.write(buf, 0, numberOfReadBytes);
            }
        } catch (Exception e) {
            Logger.error(IOUtils.class, "copy() ex:", e);
        } finally {
            close(inputStream);
            close(outputStream);
        }
    }

    /**
     * Maps the whole file read-only and decodes it with the platform default charset. Returns null
     * if opening or mapping throws an IOException.
     */
    public static String readFile(File file) {
        String data = null;

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            FileChannel fc = fis.getChannel();
            MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
            Charset charset = Charset.defaultCharset();
            data = charset.decode(bb).toString();
        } catch (IOException ex) {
            Logger.verbose(IOUtils.class, "Can't read file ", ex.getCause(), ex.getMessage());
        } finally {
            close(fis);
        }
        return data;
    }

    /**
     * The buffer is sized from file.length() at call time, cast to int. Returns null if the file
     * cannot be opened or read.
     */
    public static byte[] readFileData(File file) {
        byte[] data = null;

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            byte[] buffer = new byte[(int) file.length()];
            new DataInputStream(fis).readFully(buffer);

            data = buffer;
        } catch (IOException ex) {
            Logger.verbose(IOUtils.class, "Can't read file ", ex.getCause(), ex.getMessage());
        } finally {
            IOUtils.close(fis);
        }

        return data;
    }

    /**
     * Lines are joined with "\n" only between them, so the final line terminator is dropped and
     * "\r\n" becomes "\n". For example, "a\r\nb\n" gives "a\nb". An empty stream gives "". On
     * IOException the text read so far is returned. The stream is closed through the reader.
     */
    @Keep
    public static String readStream(InputStream targetStream) {
        StringBuilder sbData = new StringBuilder();

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(targetStream));
            String temp = reader.readLine();
            while (temp != null) {

                sbData.append(temp);
                temp = reader.readLine();

                if (temp != null) {
                    sbData.append("\n");

                }
            }
        } catch (IOException e) {
            Logger.verbose(IOUtils.class, "readFromStream ex:", e);
        } finally {
            IOUtils.close(reader);
        }

        return sbData.toString();
    }

    /**
     * Writes text data to a file.
     *
     * @param file
     *            The file where to write data to.
     * @param fileData
     *            String data to be stored in the file.
     * @param charSetName
     *            Character set.
     */
    public static void writeToFile(File file, String fileData, String charSetName) {
        FileOutputStream outputStream = null;
        try {
            // FileOutputStream truncates an existing file, so the previous content is replaced,
            // not appended to.
            if (!file.exists()) {
                file.createNewFile();
            }
            outputStream = new FileOutputStream(file);
            outputStream.write(fileData.getBytes(charSetName));
            // Forces the bytes to storage before close, so the content survives a crash right
            // after this call.
            outputStream.getFD().sync();
        } catch (FileNotFoundException fex) {
            Logger.error(IOUtils.class, "writeToFile() exception ", fex);
        } catch (SecurityException sex) {
            Logger.error(IOUtils.class, "writeToFile() exception ", sex);
        } catch (IOException e) {
            // An unknown charSetName raises UnsupportedEncodingException, an IOException, so it is
            // only logged at verbose level.
            Logger.verbose(IOUtils.class, "writeToFile() exception ", e);
        } finally {
            IOUtils.close(outputStream);
        }
    }

    /**
     * Write text to file using UTF-8 encoding.
     *
     * @param file
     *            The file where to write data to.
     * @param fileData
     *            String data to be stored in the file.
     */
    public static void writeToFile(File file, String fileData) {
        writeToFile(file, fileData, "UTF-8");
    }

    public static void close(ZipFile zipFile) {
        if (zipFile == null) {
            return;
        }

        if (Closeable.class.isInstance(zipFile)) {
            try {
                zipFile.close();
            } catch (IOException e) {
                // Nothing to do
            }
        } else {
            ReflectionUtils.call(zipFile, "close");
        }
    }
}
