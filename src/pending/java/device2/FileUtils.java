/*
 * Static helpers for files, streams, shell commands and version strings, plus instance methods
 * that clear app data, read clocks and normalize URL schemes. Most I/O helpers open a resource
 * inside try, swallow or log the IOException, and close the resource in finally through
 * closeQuietly. They return a success flag, partial content, or nothing. copyFile delegates its
 * byte loop to copyStream, readText delegates to readTextLines, and parseUri builds on withScheme.
 */
package device2;

import com.quanorix.framework.components.ApplicationComponents;

import android.net.Uri;
import android.os.SystemClock;

import app.inject2.ActiveComponent;
import app.scheduler.DelayedDispatcher;
import com.quanorix.framework.android.BuildInfo;
import app.time.TimeSource;
import app.usb.ArrayUtils;
import app.usb.DirectoryUtils;
import app.usb.IoUtils;
import app.usb.PathConstants;
import com.quanorix.utilities.StringUtils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.quanorix.logger.Logger;

public class FileUtils extends ActiveComponent implements DelayedDispatcher {
    /**
     * Captures up to four runs of digits with optional dots between them and ignores trailing
     * text. For example, "10.4.1-beta" gives groups 10, 4 and 1, and null for the fourth.
     */
    public static final Pattern VERSION_PATTERN = Pattern.compile("(\\d+)\\.?(\\d+)?\\.?(\\d+)?\\.?(\\d+)?.*");

    // Packs up to four version components into 16-bit slots of one number.
    public static String versionToLong(String version) {
        int[] parts = new int[4];
        Arrays.fill(parts, 0);
        Matcher matcher = VERSION_PATTERN.matcher(version);
        if (matcher.matches()) {
            int i = 0;
            while (true) {
                int next = i + 1;
                // Stops at the first group that did not match, so later parts stay 0.
                if (i >= 4 || matcher.group(next) == null) {
                    break;
                }
                // Each captured digit run is parsed with a default of 0.
                parts[i] = ArrayUtils.parseIntOrDefault(matcher.group(next), 0);
                i = next;
            }
        }
        // Each part is masked to 16 bits and shifted into its own slot. For example, "1.2.3" gives
        // 1<<48 | 2<<32 | 3<<16 = 281483566841856. A string the pattern does not match yields "0",
        // and a part above 65535 keeps only its low 16 bits.
        return BigInteger.valueOf(parts[0] & 65535).shiftLeft(48).or(BigInteger.valueOf(parts[1] & 65535).shiftLeft(32)).or(BigInteger.valueOf(parts[2] & 65535).shiftLeft(16)).or(BigInteger.valueOf(parts[3] & 65535)).toString();
    }

    private static void closeQuietly(Closeable closeable) {
        IoUtils.closeQuietly(closeable);
    }

    public static boolean copyStream(InputStream inputStream, OutputStream outputStream) {
        if (inputStream != null) {
            try {
                byte[] buffer = new byte[4096];
                while (true) {
                    int read = inputStream.read(buffer);
                    // A read of 0 also ends the copy and reports success. false comes only from a
                    // null input or an IOException. Neither stream is closed here; the caller owns
                    // both.
                    if (read <= 0) {
                        return true;
                    }
                    outputStream.write(buffer, 0, read);
                }
            } catch (IOException ignored) {
            }
        }
        return false;
    }

