/*
 * View model that builds the login screen state from a stored email and a cleaned-up device label,
 * and forwards the ActivationHandler contract to a delegate. The constructor reads the stored
 * email from the SubscriptionStore, formats a label from the email and deviceName fields, and
 * seeds a MutableStateFlow with a LoginAvailable UiState; a second flow made from it by ou0.i_2.b
 * is kept alongside. Every ActivationHandler method passes straight through to stateDelegate, so
 * navigation state and binding live there.
 */
package account.providers;

import app.rules2.ActivationHandler;
import androidx.lifecycle.ViewModel;
import app.credentials2.DeviceName;
import credentials.StringUtils;
import java.util.Arrays;
import keys.KeyProvider;
import navigation.NavigationState;
import navigation.PurchaseCommand;
import navigation.PurchaseEvent;
import app.subscription.SubscriptionStore;

public final class LoginViewModel2 extends ViewModel implements ActivationHandler {

    /**
     * Matches one character from the listed punctuation and symbol set; formatDeviceName turns
     * each match into a space before trimming, so "a.b_c" becomes "a b c". Runs of matches leave
     * runs of spaces, which are not collapsed.
     */
    public static final kotlin.text.Regex SPECIAL_CHARS_PATTERN = new kotlin.text.Regex("[`~/!@#$%^&*()=+_\\[\\]{}\\\\|;:.'<>?]");
    public static final Companion Companion = new Companion(null);
    public static final int MAX_ITEMS = 8;

    public static abstract class LoginEffect {
    }

