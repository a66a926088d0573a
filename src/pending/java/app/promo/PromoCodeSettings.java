/*
 * Holds a promo-code configuration and copies it to and from a Store through the ScopeBinding
 * callbacks. bindAttachable writes the code, used, max and offer-in-days values plus the applied
 * codes into a new Store and attaches it, and bindStore reads the same keys back. Applied codes
 * are stored as strings, packed with PromoCode.toString and unpacked with PromoCode.parse, so
 * those two formats must stay in step.
 */
package app.promo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import com.quanorix.utilities.StringUtils;

import config.store.ScopedAttachable;
import config.store.ScopeBinding;
import config.store.ScopedStore;
import config.store.Store;

public class PromoCodeSettings implements ScopeBinding {
    /**
     * Key names are public instance fields, so a round trip lands on the same keys only if
     * bindAttachable and bindStore see the same values.
     */
    public String codeKey = "promo_code";
    public String usedKey = "used";
    public String maxKey = "max";
    public String offerInDaysKey = "offer_in_days";
    public String appliedCodesKey = "applied_promo_codes";
    public String code;
    public int used;
    public int max = 12;
    public int offerInDays = 30;
    /**
     * Raw list that bindAttachable casts to List<PromoCode>, so every element must be a PromoCode
     * or the loop throws ClassCastException.
     */
    public List appliedCodes = new LinkedList<>();

    /**
     * Same max and offer-in-days as the field initializers, but with an empty code, where the
     * no-argument constructor leaves code null.
     */
    public static final PromoCodeSettings DEFAULT = new PromoCodeSettings("", 0, 12, 30);

    public PromoCodeSettings() {
    }

    public PromoCodeSettings(String code, int used, int max, int offerInDays) {
        this.code = code;
        this.used = used;
        this.max = max;
        this.offerInDays = offerInDays;
    }

    @Override
    public void bindAttachable(ScopedAttachable scopedAttachable) {
        Store store = new Store();
        store.putString(codeKey, this.getCode());
        store.putInt(usedKey, this.getUsed());
        store.putInt(maxKey, this.getMax());
        store.putInt(offerInDaysKey, this.getOfferInDays());
        List<String> packed = new ArrayList<>(appliedCodes.size());
        for (PromoCode code : (List<PromoCode>)appliedCodes) {
            packed.add(code.toString());
        }
        store.putStringList(appliedCodesKey, packed);
        scopedAttachable.attach(store);
    }

    public int getMax() {
        return max;
    }

    public String getCode() {
        return code;
    }

    public int getOfferInDays() {
        return offerInDays;
    }

    public int getUsed() {
        return used;
    }

    @Override
    public void bindStore(ScopedStore scopedStore) {
        Store store = scopedStore.getStore();
        code = store.getString(codeKey);
        used = store.getInt(usedKey);
        max = store.getInt(maxKey);
        offerInDays = store.getInt(offerInDaysKey);

        // Parsed entries are appended to whatever appliedCodes already holds, since the list is
        // not cleared first.
        for (String strCode : store.getValues(appliedCodesKey)) {
            PromoCode parsed = PromoCode.parse(strCode);
            if (parsed != null) {
                appliedCodes.add(parsed);
            }
        }
    }

    public static final class PromoCode {
        public final String type;
        public final String code;
        public final int validDays;

        public PromoCode(String type, String code, int validDays) {
            this.type = type;
            this.code = code;
            this.validDays = validDays;
        }

        // Parses "type;code[;days]"; a value without ';' is taken as a referral code.
        public static PromoCode parse(String str) {
            // Null or empty input yields null, which bindStore skips. Example: "GIFT;X1" has two
            // parts, so validDays stays 30 and toString later writes "GIFT;X1;30".
            if (!StringUtils.isNullOrEmpty(str)) {
                if (str.contains(";")) {
                    String[] parts = str.split(";");
                    int validDays = 30;

                    if (parts.length > 2) {
                        validDays = StringUtils.toInt(parts[2], 30);
                    }

                    return new PromoCode(parts[0], parts[1], validDays);
                } else {
                    return new PromoCode("REFERRAL", str, 30);
                }
            } else {
                return null;
            }
        }

        @Override
        public String toString() {
            return type + ";" + code + ";" + validDays;
        }
    }
}
