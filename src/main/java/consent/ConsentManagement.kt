package consent

/**
 * The consent policies a [app.pipeline2.PolicyContract] can stand for.
 */
sealed class ConsentManagement {
    object AnonymousUserAnalytics : ConsentManagement()
    object LiveGrid : ConsentManagement()
    object MarketingData : ConsentManagement()
    object MarketingOffers : ConsentManagement()
    object UserConsent : ConsentManagement()
}
