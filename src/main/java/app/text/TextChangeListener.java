package app.text;

import k3.Function1;
import l3.Intrinsics;
import T5.a_2;

public final class TextChangeListener implements a_2 {
    private final Function1 textChangedCallback;

    public TextChangeListener(Function1 textChanged) {
        Intrinsics.g(textChanged, "textChanged");
        this.textChangedCallback = textChanged;
    }

    @Override
    public boolean a(String oldText, String newText) {
        return false;
    }

    /**
     * Null text is forwarded as an empty string, so the callback never receives null.
     */
    @Override
    public void b(V5.b_2 watcher, String text) {
        Function1 callback = this.textChangedCallback;
        if (text == null) {
            text = "";
        }
        callback.invoke(text);
    }
}
