package com.quanorix.antiviruscore.common.entities;

import com.quanorix.utilities.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stores detail information about a threat.
 */
public class FoundThreatDetailInfo {
    /**
     * Severity of the threat for GUI.
     */
    public enum ThreatSeverity {
        /**
         * The numbers order the levels; ScanProgressInfo keeps the highest by comparing them.
         */
        SCAN_OK(0), SCAN_WARNING(1), SCAN_CRITICAL(2);

        public final int m_severity;

        ThreatSeverity(int severity_) {
            m_severity = severity_;
        }

        public int getSeverity() {
            return m_severity;
        }
    }

    /**
     * Category of the threat for GUI.
     */
    public enum ThreatCategory {
        RISKWARE, ADWARE, APP_UNSAFE, APP_UNWNT, TROJAN, TROJAN_SMS, TROJAN_DOWNLOADER, UNKNOWN, EICAR, BACKDOOR, NONE
    }

    /**
     * Name of the threat.
     */
    public String m_threatName;
    /**
     * Platform where the threat is detected.
     */
    public String m_platform;
    /**
     * Holds threat severity for GUI.
     */
    public ThreatSeverity m_severity;
    /**
     * Category of the threat for GUI.
     */
    public ThreatCategory m_category;
    /**
     * How the threat has been detected.
     */
    public int m_catchType;

    /**
     * Pattern used for parsing the raw threat name into more detailed information.
     */
    public static Pattern PARSE_PATTERN = createParsePatter();

    /*
     * [INTERNAL] Creates regular expression pattern that will be used when parsing
     *
     * @return Pattern that will be used when parsing.
     */
    public static Pattern createParsePatter() {
        // Example: "2#Trojan.Android/Agent.A" gives catch type "2", virustype "Trojan", platform
        // "Android", threat name "Agent.A". A bare "Agent" fills only the threat name.
        StringBuilder sb = new StringBuilder();

        // <catch_type>#<virustype>.<platform>/<threatname>:<description>
        sb.append("(?:(\\d+)#)?"); // catch_type
        sb.append("(?:");
        sb.append("((?:~?@?Application|ApplicUnwnt|ApplicUnsaf|Trojan|Teststring|Backdoor)|"); // virustype
        // Any '@' token without ':', '.' or space counts as a virustype; unless it ends with a
        // known name, it is categorized UNKNOWN.
        sb.append("@[^:\\. ]+)"); // ~ and @: Applic., virustype
        sb.append("(?:\\.|:)\\s*)?");
        sb.append("(?:([^./]+)/)?"); // platform
        // Lazy match, so a trailing dot is dropped: "Agent.A." gives "Agent.A".
        sb.append("(?:([^<~]+?)\\.?)");// threatname
        sb.append("([<~].*)?"); // (unused)

        return Pattern.compile(sb.toString());
    }

    /**
     * Function decision for a severity based on a threat category.
     *
     * @param category_ {@link ThreatCategory} that should be converted into {@link ThreatSeverity}.
     * @return {@link ThreatSeverity} converted from {@link ThreatCategory}.
     */
    public static ThreatSeverity getThreatSeverity(ThreatCategory category_) {
        // Only the listed categories are downgraded. UNKNOWN and every other category are
        // critical.
        switch (category_) {
            case NONE:
                return ThreatSeverity.SCAN_OK;
            case APP_UNWNT:
            case APP_UNSAFE:
            case EICAR:
                return ThreatSeverity.SCAN_WARNING;
        }
        return ThreatSeverity.SCAN_CRITICAL;
    }