    public static boolean copyFile(String source, String destination) {
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            // Creates the destination's parent directories before opening it, so copying into a
            // new folder works.
            DirectoryUtils.ensureParentDir(destination);
            fileInputStream = new FileInputStream(source);
            fileOutputStream = new FileOutputStream(destination);
            return copyStream(fileInputStream, fileOutputStream);
        } catch (FileNotFoundException ignored) {
            return false;
        } finally {
            closeQuietly(fileInputStream);
            closeQuietly(fileOutputStream);
        }
    }

    public static boolean deleteFile(String path) {
        // Returns false for a null or empty path; otherwise returns the result of File.delete,
        // which is false when nothing was deleted.
        return !StringUtils.isNullOrEmpty(path) && new File(path).delete();
    }

    public static String execCommand(String command) {
        StringBuilder sb = new StringBuilder();
        InputStreamReader inputStreamReader = null;
        try {
            // Reads only standard output, until end of stream; the exit code is not checked. An
            // exception keeps whatever output was gathered so far, possibly an empty string.
            Process exec = Runtime.getRuntime().exec(command);
            if (exec != null) {
                char[] chars = new char[1024];
                inputStreamReader = new InputStreamReader(exec.getInputStream());
                for (int read = inputStreamReader.read(chars); read != -1; read = inputStreamReader.read(chars)) {
                    sb.append(chars, 0, read);
                }
            }
        } catch (Exception ignored) {
        } finally {
            closeQuietly(inputStreamReader);
        }
        return sb.toString();
    }

    public static String getFileName(String path, boolean keepExtension) {
        if (StringUtils.isNullOrEmpty(path)) {
            return "";
        }
        String name = new File(path).getName();
        // Strips from the last dot onward. For example, "/a/b/archive.tar.gz" with keepExtension
        // false gives "archive.tar"; a null or empty path gives "".
        return !keepExtension && !StringUtils.isNullOrEmpty(name) && name.contains(".") ? name.substring(0, name.lastIndexOf(".")) : name;
    }

    public static String lastSegment(String path) {
        String separator = PathConstants.fileSeparator;
        int lastIndexOf = path.lastIndexOf(separator);
        // A path without the separator is returned whole. Adding the separator's length skips the
        // whole separator even if it is longer than one character.
        return lastIndexOf == -1 ? path : path.substring(lastIndexOf + separator.length());
    }

    public static String getUrlHost(String url) {
        try {
            // Returns null instead of throwing when the string is not a valid URL.
            return new URL(url).getHost();
        } catch (MalformedURLException ignored) {
            return null;
        }
    }

    public static String readText(String path) {
        return readTextLines(path, false);
    }

    public static String readTextLines(String path, boolean keepLineBreaks) {
        StringBuilder sb = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(path));
            for (String readLine = bufferedReader.readLine(); readLine != null; readLine = bufferedReader.readLine()) {
                // readLine drops line terminators, so without keepLineBreaks the lines run
                // together: "a\nb" reads as "ab". With keepLineBreaks, every line, the last
                // included, gets a trailing newline. An IOException ends reading and returns what
                // was read so far.
                sb.append(readLine);
                if (keepLineBreaks) {
                    sb.append("\n");
                }
            }
        } catch (IOException ignored) {
        } finally {
            closeQuietly(bufferedReader);
        }
        return sb.toString();
    }

    public static void writeBytes(String path, byte[] bytes) {
        FileOutputStream fileOutputStream = null;
        try {
            // Unlike writeStream, this creates parent directories first.
            DirectoryUtils.ensureParentDir(path);
            fileOutputStream = new FileOutputStream(path);
            fileOutputStream.write(bytes);
        } catch (IOException e) {
            Logger.error(FileUtils.class, "2db2804c345f8c1ad7365918357d94db61981dd4437e7785d68cbe2d8124862a", e);
        } finally {
            closeQuietly(fileOutputStream);
        }
    }

    public static void writeStream(String path, InputStream inputStream) {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(path);
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Logger.error(FileUtils.class, "2db2804c345f8c1ad7365918357d94db61981dd4437e7785d68cbe2d8124862a", e);
        } finally {
            closeQuietly(fileOutputStream);
            // The input stream is closed here too, so the caller gives up ownership of it.
            closeQuietly(inputStream);
        }
    }

    public void clearAppData() {
        Runtime runtime = Runtime.getRuntime();
        try {
            // Starts the package manager's clear command for this app's own package; the process
            // is not awaited.
            runtime.exec("pm clear " + BuildInfo.getPackageName());
        } catch (IOException ignored) {
            Logger.verbose(getClass(), "a112ccd4676d73ab78752d33c562465a6cdd0729d3381aa8aabccfa94ea595cd");
        }
    }

    public long getElapsedRealtime() {
        // Milliseconds since boot, including deep sleep; changes to the wall clock do not affect
        // it.
        return SystemClock.elapsedRealtime();
    }

    public long getServerTime() {
        // Takes the time from the TimeSource API rather than the device clock.
        return ((TimeSource) ApplicationComponents.getAndroidApi(TimeSource.class)).getCurrentTimeMillis();
    }

    public String withScheme(String url, String defaultScheme) {
        Pattern compile = Pattern.compile("^(\\w+)://");
        Matcher matcher = compile.matcher(url);
        return matcher.find() ? StringUtils.toLowerCase(matcher.group(1)) + url.substring(matcher.end(1)) : StringUtils.toLowerCase(defaultScheme) + "://" + url;
    }

    public Uri parseUri(String url, String defaultScheme) {
        return Uri.parse(withScheme(url, defaultScheme));
    }
}
