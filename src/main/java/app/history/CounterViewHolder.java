/*
 * Fills one counter history row from a CounterHistoryValueData item. The constructor looks up six
 * child views once. Each bind then sets the type icon, service name, a formatted name and number
 * line, the formatted date and reading, and the zone icon. Rows may be reused for other items, so
 * every bind rewrites each view, including the zone icon's visibility and drawable.
 */
package app.history;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import app.counters.ErrorMessageMapper;
import app.ids.DrawableIds;
import app.ids.StringIds;
import app.ids.ViewIds;
import app.account.CounterHistoryValueData;
import app.sheet.ItemHolder;
import app.text.DateFormatter;
import app.text.NumberFormatter;

/**
 * Row holder created through CounterHolderFactory for rows of the item_counter_history layout.
 */
public final class CounterViewHolder extends ItemHolder {
    private final AppCompatImageView iconView;
    private final AppCompatTextView nameView;
    private final AppCompatTextView numberView;
    private final AppCompatTextView dateView;
    private final AppCompatTextView readingView;
    private final AppCompatImageView zoneIconView;

    public CounterViewHolder(View view) {
        super(view);

        // All six lookups assume the row layout holds these ids; a missing id leaves the field
        // null and the first bind then fails.
        this.iconView = view.findViewById(ViewIds.icon_counter_history);
        this.nameView = view.findViewById(ViewIds.counter_name_history);
        this.numberView = view.findViewById(ViewIds.counter_number_history);
        this.dateView = view.findViewById(ViewIds.counter_date_history);
        this.readingView = view.findViewById(ViewIds.counter_reading_history);
        this.zoneIconView = view.findViewById(ViewIds.icon_counter_history_zone);
    }

    @Override
    public void bind(Object item, Function2 onAction) {
        // Generic adapter hook; the item must be a CounterHistoryValueData, or the cast throws
        // ClassCastException. The onAction callback is passed on but never used.
        bindData((CounterHistoryValueData) item, onAction);
    }

    public void bindData(CounterHistoryValueData data, Function2 onAction) {
        // The drawable id for the type icon comes from
        // ErrorMessageMapper.instance.getMessageResId, keyed by the counter type.
        this.iconView.setImageDrawable(
                ContextCompat.getDrawable(
                        this.itemView.getContext(),
                        ErrorMessageMapper.instance.getMessageResId(data.getCounterType())
                )
        );

        this.nameView.setText(data.getServiceName());

        // The counter_name_number format string takes two arguments, the counter name then the
        // counter number.
        this.numberView.setText(
                this.itemView.getContext().getString(
                        StringIds.counter_name_number,
                        data.getCounterName(),
                        data.getCounterNumber()
                )
        );

        this.dateView.setText(
                DateFormatter.INSTANCE.formatDate(data.getCounterDate())
        );

        // The reading is boxed to Double before it is passed to NumberFormatter.
        this.readingView.setText(
                NumberFormatter.INSTANCE.format(
                        Double.valueOf(data.getCounterValue()))
        );

        // The zone name must be non-null. An empty name hides the zone icon (GONE), and a
        // non-empty one shows it.
        if (data.getZoneName().length() > 0) {
            this.zoneIconView.setVisibility(View.VISIBLE);

            // The name is compared with the localized day and night strings. If it matches
            // neither, no drawable is shown.
            this.zoneIconView.setImageDrawable(null);
            // These two checks are separate ifs, not if/else, so if both localized strings were
            // equal, the night drawable would win.
            if (Intrinsics.areEqual(
                    data.getZoneName(),
                    this.itemView.getContext().getString(StringIds.zone_day)
            )) {
                this.zoneIconView.setImageDrawable(
                        ContextCompat.getDrawable(this.itemView.getContext(), DrawableIds.ic_zone_day)
                );
            }

            if (Intrinsics.areEqual(
                    data.getZoneName(),
                    this.itemView.getContext().getString(StringIds.zone_night)
            )) {
                this.zoneIconView.setImageDrawable(
                        ContextCompat.getDrawable(this.itemView.getContext(), DrawableIds.ic_zone_night)
                );
            }
        } else {
            this.zoneIconView.setVisibility(View.GONE);
        }
    }
}
