package com.quanorix.commontools.common;

/**
 * License information.<br>
 * All public methods should return valid values if called. Method name determines what data is inside of it.
 */
public interface ILicenseInfo {
    /**
     * @return public id of this license
     */
    String getPublicId();

    /**
     * @return login used for authentication with portal
     */
    String getLogin();

    /**
     * @return password used for authentication with portal
     */
    String getPassword();

    /**
     * @return expiration date of the license
     */
    long getExpirationDate();

    /**
     * @return customer ID as email
     */
    String getCustomerEmail();

    /**
     * @return product code
     */
    long getProductCode();

    /**
     * @return deal code
     */
    long getDealCode();

    /**
     * @return true if license is trial
     */
    boolean isTrial();

    /**
     * @return true if license is subscription
     */
    boolean isSubscriptionLicense();

    /**
     * @return true if license is MSP
     */
    boolean isMSPLicense();

    /**
     * @return true if license is NFR
     */
    boolean isNFRLicense();


    /**
     * @return true if license is virtual
     */
    boolean isVirtualLicense();

    /**
     * @return true if license is subscription and auto-renewal is switched on
     */
    boolean isAutoRenewalLicense();

    /**
     * A status is used to recognize whether subscription has transition from active to auto-renewal canceled one.
     * @return true if license is subscription with cancelled auto-renewal
     */
    boolean isCancelledSubscriptionLicense();
}
