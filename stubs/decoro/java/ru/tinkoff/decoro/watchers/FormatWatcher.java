/*
 * Stand-in for the input-mask library Decoro (ru.tinkoff.decoro), which no registry serves.
 * Written from its callers (app.parcel.CopyableSelection, app.text.MaskPatterns and the screens
 * that keep the watcher): a TextWatcher that applies each edit of a TextView to a mask and
 * writes the mask's text back, with the cursor where the edit left it.
 */
package ru.tinkoff.decoro.watchers;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.TextView;

import ru.tinkoff.decoro.FormattedTextChangeListener;
import ru.tinkoff.decoro.Mask;

public abstract class FormatWatcher implements TextWatcher {

    private Mask mask;
    private TextView textView;
    private FormattedTextChangeListener callback;
    /** Set while the watcher writes the text itself, so that edit is not applied again. */
    private boolean formatting;
    private String textBefore = "";
    private int editStart;
    private int removedCount;
    private int insertedCount;
    private boolean forwardDelete;

    /** The mask the watcher starts from, again on each refreshMask. */
    protected abstract Mask createMask();

    public Mask getMask() {
        return mask;
    }

    public void setCallback(FormattedTextChangeListener callback) {
        this.callback = callback;
    }

    /** Formats the view's edits from now on; the view first shows the mask's text. */
    public void installOn(TextView textView) {
        removeFromTextView();
        this.textView = textView;
        textView.addTextChangedListener(this);
        refreshMask();
    }

    public void removeFromTextView() {
        if (textView != null) {
            textView.removeTextChangedListener(this);
            textView = null;
        }
    }

    /** Starts again from a new mask, shown in the view if the watcher is installed. */
    public void refreshMask() {
        mask = createMask();
        if (textView != null) {
            formatting = true;
            textView.setText(mask.toString());
            formatting = false;
            if (textView.getText() instanceof Spannable) {
                Selection.setSelection((Spannable) textView.getText(), textView.getText().length());
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        if (formatting) {
            return;
        }
        textBefore = text.toString();
        editStart = start;
        removedCount = count;
        insertedCount = after;
        // One character deleted right after the cursor: the forward-delete key.
        forwardDelete = count == 1 && after == 0 && start == Selection.getSelectionEnd(text);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        if (formatting || mask == null) {
            return;
        }
        String newText = text.toString();
        if (callback != null && callback.beforeFormatting(textBefore, newText)) {
            return;
        }
        int cursor = editStart;
        if (removedCount > 0) {
            cursor = forwardDelete
                    ? mask.removeForwards(editStart, removedCount)
                    : mask.removeBackwards(editStart + removedCount, removedCount);
        }
        if (insertedCount > 0) {
            cursor = mask.insertAt(editStart, newText.substring(editStart, editStart + insertedCount));
        }
        String formatted = mask.toString();
        formatting = true;
        text.replace(0, text.length(), formatted);
        Selection.setSelection(text, Math.min(cursor, text.length()));
        formatting = false;
        if (callback != null) {
            callback.onTextFormatted(this, formatted);
        }
    }
}
