/*
 * Reduces Android's three TextWatcher callbacks to one onTextEdited hook that runs after each
 * change. The before and during callbacks are final empty methods, so subclasses cannot override
 * them.
 */
package app.ui8;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class SimpleTextWatcher implements TextWatcher {
    @Override
    public final void afterTextChanged(Editable s) {
        onTextEdited();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public abstract void onTextEdited();
}
