package app.usb;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.framework.proguard.Keep;

import com.quanorix.logger.loggerv2.Logger;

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
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;

/**
 * Utilities for working with Android SDK IO objects.
 */
public abstract class IoUtils {


    //region streams
    /**
     * Read string from stream, line by line
     *
     * @param inputStream stream from which we want to read
     * @return String with the lines of the stream joined by new lines
     */
    @NonNull
    @Keep
    public static String readStream(@NonNull InputStream inputStream) {
        StringBuilder sb = new StringBuilder();

        // Uses the platform default charset. Closing the reader also closes the caller's stream.
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(inputStream))) {

            // Lines are joined with a single "\n" and the original terminators are dropped:
            // "a\r\nb\n" becomes "a\nb", with no trailing newline.
            String line = reader.readLine();

            while (line != null) {
                sb.append(line);
                line = reader.readLine();
                if (line != null) {
                    sb.append("\n");
                }
            }
        } catch (IOException ex) {
            // On a read error, the text read so far is still returned.
            Logger.asError()
                    .set(IoUtils.class)
                    .set(ex)
                    .log("ff882d0f58df34d94f52c8704d7f0b942afb9ed8592a72d08b2484d74ed9b8a7");
        }
        return sb.toString();
    }

    /**
     * Closes the given closeable, ignoring errors.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }

        if (Closeable.class.isInstance(closeable)) {
            try {
                // Errors on close are ignored.
                closeable.close();
            } catch (IOException e) {

            }
            return;
        }

        ReflectionUtils.invokeMethod(closeable, "close");
    }
    //endregion

    //region read/write file data

    /**
     * Read file text
     *
     * @param filePath filePath
     * @return file text content as String; null if reading failed
     */
    @Nullable
    public static String readText(@NonNull final File filePath) {
        String lines = null;
        try (FileInputStream inputStream = new FileInputStream(filePath);
             FileChannel file = inputStream.getChannel()) {
            /* Read everything at once. May lead to out of memory exceptions. */
            MappedByteBuffer buffer = null;

            // map rejects files larger than Integer.MAX_VALUE bytes with IllegalArgumentException,
            // which is not caught here.
            buffer = file.map(FileChannel.MapMode.READ_ONLY, 0, file.size());
            Charset charset = Charset.defaultCharset();
            lines = charset.decode(buffer).toString();

        } catch (IOException ignore) {

        }
        // Null when the file is missing or unreadable. Decoding uses the platform default charset.
        return lines;
    }

    /**
     * Read bytes
     *
     * @param file filePath
     * @return array of bytes read from file; null if reading failed
     */
    @Nullable
    public static byte[] readBytes(@Nullable File file) {

        byte[] buffer = null;
        try (FileInputStream fis = new FileInputStream(file)) {
            // The array is sized from the file length at this moment. A null file makes
            // FileInputStream throw NullPointerException, which is not caught.
            byte[] data = new byte[(int) file.length()];
            new DataInputStream(fis).readFully(data);
            buffer = data;

        } catch (IOException ignore) {

        }

        return buffer;
    }

    /**
     * Write text to the file in UTF-8 encoding.
     *
     * @param f    {@link File} in which text will be written.
     * @param text {@link String} to write to the {@code f}.
     */
    public static void writeText(@NonNull File f, @NonNull String text) {

        writeText(f, text, "UTF-8");
    }

    /**
     * Writes {@code text} to the {@code f} using given {@code charSetName}.
     *
     * @param f           {@link File} which will contain the given {@code text}.
     * @param text        {@link String} to write to the {@code f}.
     * @param charSetName {@link String} name of the character set in which the text will be stored.
     */
    @SuppressWarnings({"squid:S2093"})
    public static void writeText(
            @NonNull File f, @NonNull String text, @NonNull final String charSetName) {
        try (FileOutputStream file = new FileOutputStream(f)) {
            if (!f.exists()) {
                f.createNewFile();
            }
            // An unknown charset name throws UnsupportedEncodingException, an IOException, which
            // the last catch silently ignores.
            file.write(text.getBytes(charSetName));
            // Forces the bytes to the storage device before returning, so the content survives a
            // crash right after the call.
            file.getFD().sync();
        } catch (FileNotFoundException | SecurityException e) {
            Logger.asError()
                    .set(IoUtils.class)
                    .set(e)
                    .log("31e55dc0de5fc6ae4c39baaf9c6d516a79fc76e17e70fc5ee5d03e6afa9b959b");
        } catch (IOException ignore) {
        }
    }

    /**
     * Writes data given as byte[] to {@code filePath}
     *
     * @param data     byte array of requested data
     * @param filePath path towards file in which data will be written
     */
    public static void writeBytes(byte[] data, @NonNull final String filePath) {

        // Opens with truncation, so an existing file is overwritten.
        try (FileOutputStream fos = new FileOutputStream(filePath)) {
            fos.write(data);
        } catch (IOException e) {
            Logger.asError()
                    .set(e)
                    .log("b8913d6cffffc8379a8b9ac78e8c92b0751c18c1b9aae9674416f0fcf49d114d");
        }
    }
    //endregion
}
