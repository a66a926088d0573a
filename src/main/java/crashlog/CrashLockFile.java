package crashlog;

import com.quanorix.utilities.FileUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The native crash lock file: how many crashes happened since the first one it records, when
 * that was, and flags. It expires a fixed time after the first crash.
 */
public class CrashLockFile {
    public final File m_file;
    public final long m_expirationMs;

    public CrashLockFile(String path, long expirationMs) {
        m_file = new File(path);
        m_expirationMs = expirationMs;
    }

    public boolean exists() {
        return m_file.exists();
    }

    public void delete() {
        FileUtils.removeFile(m_file);
    }

    /**
     * count, first crash time, flags
     */
    public final long[] read() {
        long[] values = {0, System.currentTimeMillis(), 0};
        try {
            String[] parts = new String(Files.readAllBytes(m_file.toPath()), StandardCharsets.UTF_8).trim().split(";");
            for (int i = 0; i < values.length && i < parts.length; i++) {
                values[i] = Long.parseLong(parts[i]);
            }
        } catch (IOException | NumberFormatException e) {
            // A missing or unreadable file counts as no crash yet.
        }
        return values;
    }

    public final void write(long[] values) {
        try (FileWriter writer = new FileWriter(m_file)) {
            writer.write(values[0] + ";" + values[1] + ";" + values[2]);
        } catch (IOException e) {
            // The crash stays unrecorded.
        }
    }

    public void registerCrash() {
        long[] values = read();
        values[0]++;
        write(values);
    }

    public int getCrashCount() {
        return (int) read()[0];
    }

    public boolean isExpired() {
        return System.currentTimeMillis() - read()[1] > m_expirationMs;
    }

    public boolean hasFlag(int flag) {
        return (read()[2] & flag) != 0;
    }

    public void setFlag(int flag) {
        long[] values = read();
        values[2] |= flag;
        write(values);
    }
}
