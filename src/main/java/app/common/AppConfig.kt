package app.common

import app.license2.ProductCodes

/**
 * The later licensing layer's source of the product codes its ECP requests carry. app/sync4's
 * LimitsLoader implements it; its users also name it config./app.config./licensing AppConfig and
 * call load as loadProduct, productCodes or credentials. Written from them, with their one member.
 */
interface AppConfig {
    suspend fun load(): ProductCodes
}
