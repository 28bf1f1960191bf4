/*
 * Fills one notification row from a NotifyItemData and wires its click. On every call, bind looks
 * up each child view by id and sets the icon through NoticeIconMapper, then the title, body, date
 * and payment sum. It also toggles the unread dot and the two optional text lines. Last, it
 * installs a click listener that forwards to the callback only for certain types.
 */
package app.notice;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.account.NotifyItemData;
import app.res.ViewIds;
import app.support2.ViewUtils;
import app.text.DateFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class NoticeViewHolder extends RecyclerView.ViewHolder {
    public NoticeViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
    }

    /**
     * Every field, and every visibility in both directions, is set on each bind, since a recycled
     * holder still shows the previous item's state.
     */
    public final void bind(NotifyItemData data, Function1<? super NotifyItemData, Unit> onItemClick) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        View root = this.itemView;
        ((AppCompatImageView)root.findViewById(ViewIds.ICON_NOTICE)).setImageDrawable(ContextCompat.getDrawable(root.getContext(), NoticeIconMapper.INSTANCE.resolveIcon(data.getTypeId(), data.getCategoryId())));
        ((AppCompatTextView)root.findViewById(ViewIds.NOTICE_TITLE)).setText((CharSequence)data.getTitle());
        AppCompatImageView unreadIcon = (AppCompatImageView)root.findViewById(ViewIds.ICON_NOTICE_NOT_READ);
        Intrinsics.checkNotNullExpressionValue(unreadIcon, "icon_notice_not_read");
        ViewUtils.setVisible((View)unreadIcon, data.isUnread());
        AppCompatTextView bodyView = (AppCompatTextView)root.findViewById(ViewIds.NOTICE_BODY);
        Intrinsics.checkNotNullExpressionValue(bodyView, "notice_body");
        // The body is hidden when its text is empty; the text is assigned either way.
        ViewUtils.setVisible((View)bodyView, data.getText().length() > 0);
        AppCompatTextView textView = (AppCompatTextView)root.findViewById(ViewIds.NOTICE_BODY);
        textView.setText((CharSequence)data.getText());
        textView = (AppCompatTextView)root.findViewById(ViewIds.NOTICE_DATE);
        textView.setText((CharSequence)DateFormatter.INSTANCE.formatDateTime(data.getCreateDate()));
        AppCompatTextView paymentSumView = (AppCompatTextView)root.findViewById(ViewIds.NOTICE_PAYMENT_SUM);
        Intrinsics.checkNotNullExpressionValue(paymentSumView, "notice_payment_sum");
        // Same rule as the body: an empty sub text hides the payment sum line.
        ViewUtils.setVisible((View)paymentSumView, data.getSubText().length() > 0);
        textView = (AppCompatTextView)root.findViewById(ViewIds.NOTICE_PAYMENT_SUM);
        textView.setText((CharSequence)data.getSubText());
        // Replaces any listener from an earlier bind, so a click always refers to the item bound
        // last.
        root.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View it) {
                NoticeViewHolder.bind$lambda$2$lambda$1$lambda$0(data, onItemClick, it);
            }
        }));
    }

    static void bind$lambda$2$lambda$1$lambda$0(NotifyItemData $data, Function1 $onItemClick, View view) {
        Intrinsics.checkNotNullParameter($data, "$data");
        Intrinsics.checkNotNullParameter($onItemClick, "$onItemClick");
        // Types 1, 3 and 4 pass the row's data to the callback; type 2 and any other type do
        // nothing on click.
        switch($data.getTypeId()) {
            case 1:
            case 3:
            case 4:
                $onItemClick.invoke($data);
                return;
            case 2:
            default:
        }
    }
}
