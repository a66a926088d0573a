/*
 * Holds the product and deal codes for the paid and free products that feed the "application"
 * request property; only the paid pair has setters.
 */
package com.quanorix.activationcore.newlicensing.entities;

public class ProductInfo {
    public long m_productCode;
    public long m_productDealCode;
    public long m_freeProductCode;
    public long m_freeProductDealCode;

    /**
     * -1 marks each code as unset: generateApplicationProperty drops the whole product block for a
     * negative product code and omits any deal or free code that is not positive.
     */
    public ProductInfo() {
        m_productCode = -1;
        m_productDealCode = -1;
        m_freeProductCode = -1;
        m_freeProductDealCode = -1;
    }

    public long getFreeProductCode() {
        return m_freeProductCode;
    }

    public long getFreeProductDealCode() {
        return m_freeProductDealCode;
    }

    public long getProductCode() {
        return m_productCode;
    }

    public long getProductDealCode() {
        return m_productDealCode;
    }

    public void setProductCode(final long productCode) {
        this.m_productCode = productCode;
    }

    public void setProductDealCode(final long productDealCode) {
        this.m_productDealCode = productDealCode;
    }
}
