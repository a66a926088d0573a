/*
 * Stand-in for the command entry of the native "ess" library, which can't be had here. The Java
 * code sends numbered commands with their fields written by NativeBinaryWriter and reads the reply
 * through NativeBinaryReader; this class answers the commands of the native engine in Java:
 *   1, 700     environment (working directory for modules and updates); 130 loads the utility module
 *   1002, 1003 version of a detection module: the module file em<id>_32.dat (or _64) in the working
 *              directory, lines "build=", "version=", "date=yyyymmdd", "name="
 *   1201       LiveGrid feedback: sends the samples the scanner kept (NativeScanner)
 *   1300, 1301 module update from the update source given as host (its update.ver lists module
 *              files; newer builds replace the installed ones) and the progress of that update
 *   1600-1602  quarantine: insert (moves the file into a .qua file), restore, header
 *   121, 1400  browser protection: NativeBrowserProtection
 *   104 (repository metadata only), 1901  application repository: RepositoryCommands
 *   101, 102   password-reset user and verification codes: NativeUnlockCodes
 * Any other command answers -1 (no such command).
 */
package com.quanorix.nativeapi.framework;

import com.quanorix.antiviruscore.scanner.impl.NativeScanner;
import com.quanorix.nativeapi.common.NetworkApi;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public class NativeCommandHandler {
    static final int NO_SUCH_COMMAND = -1;
    static final int INVALID_PARAMETER = -13;

    static final Map<String, String> s_environment = new ConcurrentHashMap<>();

    static volatile long s_updateSize;
    static volatile long s_updateProgress;
    static volatile String s_updateFile = "";
    static volatile int s_updateType;

    public static boolean handleCommand(int commandId) {
        return handleCommand(commandId, new NativeBinaryWriter(), new NativeBinaryReader()) == 0;
    }

    public static int handleCommand(int commandId, NativeBinaryReader out) {
        return handleCommand(commandId, new NativeBinaryWriter(), out);
    }

    public static NativeBinaryReader handleCommand(int commandId, NativeBinaryWriter in) {
        NativeBinaryReader out = new NativeBinaryReader();
        handleCommand(commandId, in, out);
        return out;
    }

    public static int handleCommand(int commandId, NativeBinaryWriter in, NativeBinaryReader out) {
        NativeBinaryReader request = new NativeBinaryReader(in.getBytes());
        NativeBinaryWriter reply = new NativeBinaryWriter();
        int result;
        switch (commandId) {
            case 1:
            case 700:
                result = setEnvironment(request);
                break;
            case 130:
                result = 0;
                break;
            case 1002:
            case 1003:
                result = moduleVersion(request.getInt(0, -1), reply);
                break;
            case 1201:
                NativeScanner.sendFeedback(request.getBoolean(9, false));
                result = 0;
                break;
            case 1300:
                result = update(request, reply);
                break;
            case 1301:
                reply.put(9, s_updateSize).put(10, s_updateProgress).put(11, s_updateFile).put(12, s_updateType);
                result = 0;
                break;
            case 1600:
                reply.put(4, quarantine(request.getString(1), request.getString(2), request.getString(3)));
                result = 0;
                break;
            case 1601:
                reply.put(4, restore(request.getString(2), request.getString(1)));
                result = 0;
                break;
            case 1602:
                result = quarantineHeader(request.getString(2), reply);
                break;
            case 104:
            case 1901:
                result = RepositoryCommands.handle(commandId, request, reply);
                break;
            case 101:
            case 102:
                result = NativeUnlockCodes.handle(commandId, request, reply);
                break;
            default:
                result = NativeBrowserProtection.handle(commandId, request, reply);
        }
        out.setCommandId(commandId);
        out.setBufferData(reply.getBytes());
        return result;
    }

    static int setEnvironment(NativeBinaryReader request) {
        String[] keys = (String[]) request.read(1, NativeType.STRING_ARRAY, new String[0]);
        String[] values = (String[]) request.read(2, NativeType.STRING_ARRAY, new String[0]);
        if (keys.length != values.length) {
            return INVALID_PARAMETER;
        }
        for (int i = 0; i < keys.length; i++) {
            s_environment.put(keys[i], values[i]);
        }
        return 0;
    }

    static File workingDir() {
        return new File(s_environment.getOrDefault("ENV_WORKING_DIR", "."));
    }

    static File moduleFile(int moduleId) {
        File module64 = new File(workingDir(), String.format("em%03d_64.dat", moduleId));
        return module64.exists() ? module64 : new File(workingDir(), String.format("em%03d_32.dat", moduleId));
    }

    static Properties readModule(InputStream in) throws IOException {
        Properties module = new Properties();
        module.load(in);
        Integer.parseInt(module.getProperty("build"));
        return module;
    }

    static int moduleVersion(int moduleId, NativeBinaryWriter reply) {
        Properties module;
        try (InputStream in = new FileInputStream(moduleFile(moduleId))) {
            module = readModule(in);
        } catch (FileNotFoundException e) {
            return NO_SUCH_COMMAND;
        } catch (IOException | RuntimeException e) {
            reply.put(5, -3);
            return 0;
        }
        String date = module.getProperty("date", "19700101");
        int packedDate = (Integer.parseInt(date.substring(0, 4)) - 1970) << 16
                | Integer.parseInt(date.substring(4, 6)) << 8 | Integer.parseInt(date.substring(6, 8));
        reply.put(1, Integer.parseInt(module.getProperty("version", "0")))
                .put(2, Integer.parseInt(module.getProperty("build")))
                .put(3, packedDate)
                .put(4, module.getProperty("name", module.getProperty("build")))
                .put(5, 0);
        return 0;
    }

    /** Result codes as UpdaterAPI.NativeUpdateResult names them. */
    static int update(NativeBinaryReader request, NativeBinaryWriter reply) {
        String host = request.getString(1);
        if (host.isEmpty()) {
            return INVALID_PARAMETER;
        }
        int result;
        try {
            s_updateType = 1;
            boolean updated = false;
            for (String line : new String(download(host, "update.ver"), StandardCharsets.UTF_8).split("\n")) {
                String name = line.trim();
                if (!name.matches("em\\d{3}_(32|64)\\.dat")) {
                    continue;
                }
                byte[] content = download(host, name);
                Properties module;
                try {
                    module = readModule(new java.io.ByteArrayInputStream(content));
                } catch (RuntimeException e) {
                    reply.put(7, 4114);
                    return 0;
                }
                File installed = new File(workingDir(), name);
                if (installed.exists()) {
                    try (InputStream in = new FileInputStream(installed)) {
                        if (Integer.parseInt(readModule(in).getProperty("build")) >= Integer.parseInt(module.getProperty("build"))) {
                            continue;
                        }
                    } catch (RuntimeException e) {
                        // a damaged module is replaced
                    }
                }
                s_updateType = 2;
                File temp = new File(workingDir(), name + ".tmp");
                try (FileOutputStream out = new FileOutputStream(temp)) {
                    out.write(content);
                }
                if (!temp.renameTo(installed)) {
                    reply.put(7, 4119);
                    return 0;
                }
                updated = true;
            }
            result = updated ? 0 : 20483;
        } catch (MalformedURLException e) {
            result = 4611;
        } catch (UnknownHostException | ConnectException e) {
            result = 12547;
        } catch (HttpStatusException e) {
            result = e.m_status == 401 || e.m_status == 403 ? (request.getInt(2, 0) == 2 ? 8196 : 8193) : 8451;
        } catch (IOException e) {
            result = 4119;
        } finally {
            s_updateType = 0;
        }
        reply.put(7, result);
        return 0;
    }

    static class HttpStatusException extends IOException {
        final int m_status;

        HttpStatusException(int status) {
            super("HTTP " + status);
            m_status = status;
        }
    }

    /** Fetches one file of the update source, reporting the request to NetworkApi as the library does. */
    static byte[] download(String host, String file) throws IOException {
        s_updateFile = file;
        s_updateProgress = 0;
        long start = System.currentTimeMillis();
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(host.endsWith("/") ? host + file : host + "/" + file).openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(10000);
            if (c.getResponseCode() != 200) {
                throw new HttpStatusException(c.getResponseCode());
            }
            s_updateSize = Math.max(0, c.getContentLengthLong());
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[8192];
                int read;
                while ((read = in.read(buf)) > 0) {
                    body.write(buf, 0, read);
                    s_updateProgress += read;
                }
            }
            NetworkApi.onRequestFinished(host, System.currentTimeMillis() - start, null);
            return body.toByteArray();
        } catch (IOException e) {
            NetworkApi.onRequestFinished(host, System.currentTimeMillis() - start, e.toString());
            throw e;
        }
    }

    // A .qua file: int version, long size, long time (s), UTF original path, UTF threat name, then
    // the content with every byte inverted, so that the quarantined file is no live copy.

    static int quarantine(String quarantineDir, String path, String threatName) {
        File source = new File(path);
        File dir = new File(quarantineDir);
        if (!source.isFile() || (!dir.isDirectory() && !dir.mkdirs())) {
            return 1;
        }
        File target = new File(dir, System.currentTimeMillis() + "_" + Math.abs(path.hashCode()) + ".qua");
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(target));
             InputStream in = new FileInputStream(source)) {
            out.writeInt(1);
            out.writeLong(source.length());
            out.writeLong(source.lastModified() / 1000);
            out.writeUTF(path);
            out.writeUTF(threatName);
            byte[] buf = new byte[8192];
            int read;
            while ((read = in.read(buf)) > 0) {
                for (int b = 0; b < read; b++) {
                    buf[b] = (byte) ~buf[b];
                }
                out.write(buf, 0, read);
            }
        } catch (IOException e) {
            target.delete();
            return 1;
        }
        source.delete();
        return 0;
    }

    static int restore(String quaFile, String destinationDir) {
        try (DataInputStream in = new DataInputStream(new FileInputStream(quaFile))) {
            in.readInt();
            in.readLong();
            long time = in.readLong();
            File original = new File(in.readUTF());
            in.readUTF();
            File target = destinationDir.isEmpty() ? original : new File(destinationDir, original.getName());
            target.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(target)) {
                byte[] buf = new byte[8192];
                int read;
                while ((read = in.read(buf)) > 0) {
                    for (int b = 0; b < read; b++) {
                        buf[b] = (byte) ~buf[b];
                    }
                    out.write(buf, 0, read);
                }
            }
            target.setLastModified(time * 1000);
            return 0;
        } catch (IOException | RuntimeException e) {
            return 1;
        }
    }

    static int quarantineHeader(String quaFile, NativeBinaryWriter reply) {
        try (DataInputStream in = new DataInputStream(new FileInputStream(quaFile))) {
            int version = in.readInt();
            long size = in.readLong();
            long time = in.readLong();
            reply.put(2, in.readUTF()).put(3, in.readUTF())
                    .put(5, new int[]{version, 0, (int) size, (int) (size >>> 32), (int) time, (int) (time >>> 32), 0, 0, 0, 0})
                    .put(4, 0);
        } catch (IOException e) {
            reply.put(4, 1);
        }
        return 0;
    }
}
