/*
 * Defines a fixed set of registration field kinds as singleton constants. Each constant carries
 * its name string and is tagged as holding either text (StringRule) or a yes/no flag
 * (BooleanRule). The companion's fromValue maps incoming text back to the matching constant by
 * scanning knownTypes, and falls back to UNKNOWN when nothing matches. The class does not override
 * equals, so instances compare by identity: a newly constructed instance with the same text is not
 * equal to the constant.
 */
package activation6;

import java.util.Iterator;
import java.util.Set;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class RegistrationAttributeType {

    public static final RegistrationAttributeType.RegistrationAttributeTypeCompanion Companion = new RegistrationAttributeType.RegistrationAttributeTypeCompanion((DefaultConstructorMarker) null);
    /**
     * Not listed in knownTypes, so fromValue never finds it by scanning. It is returned only as
     * the fallback when no listed type matches, and that includes the text "UNKNOWN" itself.
     */
    public static final RegistrationAttributeType.StringRule UNKNOWN = new RegistrationAttributeType.StringRule("UNKNOWN");
    public static final RegistrationAttributeType.StringRule FNAME = new RegistrationAttributeType.StringRule("FNAME");
    public static final RegistrationAttributeType.StringRule LNAME = new RegistrationAttributeType.StringRule("LNAME");
    public static final RegistrationAttributeType.StringRule COMPANY_NAME = new RegistrationAttributeType.StringRule("COMPANY_NAME");
    public static final RegistrationAttributeType.StringRule PNUMB = new RegistrationAttributeType.StringRule("PNUMB");
    public static final RegistrationAttributeType.StringRule EMAIL = new RegistrationAttributeType.StringRule("EMAIL");
    public static final RegistrationAttributeType.StringRule CONFIRM_EMAIL = new RegistrationAttributeType.StringRule("CONFIRM_EMAIL");
    public static final RegistrationAttributeType.StringRule ADDRESS1 = new RegistrationAttributeType.StringRule("ADDRESS1");
    public static final RegistrationAttributeType.StringRule ADDRESS2 = new RegistrationAttributeType.StringRule("ADDRESS2");
    public static final RegistrationAttributeType.StringRule CITY = new RegistrationAttributeType.StringRule("CITY");
    public static final RegistrationAttributeType.StringRule ZIP = new RegistrationAttributeType.StringRule("ZIP");
    public static final RegistrationAttributeType.StringRule COUNTRY = new RegistrationAttributeType.StringRule("COUNTRY");
    public static final RegistrationAttributeType.StringRule STATE = new RegistrationAttributeType.StringRule("STATE");
    /**
     * This and CONFIRM_LICENSE_CHANGES_EMAIL_NOTIFICATIONS are the only BooleanRule constants;
     * every other constant here is a StringRule.
     */
    public static final RegistrationAttributeType.BooleanRule CONFIRM_EMAIL_NEWS = new RegistrationAttributeType.BooleanRule("CONFIRM_EMAIL_NEWS");
    public static final RegistrationAttributeType.StringRule NOTE = new RegistrationAttributeType.StringRule("NOTE");
    public static final RegistrationAttributeType.BooleanRule CONFIRM_LICENSE_CHANGES_EMAIL_NOTIFICATIONS = new RegistrationAttributeType.BooleanRule("CONFIRM_LICENSE_CHANGES_EMAIL_NOTIFICATIONS");
    // Declared after the constants it lists so that they are already initialized.
    public static final Set<RegistrationAttributeType> knownTypes = SetsKt.setOf(new RegistrationAttributeType[]{RegistrationAttributeType.FNAME, RegistrationAttributeType.LNAME, RegistrationAttributeType.COMPANY_NAME, RegistrationAttributeType.PNUMB, RegistrationAttributeType.EMAIL, RegistrationAttributeType.CONFIRM_EMAIL, RegistrationAttributeType.ADDRESS1, RegistrationAttributeType.ADDRESS2, RegistrationAttributeType.CITY, RegistrationAttributeType.ZIP, RegistrationAttributeType.COUNTRY, RegistrationAttributeType.STATE, RegistrationAttributeType.CONFIRM_EMAIL_NEWS, RegistrationAttributeType.NOTE, RegistrationAttributeType.CONFIRM_LICENSE_CHANGES_EMAIL_NOTIFICATIONS});

    /**
     * The text used for matching in fromValue, and also the whole toString output.
     */
    public final String value;

    public RegistrationAttributeType(String value) {
        this.value = value;
    }

    /**
     * Overload taking an ignored DefaultConstructorMarker; both nested rule subclasses call it
     * with null.
     */
    public RegistrationAttributeType(String value, DefaultConstructorMarker marker) {
        this(value);
    }

    public static Set<RegistrationAttributeType> getKnownTypes() {
        return knownTypes;
    }

    public String getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    public static final class BooleanRule extends RegistrationAttributeType {
        public BooleanRule(String value) {
            super(value, (DefaultConstructorMarker) null);
        }
    }

    public static final class StringRule extends RegistrationAttributeType {
        public StringRule(String value) {
            super(value, (DefaultConstructorMarker) null);
        }
    }

    /**
     * Holds the lookup as an instance method, reached through the static Companion field.
     */
    public static final class RegistrationAttributeTypeCompanion {
        public RegistrationAttributeTypeCompanion() {
        }

        public RegistrationAttributeTypeCompanion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Scans knownTypes in declaration order, since setOf keeps insertion order, and stops at
         * the first type whose value equals the input exactly. For example, "ZIP" returns the ZIP
         * constant. "zip" or null matches nothing, because the comparison is case-sensitive and no
         * value is null, so UNKNOWN is returned.
         */
        public final RegistrationAttributeType fromValue(String value) {
            RegistrationAttributeType first = null;
            Iterator iterator = RegistrationAttributeType.getKnownTypes().iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                RegistrationAttributeType next = (RegistrationAttributeType) iterator.next();
                if (Intrinsics.areEqual(next.getValue(), value)) {
                    first = next;
                    break;
                }
            }
            RegistrationAttributeType finalType = first;
            return finalType == null ? RegistrationAttributeType.UNKNOWN : finalType;
        }
    }
}
