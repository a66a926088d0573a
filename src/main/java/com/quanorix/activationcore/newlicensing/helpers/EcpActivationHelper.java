/*
 * Builds outgoing activation request properties and parses the server's activation reply. The
 * generator methods wrap product codes, license id/serial pairs and registration attributes into
 * IEcpProperty trees, returning null when the input is absent. parseActivationResponse reads the
 * status and, depending on it, delegates to parseLicensesDescriptors or
 * readRegistrationAttributes, then packs everything into EcpActivationResultData.
 */
package com.quanorix.activationcore.newlicensing.helpers;

import android.util.Pair;

import com.quanorix.activationcore.newlicensing.entities.ECPLicenseDescriptor;
import com.quanorix.activationcore.newlicensing.entities.ECPLicenseStatus;
import com.quanorix.activationcore.newlicensing.entities.ECPRegistrationAttribute;
import com.quanorix.activationcore.newlicensing.entities.ECPRegistrationAttributeDefinition;
import com.quanorix.activationcore.newlicensing.requests.EcpActivationRequest;
import com.quanorix.activationcore.newlicensing.requests.EcpActivationResultData;
import com.quanorix.commoncore.core.ecp.EcpResultBase;
import com.quanorix.commontools.common.property.EcpProperty;
import com.quanorix.commontools.common.property.IEcpCommand;
import com.quanorix.commontools.common.property.IEcpProperty;
import com.quanorix.commontools.core.helpers.DateTimeHelper;
import com.quanorix.logger.Logger;
import com.quanorix.nativeapi.ecp.EcpFactory;
import com.quanorix.utilities.StringUtils;

import java.util.LinkedList;
import java.util.List;

public class EcpActivationHelper {

    /**
     * Produces application > product(code, optional dealcode) plus an optional free_product(code,
     * optional dealcode); for example (123, 0, 7, 9) gives product code 123 without dealcode and
     * free_product code 7 with dealcode 9. A negative productCode yields null even when the trial
     * codes are valid, while 0 is accepted as a product code.
     */
    public static IEcpProperty generateApplicationProperty(final long productCode, final long productDealCode,
                                                           final long trialProductCode, final long trialProductDealCode) {
        IEcpProperty applicationProperty = null;
        if (productCode >= 0) {
            applicationProperty = EcpFactory.createProperty("application");
            IEcpProperty productProperty = EcpFactory.createProperty("product");
            productProperty.addProperty("code", String.valueOf(productCode));

            if (productDealCode > 0) {
                productProperty.addProperty("dealcode", String.valueOf(productDealCode));
            }

            applicationProperty.addProperty(productProperty);

            if (trialProductCode > 0) {
                IEcpProperty trialProductProperty = EcpFactory.createProperty("free_product");
                trialProductProperty.addProperty("code", String.valueOf(trialProductCode));

                if (trialProductDealCode > 0) {
                    trialProductProperty.addProperty("dealcode", String.valueOf(trialProductDealCode));
                }
                applicationProperty.addProperty(trialProductProperty);
            }
        }
        return applicationProperty;
    }

    /**
     * Each pair becomes a child named by first with value second, in argument order; a null or
     * zero-length array returns null rather than an empty license property.
     */
    public static IEcpProperty generateLicenseProperty(final Pair<String, String>... licenses) {
        IEcpProperty licenseProperty = null;

        if (licenses != null && licenses.length > 0) {
            licenseProperty = EcpFactory.createProperty("license");
            for (Pair<String, String> license : licenses) {
                licenseProperty.addProperty(license.first, license.second);
            }
        }
        return licenseProperty;
    }

    /**
     * Both id and serial must be non-null and non-empty; if either fails, no property is created
     * and null is returned.
     */
    public static IEcpProperty generateLicenseProperty(final String licenseId, final String serialNumber) {
        IEcpProperty licenseProperty = null;

        if (!StringUtils.isNullOrEmpty(licenseId) && !StringUtils.isNullOrEmpty(serialNumber)) {
            licenseProperty = EcpFactory.createProperty("license");
            licenseProperty.addProperty(licenseId, serialNumber);
        }
        return licenseProperty;
    }

    /**
     * Each pair becomes an "attr" child holding the value, with a "name" attribute taken from the
     * enum's name(); for every declared constant name() equals its wire string, so
     * ECPRegistrationAttribute.parse maps it back. A null or empty list gives null.
     */
    public static IEcpProperty generateRegistrationAttributesProperty(final List<Pair<ECPRegistrationAttribute, String>> attributeList) {
        IEcpProperty registrationAttributesProperty = null;
        if (attributeList != null && !attributeList.isEmpty()) {
            registrationAttributesProperty = EcpFactory.createProperty("reg-attrs");
            for (Pair<ECPRegistrationAttribute, String> attribute : attributeList) {
                registrationAttributesProperty.addProperty(EcpFactory.createProperty("attr", attribute.second)
                        .addAttribute("name", attribute.first.name()));
            }
        }

        return registrationAttributesProperty;
    }

