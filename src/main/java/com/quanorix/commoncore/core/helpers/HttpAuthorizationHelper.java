/*
 * Builds the value of an HTTP Authorization header from a server's WWW-Authenticate challenge, for
 * the Digest and Basic schemes. generateAuthorizationToken picks the scheme and splitAuthFields
 * parses the Digest parameters. generateDigestToken then chains the stage one hash, stage two hash
 * and response through one shared MessageDigest, which is reset before each stage. Joiner joins
 * hash inputs with ':', and ResultBuilder writes the comma-separated header parameters, skipping
 * empty values.
 */
package com.quanorix.commoncore.core.helpers;

import android.util.Base64;

import androidx.annotation.NonNull;

import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class HttpAuthorizationHelper {

    /**
     * Lowercase hex digits, indexed by nibble value.
     */
    private static final String CHARS_FIRST_HALF = "0123456789abcdef";
    private static final String ALGORITHM_MD5 = "MD5";


    public static String bytesToHexString(byte[] value) {
        StringBuilder hexString = new StringBuilder(2 * value.length);

        for (int i = 0; i < value.length; i++) {
            // High nibble first, so byte 0x3F gives '3' then 'f'. Masking after promotion to int
            // keeps negative bytes in range, so -1 gives "ff".
            hexString.append(CHARS_FIRST_HALF.charAt((value[i] & 0xF0) >> 4)).append(CHARS_FIRST_HALF.charAt((value[i] & 0x0F) >> 0));
        }

        return hexString.toString();
    }

    /**
     * Needs ISO-8859-1 encoding as default, and subsequent stages are combined with literal ':' between them.
     *
     * @throws UnsupportedEncodingException
     */
    @NonNull
    public static String calculateResponse(MessageDigest md, String cnonce, String nc, String nonce, String qop, String ha1, String ha2)
            throws UnsupportedEncodingException {
        // The digest is shared across stages, so it is reset before use.
        md.reset();

        // Without qop the input is HA1:nonce:HA2. With qop such as "auth" it becomes
        // HA1:nonce:00000001:cnonce:auth:HA2.
        String firstPart = Joiner.on(':').join(ha1, nonce, ha2);
        if (!StringUtils.isNullOrEmpty(qop)) {
            firstPart = Joiner.on(':').join(ha1, nonce, nc, cnonce, qop, ha2);
        }
        String doubledFirst = firstPart;

        md.update(doubledFirst.getBytes("ISO-8859-1"));
        return bytesToHexString(md.digest());
    }

    /**
     * Needs ISO-8859-1 encoding as default, and subsequent stages are combined with literal ':' between them.
     */
    @NonNull
    public static String calculateStageOneHash(MessageDigest md, String algo, String sUserName, String sPassword, String cnonce, String nonce, String desc)
            throws UnsupportedEncodingException {
        md.reset();
        // HA1 is the hash of user:realm:password, where desc carries the realm.
        md.update(Joiner.on(':').join(sUserName, desc, sPassword).getBytes("ISO-8859-1"));
        String stageOneHashValue = bytesToHexString(md.digest());
        if (null != algo) {
            // For a "-sess" algorithm such as "MD5-sess", HA1 is hashed again together with the
            // nonce and the client nonce.
            if (algo.endsWith("-sess")) {
                md.reset();
                md.update(Joiner.on(':').join(stageOneHashValue, nonce, cnonce).getBytes("ISO-8859-1"));
                stageOneHashValue = bytesToHexString(md.digest());
            }
        }
        return stageOneHashValue;
    }

    /**
     * Needs ISO-8859-1 encoding as default, and subsequent stages are combined with literal ':' between them.
     */
    @NonNull
    public static String calculateStageSecondHash(MessageDigest md, String sMethod, String reqUri) throws UnsupportedEncodingException {
        md.reset();
        // HA2 is the hash of method:uri, for example "GET:/index.html".
        md.update(Joiner.on(':').join(sMethod, reqUri).getBytes("ISO-8859-1"));
        return bytesToHexString(md.digest());
    }

    /**
     * Returns authorization token value set to header "Authorization". Connection needs to have already-made request
     * and therefore have response.
     *
     * @param connection HTTP connection in any of the request stages
     * @param username   for AUTH
     * @param password   for AUTH
     * @return token value or null if no supported header
     */
    public static String generateAuthorizationToken(HttpURLConnection connection, String username, String password) {
        String digestAuth = null, basicAuth = null;

        Map<String, List<String>> map = connection.getHeaderFields();

        // Without a challenge header there is no token.
        List<String> authLines = map.get("WWW-Authenticate");
        if (authLines == null) {
            return null;
        }

        for (String headerLine : authLines) {
            if (headerLine == null) {
                continue;
            }
            // If several lines of one scheme exist, the last one wins.
            if (headerLine.startsWith("Digest ")) {
                digestAuth = headerLine;
            } else if (headerLine.startsWith("Basic ")) {
                basicAuth = headerLine;
            }
        }
        String authHeader = null;

        // Digest is preferred whenever it is present, even if a Basic challenge also arrived.
        if (digestAuth != null) {
            String requestMethod = connection.getRequestMethod();
            // getFile returns the path plus any query string, and that whole string is used as the
            // digest uri.
            String path = connection.getURL().getFile();
            // Seven characters strip the "Digest " prefix before the parameters are parsed.
            HashMap<String, String> params = splitAuthFields(digestAuth.substring(7));
            authHeader = generateDigestToken(requestMethod, path, username, password, params);
        } else if (basicAuth != null) {
            authHeader = generateBasicToken(username, password);
        }

        return authHeader;
    }

    /**
     * @return username:password base64 encoded as String with prefix 'Basic' as value of header Authorization
     */
    public static String generateBasicToken(String username, String password) {
        // "user" and "pass" give "Basic dXNlcjpwYXNz". NO_WRAP keeps the value on one line, and
        // the bytes use the platform default charset.
        return "Basic " + Base64.encodeToString(Joiner.on(':').join(username, password).getBytes(), Base64.NO_WRAP);
    }

    /**
     * @return random hex string with length of at least 16 chars (alphabet [a-f0-9]) for Digest Auth
     */
    public static String generateClientNonce() {
        Random rand = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        // Integer.toHexString drops leading zeros, so each chunk adds 1 to 8 characters and the
        // result runs from 16 to 23 characters.
        while (sb.length() < 16) {
            sb.append(Integer.toHexString(rand.nextInt()));
        }
        return sb.toString();
    }

    /**
     * @param requestMethod  GET/POST/..
     * @param authParams     parsed parameters from Authentication request header
     */
    public static String generateDigestToken(String requestMethod, String requestUrl, String userName, String password, HashMap<String, String> authParams) {
        String algorithm = authParams.get("algorithm");
        // An unavailable algorithm yields null instead of a header.
        MessageDigest md = getDigestAlgorithm(algorithm);
        if (md == null) {
            return null;
        }
        try {
            String cnonce = generateClientNonce();
            String realm = authParams.get("realm");
            String nonce = authParams.get("nonce");
            String qop = authParams.get("qop");
            String opaque = authParams.get("opaque");

            // The nonce count is fixed at 1 for every token.
            final String nc = "00000001";
            String uri = requestUrl;
            String hashOne = calculateStageOneHash(md, algorithm, userName, password, cnonce, nonce, realm);
            String hashTwo = calculateStageSecondHash(md, requestMethod, uri);
            final String response = calculateResponse(md, cnonce, nc, nonce, qop, hashOne, hashTwo);


            StringBuilder headerLine = new StringBuilder(128);
            headerLine.append("Digest ");
            // Empty values, such as a missing opaque or qop, are left out. qop and nc are written
            // without quotes; all other values are quoted.
            new ResultBuilder(headerLine)
                    .addProperty("username", userName)
                    .addProperty("realm", realm)
                    .addProperty("nonce", nonce)
                    .addProperty("uri", uri)
                    .addProperty("response", response)
                    .addProperty("opaque", opaque)
                    .addPropertyNoQuote("qop", qop)
                    .addPropertyNoQuote("nc", nc)
                    .addProperty("cnonce", cnonce);
            return headerLine.toString();
        } catch (UnsupportedEncodingException e) {
            Logger.error(HttpAuthorizationHelper.class, e);
        }

        return null;
    }

    /**
     * @param algorithmName as from HTTP header
     */
    public static MessageDigest getDigestAlgorithm(String algorithmName) {
        MessageDigest result = null;
        // A missing algorithm parameter defaults to MD5.
        if (algorithmName == null) {
            algorithmName = ALGORITHM_MD5;
        }

        // The session suffix is removed, so "MD5-sess" maps to the plain MD5 digest.
        algorithmName = algorithmName.replace("-sess", "");
        try {
            result = MessageDigest.getInstance(algorithmName);
        } catch (NoSuchAlgorithmException e) {
            Logger.error(HttpAuthorizationHelper.class, e);
        }
        return result;
    }

    /**
     * Splits fields by "," outside of quoted values and then by the first "=". In case of fields, where key=value are normal form, this returns
     * Map of key/value strings. Throws exception if key=value form is not matched.
     *
     * @return Map with pairs of keys and values as String
     */
    public static HashMap<String, String> splitAuthFields(String authHeaderValue) {
        HashMap<String, String> parsedFields = new HashMap<>();

        // Splits only at commas followed by an even number of quotes, that is, outside quoted
        // values. For example, realm="a,b", nonce="x" gives realm=a,b and nonce=x.
        String[] fields = authHeaderValue.split(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)");
        for (String field : fields) {
            String[] keyValue = field.split("=", 2);
            // Keys and values are trimmed and every quote character is removed from values. A
            // repeated key keeps its last value.
            parsedFields.put(keyValue[0].trim(), keyValue[1].trim().replace("\"", ""));
        }
        return parsedFields;
    }

    /**
     * Simple single-type joiner.
     */
    public static class Joiner {
        /**
         * Placed between arguments, never after the last one.
         */
        public char m_joinCharacter;

        public static Joiner on(char joinCharacter) {
            Joiner joiner = new Joiner();
            joiner.m_joinCharacter = joinCharacter;
            return joiner;
        }

        public String join(String... arguments) {
            StringBuilder builder = new StringBuilder();

            int index = 0;
            for (String argument : arguments) {
                // join("a","b","c") gives "a:b:c", and a null argument is appended as the text
                // "null".
                if ((index++) > 0) {
                    builder.append(m_joinCharacter);
                }
                builder.append(argument);
            }

            return builder.toString();
        }
    }

    public static class ResultBuilder {
        public StringBuilder m_builder;
        /**
         * Tracks whether a ", " separator is needed before the next property.
         */
        public boolean m_firstProperty = true;

        public ResultBuilder(StringBuilder builder) {
            // Writes straight into the caller's builder, which already holds the "Digest " prefix.
            m_builder = builder;
        }

        public ResultBuilder addProperty(String name, String value) {
            if (!StringUtils.isNullOrEmpty(value)) {
                addPropertyNoQuote(name, "\"" + value + "\"");
            }

            return this;
        }

        public ResultBuilder addPropertyNoQuote(String name, String value) {
            if (!StringUtils.isNullOrEmpty(value)) {
                if (!m_firstProperty) {
                    m_builder.append(", ");
                }

                m_firstProperty = false;

                m_builder.append(name).append("=").append(value);
            }

            return this;
        }
    }
}
