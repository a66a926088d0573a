/*
 * Stores a promo code, its used count, its maximum count, its offer length in days and a list of
 * applied codes, and reads or writes them through a PropertiesHolder. Applied codes are kept as
 * strings of the form type;id, and stored entries without a semicolon are read back as REFERRAL
 * codes.
 */
package com.quanorix.promocodes;

import com.quanorix.utilities.StringUtils;
import com.quanorix.utilities.serializable.IPropertiesReader;
import com.quanorix.utilities.serializable.IPropertiesWriter;
import com.quanorix.utilities.serializable.ISerializableItem;
import com.quanorix.utilities.serializable.PropertiesHolder;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PromoCodeData implements ISerializableItem {
    /**
     * Empty code with zero uses, a maximum of 12 and 30 days, the same values as the field
     * defaults.
     */
    public static final PromoCodeData EMPTY = new PromoCodeData("", 0, 12, 30);
    /**
     * Property keys shared by read and write; renaming one means data written under the old key is
     * no longer found.
     */
    public String PROMO_CODE_ID = "promo_code";
    public String PROMO_CODE_USED_ID = "used";
    public String PROMO_CODE_MAX_ID = "max";
    public String PROMO_CODE_OFFER_IN_DAYS_ID = "offer_in_days";
    public String PROMO_CODE_APPLIED_ID = "applied_promo_codes";

    public String m_promoCodeId;
    public int m_used;
    public int m_maxCount = 12;
    public int m_promoInDays = 30;

    public int getMaxCount() {
        return m_maxCount;
    }

    public String getPromoCodeId() {
        return m_promoCodeId;
    }

    public int getPromoInDays() {
        return m_promoInDays;
    }

    public int getUsed() {
        return m_used;
    }

    public List<AppliedPromoCode> m_appliedPromoCodes = new LinkedList<>();

    public static final class AppliedPromoCode {
        public String m_type;
        public String m_id;

        public AppliedPromoCode(String type, String id) {
            m_type = type;
            m_id = id;
        }

        /**
         * Returns null for null or empty input. "PROMO;X1" gives type PROMO and id X1, while "X1"
         * alone gives type REFERRAL and id X1, which toString later writes as REFERRAL;X1.
         */
        public static AppliedPromoCode parse(String item) {
            if (!StringUtils.isNullOrEmpty(item)) {
                if (item.contains(";")) {
                    String[] splits = item.split(";");
                    return new AppliedPromoCode(splits[0], splits[1]);
                } else {
                    return new AppliedPromoCode("REFERRAL", item);
                }
            }
            return null;
        }

        /**
         * Joins type and id with the semicolon that parse splits on, so written entries read back
         * into the same pair.
         */
        @Override
        public String toString() {
            return m_type + ";" + m_id;
        }
    }

    /**
     * Null or empty stored entries are skipped.
     */
    @Override
    public void read(IPropertiesReader source) {
        // Each scalar field is overwritten from the holder, while parsed applied codes are
        // appended to the current list rather than replacing it.
        PropertiesHolder propertiesHolder = source.getPropertiesHolder();
        m_promoCodeId = propertiesHolder.getString(PROMO_CODE_ID);
        m_used = propertiesHolder.getInt(PROMO_CODE_USED_ID);
        m_maxCount = propertiesHolder.getInt(PROMO_CODE_MAX_ID);
        m_promoInDays = propertiesHolder.getInt(PROMO_CODE_OFFER_IN_DAYS_ID);
        List<String> appliedPromoCodes = propertiesHolder.getStrings(PROMO_CODE_APPLIED_ID);
        for (String appliedItem : appliedPromoCodes) {
            AppliedPromoCode parsed = AppliedPromoCode.parse(appliedItem);
            if (parsed != null) {
                m_appliedPromoCodes.add(parsed);
            }
        }
    }

    @Override
    public void write(IPropertiesWriter target) {
        // Builds a fresh holder from the getters and each applied code's toString form, then hands
        // it to the target in a single call.
        PropertiesHolder propertiesHolder = new PropertiesHolder();
        propertiesHolder.setString(PROMO_CODE_ID, getPromoCodeId());
        propertiesHolder.setInt(PROMO_CODE_USED_ID, getUsed());
        propertiesHolder.setInt(PROMO_CODE_MAX_ID, getMaxCount());
        propertiesHolder.setInt(PROMO_CODE_OFFER_IN_DAYS_ID, getPromoInDays());
        List<String> propertByString = new ArrayList<>(m_appliedPromoCodes.size());
        for (AppliedPromoCode code : m_appliedPromoCodes) {
            propertByString.add(code.toString());
        }
        propertiesHolder.setStrings(PROMO_CODE_APPLIED_ID, propertByString);
        target.setPropertiesHolder(propertiesHolder);
    }

    public PromoCodeData() {

    }

    public PromoCodeData(String code, int used, int maxCount, int inDays) {
        m_promoCodeId = code;
        m_used = used;
        m_maxCount = maxCount;
        m_promoInDays = inDays;
    }

}
