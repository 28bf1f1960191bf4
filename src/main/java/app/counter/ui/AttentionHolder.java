/*
 * Holds the header row of the counter list: bind shows the given text, or hides its view when the
 * text is null or empty, and makes a tap anywhere on the attention block call the no-argument
 * callback.
 */
package app.counter.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;
import app.support2.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AttentionHolder extends RecyclerView.ViewHolder {
    public AttentionHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
    }

    public final void bind(String str, final Function0<Unit> itemCallBack) {
        Intrinsics.checkNotNullParameter(itemCallBack, "itemCallBack");
        View view = this.itemView;
        // Both branches set visibility because holders are reused, so empty text hides the view
        // instead of leaving a blank line or older text showing.
        if (str == null || str.length() == 0) {
            AppCompatTextView attention_text = (AppCompatTextView) view.findViewById(ViewIds.attention_text);
            Intrinsics.checkNotNullExpressionValue(attention_text, "attention_text");
            ViewUtils.hide(attention_text);
        } else {
            AppCompatTextView attention_text2 = (AppCompatTextView) view.findViewById(ViewIds.attention_text);
            Intrinsics.checkNotNullExpressionValue(attention_text2, "attention_text");
            ViewUtils.show(attention_text2);
            ((AppCompatTextView) view.findViewById(ViewIds.attention_text)).setText(str);
        }
        ((LinearLayoutCompat) view.findViewById(ViewIds.id_counter_attention)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                AttentionHolder.onAttentionClick(itemCallBack, view2);
            }
        });
    }

    /**
     * Target of the click listener; the tapped view is ignored and the callback runs on every tap.
     */
    private static final void onAttentionClick(Function0 itemCallBack, View view) {
        Intrinsics.checkNotNullParameter(itemCallBack, "$itemCallBack");
        itemCallBack.invoke();
    }
}
