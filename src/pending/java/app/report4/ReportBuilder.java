/*
 * Fluent builder that collects crash report fields and turns them into one string of key/value
 * pairs, each followed by ';__;'. Most values, including a nested CRLF-separated attribute block,
 * pass through UnsentFileStore.xorWithKey with encryptionKey before being appended. The with
 * methods may be called in any order, but build needs type and keyInfo set first, since with a
 * type set it reads keyInfo's data.
 */
package app.report4;

import com.quanorix.logger.Logger;

import app.settings.StringPair;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.quanorix.utilities.StringUtils;

import report.UnsentFileStore;

import app.modules4.CrashDumpPart;

public class ReportBuilder {

    public String appName;
    public String vendor;
    public String dumpMessage;
    public String userId;
    public String osVersion;
    public String deviceId;
    public String dumpPath;
    public String dumpStack;

    public CrashDumpPart keyInfo;

    /**
     * Non-zero only after withDumpType with a non-null dump type; when non-zero it adds two extra
     * attributes.
     */
    public int flags;
    public CrashDumpPart.PayloadType type;
    public long timestamp;
    public byte[] encryptionKey;
    /**
     * Formats the timestamp in the default time zone, and the same text is used for both date
     * fields.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    
    /**
     * Read once per builder at construction, so changing it affects only builders created later.
     */
    public static int defaultPriority = 13;
    public int priority = defaultPriority;

    public String build() {
        StringBuilder builder = new StringBuilder();

        // Without a type nothing is appended, and build returns an empty string.
        if (type != null) {
            appendPair(builder, new StringPair("chc_pversion", "6"));
            appendPair(builder, new StringPair("chc_sversion", "64"));
            String date = dateFormat.format(new Date(timestamp));
            appendPair(builder, new StringPair("chc_gmdatetime", date));
            appendPair(builder, new StringPair("chc_datetime", date));
            appendPair(builder, new StringPair("firsthitdate", encrypt(date)));
            appendPair(builder, new StringPair("lasthitdate", encrypt(date)));
            appendPair(builder, new StringPair("chc_valid", "1"));
            appendPair(builder, new StringPair("rac_pversion", "1"));
            appendPair(builder, new StringPair("datatype", encrypt(String.valueOf(type.getValue()))));
            appendPair(builder, new StringPair("priority", encrypt(String.valueOf(getPriority()))));
            // keyInfo must be non-null here whenever type is set.
            String keyHash = sha1Hex(keyInfo.getData());
            appendPair(builder, new StringPair("key", encrypt(keyHash)));
            appendPair(builder, new StringPair("hitcount", encrypt("1")));
            appendPair(builder, new StringPair("firsthitdatedelta", encrypt("1")));
            appendPair(builder, new StringPair("sessionid", encrypt(String.valueOf(timestamp))));
            appendPair(builder, new StringPair("clientcount", encrypt("1")));
            // The whole attribute block is encoded as one value after it is built.
            appendPair(builder, new StringPair("attributes", encrypt(buildAttributes())));
            
        } else {
            Logger.verbose(ReportBuilder.class, "d28a754a36ee58ac758acc113b818e84ac88cc75c89a1446822807db0b32f950");
        }

        return builder.toString();
    }

    /**
     * Hex-encodes the given bytes after a 'SHA1:' prefix, two uppercase digits per byte; for
     * example, {0x0A, 0xFF} gives 'SHA1:0AFF'. No digest is computed here.
     */
    public final String sha1Hex(byte[] value) {
        StringBuilder builder = new StringBuilder();
        builder.append("SHA1" + ":");
        for (byte b : value) {
            builder.append(String.format("%02x", b).toUpperCase(Locale.ROOT));
        }
        return builder.toString();
    }

    /**
     * The separator follows every pair, including the last one.
     */
    public final void appendPair(StringBuilder builder, StringPair item) {
        builder.append(item.toString());
        builder.append(";__;");
    }

    /**
     * Every encoded value uses the same key, the one set by withEncryptionKey.
     */
    public final String encrypt(String value) {
        return UnsentFileStore.xorWithKey(value, encryptionKey);
    }

    public CrashDumpPart.PayloadType getSourceType() {
        return type;
    }

    public byte[] getEncryptionKey() {
        return encryptionKey;
    }

