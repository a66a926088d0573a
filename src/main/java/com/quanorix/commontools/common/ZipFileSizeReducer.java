/*
 * Shrinks an existing archive below m_maxSize by rebuilding it from m_files again and again,
 * dropping sources from the front of the list each round. setSourceFiles sorts that list largest
 * first, so each round drops the biggest remaining files. The setters return this so they can be
 * chained before reduceSize. With reporting on, each dropped path and its length are collected in
 * m_report and written by createReportFile to removedFiles.txt. That report's path is added to
 * m_files, so it is passed to the archive builder too. The caller's list is sorted and emptied in
 * place.
 */
package com.quanorix.commontools.common;

import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.IOUtils;
import com.quanorix.utilities.StringUtils;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Trieda ktora zredukuje velkost zip suboru :) .
 */
public class ZipFileSizeReducer {

    /**
     * Keyed by absolute path in insertion order, so the report lists files in the order they were
     * dropped, each with its length at that moment.
     */
    public LinkedHashMap<String, Long> m_report = new LinkedHashMap<>();

    public LinkedList<String> m_files;

    public File m_file;

    public long m_maxSize;

    public String m_reportDirectory;

    public boolean m_enableReport = false;

    public final void createReportFile() {
        // The name is appended by plain concatenation, so m_reportDirectory must already end with
        // a separator.
        File reportFile = new File(m_reportDirectory + "removedFiles.txt");
        StringBuilder sb = new StringBuilder();

        // reduceSize may call this once per round; the check keeps the report path in the list
        // only once.
        if (!m_files.contains(reportFile.getAbsolutePath())) {
            m_files.add(reportFile.getAbsolutePath());
        }
        if (reportFile.exists()) {
            reportFile.delete();
        }

        for (Map.Entry<String, Long> e : m_report.entrySet()) {
            sb.append(e.getKey());
            sb.append(" : ");
            sb.append(e.getValue());
            sb.append('\n');
        }
        IOUtils.writeToFile(reportFile, sb.toString());
    }

    /**
     * Rebuilds m_file from m_files, dropping the largest sources first, until the archive is
     * smaller than m_maxSize or no source is left.
     */
    public void reduceSize() {

        // Switching the report off here means createReportFile never runs with a null or empty
        // directory.
        if (m_enableReport && StringUtils.isNullOrEmpty(m_reportDirectory)) {
            m_enableReport = false;
            Logger.error(ZipFileSizeReducer.class, "reduceSize(): Report enabled but no folder specified!");
        }

        boolean isOk = false;
        // A missing archive leaves everything untouched.
        if (m_file.exists()) {
            while (!isOk) {
                // Example: a 150-byte archive with a 100-byte limit gives 100, so sources are
                // dropped until their summed length exceeds 100. If the archive is already under
                // the limit, the value is negative, nothing is dropped, and one rebuild ends the
                // loop.
                long removeFileSize = (m_file.length() - m_maxSize) * 2;
                long tmpFileSize = 0;
                while (tmpFileSize <= removeFileSize && !m_files.isEmpty()) {
                    tmpFileSize += new File(m_files.get(0)).length();
                    if (m_enableReport) {
                        m_report.put(new File(m_files.get(0)).getAbsolutePath(), new File(m_files.get(0)).length());
                    }
                    m_files.remove(0);
                }
                // Taken before createReportFile can re-add the report path; an empty list ends the
                // outer loop even if the archive is still too big.
                boolean allDropped = m_files.isEmpty();

                // The old archive is removed first, so the length check below reads only the
                // rebuilt file.
                m_file.delete();
                if (m_enableReport) {
                    createReportFile();
                }
                Tools.createZipFile(m_files, m_file.getAbsolutePath(), m_file.getParent());
                isOk = m_file.length() < m_maxSize || allDropped;

            }
        }
    }

    public ZipFileSizeReducer setDirectoryForReport(String directory) {
        m_reportDirectory = directory;
        return this;
    }

    public ZipFileSizeReducer setEnableReport(boolean enable) {
        m_enableReport = enable;
        return this;
    }

    public ZipFileSizeReducer setFile(String path) {
        m_file = new File(path);
        return this;
    }

    public ZipFileSizeReducer setMaxSize(long maxSize) {
        m_maxSize = maxSize;
        return this;
    }

    public ZipFileSizeReducer setSourceFiles(LinkedList<String> files) {
        // Negating the comparison sorts by descending length. Paths that do not exist report
        // length 0 and sort last.
        Collections.sort(files, (_lhs, _rhs) -> {
            long lhsSize = new File(_lhs).length();
            long rhsSize = new File(_rhs).length();
            return -Long.compare(lhsSize, rhsSize);
        });
        m_files = files;
        return this;
    }
}
