/*
 * Binds a counter with a single reading into a list row and wires its save, scan and info actions.
 * bind sets the lock from isOnline and the message type, fills the titles and the status icon,
 * then shows the first value entry as the editable reading, with its stored value and date as a
 * styled label. Save reads the field at click time and sends one request for the first entry's
 * zone to operation, or a fixed error message to operation2 when the reading is below zero or not
 * a number.
 */
package app.counter.ui;

import app.account.Counter;
import app.account.CounterData;
import app.account.CounterValueData;
import app.counters.ErrorMessageMapper;
import app.counters.StatusLabelMapper;
import app.support2.ViewUtils;
import app.text.DateFormatter;
import app.text.NumberFormatter;

import kotlin.collections.CollectionsKt;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import app.res.StringIds;
import app.res.ViewIds;

import ru.pelveza.data.entities.remote.CounterValueDtoRequest;

import kotlin.text.StringsKt;

/**
 * Holder for counters with one reading; every view is looked up through this.itemView on each
 * bind.
 */
public final class SingleCounterHolder extends CounterBaseHolder {

    public SingleCounterHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
    }

    /**
     * Here isOnline is the edit flag and hasScanner gates the end icon; operation gets the counter
     * id with the request list, onInfoClick the counter data, onScanClick the value entry and
     * operation2 an error message.
     */
    public void bind(
            boolean isOnline,
            boolean hasScanner,
            Counter counter,
            Function2 operation,
            Function1 onInfoClick,
            Function1 onScanClick,
            Function1 operation2
    ) {
        Intrinsics.checkNotNullParameter(counter, "data");
        Intrinsics.checkNotNullParameter(operation, "onItemSaveData");
        Intrinsics.checkNotNullParameter(onInfoClick, "onItemOpenInfo");
        Intrinsics.checkNotNullParameter(onScanClick, "onItemScan");
        Intrinsics.checkNotNullParameter(operation2, "isError");

        // Input stays locked when the counter carries message type 1
        boolean editable = isOnline;
        if (editable) {
            CounterData counterData = counter.getCounterData();
            if (counterData != null && counterData.getMessageType() == 1) {
                editable = false;
            }
        }
        // Final copy captured by the listeners below.
        final boolean canEdit = editable;
        final View v = this.itemView;

        ViewUtils.setEnabledState((TextInputLayout) v.findViewById(ViewIds.reading_counter_first), canEdit);
        ViewUtils.setEditable((TextInputLayout) v.findViewById(ViewIds.reading_counter_first), canEdit);
        // The end icon shows only when input is allowed and hasScanner is true.
        ViewUtils.setEndIconVisible((TextInputLayout) v.findViewById(ViewIds.reading_counter_first), canEdit && hasScanner);

        ((MaterialButton) v.findViewById(ViewIds.button_save_first)).setEnabled(canEdit);

        ((AppCompatImageView) v.findViewById(ViewIds.image_counter_type_first)).setImageDrawable(
                ContextCompat.getDrawable(v.getContext(), ErrorMessageMapper.instance.getMessageResId(counter.getCounterData().getTypeCounter1()))
        );

        ((AppCompatTextView) v.findViewById(ViewIds.text_counter_name_first)).setText(
                v.getContext().getString(StringIds.counter_title_format,
                        counter.getCounterData().getNameCounter(),
                        counter.getCounterData().getNumberCounter()
                )
        );

        ((AppCompatTextView) v.findViewById(ViewIds.text_service_first)).setText(counter.getCounterData().getServiceName());

        // A nonzero message type shows the info icon with StatusLabelMapper's drawable for that
        // type and forwards taps to onInfoClick; type 0 hides it.
        if (counter.getCounterData().getMessageType() != 0) {
            AppCompatImageView infoIconAppCompatImageView = (AppCompatImageView) v.findViewById(ViewIds.image_info);
            Intrinsics.checkNotNullExpressionValue(infoIconAppCompatImageView, "image_info");

            ViewUtils.show(infoIconAppCompatImageView);

            ((AppCompatImageView) v.findViewById(ViewIds.image_info)).setImageDrawable(
                    ContextCompat.getDrawable(
                            v.getContext(),
                            StatusLabelMapper.instance.getLabelResId(counter.getCounterData().getMessageType())
                    )
            );

            ((AppCompatImageView)v.findViewById(ViewIds.image_info)).setOnClickListener(
                    view -> onInfoClick.invoke(counter.getCounterData())
            );
        } else {
            AppCompatImageView infoIconAppCompatImageView = (AppCompatImageView) v.findViewById(ViewIds.image_info);
            Intrinsics.checkNotNullExpressionValue(infoIconAppCompatImageView, "image_info");

            ViewUtils.hide(infoIconAppCompatImageView);
        }

        List<CounterValueData> counterValues = counter.getCounterValue();
        // Only the first value entry is used: get(0) throws on an empty list, while a null list
        // leaves one null, so the field and label are not filled.
        final CounterValueData one = counterValues == null ? null : counterValues.get(0);

        double counterValue = 0.0;
        if (one != null) {
            CharSequence enterValue = one.getEnterValue();
            if ((enterValue == null || enterValue.length() == 0)) {
                // Example: an empty enterValue with valueCounter -2.0 shows 0.0; enterValue "15"
                // shows 15.0 whatever valueCounter holds.
                counterValue =  one.getValueCounter() < 0.0 ? 0.0 : one.getValueCounter();
            } else {
                String enterValue2 = one.getEnterValue();
                Intrinsics.checkNotNull(enterValue2);

                // parseDouble throws NumberFormatException if enterValue is not numeric text.
                counterValue = Double.parseDouble(enterValue2);
            }

            TextInputLayout textInputLayout = (TextInputLayout) v.findViewById(ViewIds.reading_counter_first);
            TextView textView = textInputLayout.getEditText();
            if (textView != null) {
                textView.setText(NumberFormatter.INSTANCE.format(Double.valueOf(counterValue)));
            }

            ((AppCompatTextView)v.findViewById(ViewIds.text_last_value_first)).setText(buildCounterLabel(one));
        }

        // The listener is added only when the end icon is visible, and its own null check makes a
        // tap do nothing when there is no value entry.
        if (canEdit && hasScanner) {
            ((TextInputLayout) v.findViewById(ViewIds.reading_counter_first)).setEndIconOnClickListener(
                    view -> {
                        if (one != null) {
                            onScanClick.invoke(one);
                        }
                    }
            );
        }

        ((MaterialButton) v.findViewById(ViewIds.button_save_first)).setOnClickListener(
                view -> {
                    double value;
                    EditText editText = ((TextInputLayout) v.findViewById(ViewIds.reading_counter_first)).getEditText();
                    Editable text;
                    CharSequence charSequence;
                    // A missing EditText or Editable leaves charSequence null, so String.valueOf
                    // passes the text "null" to ViewUtils.parseDouble.
                    if (editText != null && (text = editText.getText()) != null) {
                        charSequence = StringsKt.trim((CharSequence) text);
                    } else {
                        charSequence = null;
                    }
                    value = ViewUtils.parseDouble(String.valueOf(charSequence));
                    // Zero is accepted; negatives and NaN fail this test and go to operation2.
                    if (value >= 0.0) {
                        Integer counterId = counter.getCounterData().getCounterId();
                        // Saving needs a first value entry: checkNotNull throws when one is null.
                        Intrinsics.checkNotNull(one);

                        // Sends a one-element list with the typed value and the first entry's zone
                        // code.
                        operation.invoke(counterId, CollectionsKt.listOf(new CounterValueDtoRequest(value, one.getZoneCode())));
                    } else {
                        operation2.invoke("\u041f\u043e\u043a\u0430\u0437\u0430\u043d\u0438\u0435 \u0441\u0447\u0435\u0442\u0447\u0438\u043a\u0430 \u0434\u043e\u043b\u0436\u043d\u043e \u0431\u044b\u0442\u044c \u0431\u043e\u043b\u044c\u0448\u0435 0");
                    }
                }
        );
    }

    /**
     * Builds the last-value label from the formatted stored reading and its formatted date, then
     * styles the reading part.
     */
    private SpannableStringBuilder buildCounterLabel(CounterValueData counterValueDtoResponse) {
        ForegroundColorSpan color;
        StyleSpan style;
        // Width of the formatted stored reading, used as the length of the styled run.
        int length = NumberFormatter.INSTANCE.format(counterValueDtoResponse.getValueCounter()).length();

        View view = this.itemView;
        String label = view.getContext().getString(
                StringIds.last_value_format,
                NumberFormatter.INSTANCE.format(Double.valueOf(counterValueDtoResponse.getValueCounter())),
                DateFormatter.INSTANCE.formatDate(counterValueDtoResponse.getValueCounterDate())
        );
        SpannableStringBuilder str2 = new SpannableStringBuilder(
                label
        );

        style = new StyleSpan(Typeface.BOLD);
        color = new ForegroundColorSpan(Color.BLACK);

        // The formatted value starts at offset 20 of the label and is shown bold and black
        int length2 = length + 20;
        // For example, a value formatted as "1234.5" (6 characters) is styled over offsets 20 to 26,
        // so the label must be at least that long.
        str2.setSpan(color, 20, length2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // INCLUSIVE_INCLUSIVE lets text inserted at either edge of the run take on the bold style
        // and the color.
        str2.setSpan(style, 20, length2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return str2;
    }
}