    /**
     * A null virustype gives NONE. Otherwise threatName must be non-null, because startsWith
     * dereferences it.
     */
    public static ThreatCategory getVirusCategory(String virustype_, String threatName) {
        ThreatCategory category = ThreatCategory.NONE;

        if (virustype_ != null) {
            // endsWith lets prefixed forms such as "~@Application" still match.
            if (virustype_.endsWith("Trojan")) {
                if (threatName.startsWith("TrojanSMS")) {
                    category = ThreatCategory.TROJAN_SMS;
                } else if (threatName.startsWith("TrojanDownloader")) {
                    category = ThreatCategory.TROJAN_DOWNLOADER;
                } else {
                    category = ThreatCategory.TROJAN;
                }
            } else if (virustype_.endsWith("ApplicUnsaf")) {
                category = ThreatCategory.APP_UNSAFE;
            } else if (virustype_.endsWith("ApplicUnwnt")) {
                category = ThreatCategory.APP_UNWNT;
            } else if (virustype_.endsWith("Application")) {
                if (threatName.startsWith("Adware")) {
                    category = ThreatCategory.ADWARE;
                } else {
                    category = ThreatCategory.RISKWARE;
                }
            } else if (virustype_.endsWith("Teststring")) {
                category = ThreatCategory.EICAR;
            } else if (virustype_.endsWith("Backdoor")) {
                category = ThreatCategory.BACKDOOR;
            } else {
                category = ThreatCategory.UNKNOWN;
            }
        }

        return category;
    }

    /**
     * Creates new {@code FoundThreatDetailInfo} and fills it with data parsed from <code>rawThreatName_</code>
     *
     * @param rawThreatName_ Raw threat name in the format#<catch_type>#<virustype>.<platform>/<threatname>:<description>
     * @return new {@code FoundThreatDetailInfo}
     */
    public static FoundThreatDetailInfo parse(String rawThreatName_) {
        FoundThreatDetailInfo info = new FoundThreatDetailInfo();
        Matcher matcher = PARSE_PATTERN.matcher(rawThreatName_);
        // Group 4 is mandatory, so a match always yields a threat name.
        if (matcher.matches()) {
            String catchTypeString = matcher.group(1);
            if (catchTypeString == null) {
                info.m_catchType = 0;
            } else {
                try {
                    // Only digits reach here, but a value too large for int throws and falls back
                    // to 0.
                    info.m_catchType = Integer.parseInt(catchTypeString);
                } catch (NumberFormatException exception) {
                    info.m_catchType = 0;
                }

            }
            info.m_threatName = matcher.group(4);
            info.m_category = getVirusCategory(matcher.group(2), info.m_threatName);
            info.m_severity = getThreatSeverity(info.m_category);

            info.m_platform = matcher.group(3);
            matcher.group(5);
        }

        // No match: the raw name is kept whole, with catch type 0, category NONE and severity
        // SCAN_OK.
        if (info.m_threatName == null) {
            info.m_catchType = 0;
            info.m_category = ThreatCategory.NONE;
            info.m_threatName = rawThreatName_;
            info.m_severity = ThreatSeverity.SCAN_OK;
        }

        return info;
    }

    /**
     * @return type of the catch
     */
    public int getCatchType() {
        return m_catchType;
    }

    /**
     * @return Category of the threat for GUI.
     */
    public ThreatCategory getCategory() {
        return m_category;
    }

    /**
     * @return Platform where the threat is detected.
     */
    public String getPlatform() {
        return m_platform;
    }

    /**
     * @return Severity of the threat for GUI.
     */
    public ThreatSeverity getSeverity() {
        return m_severity;
    }

    /**
     * @return Description of the detection in the format: <p> <code><platform>/<threat_name></code> <p> Used mainly
     * for displaying to user.
     */
    public String getThreatDisplayName() {
        StringBuilder nameBuilder = new StringBuilder();

        // Platform prefix only when present: "Android/Agent.A" rather than "/Agent.A".
        if (!StringUtils.isNullOrEmpty(m_platform)) {
            nameBuilder.append(m_platform + "/");
        }

        nameBuilder.append(m_threatName);
        return nameBuilder.toString();
    }

    /**
     * @return is virus generic
     */
    public boolean isGeneric() {
        // Catch types 1 and 2 count as generic; unparsed names have 0.
        return m_catchType == 2 || m_catchType == 1;
    }
}
