/*
 * Stand-in for the native scan engine (scanner module of the "ess" library), which can't be had
 * here. It is the engine's Java face that the scan tasks call (IScannerAPI, loadScannerModule,
 * runCloudMaintenance) with the work done in Java: it reads each file, folder and application
 * package (APK, read as a zip) it is given and reports a detection where the content holds the
 * EICAR test string. With LiveGrid reputation on, objects found clean are looked up by SHA-1 at
 * the cloud-reputation stand-in (standin.LiveGridService); with LiveGrid feedback on, detected
 * samples are kept for NativeCommandHandler's send command. The cloud address is the system
 * property "livegrid.url" (this machine by default).
 */
package com.quanorix.antiviruscore.scanner.impl;

import com.quanorix.antiviruscore.scanner.IScannerAPI;
import com.quanorix.antiviruscore.scanner.ScanInfo;
import com.quanorix.antiviruscore.scanner.ScannerSettings;
import com.quanorix.antiviruscore.scanner.ThreatInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class NativeScanner implements IScannerAPI {
    /** The EICAR test string, built from its parts so that this source file is no test file. */
    static final byte[] EICAR = ("X5O!P%@AP[4\\PZX54(P^)7CC)7}$" + "EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*")
            .getBytes(StandardCharsets.US_ASCII);
    static final String EICAR_THREAT = "Teststring.Eicar";
    static final int CATCH_EXACT = 0;
    static final int CATCH_CLOUD = 2;

    /** Hash (hex) -> threat name ("" for clean) as last answered by the cloud. */
    static final Map<String, String> s_reputationCache = new ConcurrentHashMap<>();
    /** Detected samples waiting for the feedback send: path -> {sha1 hex, threat name}. */
    static final Map<String, String[]> s_feedbackSamples = new ConcurrentHashMap<>();

    final int m_scanType;
    ScannerSettings m_settings = new ScannerSettings();
    final ScanInfo m_info = new ScanInfo();
    final List<ThreatInfo> m_threats = new ArrayList<>();
    volatile boolean m_running;
    volatile boolean m_suspended;
    volatile boolean m_terminated;

    public NativeScanner(int scanType) {
        m_scanType = scanType;
    }

    public static int loadScannerModule() {
        return 0;
    }

    /** Refreshes the cached cloud verdicts of every object looked up before. */
    public static void runCloudMaintenance(int modules) {
        for (String sha1 : s_reputationCache.keySet()) {
            String verdict = cloudLookup(sha1);
            if (verdict != null) {
                s_reputationCache.put(sha1, verdict);
            }
        }
    }

    /** Sends the kept samples to the cloud (their content too unless onlyMetadata); sent ones are dropped. */
    public static void sendFeedback(boolean onlyMetadata) {
        for (Map.Entry<String, String[]> sample : s_feedbackSamples.entrySet()) {
            try {
                HttpURLConnection c = cloud("feedback?sha1=" + sample.getValue()[0] + "&name="
                        + URLEncoder.encode(sample.getValue()[1], "UTF-8"));
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    if (!onlyMetadata) {
                        try (InputStream in = new FileInputStream(sample.getKey())) {
                            copy(in, out);
                        }
                    }
                }
                if (c.getResponseCode() == 200) {
                    s_feedbackSamples.remove(sample.getKey());
                }
            } catch (IOException e) {
                // the cloud is out of reach: the sample stays for the next send
            }
        }
    }

    @Override
    public boolean init(ScannerSettings scannerSettings) {
        m_settings = scannerSettings != null ? scannerSettings : new ScannerSettings();
        m_terminated = false;
        synchronized (m_info) {
            m_info.update(0, 0, 0, 0, null);
        }
        return true;
    }

    @Override
    public void finish() {
        synchronized (m_threats) {
            m_threats.clear();
        }
    }

    @Override
    public ScanInfo getScanInfo() {
        synchronized (m_info) {
            return new ScanInfo(m_info);
        }
    }

    @Override
    public List<ThreatInfo> getThreatInfo() {
        synchronized (m_threats) {
            if (m_threats.isEmpty()) {
                return null;
            }
            List<ThreatInfo> taken = new ArrayList<>(m_threats);
            m_threats.clear();
            return taken;
        }
    }

    @Override
    public boolean isRunning() {
        return m_running;
    }

    @Override
    public boolean isSuspended() {
        return m_suspended;
    }

    @Override
    public boolean isTerminated() {
        return m_terminated;
    }

    @Override
    public synchronized void suspend() {
        m_suspended = true;
    }

    @Override
    public synchronized void resume() {
        m_suspended = false;
        notifyAll();
    }

    @Override
    public synchronized void terminate() {
        m_terminated = true;
        notifyAll();
    }

    @Override
    public void scanApplication(String apkPath, String packageName, int versionCode, String installerPackageName) {
        scan(new File[]{new File(apkPath)}, true);
    }

    @Override
    public void scanFile(String path) {
        scan(new File[]{new File(path)}, m_settings.getScanArchives());
    }

    @Override
    public void scanFolder(String path) {
        scanFolders(new String[]{path});
    }

    @Override
    public void scanFolders(String[] paths) {
        List<File> files = new ArrayList<>();
        for (String path : paths) {
            collect(new File(path), files);
        }
        scan(files.toArray(new File[0]), m_settings.getScanArchives());
    }

    static void collect(File file, List<File> files) {
        File[] children = file.listFiles();
        if (children == null) {
            if (file.isFile()) {
                files.add(file);
            }
            return;
        }
        for (File child : children) {
            collect(child, files);
        }
    }

    final void scan(File[] files, boolean intoArchives) {
        m_running = true;
        try {
            for (int i = 0; i < files.length && !m_terminated; i++) {
                waitWhileSuspended();
                synchronized (m_info) {
                    m_info.update(i * 100 / files.length, m_info.m_scannedFiles, m_info.m_scannedObjects, files[i].getAbsolutePath());
                }
                scanOne(files[i], intoArchives);
                synchronized (m_info) {
                    m_info.update((i + 1) * 100 / files.length, m_info.m_scannedFiles + 1, m_info.m_scannedObjects, files[i].getAbsolutePath());
                }
            }
        } finally {
            m_running = false;
        }
    }

    final synchronized void waitWhileSuspended() {
        while (m_suspended && !m_terminated) {
            try {
                wait(200);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    final void scanOne(File file, boolean intoArchives) {
        MessageDigest sha1;
        boolean found;
        try (InputStream in = new FileInputStream(file)) {
            sha1 = MessageDigest.getInstance("SHA-1");
            found = containsEicar(in, sha1);
            countObjects(1);
            if (!found && intoArchives && isZip(file)) {
                found = scanZip(file);
            }
        } catch (Exception e) {
            return; // unreadable objects are skipped, as the engine does
        }
        byte[] digest = sha1.digest();
        String hash = hex(digest);
        String threat = found ? EICAR_THREAT : null;
        int catchType = CATCH_EXACT;
        if (threat == null && m_settings.isLiveGridReputationSystemEnabled()) {
            threat = reputation(hash);
            catchType = CATCH_CLOUD;
        }
        if (threat != null) {
            synchronized (m_info) {
                m_info.m_infectedObjects++;
            }
            synchronized (m_threats) {
                m_threats.add(new ThreatInfo(threat, file.getAbsolutePath(), catchType, digest));
            }
            if (m_settings.isLiveGridFeedbackSystemEnabled()) {
                s_feedbackSamples.put(file.getAbsolutePath(), new String[]{hash, threat});
            }
        }
    }

    final boolean scanZip(File file) throws IOException {
        try (ZipFile zip = new ZipFile(file)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements() && !m_terminated) {
                ZipEntry entry = entries.nextElement();
                if (entry.isDirectory()) {
                    continue;
                }
                countObjects(1);
                try (InputStream in = zip.getInputStream(entry)) {
                    if (containsEicar(in, null)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    final void countObjects(int count) {
        synchronized (m_info) {
            m_info.m_scannedObjects += count;
        }
    }

    static boolean isZip(File file) {
        byte[] magic = new byte[4];
        try (InputStream in = new FileInputStream(file)) {
            return in.read(magic) == 4 && magic[0] == 'P' && magic[1] == 'K' && magic[2] == 3 && magic[3] == 4;
        } catch (IOException e) {
            return false;
        }
    }

    /** Reads the whole stream (feeding the digest, if any) and tells whether the EICAR string occurs in it. */
    static boolean containsEicar(InputStream in, MessageDigest digest) throws IOException {
        byte[] buf = new byte[64 * 1024];
        int kept = 0;
        boolean found = false;
        int read;
        while ((read = in.read(buf, kept, buf.length - kept)) > 0) {
            if (digest != null) {
                digest.update(buf, kept, read);
            }
            int length = kept + read;
            found = found || indexOf(buf, length) >= 0;
            kept = Math.min(length, EICAR.length - 1);
            System.arraycopy(buf, length - kept, buf, 0, kept);
        }
        return found;
    }

    static int indexOf(byte[] buf, int length) {
        outer:
        for (int i = 0; i + EICAR.length <= length; i++) {
            for (int j = 0; j < EICAR.length; j++) {
                if (buf[i + j] != EICAR[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Threat name the cloud gives the hash, or null when clean or unknown. */
    static String reputation(String sha1) {
        String verdict = s_reputationCache.get(sha1);
        if (verdict == null) {
            verdict = cloudLookup(sha1);
            if (verdict != null) {
                s_reputationCache.put(sha1, verdict);
            }
        }
        return verdict == null || verdict.isEmpty() ? null : verdict;
    }

    /** "" when the cloud knows nothing bad of the hash, the threat name when it does, null when out of reach. */
    static String cloudLookup(String sha1) {
        try {
            HttpURLConnection c = cloud("reputation?sha1=" + sha1);
            if (c.getResponseCode() != 200) {
                return "";
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                copy(in, body);
            }
            return body.toString("UTF-8").trim();
        } catch (IOException e) {
            return null;
        }
    }

    static HttpURLConnection cloud(String request) throws IOException {
        String base = System.getProperty("livegrid.url", "http://localhost:8645/");
        HttpURLConnection c = (HttpURLConnection) new URL(base.endsWith("/") ? base + request : base + "/" + request).openConnection();
        c.setConnectTimeout(3000);
        c.setReadTimeout(5000);
        return c;
    }

    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int read;
        while ((read = in.read(buf)) > 0) {
            out.write(buf, 0, read);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
