/*
 * Shows payments in a RecyclerView. setItems copies the given list into the adapter's own list and
 * redraws every row, and each row shows the payment's date, type name and formatted amount.
 */
package app.payment2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.account.PaymentData
import app.text.DateFormatter
import app.text.formatAmount

/** The payments made on the account (PaymentApi.observeLimits), newest as the cache orders them. */
class PaymentHistoryAdapter : RecyclerView.Adapter<PaymentHistoryAdapter.Holder>() {
    /**
     * A private copy, so later adds or removals on the caller's list show only after the next
     * setItems.
     */
    private val items = ArrayList<PaymentData>()

    fun setItems(list: List<PaymentData>) {
        items.clear()
        items.addAll(list)
        // No diff is computed, so each call rebinds every visible row.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_payment_history, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) = holder.bind(items[position])

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(payment: PaymentData) {
            // When formatDateString returns null, the raw payDate text is shown as received.
            itemView.findViewById<TextView>(R.id.payment_date).text =
                DateFormatter.INSTANCE.formatDateString(payment.payDate) ?: payment.payDate
            itemView.findViewById<TextView>(R.id.payment_type).text = payment.typeName
            itemView.findViewById<TextView>(R.id.payment_amount).text =
                itemView.context.getString(R.string.home_balance_amount, formatAmount(payment.amount))
        }
    }
}
