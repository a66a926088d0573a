package com.quanorix.feature.antiphishing.domain.riskmodel

import androidx.annotation.Keep

/**
 * Risk category of blocked site.
 */
@Keep
enum class RiskCategory {
    /**
     * Site has not been evaluated.
     */
    UNRESOLVED,

    /**
     * Site is listed, but no specific reason for it being blocked is specified.
     */
    UNDEFINED,

    /**
     * Site is a scam.
     */
    SCAM,

    /**
     * Site is a phishing site.
     */
    PHISHING,

    /**
     * Site contains malware.
     */
    MALWARE
}
