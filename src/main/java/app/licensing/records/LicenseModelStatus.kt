package app.licensing.records

/**
 * Status of the licence model (the licence file's MODEL STATUS attribute, License.status). Written from its
 * callers: LicenseFileParser picks the entry whose value equals the attribute and falls back to UNKNOWN;
 * ExpiryStatusResolver maps every entry to a licence state.
 */
enum class LicenseModelStatus(val value: String) {
    PRODUCTIVE("PRODUCTIVE"),
    FREE_OR_TRIAL("FREE_OR_TRIAL"),
    EXTENDED("EXTENDED"),
    UNSUBSCRIBED("UNSUBSCRIBED"),
    SUSPENDED("SUSPENDED"),
    CANCELED("CANCELED"),
    INACTIVE("INACTIVE"),
    EXPIRED("EXPIRED"),
    UNKNOWN("UNKNOWN"),
}
