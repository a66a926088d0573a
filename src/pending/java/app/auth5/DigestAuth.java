/*
 * Builds HTTP Authorization header values from a connection's WWW-Authenticate challenges.
 * authorize uses a Digest challenge if one is present and falls back to Basic. For Digest,
 * parseChallenge turns the parameters into a map, and digestAuth gets a MessageDigest from
 * newDigest, makes a client nonce, then computes HA1, HA2 and the response in that order on the
 * one digest, which each step resets first. Joiner forms the colon-joined strings that are hashed,
 * and HeaderBuilder writes the final comma-separated parameters.
 */
package app.auth5;

import android.util.Base64;

import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.utilities.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public abstract class DigestAuth {

    private static final String HEX_CHARS = "0123456789abcdef";

    /**
     * Each byte becomes two lowercase hex digits, high nibble first; for example 0xA7 gives "a7".
     */
    public static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(2 * bytes.length);
        for (byte b : bytes) {
            builder.append(HEX_CHARS.charAt((b & 0xF0) >> 4))
                    .append(HEX_CHARS.charAt(b & 0x0F));
        }
        return builder.toString();
    }

    /**
     * Without qop the hashed token is HA1:nonce:HA2, and with qop it is
     * HA1:nonce:nc:cnonce:qop:HA2, encoded as ISO-8859-1 bytes.
     */
    public static String computeResponse(MessageDigest md, String cnonce, String nc, String nonce,
      String qop, String ha1, String ha2) throws UnsupportedEncodingException {
        // Reset clears any leftover input, because digestAuth passes the same digest instance to
        // the HA1, HA2 and response steps.
        md.reset();
        String token = Joiner.of(':').join(ha1, nonce, ha2);
        if (!StringUtils.isNullOrEmpty(qop)) {
           token = Joiner.of(':').join(ha1, nonce, nc, cnonce, qop, ha2);
        }
        md.update(token.getBytes("ISO-8859-1"));
        byte[] bytes = md.digest();
        return toHex(bytes);
    }

    public static String computeHa1(MessageDigest md, String algorithm, String user,
      String password, String cnonce, String nonce, String realm)
      throws UnsupportedEncodingException {
        md.reset();
        String ha1 = Joiner.of(':').join(user, realm, password);
        md.update(ha1.getBytes("ISO-8859-1"));
        ha1 = toHex(md.digest());

        // For a "-sess" algorithm such as MD5-sess, HA1 is hashed again with the server nonce and
        // client nonce, so it differs for each cnonce.
        if (algorithm != null && algorithm.endsWith("-sess")) {
            md.reset();
            md.update(Joiner.of(':').join(ha1, nonce, cnonce).getBytes("ISO-8859-1"));
            ha1 = toHex(md.digest());
        }

        return ha1;
    }

    public static String computeHa2(MessageDigest md, String method, String path)
      throws UnsupportedEncodingException {
        md.reset();
        md.update(Joiner.of(':').join(method, path).getBytes("ISO-8859-1"));
        return toHex(md.digest());
    }

    /** Builds an Authorization header value for the challenge the connection received, preferring Digest over Basic. */
    public static String authorize(HttpURLConnection con, String user, String password) {
        String digest = null;
        String basic = null;
        List authenticate = con.getHeaderFields().get("WWW-Authenticate");
        // With no WWW-Authenticate header there is no challenge to answer.
        if (authenticate == null) {
            return null;
        }
        // If several challenges of the same scheme appear, the last one is used.
        for (Object o : authenticate) {
            String h = (String)o;
            if (h != null) {
                if (h.startsWith("Digest ")) {
                    digest = h;
                } else if (h.startsWith("Basic ")) {
                    basic = h;
                }
            }
        }

        if (digest != null) {
            String method = con.getRequestMethod();
            // getFile returns the path together with any query string; this becomes the digest uri
            // and goes into HA2.
            String uri = con.getURL().getFile();
            // substring(7) removes the 7-character "Digest " prefix before parsing.
            return digestAuth(method, uri, user, password, parseChallenge(digest.substring(7)));
        } else if (basic != null) {
            return basicAuth(user, password);
        } else {
            return null;
        }
    }

    public static String basicAuth(String user, String password) {
        // For example, user "a" with password "b" joins to "a:b" and gives "Basic YTpi";
        // getBytes() uses the platform default charset.
        return "Basic " + Base64.encodeToString(Joiner.of(':').join(user, password).getBytes(),
          Base64.NO_WRAP);
    }

    public static String newCnonce() {
        Random rand = new SecureRandom();
        StringBuilder builder = new StringBuilder();
        // Each nextInt adds 1 to 8 hex digits because toHexString drops leading zeros, so the
        // cnonce ends up between 16 and 23 characters long.
        while (builder.length() < 16) {
            builder.append(Integer.toHexString(rand.nextInt()));
        }
        return builder.toString();
    }

    public static String digestAuth(String method,
      String uri, String user, String password, HashMap challenge) {
        String algorithm = (String)challenge.get("algorithm");
        // newDigest returns null for an unsupported algorithm, and the method then returns null
        // without building a header.
        MessageDigest md = newDigest(algorithm);

        if (md != null) try {
            String cnonce = newCnonce();
            String nonce = (String)challenge.get("nonce");
            String realm = (String)challenge.get("realm");
            String qop = (String)challenge.get("qop");
            // A qop that does not list "auth", such as "auth-int" alone, is kept as given and used
            // in both the response and the header.
            if (qop != null && qop.matches("(.*,)?\\s*auth\\s*(,.*)?")) {
                // A challenge may offer several options, such as "auth,auth-int"; one is chosen.
                qop = "auth";
            }
            String opaque = (String)challenge.get("opaque");
            // The nonce count is written as 8 hex digits and always marks first use, since each
            // call makes a new cnonce.
            String nc = "00000001";

            String ha1 = computeHa1(md, algorithm, user, password, cnonce, nonce, realm);
            String ha2 = computeHa2(md, method, uri);
            String response = computeResponse(md, cnonce, nc, nonce, qop, ha1, ha2);

            StringBuilder header = new StringBuilder(128);
            header.append("Digest ");
            // A parameter with a null or empty value, such as a missing opaque or qop, is left
            // out; qop and nc are written without quotes.
            HeaderBuilder hb = new HeaderBuilder(header);
            hb.addQuoted("username", user)
              .addQuoted("realm", realm)
              .addQuoted("nonce", nonce)
              .addQuoted("uri", uri)
              .addQuoted("response", response)
              .addQuoted("opaque", opaque)
              .add("qop", qop)
              .add("nc", nc)
              .addQuoted("cnonce", cnonce);

            return header.toString();
        } catch (UnsupportedEncodingException e) {
            Logger.asError().set(DigestAuth.class)
                    .set(e)
                    .log("a3e30161392622c2b5abeb84c9e328eac264f2b6d356c25aa0732d43ce50fd54");
        }

        return null;
    }

    public static MessageDigest newDigest(String algorithm) {
        MessageDigest digest = null;
        // Drops the "-sess" suffix to get the digest name and defaults to MD5 when the challenge
        // names no algorithm; for example "MD5-sess" becomes "MD5".
        algorithm = algorithm == null? "MD5": algorithm.replace("-sess", "");
        try {
            digest = MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            Logger.asError().set(DigestAuth.class)
                    .set(e)
                    .log("3c0d3aada373ac9f48befb059fc28b34abde1d23194dc015bfb5d63b36f68543");
        }
        return digest;
    }

    /** Splits a challenge such as {@code realm="x", nonce="y"} into unquoted key/value pairs. */
    public static HashMap parseChallenge(String challenge) {
        HashMap map = new HashMap();
        // Splits only on commas followed by an even number of quote characters, that is, commas
        // outside quoted values, so qop="auth,auth-int" stays whole.
        String[] kvs = challenge.split(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)");
        for (String kv : kvs) {
            // A limit of 2 keeps any '=' inside the value; a part with no '=' makes kv2[1] throw
            // ArrayIndexOutOfBoundsException.
            String[] kv2 = kv.split("=", 2);
            String value = kv2[1].trim();
            // Every double quote is removed, including any inside the value.
            map.put(kv2[0].trim(), value.replace("\"", ""));
        }
        return map;
    }


    /**
     * Joins items with the separator; a null item is appended as the text "null".
     */
    public static class Joiner {
        public char separator;

        public static Joiner of(char separator) {
            Joiner joiner = new Joiner();
            joiner.separator = separator;
            return joiner;
        }

        public String join(String... items) {
            StringBuilder b = new StringBuilder();
            int i = 0;
            for (String item : items) {
                if (i++ > 0) {
                    b.append(separator);
                }
                b.append(item);
            }
            return b.toString();
        }
    }

    /** Appends comma separated key=value pairs, skipping blank values. */
    public static class HeaderBuilder {
        public final StringBuilder builder;
        /**
         * Set false after the first written pair, so every later pair is preceded by ", ".
         */
        public boolean first = true;

        public HeaderBuilder(StringBuilder builder) {
            this.builder = builder;
        }

        public HeaderBuilder addQuoted(String k, String v) {
            if (!StringUtils.isNullOrEmpty(v)) {
                return add(k, '"' + v + '"');
            }
            return this;
        }

        public HeaderBuilder add(String k, String v) {
            if (!StringUtils.isNullOrEmpty(v)) {
                if (!first) {
                    builder.append(", ");
                }
                first = false;
                builder.append(k).append("=").append(v);
            }
            return this;
        }
    }
}
