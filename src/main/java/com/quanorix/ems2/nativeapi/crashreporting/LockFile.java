/*
 * Persists a small lock record in a file whose existence means the lock is held. acquireLock
 * creates the file and writes the sequence number, lock count, timestamp and flags as four lines,
 * and init, run from the constructor, reads them back from a file left by an earlier run. addFlags
 * ORs extra bits into the stored flags, isExpired compares the stored timestamp against a maximum
 * age, and releaseLock deletes the file and zeroes all state. I/O errors are logged once until the
 * next release.
 */
package com.quanorix.ems2.nativeapi.crashreporting;

import com.quanorix.logger.Logger;
import com.quanorix.utilities.IOUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class LockFile {

    public int m_flags = 0;
    public File m_lockFile;
    /**
     * Long.MAX_VALUE, the default of the one-argument constructor, turns expiry off entirely.
     */
    public final long m_lockFileMaxAge;
    public int m_sequenceNumber = 0;
    /**
     * Holds the count read from an existing file in init, while m_currentRunLockCount counts only
     * acquisitions made through this instance.
     */
    public int m_lastRunLockCount = 0;
    public int m_currentRunLockCount = 0;
    public long m_timestamp = 0;
    public boolean m_ioErrorReported;
    public StringBuilder m_data;

    public LockFile(String path) {
        this(path, Long.MAX_VALUE);
    }

    public LockFile(String path, long lockFileMaxAge) {
        m_lockFile = new File(path);
        m_lockFileMaxAge = lockFileMaxAge;
        init();
    }

    public void acquireLock() {
        acquireLock(0);
    }

    public void acquireLock(int lockID) {
        try {
            if (!isLocked()) {
                m_lockFile.getParentFile().mkdirs();
                m_lockFile.createNewFile();
            }

            // An expired record restarts numbering. With timestamp 1000, max age 500 and clock
            // 1600, the sequence goes back to 0 and this call writes 1.
            if (isExpired()) {
                m_sequenceNumber = 0;
            }

            // lockID replaces the flags rather than merging with them; addFlags is the way to add
            // bits afterwards.
            m_flags = lockID;
            m_timestamp = System.currentTimeMillis();
            writeLockFile(++m_sequenceNumber, ++m_currentRunLockCount, m_timestamp, lockID);
        } catch (IOException e) {
            reportIoError(e);
        }
    }

    public void addFlags(int flagsToSet) {
        if (isLocked()) {
            m_flags |= flagsToSet;
            // Before any acquire in this instance the current count is 0, so the count read from
            // the earlier run is written back instead of being lost. Existing flags 2 with 4 added
            // are stored as 6.
            writeLockFile(m_sequenceNumber, m_currentRunLockCount != 0 ? m_currentRunLockCount : m_lastRunLockCount,
                    m_timestamp, m_flags);
        }
    }

    public int getFlags() {
        return m_flags;
    }

    public int getLastRunLockCount() {
        return m_lastRunLockCount;
    }

    public int getSequenceNumber() {
        return m_sequenceNumber;
    }

    public long getTimestamp() {
        return m_timestamp;
    }

    public boolean hasFlagsSet(int flagsToCheck) {
        int assignedFlags = getFlags();
        // True when any requested bit is set, not only when all are. With flags 6, checking 5
        // gives true and checking 1 gives false.
        return (flagsToCheck & assignedFlags) != 0;
    }

    public final void init() {
        if (isLocked()) {
            BufferedReader reader = null;

            try {
                reader = new BufferedReader(new FileReader(m_lockFile));

                // Reads in the same order writeLockFile writes. A missing line makes parseInt
                // throw, and the fields read before it keep their new values.
                m_sequenceNumber = Integer.parseInt(reader.readLine());
                m_lastRunLockCount = Integer.parseInt(reader.readLine());
                m_timestamp = Long.parseLong(reader.readLine());
                m_flags = Integer.parseInt(reader.readLine());

                StringBuilder sb = new StringBuilder();
                String line;
                // Any lines after the four fields are kept as text in m_data.
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                    sb.append("\n");
                }

                m_data = sb;
            } catch (Throwable ex) {
                // Any Throwable is caught here, so a corrupt file does not make construction
                // throw; m_data then holds the error message instead.
                m_data = new StringBuilder();
                m_data.append("Unable to retrieve crash data:").append(ex.getMessage());

                Logger.verbose(LockFile.class, "init() can't read crash lock file");
            } finally {
                IOUtils.close(reader);
            }
        }
    }

    public boolean isExpired() {
        return m_lockFileMaxAge != Long.MAX_VALUE &&
                (getTimestamp() + m_lockFileMaxAge) < System.currentTimeMillis();
    }

    public boolean isLocked() {
        return m_lockFile.exists();
    }

    public void releaseLock() {
        m_lockFile.delete();
        m_sequenceNumber = 0;
        m_lastRunLockCount = 0;
        m_currentRunLockCount = 0;
        m_timestamp = 0;
        m_flags = 0;
        m_data = null;
        // Clearing the flag lets the next I/O error be logged again.
        m_ioErrorReported = false;
    }

    public final void reportIoError(IOException e) {
        if (!m_ioErrorReported) {
            Logger.error(LockFile.class, "reportIoError() can't create crash lock file", e);
            m_ioErrorReported = true;
        }
    }

    public final void writeLockFile(int sequenceNumber, int lastRunLockCount, long timestamp, int flags) {
        PrintWriter printWriter = null;

        try {
            // FileWriter without append truncates the file, so each write replaces the whole
            // record.
            printWriter = new PrintWriter(new FileWriter(m_lockFile));

            printWriter.write(String.valueOf(sequenceNumber));
            printWriter.write("\n");

            printWriter.write(String.valueOf(lastRunLockCount));
            printWriter.write("\n");

            printWriter.write(String.valueOf(timestamp));
            printWriter.write("\n");

            printWriter.write(String.valueOf(flags));
            printWriter.write("\n");
        } catch (IOException e) {
            reportIoError(e);
        } finally {
            IOUtils.close(printWriter);
        }
    }
}