    /**
     * Writes one ATTR_000<key>="<value>" line per attribute, each ending in CRLF. Unset string
     * fields appear as the text null, because StringBuilder appends a null that way. Requires type
     * and keyInfo to be non-null.
     */
    public String buildAttributes() {
        StringBuilder stringBuilder = new StringBuilder();
        appendHexAttribute(stringBuilder, "52EE1", 0x5, 8);
        appendHexAttribute(stringBuilder, "52EED", 0x4, 8);
        appendHexAttribute(stringBuilder, "52EE0", 0x199, 8);
        appendAttribute(stringBuilder, "E2EEC", deviceId);
        appendAttribute(stringBuilder, "E2EE2", appName);
        appendAttribute(stringBuilder, "E2EF8", deviceId);
        appendAttribute(stringBuilder, "D2EFB", userId);
        appendAttribute(stringBuilder, "D2EFE", vendor);
        appendHexAttribute(stringBuilder, "32205", type.getValue(), 2);
        appendHexAttribute(stringBuilder, "321FC", priority, 2);
        if (flags != 0) {
            // The hex text is appended after a fixed '0x0000000' prefix, so for example flags 3
            // give '0x00000003'.
            appendAttribute(stringBuilder, "52200", "0x0000000" + Integer.toHexString(flags));
        }
        appendAttribute(stringBuilder, "E220A", keyInfo.getName());
        appendAttribute(stringBuilder, "E220C", "Android " + osVersion);
        appendAttribute(stringBuilder, "E220D", appName);

        // Only dumps of type APPLICATION_DUMP carry the path, stack and message attributes.
        if (type == CrashDumpPart.PayloadType.APPLICATION_DUMP) {
            appendAttribute(stringBuilder, "62208", dumpPath);
            appendAttribute(stringBuilder, "D3DBD", dumpStack);
            appendAttribute(stringBuilder, "D2EFD", dumpMessage);
        }
        
        if (flags != 0) {
            appendHexAttribute(stringBuilder, "3220F", 0x2, 2);
        }

        return stringBuilder.toString();
    }

    public int getPriority() {
        return priority;
    }

    public ReportBuilder withAppName(String value) {
        appName = value;
        return this;
    }

    public ReportBuilder withVendor(String value) {
        vendor = value;
        return this;
    }

    public ReportBuilder withKeyInfo(CrashDumpPart value) {
        keyInfo = value;
        return this;
    }

    public ReportBuilder withDumpMessage(String value) {
        dumpMessage = value;
        return this;
    }

    public ReportBuilder withType(CrashDumpPart.PayloadType value) {
        type = value;
        return this;
    }

    public ReportBuilder withDumpPath(String value) {
        dumpPath = value;
        return this;
    }

    /**
     * Forces type to APPLICATION_DUMP and priority to 19 even when the argument is null, in which
     * case flags keep their earlier value. A later withType call changes type but keeps this
     * priority and these flags.
     */
    public ReportBuilder withDumpType(CrashDumpPart.NativeDumpType value) {
        type = CrashDumpPart.PayloadType.APPLICATION_DUMP;
        if (value != null) {
            flags = value.getValue();
        }
        priority = 19;
        return this;
    }

    public ReportBuilder withEncryptionKey(byte[] value) {
        encryptionKey = value;
        return this;
    }

    public ReportBuilder withUserId(String value) {
        userId = value;
        return this;
    }

    public ReportBuilder withOsVersion(String value) {
        osVersion = value;
        return this;
    }

    public ReportBuilder withDeviceId(String value) {
        deviceId = value;
        return this;
    }

    public ReportBuilder withTimestamp(long value) {
        timestamp = value;
        return this;
    }

    public ReportBuilder withDumpStack(String value) {
        dumpStack = value;
        return this;
    }

    /**
     * The value is rendered by formatHex; for example, value 5 with 8 digits gives
     * ATTR_000<key>="0x00000005".
     */
    public void appendHexAttribute(StringBuilder builder, String key, int value, int digits) {
        builder.append("ATTR_000");
        builder.append(key);
        builder.append("=\"");
        builder.append(formatHex(value, digits));
        builder.append("\"\r\n");
    }

    public void appendAttribute(StringBuilder builder, String key, String value) {
        builder.append("ATTR_000");
        builder.append(key);
        builder.append("=\"");
        builder.append(value);
        builder.append("\"\r\n");
    }

    /**
     * Pads the value as a decimal number to the given width and prefixes '0x'; for example,
     * priority 19 with 2 digits gives '0x19'.
     */
    public final String formatHex(int value, int digits) {
        return "0x" + StringUtils.format(false, "%0" + digits + "d", value);
    }
}
