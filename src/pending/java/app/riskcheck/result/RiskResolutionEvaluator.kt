/*
 * Fetches the blacklist category for a source's key and maps it to a resolution result: clean,
 * risky at maximum risk with the matching category, or unresolved.
 */
package app.riskcheck.result

import app.blacklist.BlackListCategory
import app.risk.Risk
import app.risk.RiskSource
import com.quanorix.feature.antiphishing.domain.riskmodel.RiskCategory

/**
 * Resolves the risk of a source from the blacklist category returned for it.
 */
public class RiskResolutionEvaluator(
    private val service: BlackListService
) : RiskResolver {
    /**
     * The return type allows null, but every branch below yields a result.
     */
    public override suspend fun evaluate(source: RiskSource): RiskResolution? {
        val categoryKey = source.key()
        val response = service.fetch(categoryKey)

        // With no else branch, the when must cover each listed category, so adding one forces a
        // change here.
        return when (response.category) {
            BlackListCategory.CLEAN -> Clean
            BlackListCategory.SCAM -> Risky(Risk.MAX_VALUE, RiskCategory.SCAM)
            BlackListCategory.PHISHING -> Risky(Risk.MAX_VALUE, RiskCategory.PHISHING)
            BlackListCategory.MALWARE -> Risky(Risk.MAX_VALUE, RiskCategory.MALWARE)
            BlackListCategory.UNRESOLVED -> Unresolved
        }
    }
}