    /**
     * Only some statuses carry extra blocks: the seat name for ACTIVATED, NAME_CONFLICT and
     * EXPIRED_LICENSE_RENEWAL_POSSIBLE, license descriptors for LICENSE_ATTRS_REQUIRED, and
     * attribute definitions for REGISTRATION_ATTRS_REQUIRED; whatever is not filled stays null.
     */
    public static EcpResultBase<EcpActivationResultData> parseActivationResponse(final IEcpCommand ecpCommand) {
        IEcpProperty statusProperty = ecpCommand.getProperty("status");
        ECPLicenseStatus licenseStatus = ECPLicenseStatus.parse(statusProperty.getValue());
        String seatName = null;
        List<ECPRegistrationAttributeDefinition> registrationAttributes = null;
        List<ECPLicenseDescriptor> licenseDescriptors = null;
        boolean isPremiumUser;
        long premiumExpDate;

        switch (licenseStatus) {
            case ACTIVATED:
            case NAME_CONFLICT:
            case EXPIRED_LICENSE_RENEWAL_POSSIBLE: {
                final IEcpProperty seatProperty = ecpCommand.getProperty("seat");
                seatName = seatProperty.getProperty("name").getValue();
                break;
            }
            case LICENSE_ATTRS_REQUIRED: {
                final IEcpProperty productLicenseListProperty = ecpCommand.getProperty("productlicenselist");
                licenseDescriptors = parseLicensesDescriptors(productLicenseListProperty);
                break;
            }
            case REGISTRATION_ATTRS_REQUIRED:
                registrationAttributes = readRegistrationAttributes(ecpCommand);
                break;
            case NOT_ACTIVATED:
                break;
            default:
                Logger.verbose(EcpActivationRequest.class, "handleResponse() unknown license status ", ecpCommand.getProperty("status"));
                break;
        }
        // The premium flag and expiry are read after the switch, for every status; the flag is
        // true only for the exact string "YES", so "yes" counts as false.
        isPremiumUser = "YES".equals(ecpCommand.getProperty("premiumuser").getValue());
        premiumExpDate = DateTimeHelper.parseXmlDateTime(ecpCommand.getProperty("premiumexpdate").getValue());
        return new EcpResultBase<>(new EcpActivationResultData(licenseStatus, seatName, registrationAttributes,
                licenseDescriptors, isPremiumUser, premiumExpDate));
    }

    /**
     * Returns an empty list, never null, when the input is the shared EMPTY_PROPERTY instance; the
     * check is by reference, so any other property object is iterated normally.
     */
    public static List<ECPLicenseDescriptor> parseLicensesDescriptors(final IEcpProperty productLicenseListProperty) {
        List<ECPLicenseDescriptor> licenseDescriptorList = new LinkedList<>();
        if (EcpProperty.EMPTY_PROPERTY != productLicenseListProperty) {
            IEcpProperty productListProperty = productLicenseListProperty.getProperty("products");
            for (IEcpProperty productProperty : productListProperty.getProperties()) {
                String productName = productProperty.getProperty("name").getValue();
                // A non-numeric product code throws NumberFormatException, which propagates out of
                // this method.
                int productCode = Integer.parseInt(productProperty.getProperty("code").getValue());
                IEcpProperty licensesProperty = productProperty.getProperty("licenses");
                for (IEcpProperty licenseProperty : licensesProperty.getProperties()) {
                    // Only licenses flagged exactly "AVAILABLE" are kept; each gets the enclosing
                    // product's name and code, so all licenses of one product share both.
                    if ("AVAILABLE".equals(licenseProperty.getProperty("availabilityflag").getValue())) {
                        ECPLicenseDescriptor licenseDescriptor = ECPLicenseDescriptor.parse(licenseProperty);
                        licenseDescriptor.setName(productName);
                        licenseDescriptor.setProductCode(productCode);
                        licenseDescriptorList.add(licenseDescriptor);
                    }
                }
            }
        }
        return licenseDescriptorList;
    }

    /**
     * Reads every child of "reg-attrs" into a definition; children whose name maps to UNKNOWN are
     * logged and dropped, so the list can be shorter than the reply.
     */
    public static List<ECPRegistrationAttributeDefinition> readRegistrationAttributes(final IEcpCommand ecpCommand) {
        List<ECPRegistrationAttributeDefinition> registrationAttributeList = new LinkedList<>();
        final IEcpProperty regAttrsProperty = ecpCommand.getProperty("reg-attrs");
        for (IEcpProperty attributeProperty : regAttrsProperty.getProperties()) {
            String attributeAsString = attributeProperty.getAttribute("name").getValue();
            ECPRegistrationAttribute registrationAttribute = ECPRegistrationAttribute.parse(attributeAsString);
            boolean isRequired;
            // Required is true only for the integer 1: "1" gives true, "0" or "2" give false, and
            // a value that fails to parse or read is logged and treated as not required.
            try {
                String requiredAsString = attributeProperty.getAttribute("required").getValue();
                isRequired = Integer.parseInt(requiredAsString) == 1;
            } catch (Exception e) {
                Logger.error(EcpActivationRequest.class, "readRegistrationAttributes() error parsing registration attribute ", attributeAsString);
                isRequired = false;
            }
            if (registrationAttribute != null && registrationAttribute != ECPRegistrationAttribute.UNKNOWN) {
                // The regex is read only for recognised attributes and is stored as given, without
                // being compiled here.
                String validationRegex = attributeProperty.getAttribute("regex").getValue();
                registrationAttributeList.add(new ECPRegistrationAttributeDefinition(registrationAttribute, isRequired, validationRegex));
            } else {
                Logger.warning(EcpActivationRequest.class, "readRegistrationAttributes() error parsing registration attribute ", attributeAsString);
            }
        }
        return registrationAttributeList;
    }
}
