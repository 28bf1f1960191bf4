/*
 * Shows a fixed list of payment methods as single-choice radio rows and tracks which one is
 * selected. The constructor takes the index of the initially selected item. Each bind passes the
 * current selectedPosition to the holder, which checks only the matching row and sets its label
 * and icon by item type. A button click goes through a SelectionListener built for that bind,
 * which moves the selection, asks RecyclerView to rebind the old and new rows, then passes the
 * item and position to the optional onItemClick.
 */
package app.orders;


import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.payment.PaymentListItem;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.google.android.material.radiobutton.MaterialRadioButton;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PaymentMethodAdapter extends RecyclerView.Adapter {
    /**
     * May be null; selection still moves on click without it.
     */
    private final Function2 onItemClick;
    private final List paymentMethods;
    /**
     * Row that must be redrawn as unchecked on the next click.
     */
    private int previousPosition;
    /**
     * Row whose button is checked; -1 when the initial item is not in the list, as indexOf
     * returns.
     */
    private int selectedPosition;

    public static final class PaymentMethodViewHolder extends RecyclerView.ViewHolder {
        public PaymentMethodViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
        }

        /**
         * The adapter position is read at click time, not bind time, so a row moved after binding
         * reports where it is now.
         */
        private static final void bind$lambda$0(Function2 function2, PaymentListItem paymentListItem, PaymentMethodViewHolder paymentMethodViewHolder, View view) {
            Intrinsics.checkNotNullParameter(paymentListItem, "$data");
            Intrinsics.checkNotNullParameter(paymentMethodViewHolder, "this$0");
            if (function2 != null) {
                function2.invoke(paymentListItem, Integer.valueOf(paymentMethodViewHolder.getAdapterPosition()));
            }
        }

        /**
         * The button is checked only when getAdapterPosition() equals selectedPosition, so rows must be rebound
         * after the selection moves.
         */
        public final void bind(final PaymentListItem paymentListItem, int selectedPosition, final Function2 function2) {
            String string;
            int icon;
            Intrinsics.checkNotNullParameter(paymentListItem, "data");
            View view = this.itemView;
            ((MaterialRadioButton) view.findViewById(ViewIds.paymentMethodButton)).setChecked(getAdapterPosition() == selectedPosition);
            // Card and Sberbank Online items take label and icon from resources; a payment link
            // uses its title and icon 0, which leaves no left drawable.
            if (paymentListItem instanceof PaymentListItem.BankCardItem) {
                Context context = view.getContext();
                PaymentListItem.BankCardItem bankCardItem = (PaymentListItem.BankCardItem) paymentListItem;
                string = context.getString(bankCardItem.getNameRes());
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(data.nameRes)");
                icon = bankCardItem.getIconRes();
            } else if (paymentListItem instanceof PaymentListItem.SberbankOnlineItem) {
                Context context2 = view.getContext();
                PaymentListItem.SberbankOnlineItem sberbankOnlineItem = (PaymentListItem.SberbankOnlineItem) paymentListItem;
                string = context2.getString(sberbankOnlineItem.getNameRes());
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(data.nameRes)");
                icon = sberbankOnlineItem.getIconRes();
            } else {
                // Any other PaymentListItem subtype has no label rule, and binding it throws.
                if (!(paymentListItem instanceof PaymentListItem.PaymentLinkItem)) {
                    throw new NoWhenBranchMatchedException();
                }
                string = ((PaymentListItem.PaymentLinkItem) paymentListItem).getLink().getTitle();
                icon = 0;
            }
            ((MaterialRadioButton) view.findViewById(ViewIds.paymentMethodButton)).setText(string);
            ((MaterialRadioButton) view.findViewById(ViewIds.paymentMethodButton)).setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
            ((MaterialRadioButton) view.findViewById(ViewIds.paymentMethodButton)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    PaymentMethodAdapter.PaymentMethodViewHolder.bind$lambda$0(function2, paymentListItem, PaymentMethodViewHolder.this, view2);
                }
            });
        }
    }

    public PaymentMethodAdapter(List list, PaymentListItem paymentListItem, Function2 function2) {
        Intrinsics.checkNotNullParameter(list, "paymentMethods");
        this.paymentMethods = list;
        this.onItemClick = function2;
        // Both positions start from the same indexOf result. A previousPosition of -1 means there is
        // no earlier row to touch.
        this.selectedPosition = list.indexOf(paymentListItem);
        this.previousPosition = list.indexOf(paymentListItem);
    }

    /**
     * The listener works on the adapter's fields, not the row's, so a click through any holder
     * updates the shared selection.
     */
    public void bindItem(PaymentMethodViewHolder paymentMethodViewHolder, int position) {
        Intrinsics.checkNotNullParameter(paymentMethodViewHolder, "holder");
        // Moves the selection to the clicked item and refreshes the old and new rows
        final class SelectionListener extends Lambda implements Function2 {
            SelectionListener() {
                super(2);
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                invoke((PaymentListItem) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(PaymentListItem paymentListItem, int clickedPosition) {
                Function2 function2;
                Intrinsics.checkNotNullParameter(paymentListItem, "item");
                // Order matters: the old row is refreshed before previousPosition is overwritten,
                // and the new row after selectedPosition is set, so each rebind reads the new
                // selection. E.g. selection 0, click row 2: rows 0 and 2 rebind, 0 unchecked and 2
                // checked, and previousPosition becomes 2. Clicking the selected row again
                // refreshes it twice and still calls onItemClick.
                PaymentMethodAdapter.this.selectedPosition = clickedPosition;
                if (PaymentMethodAdapter.this.previousPosition != -1) {
                    PaymentMethodAdapter.this.notifyItemChanged(PaymentMethodAdapter.this.previousPosition);
                }
                PaymentMethodAdapter.this.previousPosition = PaymentMethodAdapter.this.selectedPosition;
                PaymentMethodAdapter.this.notifyItemChanged(PaymentMethodAdapter.this.selectedPosition);
                function2 = PaymentMethodAdapter.this.onItemClick;
                if (function2 != null) {
                    function2.invoke(paymentListItem, Integer.valueOf(clickedPosition));
                }
            }
        }
        paymentMethodViewHolder.bind((PaymentListItem) this.paymentMethods.get(position), this.selectedPosition, new SelectionListener());
    }

    @Override
    public PaymentMethodViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflated with attachToRoot false, since RecyclerView attaches rows itself.
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.itemPaymentMethod, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(viewInflate, "itemView");
        return new PaymentMethodViewHolder(viewInflate);
    }

    @Override
    public int getItemCount() {
        return this.paymentMethods.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder creates only PaymentMethodViewHolder.
        bindItem((PaymentMethodViewHolder) viewHolder, position);
    }
}
