package app.blacklist;

/**
 * Category the blacklist service gives an address (BlackListData). Written from its callers:
 * RiskResolutionEvaluator maps each of these five to a risk result and must cover them all.
 */
public enum BlackListCategory {
    CLEAN,
    SCAM,
    PHISHING,
    MALWARE,
    UNRESOLVED
}
