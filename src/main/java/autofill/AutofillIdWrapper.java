/*
 * Holds an AutofillId in a field typed Object and hands it back through a cast in getAutofillId,
 * so callers can pass the id around as this wrapper.
 */
package autofill;

import android.view.autofill.AutofillId;

/**
 * Wrapper for the {@link AutofillId}.
 */
public class AutofillIdWrapper {

    public final Object autofillId;

    public AutofillIdWrapper(AutofillId autofillId) {
        this.autofillId = autofillId;
    }

    public static AutofillIdWrapper of(AutofillId autofillId) {
        return new AutofillIdWrapper(autofillId);
    }

    public AutofillId getAutofillId() {
        return (AutofillId) autofillId;
    }

}
