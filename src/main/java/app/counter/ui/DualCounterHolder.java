/*
 * Binds one counter with day and night readings into a list row, and turns the row's save button
 * into a checked submit. bind first decides whether input is allowed, then sets field state,
 * titles and the status icon. It then walks the counter's values, filling the day field from zone
 * code 2 and the night field from zone code 3, and labels each with its last stored reading. On
 * save, buildCounterValues reads both fields back into one request per zone; a non-empty list goes
 * to onItemSaveData with the counter id, an empty one triggers isError.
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

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import app.res.StringIds;
import app.res.ViewIds;

import ru.pelveza.data.entities.remote.CounterValueDtoRequest;

import kotlin.text.StringsKt;

/**
 * Row holder for counters whose values carry a day zone and a night zone; every view is looked up
 * through this.itemView on each bind.
 */
public final class DualCounterHolder extends CounterBaseHolder {

    public DualCounterHolder(View view) {
        super(view);
        // Java requires the super call first, so the null check on view runs after it.
        Intrinsics.checkNotNullParameter(view, "view");
    }

    /**
     * The operation flag decides whether readings may be edited and isOnline whether the end icon
     * is offered; the callbacks receive the counter id with the request list, the counter data,
     * the tapped value entry, and an error message respectively.
     */
    public void bind(
            boolean operation,
            boolean isOnline,
            Counter counter,
            Function2 onItemSaveData,
            Function1 onItemOpenInfo,
            Function1 onItemScan,
            Function1 isError
    ) {
        Intrinsics.checkNotNullParameter(counter, "data");
        Intrinsics.checkNotNullParameter(onItemSaveData, "onItemSaveData");
        Intrinsics.checkNotNullParameter(onItemOpenInfo, "onItemOpenInfo");
        Intrinsics.checkNotNullParameter(onItemScan, "onItemScan");
        Intrinsics.checkNotNullParameter(isError, "isError");

        // Both locals start from operation; editable may then be cleared by the message-type check
        // below.
        final boolean isEditable = operation;
        boolean editable = isEditable;
        // Input stays locked when the counter carries message type 1
        if (editable) {
            CounterData counterData = counter.getCounterData();
            if (counterData != null && counterData.getMessageType() == 1) {
                editable = false;
            }
        }
        // Final copy of the lock decision so the click listeners and the value loop can capture
        // it.
        final boolean dayCounterData = editable;
        final View view = this.itemView;

        ViewUtils.setEnabledState((TextInputLayout) view.findViewById(ViewIds.reading_counter_day_second), dayCounterData);
        ViewUtils.setEditable((TextInputLayout) view.findViewById(ViewIds.reading_counter_day_second), dayCounterData);
        // The end icon shows only when input is allowed and isOnline is true; the night field
        // below gets the same three settings.
        ViewUtils.setEndIconVisible((TextInputLayout) view.findViewById(ViewIds.reading_counter_day_second), dayCounterData && isOnline);

        ViewUtils.setEnabledState((TextInputLayout) view.findViewById(ViewIds.reading_counter__night_second), dayCounterData);
        ViewUtils.setEditable((TextInputLayout) view.findViewById(ViewIds.reading_counter__night_second), dayCounterData);
        ViewUtils.setEndIconVisible((TextInputLayout) view.findViewById(ViewIds.reading_counter__night_second), dayCounterData && isOnline);

        ((MaterialButton)view.findViewById(ViewIds.button_save_second)).setEnabled(dayCounterData);

        ((AppCompatImageView)view.findViewById(ViewIds.image_counter_type_second)).setImageDrawable(
                ContextCompat.getDrawable(
                        view.getContext(),
                        ErrorMessageMapper.instance.getMessageResId(counter.getCounterData().getTypeCounter1())
                )
        );

        ((AppCompatTextView)view.findViewById(ViewIds.text_counter_name_second)).setText(
                view.getContext().getString(
                        StringIds.counter_title_format,
                        counter.getCounterData().getNameCounter(),
                        counter.getCounterData().getNumberCounter()
                )
        );

        ((AppCompatTextView)view.findViewById(ViewIds.text_service_second)).setText(
                counter.getCounterData().getServiceName()
        );

        // Any nonzero message type shows the info icon with a drawable chosen by StatusLabelMapper
        // for that type, and taps pass the counter data to onItemOpenInfo; type 0 hides the icon
        // and sets no listener.
        if (counter.getCounterData().getMessageType() != 0) {
            AppCompatImageView infoIconAppCompatImageView = (AppCompatImageView) view.findViewById(ViewIds.image_info_second);
            // checkNotNullExpressionValue throws if the inflated layout has no image_info_second
            // view.
            Intrinsics.checkNotNullExpressionValue(infoIconAppCompatImageView, "image_info_second");

            ViewUtils.show(infoIconAppCompatImageView);

            ((AppCompatImageView)view.findViewById(ViewIds.image_info_second)).setImageDrawable(
                    ContextCompat.getDrawable(
                            view.getContext(),
                            StatusLabelMapper.instance.getLabelResId(counter.getCounterData().getMessageType())
                    )
            );
            ((AppCompatImageView)view.findViewById(ViewIds.image_info_second)).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onItemOpenInfo.invoke(counter.getCounterData());
                        }
                    });
        } else {
            AppCompatImageView infoIconAppCompatImageView = (AppCompatImageView) view.findViewById(ViewIds.image_info_second);
            Intrinsics.checkNotNullExpressionValue(infoIconAppCompatImageView, "image_info_second");

            ViewUtils.hide(infoIconAppCompatImageView);
        }
        // checkNotNull makes a null value list throw here instead of silently skipping the loop.
        List<CounterValueData> counterValueDtos = counter.getCounterValue();
        Intrinsics.checkNotNull(counterValueDtos);

        for (CounterValueData counterValueDto : counterValueDtos) {
            double counterValue;
            int labelViewId;
            // Zone code 2 fills the day field and code 3 the night field; entries with any other
            // code are skipped and leave the views untouched.
            if (counterValueDto.getZoneCode() != 2) {
                if (counterValueDto.getZoneCode() != 3) {
                    continue;
                } else {
                    ((AppCompatTextView) view.findViewById(ViewIds.text_zone_night_second)).setText(
                            view.getContext().getString(StringIds.zone_title_format, counterValueDto.getZoneName())
                    );
                    // A typed-in enterValue wins over the stored valueCounter, and a negative
                    // stored value is shown as 0. Example: enterValue null with valueCounter -3.0
                    // shows 0.0, while enterValue "42.5" shows 42.5 even if valueCounter is 40.0.
                    counterValue = 0.0d;
                    CharSequence enterValue = counterValueDto.getEnterValue();
                    if (enterValue == null || enterValue.length() == 0) {
                        double valueCounter = counterValueDto.getValueCounter();
                        if (!(valueCounter < 0.0d)) {
                            counterValue = counterValueDto.getValueCounter();
                        }
                    } else {
                        String enterValue2 = counterValueDto.getEnterValue();
                        Intrinsics.checkNotNull(enterValue2);

                        // Double.parseDouble throws NumberFormatException if enterValue is not
                        // numeric text.
                        counterValue = Double.parseDouble(enterValue2);
                    }

                    TextView editText = ((TextInputLayout) view.findViewById(ViewIds.reading_counter__night_second)).getEditText();
                    if (editText != null) {
                        editText.setText(NumberFormatter.INSTANCE.format(Double.valueOf(counterValue)));
                    }

                    // The scan listener is set only when the end icon is visible; it hands over
                    // the night-zone entry captured by this iteration.
                    if (dayCounterData && isOnline) {
                        ((TextInputLayout) view.findViewById(ViewIds.reading_counter__night_second)).setEndIconOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        onItemScan.invoke(counterValueDto);
                                    }
                                });
                    }
                    // Records which last-value label to fill, so the shared setText after the
                    // branch serves either zone.
                    labelViewId = ViewIds.text_last_value_night_second;
                }
            } else {
                ((AppCompatTextView) view.findViewById(ViewIds.text_zone_day_second)).setText(
                        view.getContext().getString(StringIds.zone_title_format, counterValueDto.getZoneName())
                );
                // Same value selection as for the night zone, applied to the day field.
                counterValue = 0.0d;
                CharSequence enterValue = counterValueDto.getEnterValue();
                if (enterValue == null || enterValue.length() == 0) {
                    double valueCounter = counterValueDto.getValueCounter();
                    if (!(valueCounter < 0.0d)) {
                        counterValue = counterValueDto.getValueCounter();
                    }
                } else {
                    String enterValue2 = counterValueDto.getEnterValue();
                    Intrinsics.checkNotNull(enterValue2);

                    counterValue = Double.parseDouble(enterValue2);
                }
                TextView editText2 = ((TextInputLayout) view.findViewById(ViewIds.reading_counter_day_second)).getEditText();

                if (editText2 != null) {
                    editText2.setText(NumberFormatter.INSTANCE.format(Double.valueOf(counterValue)));
                }

                // Same rule as for the night field: the listener passes this day-zone entry to
                // onItemScan.
                if (dayCounterData && isOnline) {
                    ((TextInputLayout) view.findViewById(ViewIds.reading_counter_day_second)).setEndIconOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    onItemScan.invoke(counterValueDto);
                                }
                            });
                }
                // The day branch ends by picking the day label for the shared setText below.
                labelViewId = ViewIds.text_last_value_day_second;
            }
            ((AppCompatTextView) view.findViewById(labelViewId)).setText(buildCounterLabel(counterValueDto));
        }
        ((MaterialButton) view.findViewById(ViewIds.button_save_second)).setOnClickListener(
                view2 -> {
                    List<CounterValueDtoRequest> buildedValues;
                    // The fields are read at click time, so edits made after binding are what gets
                    // saved.
                    buildedValues = buildCounterValues(counter);
                    // An empty list covers both a rejected reading and a counter with no zone 2 or
                    // 3 entries; either way a fixed error message goes to isError and nothing is
                    // saved.
                    if (buildedValues.isEmpty()) {
                        isError.invoke("\u041f\u043e\u043a\u0430\u0437\u0430\u043d\u0438\u0435 \u0441\u0447\u0435\u0442\u0447\u0438\u043a\u0430 \u0434\u043e\u043b\u0436\u043d\u044b \u0431\u044b\u0442\u044c \u0431\u043e\u043b\u044c\u0448\u0435 0");
                    } else {
                        // Otherwise the counter id and one request per day or night entry go to
                        // onItemSaveData.
                        onItemSaveData.invoke(counter.getCounterData().getCounterId(), buildedValues);
                    }
                }
        );
    }

    /**
     * Builds the last-value label from the formatted stored reading and its formatted date through
     * the last_value_format string, then styles the reading part.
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
        // setSpan throws IndexOutOfBoundsException when 20 plus the value width exceeds the label
        // length; INCLUSIVE_INCLUSIVE lets text inserted at either edge take on the style.
        str2.setSpan(color, 20, length2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        str2.setSpan(style, 20, length2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return str2;
    }

    // Returns an empty list when a needed zone reading is negative
    private List<CounterValueDtoRequest> buildCounterValues(Counter counter) {
        // Collects one request per zone 2 or zone 3 entry, in the order of the counter's value
        // list, using the day field for zone 2 and the night field for zone 3.
        ArrayList<CounterValueDtoRequest> arrayList = new ArrayList<>();
        Editable text;
        CharSequence charSequence;
        CharSequence nightText = null;
        View view = this.itemView;

        // A missing EditText or Editable leaves charSequence null, and String.valueOf then hands
        // the text "null" to ViewUtils.parseDouble.
        EditText editText = ((TextInputLayout) view.findViewById(ViewIds.reading_counter_day_second)).getEditText();
        if (editText != null && (text = editText.getText()) != null) {
            charSequence = StringsKt.trim((CharSequence) text);
        } else {
            charSequence = null;
        }
        // Each field is parsed once before the loop, so duplicate entries for a zone all reuse the
        // same value.
        double dayValue = ViewUtils.parseDouble(String.valueOf(charSequence));

        EditText nightEditText = ((TextInputLayout) view.findViewById(ViewIds.reading_counter__night_second)).getEditText();
        if (nightEditText != null) {
            Editable nightEditable = nightEditText.getText();
            if (nightEditable != null) {
                nightText = StringsKt.trim((CharSequence) nightEditable);
            }
        }
        double nightValue = ViewUtils.parseDouble(String.valueOf(nightText));

        List<CounterValueData> counterValueDtos = counter.getCounterValue();
        // A null value list yields an empty result, which the save listener reports as an error.
        if (counterValueDtos != null) {
            for (CounterValueData counterValueDto : counterValueDtos) {
                int zoneCode = counterValueDto.getZoneCode();
                CounterValueDtoRequest request;
                if (zoneCode != 2) {
                    if (zoneCode != 3) {
                        continue;
                    }
                    // Written as !(x >= 0.0), so NaN is rejected along with negatives; the night
                    // value is checked only when a zone 3 entry exists. Example: day 120.0, night
                    // -1.0 and entries [zone 2] give one request (120.0, 2).
                    if (!(nightValue >= 0.0)) {
                        return CollectionsKt.emptyList();
                    }
                    request = new CounterValueDtoRequest(nightValue, counterValueDto.getZoneCode());
                } else {
                    if (!(dayValue >= 0.0)) {
                        return CollectionsKt.emptyList();
                    }
                    request = new CounterValueDtoRequest(dayValue, counterValueDto.getZoneCode());
                }
                // One request per matching entry; nothing is merged or deduplicated.
                arrayList.add(request);
            }
        }
        return arrayList;
    }
}
