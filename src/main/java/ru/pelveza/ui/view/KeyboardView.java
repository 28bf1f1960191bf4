/*
 * Numeric keypad view. It inflates its own layout into itself and wires ten digit buttons, a clear
 * button and a backspace button. Each press is reported to one optional listener as a digit
 * string, a clear call or a backspace call. Presses made while no listener is set are dropped. The
 * backspace button can be hidden through setBackspaceVisible, which finds it through an id-keyed
 * view cache.
 */
package ru.pelveza.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;

import com.google.android.material.button.MaterialButton;

import java.util.LinkedHashMap;
import java.util.Map;

import res.LayoutIds;
import res.ViewIds;

public final class KeyboardView extends LinearLayout {

    /**
     * Views found by findCachedView, keyed by id; filled lazily and never cleared.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Nullable
    private KeyboardListener listener;

    /**
     * Delegates with a zero default style attribute.
     */
    public KeyboardView(
            @NonNull Context context,
            @Nullable AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public KeyboardView(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        // Attaching to this makes the keypad layout the view's own children, so the findViewById
        // calls below find the buttons.
        View root =
                LayoutInflater
                        .from(context)
                        .inflate(LayoutIds.KEYBOARD_VIEW, this, true);

        MaterialButton digit1 = root.findViewById(ViewIds.KEYBOARD_DIGIT_1);
        MaterialButton digit2 = root.findViewById(ViewIds.KEYBOARD_DIGIT_2);
        MaterialButton digit3 = root.findViewById(ViewIds.KEYBOARD_DIGIT_3);
        MaterialButton digit4 = root.findViewById(ViewIds.KEYBOARD_DIGIT_4);
        MaterialButton digit5 = root.findViewById(ViewIds.KEYBOARD_DIGIT_5);
        MaterialButton digit6 = root.findViewById(ViewIds.KEYBOARD_DIGIT_6);
        MaterialButton digit7 = root.findViewById(ViewIds.KEYBOARD_DIGIT_7);
        MaterialButton digit8 = root.findViewById(ViewIds.KEYBOARD_DIGIT_8);
        MaterialButton digit9 = root.findViewById(ViewIds.KEYBOARD_DIGIT_9);
        MaterialButton digit0 = root.findViewById(ViewIds.KEYBOARD_DIGIT_0);
        MaterialButton clear = root.findViewById(ViewIds.KEYBOARD_CLEAR);
        AppCompatImageButton backspace = root.findViewById(ViewIds.KEYBOARD_BACKSPACE);

        // Each digit button passes its own fixed one-character string.
        digit1.setOnClickListener(v -> dispatchDigit("1"));
        digit2.setOnClickListener(v -> dispatchDigit("2"));
        digit3.setOnClickListener(v -> dispatchDigit("3"));
        digit4.setOnClickListener(v -> dispatchDigit("4"));
        digit5.setOnClickListener(v -> dispatchDigit("5"));
        digit6.setOnClickListener(v -> dispatchDigit("6"));
        digit7.setOnClickListener(v -> dispatchDigit("7"));
        digit8.setOnClickListener(v -> dispatchDigit("8"));
        digit9.setOnClickListener(v -> dispatchDigit("9"));
        digit0.setOnClickListener(v -> dispatchDigit("0"));

        // Clear and backspace check the listener at press time, so a listener set or removed later
        // takes effect at once.
        clear.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClear();
            }
        });

        backspace.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBackspace();
            }
        });
    }

    /**
     * Passing null detaches the listener, and presses are then ignored.
     */
    public void setListener(
            @Nullable KeyboardListener listener) {

        this.listener = listener;
    }

    public void setBackspaceVisible(
            boolean visible) {

        // INVISIBLE hides the backspace button while keeping its space in the layout, so the other
        // keys do not shift.
        findCachedView(
                ViewIds.KEYBOARD_BACKSPACE)
                .setVisibility(
                        visible
                                ? VISIBLE
                                : INVISIBLE);
    }

    // Looks a view up by id once and keeps it for later calls.
    public View findCachedView(
            int id) {

        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            // A missing view is not cached, so a later call looks it up again.
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    /**
     * Shared by all ten digit buttons; does nothing without a listener.
     */
    private void dispatchDigit(
            @NonNull String digit) {

        if (listener != null) {
            listener.onDigit(digit);
        }
    }

    /**
     * Receives keypad presses; digits arrive as strings such as "7".
     */
    public interface KeyboardListener {

        void onDigit(@NonNull String digit);

        void onBackspace();

        void onClear();
    }
}
