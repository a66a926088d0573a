/*
 * Fluent builder that collects paid product and deal codes into a ProductInfo and turns them into
 * the "application" property through EcpActivationHelper.
 */
package com.quanorix.activationcore.newlicensing.helpers;

import com.quanorix.activationcore.newlicensing.entities.ProductInfo;
import com.quanorix.commontools.common.property.IEcpProperty;

public class EcpActivationApplicationBuilder {
    public ProductInfo m_productInfo;

    public EcpActivationApplicationBuilder() {
        m_productInfo = new ProductInfo();
    }

    /**
     * Returns null if setPremiumProductCode was never called, because the default -1 fails the
     * non-negative check; free codes stay -1, adding no free_product block unless set directly on
     * m_productInfo.
     */
    public IEcpProperty build() {
        return EcpActivationHelper.generateApplicationProperty(m_productInfo.getProductCode(), m_productInfo.getProductDealCode(),
                m_productInfo.getFreeProductCode(), m_productInfo.getFreeProductDealCode());
    }

    public EcpActivationApplicationBuilder setPremiumDealCode(final long dealCode) {
        m_productInfo.setProductDealCode(dealCode);
        return this;
    }

    public EcpActivationApplicationBuilder setPremiumProductCode(final long productCode) {
        m_productInfo.setProductCode(productCode);
        return this;
    }
}
