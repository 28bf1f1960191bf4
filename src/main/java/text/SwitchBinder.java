package text;

import android.view.View;
import android.widget.Checkable;

import kotlin.jvm.functions.Function2;

/**
 * Makes a view a hidden multi-step switch (the login screen's demo switch): each tap moves it one
 * step on, and the listener hears the step's number (1, 2, 3, ...) and whether the view is on
 * after it (a checkable view's state; any other view counts as on).
 */
public final class SwitchBinder {
    private int step;

    public SwitchBinder(View view, Function2<? super Number, ? super Boolean, ?> listener) {
        view.setOnClickListener(v -> {
            step++;
            boolean on = !(v instanceof Checkable) || ((Checkable) v).isChecked();
            listener.invoke(step, on);
        });
    }
}
