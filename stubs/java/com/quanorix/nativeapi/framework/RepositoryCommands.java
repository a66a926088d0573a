/*
 * Stand-in for the native library's application-repository commands (part of the "ess" library,
 * which can't be had here; NativeCommandHandler hands them on):
 *   104 with signature type 1  checks the signature of the repository's metadata and gives back its
 *              content; the metadata is "base64(content).base64(signature)", signed with the
 *              repository key whose public half is REPOSITORY_KEY (the repository stand-in,
 *              standin.UpdateRepository, signs with the private half). Other signature types (the
 *              licence files) are not answered.
 *   1901       picks from the metadata content ({"info": [{"Version", "Path", "Size", "OS",
 *              "Platform"}]}) the newest version for the requesting OS and platform and answers its
 *              version, download path and size; no entry gives an empty path.
 */
package com.quanorix.nativeapi.framework;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

public class RepositoryCommands {
    static final String REPOSITORY_KEY = "MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEJga2uRtgsesbD4JHJ3o4eVXupC07u9SE/FP1JHC2NbqO8dCFznUINyZdglind/EkdSStpSbkb2ClAU8F93/y4Q==";

    /** Answers 104 for the repository metadata and 1901; anything else answers NO_SUCH_COMMAND. */
    static int handle(int commandId, NativeBinaryReader request, NativeBinaryWriter reply) {
        if (commandId == 104 && request.getInt(8, 0) == 1) {
            return validateSignature(request.getByteArray(7), reply);
        }
        if (commandId == 1901) {
            return versionInfo(request, reply);
        }
        return NativeCommandHandler.NO_SUCH_COMMAND;
    }

    static int validateSignature(byte[] data, NativeBinaryWriter reply) {
        String[] parts = data == null ? new String[0] : new String(data, StandardCharsets.US_ASCII).trim().split("\\.");
        boolean valid = false;
        byte[] content = new byte[0];
        try {
            if (parts.length == 2) {
                content = Base64.getDecoder().decode(parts[0]);
                PublicKey key = KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(REPOSITORY_KEY)));
                Signature signature = Signature.getInstance("SHA256withECDSA");
                signature.initVerify(key);
                signature.update(content);
                valid = signature.verify(Base64.getDecoder().decode(parts[1]));
            }
        } catch (Exception e) {
            valid = false;
        }
        reply.put(9, valid ? 0 : 1);
        if (valid) {
            reply.put(10, content);
        }
        return 0;
    }

    static int versionInfo(NativeBinaryReader request, NativeBinaryWriter reply) {
        JSONObject newest = null;
        try {
            JSONArray info = new JSONObject(request.getString(6)).getJSONArray("info");
            for (int i = 0; i < info.length(); i++) {
                JSONObject entry = info.getJSONObject(i);
                if (entry.optString("OS", request.getString(4)).equals(request.getString(4))
                        && entry.optString("Platform", request.getString(5)).equals(request.getString(5))
                        && (newest == null || compare(entry.getString("Version"), newest.getString("Version")) > 0)) {
                    newest = entry;
                }
            }
        } catch (JSONException e) {
            return NativeCommandHandler.INVALID_PARAMETER;
        }
        reply.put(2, newest == null ? "" : newest.optString("Version"))
                .put(8, newest == null ? "" : newest.optString("Path"))
                .put(7, newest == null ? 0L : newest.optLong("Size"));
        return 0;
    }

    static int compare(String version1, String version2) {
        String[] parts1 = version1.split("\\.");
        String[] parts2 = version2.split("\\.");
        for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
            long part1 = i < parts1.length ? Long.parseLong(parts1[i]) : 0;
            long part2 = i < parts2.length ? Long.parseLong(parts2[i]) : 0;
            if (part1 != part2) {
                return Long.compare(part1, part2);
            }
        }
        return 0;
    }
}
