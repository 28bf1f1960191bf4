/*
 * Forwards each formatted text from a decoro format watcher to a Kotlin callback, passing "" in
 * place of null so the callback always receives a String. beforeFormatting returns false for every
 * change.
 */
package app.text;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import ru.tinkoff.decoro.FormattedTextChangeListener;
import ru.tinkoff.decoro.watchers.FormatWatcher;

public final class TextChangeListener implements FormattedTextChangeListener {
    private final Function1 textChangedCallback;

    public TextChangeListener(Function1 textChanged) {
        Intrinsics.checkNotNullParameter(textChanged, "textChanged");
        this.textChangedCallback = textChanged;
    }

    @Override
    public boolean beforeFormatting(String oldText, String newText) {
        return false;
    }

    @Override
    public void onTextFormatted(FormatWatcher watcher, String text) {
        // The watcher argument is not used; only the text reaches the callback.
        Function1 callback = this.textChangedCallback;
        if (text == null) {
            text = "";
        }
        callback.invoke(text);
    }
}
