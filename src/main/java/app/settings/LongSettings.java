/*
 * Turns text made of separator-split key=value lines into a map of long values while keeping the
 * raw text, and reports whether the chs_reply entry counts as a success.
 */
package app.settings;

import com.quanorix.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import com.quanorix.utilities.StringUtils;

public class LongSettings {
    /**
     * Static and mutable, so a change here alters isReplySuccess for every instance.
     */
    public static long successReply = 5;
    /**
     * Shared instance with empty raw text and an empty but mutable map.
     */
    public static final LongSettings EMPTY = new LongSettings("");

    public String raw;
    public Map<String, Long> values;

    public LongSettings(final String val) {
        values = new HashMap<>();
        // Null input becomes "", so raw is never null.
        raw = StringUtils.isNullOrEmpty(val) ? "" : val;
    }

    public static LongSettings parse(final String value) {
        return parseWithSeparator(value, "\r\n");
    }

    public static LongSettings parseWithSeparator(final String value, final String lineSeparator) {
        final LongSettings result = new LongSettings(value);

        if (!StringUtils.isNullOrEmpty(value)) {
            // split treats the separator as a regular expression.
            final String[] valuePairs = value.split(lineSeparator);

            for (final String vals : valuePairs) {
                final String[] kv = vals.split("=");
                // For "a=1\r\nb=x\r\nc=2=3", only a is kept: b fails Long.parseLong and is logged,
                // and c splits into three parts; "a=" splits to one part and is skipped too.
                if (kv.length == 2) {
                    try {
                        final String key = kv[0];
                        final long val = Long.parseLong(kv[1]);

                        if (!StringUtils.isNullOrEmpty(key)) {
                            result.values.put(key, val);
                        }
                    } catch (final Exception ex) {
                        Logger.verbose(LongSettings.class, kv, ex);
                    }
                }
            }
        }

        return result;
    }

    public long getChsReply() {
        // A missing key reads as 0.
        return this.values.containsKey("chs_reply") ? this.values.get("chs_reply") : 0;
    }

    public boolean isReplySuccess() {
        final long chsReply = this.getChsReply();
        return 4L == chsReply || successReply == chsReply;
    }
}
