/*
 * Binds one counter row that takes readings for up to three tariff zones, keyed by zone code: 3
 * drives the reading_counter__night field, 4 reading_counter_pic and 5 reading_counter_polupik.
 * bind decides once whether input is allowed, applies that to all three fields and the save
 * button, fills header views from the counter data, then walks the counter's values to fill each
 * zone's field, label and scan icon. Tapping save reads the fields back through collectValues and
 * either reports an error or passes the counter id and readings to the save callback. Scan and
 * info taps forward the matching data to the callbacks given to bind.
 */
package app.counter.ui;

import android.content.Context;
import android.graphics.Color;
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

import app.counters.ErrorMessageMapper;
import app.counters.StatusLabelMapper;
import app.account.Counter;
import app.account.CounterData;
import app.account.CounterValueData;
import app.res.StringIds;
import app.res.ViewIds;
import app.support2.ViewUtils;
import app.text.DateFormatter;
import app.text.NumberFormatter;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import ru.pelveza.data.entities.remote.CounterValueDtoRequest;

public final class CounterInputHolder extends CounterBaseHolder {
    public CounterInputHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
    }

    /**
     * Reads all three fields at tap time and builds one request per counter value whose zone code
     * is 3, 4 or 5, pairing it with that zone's field; other codes add nothing. A missing EditText
     * makes String.valueOf pass the text "null" to the parser. Result order follows the counter's
     * value list. An empty list, which the caller treats as an error, comes back when any used
     * zone is negative, when the value list is null, or when no value has a known zone.
     */
    private final List<CounterValueDtoRequest> collectValues(Counter data) {
        View view = this.itemView;
        ArrayList arrayList = new ArrayList();
        EditText editText = ((TextInputLayout) view.findViewById(ViewIds.reading_counter_pic)).getEditText();
        Editable text = editText != null ? editText.getText() : null;
        double value = ViewUtils.parseDoubleOrZero(String.valueOf(text != null ? StringsKt.trim(text) : null));
        EditText editText2 = ((TextInputLayout) view.findViewById(ViewIds.reading_counter_polupik)).getEditText();
        Editable text2 = editText2 != null ? editText2.getText() : null;
        double value2 = ViewUtils.parseDoubleOrZero(String.valueOf(text2 != null ? StringsKt.trim(text2) : null));
        EditText editText3 = ((TextInputLayout) view.findViewById(ViewIds.reading_counter__night)).getEditText();
        Editable text3 = editText3 != null ? editText3.getText() : null;
        CharSequence trim = text3 != null ? StringsKt.trim(text3) : null;
        double value3 = ViewUtils.parseDoubleOrZero(String.valueOf(trim));
        List<CounterValueData> counterValue = data.getCounterValue();
        if (counterValue != null) {
            for (CounterValueData counterValueData : counterValue) {
                int zoneCode = counterValueData.getZoneCode();
                CounterValueDtoRequest counterValueDtoRequest;
                // Example: with zones 4 and 5, if the pic field parses to 120 and the polupik
                // field to -1, the zone 4 request is added, then the zone 5 check returns an empty
                // list and discards it.
                if (zoneCode != 3) {
                    if (zoneCode != 4) {
                        if (zoneCode == 5) {
                            if (value2 >= 0.0d) {
                                counterValueDtoRequest = new CounterValueDtoRequest(value2, counterValueData.getZoneCode());
                            } else {
                                return CollectionsKt.emptyList();
                            }
                        } else {
                            continue;
                        }
                    } else if (value >= 0.0d) {
                        counterValueDtoRequest = new CounterValueDtoRequest(value, counterValueData.getZoneCode());
                    } else {
                        return CollectionsKt.emptyList();
                    }
                } else if (value3 >= 0.0d) {
                    counterValueDtoRequest = new CounterValueDtoRequest(value3, counterValueData.getZoneCode());
                } else {
                    return CollectionsKt.emptyList();
                }
                arrayList.add(counterValueDtoRequest);
            }
        }
        return arrayList;
    }

    /**
     * Builds the last-reading label: the stored value and its date go into the
     * reading_counter_info string, and the number is shown bold and black.
     */
    private final SpannableStringBuilder buildCounterLabel(CounterValueData it) {
        // Computed from the same formatted text that is inserted into the string, so the span
        // width matches the number.
        int length = NumberFormatter.INSTANCE.format(Double.valueOf(it.getValueCounter())).length();
        String string = this.itemView.getContext().getString(StringIds.reading_counter_info, NumberFormatter.INSTANCE.format(Double.valueOf(it.getValueCounter())), DateFormatter.INSTANCE.formatDate(it.getValueCounterDate()));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);
        // Style 1 is Typeface.BOLD.
        StyleSpan styleSpan = new StyleSpan(1);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.BLACK);
        // The offsets assume the formatted number starts at index 20 of the localized string, and
        // the span covers length + 1 characters. For example, "123.5" (length 5) spans 20 to 26.
        // The string must be at least length + 21 characters long or setSpan throws.
        spannableStringBuilder.setSpan(foregroundColorSpan, 20, length + 21, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Both spans use the same range, and the inclusive flags extend them over text inserted at
        // either edge.
        spannableStringBuilder.setSpan(styleSpan, 20, length + 21, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * Must set every piece of state on each call because holders are reused: it resets enabled,
     * editable and icon state on all three fields and replaces header views, the info badge and
     * the save listener. Requires non-null counter data and a non-null value list.
     */
    public void bind(boolean isEnabled, boolean isActive, Counter data, Function2<? super Integer, ? super List<CounterValueDtoRequest>, Unit> onItemSaveData, Function1<? super CounterData, Unit> onItemOpenInfo, Function1<? super CounterValueData, Unit> onItemScan, Function1<? super String, Unit> isError) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(onItemSaveData, "onItemSaveData");
        Intrinsics.checkNotNullParameter(onItemOpenInfo, "onItemOpenInfo");
        Intrinsics.checkNotNullParameter(onItemScan, "onItemScan");
        Intrinsics.checkNotNullParameter(isError, "isError");
        // Input is allowed only when enabled and the counter carries no message of type 1
        boolean editable;
        if (isEnabled) {
            CounterData counterData = data.getCounterData();
            // Null counter data does not block input at this step.
            editable = counterData == null || counterData.getMessageType() != 1;
        } else {
            editable = false;
        }
        View view = this.itemView;
        TextInputLayout layout = (TextInputLayout) view.findViewById(ViewIds.reading_counter_pic);
        Intrinsics.checkNotNullExpressionValue(layout, "reading_counter_pic");
        // Each field gets the same enabled and editable state; its end icon, which triggers
        // scanning, shows only when the row is also active, so an inactive adapter keeps fields
        // editable but hides scanning.
        ViewUtils.setEnabledState(layout, editable);
        TextInputLayout layout1 = (TextInputLayout) view.findViewById(ViewIds.reading_counter_pic);
        Intrinsics.checkNotNullExpressionValue(layout1, "reading_counter_pic");
        ViewUtils.setEditableState(layout1, editable);
        TextInputLayout layout2 = (TextInputLayout) view.findViewById(ViewIds.reading_counter_pic);
        Intrinsics.checkNotNullExpressionValue(layout2, "reading_counter_pic");
        ViewUtils.setEndIconVisible(layout2, editable && isActive);
        TextInputLayout layout3 = (TextInputLayout) view.findViewById(ViewIds.reading_counter_polupik);
        Intrinsics.checkNotNullExpressionValue(layout3, "reading_counter_polupik");
        ViewUtils.setEnabledState(layout3, editable);
        TextInputLayout layout4 = (TextInputLayout) view.findViewById(ViewIds.reading_counter_polupik);
        Intrinsics.checkNotNullExpressionValue(layout4, "reading_counter_polupik");
        ViewUtils.setEditableState(layout4, editable);
        TextInputLayout layout5 = (TextInputLayout) view.findViewById(ViewIds.reading_counter_polupik);
        Intrinsics.checkNotNullExpressionValue(layout5, "reading_counter_polupik");
        ViewUtils.setEndIconVisible(layout5, editable && isActive);
        TextInputLayout layout6 = (TextInputLayout) view.findViewById(ViewIds.reading_counter__night);
        Intrinsics.checkNotNullExpressionValue(layout6, "reading_counter__night");
        ViewUtils.setEnabledState(layout6, editable);
        TextInputLayout layout7 = (TextInputLayout) view.findViewById(ViewIds.reading_counter__night);
        Intrinsics.checkNotNullExpressionValue(layout7, "reading_counter__night");
        ViewUtils.setEditableState(layout7, editable);
        TextInputLayout layout8 = (TextInputLayout) view.findViewById(ViewIds.reading_counter__night);
        Intrinsics.checkNotNullExpressionValue(layout8, "reading_counter__night");
        ViewUtils.setEndIconVisible(layout8, editable && isActive);
        ((MaterialButton) view.findViewById(ViewIds.button_save)).setEnabled(editable);
        AppCompatImageView imageType = (AppCompatImageView) view.findViewById(ViewIds.image_counter_type);
        Context context = view.getContext();
        ErrorMessageMapper iconMapper = ErrorMessageMapper.instance;
        CounterData counterData = data.getCounterData();
        // Throws NullPointerException if the counter has no counter data; the header lines below
        // read it again through getCounterData.
        Intrinsics.checkNotNull(counterData);
        // Icon for the counter type comes from ErrorMessageMapper, keyed by typeCounter1.
        imageType.setImageDrawable(ContextCompat.getDrawable(context, iconMapper.getMessageResId(counterData.getTypeCounter1())));
        ((AppCompatTextView) view.findViewById(ViewIds.text_counter_title))
                .setText(view.getContext().getString(StringIds.counter_title_format, data.getCounterData().getNameCounter(), data.getCounterData().getNumberCounter()));
        ((AppCompatTextView) view.findViewById(ViewIds.text_counter_description)).setText(data.getCounterData().getServiceName());
        // Message type 0 means no status badge; any other type shows a badge image from
        // StatusLabelMapper that opens the counter info when tapped.
        if (data.getCounterData().getMessageType() != 0) {
            AppCompatImageView imageInfo = (AppCompatImageView) view.findViewById(ViewIds.image_info_third);
            Intrinsics.checkNotNullExpressionValue(imageInfo, "image_info_third");
            ViewUtils.show(imageInfo);
            ((AppCompatImageView) view.findViewById(ViewIds.image_info_third))
                    .setImageDrawable(ContextCompat.getDrawable(view.getContext(), StatusLabelMapper.instance.getLabelResId(data.getCounterData().getMessageType())));
            ((AppCompatImageView) view.findViewById(ViewIds.image_info_third)).setOnClickListener(view2 -> onInfoClick(onItemOpenInfo, data, view2));
        } else {
            AppCompatImageView imageInfo = (AppCompatImageView) view.findViewById(ViewIds.image_info_third);
            Intrinsics.checkNotNullExpressionValue(imageInfo, "image_info_third");
            ViewUtils.hide(imageInfo);
        }
        List<CounterValueData> counterValue = data.getCounterValue();
        // The adapter creates this holder only for counters with exactly three values, so the list
        // is non-null when bound from it.
        Intrinsics.checkNotNull(counterValue);
        // Zones other than 3, 4 and 5 are skipped without touching any view, including the
        // last-reading label.
        for (CounterValueData value : counterValue) {
            int zoneCode = value.getZoneCode();
            // Set in each zone branch to that zone's last-reading label view, which is filled
            // after the branch.
            int lastValueId;
            if (zoneCode != 3) {
                if (zoneCode != 4) {
                    if (zoneCode != 5) {
                        continue;
                    }
                    ((AppCompatTextView) view.findViewById(ViewIds.text_zone_polupik)).setText(view.getContext().getString(StringIds.zone_name_format, value.getZoneName()));
                    CharSequence enterValue = value.getEnterValue();
                    double parsedValue;
                    // An entered value takes priority over the stored reading and must parse as a
                    // double or parseDouble throws; a stored negative reading shows as 0. Example:
                    // no entered value and a stored -5.0 put the formatted 0.0 into the field.
                    if (enterValue != null && enterValue.length() != 0) {
                        String s = value.getEnterValue();
                        Intrinsics.checkNotNull(s);
                        parsedValue = Double.parseDouble(s);
                    } else {
                        parsedValue = value.getValueCounter() < 0.0 ? 0.0 : value.getValueCounter();
                    }
                    TextView editText = ((TextInputLayout) view.findViewById(ViewIds.reading_counter_polupik)).getEditText();
                    if (editText != null) {
                        editText.setText(NumberFormatter.INSTANCE.format(Double.valueOf(parsedValue)));
                    }
                    // The scan listener is set only when the row is editable and active; otherwise
                    // this bind sets none.
                    if (editable && isActive) {
                        ((TextInputLayout) view.findViewById(ViewIds.reading_counter_polupik))
                                .setEndIconOnClickListener(view2 -> onHalfPeakScanClick(onItemScan, value, view2));
                    }
                    lastValueId = ViewIds.text_last_polupik;
                } else {
                    ((AppCompatTextView) view.findViewById(ViewIds.text_zone_pic)).setText(view.getContext().getString(StringIds.zone_name_format, value.getZoneName()));
                    CharSequence enterValue = value.getEnterValue();
                    double parsedValue;
                    if (enterValue != null && enterValue.length() != 0) {
                        String s = value.getEnterValue();
                        Intrinsics.checkNotNull(s);
                        parsedValue = Double.parseDouble(s);
                    } else {
                        parsedValue = value.getValueCounter() < 0.0 ? 0.0 : value.getValueCounter();
                    }
                    TextView editText = ((TextInputLayout) view.findViewById(ViewIds.reading_counter_pic)).getEditText();
                    if (editText != null) {
                        editText.setText(NumberFormatter.INSTANCE.format(Double.valueOf(parsedValue)));
                    }
                    if (editable && isActive) {
                        ((TextInputLayout) view.findViewById(ViewIds.reading_counter_pic))
                                .setEndIconOnClickListener(view2 -> onPeakScanClick(onItemScan, value, view2));
                    }
                    lastValueId = ViewIds.text_last_pic;
                }
            } else {
                ((AppCompatTextView) view.findViewById(ViewIds.text_zone_night)).setText(view.getContext().getString(StringIds.zone_name_format, value.getZoneName()));
                CharSequence enterValue = value.getEnterValue();
                double parsedValue;
                if (enterValue != null && enterValue.length() != 0) {
                    String s = value.getEnterValue();
                    Intrinsics.checkNotNull(s);
                    parsedValue = Double.parseDouble(s);
                } else {
                    double valueCounter = value.getValueCounter();
                    parsedValue = 0.0;
                    if (!(valueCounter < 0.0)) {
                        parsedValue = value.getValueCounter();
                    }
                }
                TextView editText = ((TextInputLayout) view.findViewById(ViewIds.reading_counter__night)).getEditText();
                if (editText != null) {
                    editText.setText(NumberFormatter.INSTANCE.format(Double.valueOf(parsedValue)));
                }
                // Only the night zone clears its entered value after showing it, so the next bind
                // of this zone shows the stored reading, while zones 4 and 5 keep theirs.
                value.setEnterValue(null);
                if (editable && isActive) {
                    ((TextInputLayout) view.findViewById(ViewIds.reading_counter__night))
                            .setEndIconOnClickListener(view2 -> onNightScanClick(onItemScan, value, view2));
                }
                lastValueId = ViewIds.text_last_night;
            }
            ((AppCompatTextView) view.findViewById(lastValueId)).setText(buildCounterLabel(value));
        }
        // The listener reads the fields when save is tapped, not the values shown at bind time.
        CounterInputHolder holder = this;
        ((MaterialButton) view.findViewById(ViewIds.button_save))
                .setOnClickListener(view2 -> onSaveClick(holder, data, isError, onItemSaveData, view2));
    }

    /**
     * Empty collected values send the fixed error text to isError; otherwise the counter id and
     * the readings go to onItemSaveData. Reading the id requires non-null counter data.
     */
    private static final void onSaveClick(CounterInputHolder holder, Counter data, Function1 isError, Function2 onItemSaveData, View view) {
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(data, "$data");
        Intrinsics.checkNotNullParameter(isError, "$isError");
        Intrinsics.checkNotNullParameter(onItemSaveData, "$onItemSaveData");
        List<CounterValueDtoRequest> collectValues = holder.collectValues(data);
        if (collectValues.isEmpty()) {
            isError.invoke("Показание счетчика должны быть больше 0");
        } else {
            onItemSaveData.invoke(Integer.valueOf(data.getCounterData().getCounterId()), collectValues);
        }
    }

    /**
     * Passes the counter's data, not the whole Counter, to the info callback.
     */
    private static final void onInfoClick(Function1 onItemOpenInfo, Counter data, View view) {
        Intrinsics.checkNotNullParameter(onItemOpenInfo, "$onItemOpenInfo");
        Intrinsics.checkNotNullParameter(data, "$data");
        onItemOpenInfo.invoke(data.getCounterData());
    }

    /**
     * The three scan handlers are identical; each passes the zone value captured for its field to
     * onItemScan and ignores the tapped view.
     */
    private static final void onNightScanClick(Function1 onItemScan, CounterValueData it, View view) {
        Intrinsics.checkNotNullParameter(onItemScan, "$onItemScan");
        Intrinsics.checkNotNullParameter(it, "$it");
        onItemScan.invoke(it);
    }

    /**
     * Attached to the pic field's end icon for zone 4.
     */
    private static final void onPeakScanClick(Function1 onItemScan, CounterValueData it, View view) {
        Intrinsics.checkNotNullParameter(onItemScan, "$onItemScan");
        Intrinsics.checkNotNullParameter(it, "$it");
        onItemScan.invoke(it);
    }

    /**
     * Attached to the polupik field's end icon for zone 5.
     */
    private static final void onHalfPeakScanClick(Function1 onItemScan, CounterValueData it, View view) {
        Intrinsics.checkNotNullParameter(onItemScan, "$onItemScan");
        Intrinsics.checkNotNullParameter(it, "$it");
        onItemScan.invoke(it);
    }
}