    public LoginViewModel2(SubscriptionStore credentialsDelegate, KeyProvider accountProvider, String email, String deviceName, ActivationHandler stateDelegate) {
        this.credentialsDelegate = credentialsDelegate;
        this.accountProvider = accountProvider;
        this.email = email;
        this.deviceName = deviceName;
        this.stateDelegate = stateDelegate;
        // an empty email is used when none is stored
        String storedEmail = credentialsDelegate.describe();
        // formatDeviceName reads this.email and this.deviceName, so the field assignments above
        // must come first; otherwise it would read unassigned null fields. Mask 8 is binary 1000:
        // bit 4 is clear, so the formatted label is kept, and bit 8 is set, so the edit state is
        // null.
        kotlinx.coroutines.flow.MutableStateFlow stateFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new UiState(UiState.UiStateKind.LoginAvailable.INSTANCE, storedEmail == null ? StringUtils.create("") : storedEmail, formatDeviceName(), null, 8, null));
        this.uiStateFlow = stateFlow;
        this.uiStateLiveData = ou0.i_2.b(stateFlow);
    }

    public final SubscriptionStore credentialsDelegate;
    public final KeyProvider accountProvider;
    public final String email;
    public final String deviceName;
    public final ActivationHandler stateDelegate;
    public final kotlinx.coroutines.flow.MutableStateFlow uiStateFlow;
    public final kotlinx.coroutines.flow.StateFlow uiStateLiveData;

    public final String formatDeviceName() {
        kotlin.text.Regex pattern = SPECIAL_CHARS_PATTERN;
        String str = String.format("%s %s", Arrays.copyOf(new Object[]{kotlin.text.StringsKt.trim(pattern.replace(this.email, " ")).toString(), kotlin.text.StringsKt.trim(pattern.replace(this.deviceName, " ")).toString()}, 2));
        // The format string always holds a space, so the length is at least 1 and this branch
        // always runs; with both inputs empty the label is a single space.
        if (str.length() > 0) {
            char firstChar = str.charAt(0);
            StringBuilder sb = new StringBuilder();
            // Only a lowercase first character is changed, via titlecase; an uppercase letter,
            // digit or space is kept, so the example above ends as "X y com My Phone".
            if (Character.isLowerCase(firstChar)) {
                sb.append((Object) kotlin.text.CharsKt.titlecase(firstChar));
            } else {
                sb.append(String.valueOf(firstChar));
            }
            sb.append(str.substring(1));
            str = sb.toString();
        }
        // The wrapped text is what the constructor stores as the initial UiState device name.
        return DeviceName.create(str);
    }

    @Override
    public kotlinx.coroutines.flow.StateFlow getState() {
        return this.stateDelegate.getState();
    }

    @Override
    public void dispatch(NavigationState state) {
        this.stateDelegate.dispatch(state);
    }

    @Override
    public void observe(kotlin.reflect.KClass state) {
        this.stateDelegate.observe(state);
    }

    @Override
    public void bind(kotlin.reflect.KClass stateKind, PurchaseEvent consumer) {
        this.stateDelegate.bind(stateKind, consumer);
    }

    @Override
    public void submit(PurchaseCommand command) {
        this.stateDelegate.submit(command);
    }

    @Override
    public void clear() {
        this.stateDelegate.clear();
    }

    @Override
    public void update(PurchaseCommand effect, PurchaseEvent event) {
        this.stateDelegate.update(effect, event);
    }

    /**
     * Value held in uiStateFlow: the screen kind, the email and the formatted device name. Email
     * and name are compared, hashed and printed through the StringUtils and DeviceName helpers
     * rather than plain String methods, and only the device name may be null.
     */
    public static final class UiState {
        public final UiStateKind state;
        public final String email;
        public final String deviceName;

        public interface UiStateKind {

            public static final class LoginAvailable implements UiStateKind {

                public static final LoginAvailable INSTANCE = new LoginAvailable();

                @Override
                public boolean equals(Object other) {
                    return this == other || (other instanceof LoginAvailable);
                }

                @Override
                public int hashCode() {
                    // A fixed hash is consistent with equals treating every LoginAvailable object
                    // as equal.
                    return 1621280374;
                }

                @Override
                public String toString() {
                    return "LoginAvailable";
                }
            }
        }

        // the edit state is not kept; it always reads as null
        public UiState(UiStateKind state, String email, String deviceName, LoginEffect deviceNameEditState) {
            this.state = state;
            this.email = email;
            this.deviceName = deviceName;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof UiState)) {
                return false;
            }
            UiState other = (UiState) obj;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.state, other.state)) {
                return false;
            }
            if (!StringUtils.areEqual(this.email, other.email)) {
                return false;
            }
            String str = this.deviceName;
            String otherName = other.deviceName;
            boolean sameName;
            // Null device names equal only each other; DeviceName.areEqual is called only when both
            // sides are non-null.
            if (str == null) {
                sameName = otherName == null;
            } else if (otherName != null) {
                sameName = DeviceName.areEqual(str, otherName);
            } else {
                sameName = false;
            }
            if (!sameName) {
                return false;
            }
            // Both sides are the unstored edit state, null here, so this check always passes.
            if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) null, (Object) null)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Computes ((state*31 + email)*31 + name)*31, with 0 for a null name; the last
            // multiplication leaves the edit-state slot at 0. Example: hashes 1, 2 and a null name
            // give ((31 + 2)*31 + 0)*31 = 31713.
            int result = ((this.state.hashCode() * 31) + StringUtils.hash(this.email)) * 31;
            String name = this.deviceName;
            return (result + (name == null ? 0 : DeviceName.hash(name))) * 31;
        }

        @Override
        public String toString() {
            UiStateKind uiStateKind = this.state;
            String emailText = StringUtils.asString(this.email);
            String str = this.deviceName;
            // A null name prints as "null", and the edit state always prints as null.
            return "UiState(state=" + uiStateKind + ", email=" + emailText + ", deviceName=" + (str == null ? "null" : DeviceName.asString(str)) + ", deviceNameEditState=null)";
        }

        public UiState(UiStateKind uiStateKind, String str, String str2, LoginEffect loginEffect, kotlin.jvm.internal.DefaultConstructorMarker marker) {
            // The marker argument is unused; this forwards to the four-argument constructor.
            this(uiStateKind, str, str2, loginEffect);
        }

        public UiState(UiStateKind uiStateKind, String str, String str2, LoginEffect loginEffect, int i, kotlin.jvm.internal.DefaultConstructorMarker marker) {
            // Bit 4 of i drops the device name and bit 8 drops the edit state, while state and
            // email always pass through. The LoginViewModel2 constructor passes 8, which keeps the
            // formatted name.
            this(uiStateKind, str, (i & 4) != 0 ? null : str2, (i & 8) != 0 ? null : loginEffect, null);
        }
    }

    /**
     * Holds no members; the marker constructor just forwards to the no-argument one.
     */
    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
