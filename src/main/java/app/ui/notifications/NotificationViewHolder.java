/*
 * Binds one PushSettingData row: it shows the row's title, sets a switch to the row's enabled
 * state, and reports user toggles through the listener given to bind. bind receives an untyped
 * model and casts it to PushSettingData, so passing any other type throws a ClassCastException.
 */
package app.ui.notifications;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatTextView;

import app.account.PushSettingData;
import app.sheet.ItemHolder;

import com.google.android.material.switchmaterial.SwitchMaterial;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import res.ViewIds;

public final class NotificationViewHolder extends ItemHolder {
    public NotificationViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
    }

    /**
     * Stores the new state in the row's data, then calls the listener with that data and the
     * holder's current adapter position. With a null listener the switch still flips, but the data
     * keeps its old value.
     */
    private static final void onSwitchChanged(Function2 $listener, PushSettingData $data, NotificationViewHolder this$0, CompoundButton button, boolean checked) {
        Intrinsics.checkNotNullParameter($data, "$data");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if ($listener != null) {
            $data.setEnabled(checked);
            $listener.invoke($data, this$0.getAdapterPosition());
        }

    }

    @Override
    public void bind(Object model, Function2 listener) {
        this.bindData((PushSettingData) model, listener);
    }

    public void bindData(PushSettingData data, Function2 listener) {
        Intrinsics.checkNotNullParameter(data, "data");
        // The old listener is removed before setChecked so that setting the state of a recycled
        // row does not fire a change for the previous item; the new listener is attached last.
        View view = this.itemView;
        ((AppCompatTextView) view.findViewById(ViewIds.push_title))
                .setText((CharSequence) data.getTitle());
        ((SwitchMaterial) view.findViewById(ViewIds.push_switch))
                .setOnCheckedChangeListener(null);
        ((SwitchMaterial) view.findViewById(ViewIds.push_switch))
                .setChecked(data.isEnabled());
        ((SwitchMaterial) view.findViewById(ViewIds.push_switch))
                .setOnCheckedChangeListener((button, checked) -> onSwitchChanged(listener, data, this, button, checked));
    }
}
