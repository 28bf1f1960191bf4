/*
 * Only afterTextChanged reports, once per edit, with the full text. The other two callbacks do
 * nothing.
 */
package app.text;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.functions.Function1;

/** A TextWatcher that hands the field's whole text to the callback after every change. */
public final class AmountTextWatcher implements TextWatcher {
    private final Function1<? super String, ?> onTextChanged;

    public AmountTextWatcher(Function1<? super String, ?> onTextChanged) {
        this.onTextChanged = onTextChanged;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A null Editable reaches the callback as an empty string, so the callback never gets
        // null.
        onTextChanged.invoke(s == null ? "" : s.toString());
    }
}
