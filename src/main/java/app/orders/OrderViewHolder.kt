/*
 * Fills a recycled RecyclerView card with one RequestData: category icon, formatted number, date,
 * title and status. The first card gets an outer start margin and the last card an outer end
 * margin. Every other card gets back the margins captured when the holder was built. Both branches
 * are always applied, because a holder reused at a new position would otherwise keep the margins
 * from its previous position. A tap passes the bound data to the callback.
 */
package app.orders

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.account.RequestData
import app.search.data.IconMapper as StatusIcons
import app.text.DateFormatter

class OrderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Captured once from the inflated layout params, or 0 if they are not
     * RecyclerView.LayoutParams; these serve as the defaults for inner cards.
     */
    private val defaultMarginStart = (view.layoutParams as? RecyclerView.LayoutParams)?.marginStart ?: 0
    private val defaultMarginEnd = (view.layoutParams as? RecyclerView.LayoutParams)?.marginEnd ?: 0
    fun bind(data: RequestData, itemCount: Int, onItemClick: (RequestData) -> Unit) {
        if (adapterPosition == 0) {
            val params = (itemView.layoutParams as RecyclerView.LayoutParams)
            params.marginStart = itemView.context.resources.getDimensionPixelSize(R.dimen.card_outer_margin)
            itemView.layoutParams = params
        } else {
            val params = (itemView.layoutParams as RecyclerView.LayoutParams)
            params.marginStart = defaultMarginStart
            itemView.layoutParams = params
        }
        // With itemCount 1, position 0 is both first and last, so it gets both outer margins.
        if (adapterPosition + 1 == itemCount) {
            val params = (itemView.layoutParams as RecyclerView.LayoutParams)
            params.marginEnd = itemView.context.resources.getDimensionPixelSize(R.dimen.card_outer_margin)
            itemView.layoutParams = params
        } else {
            val params = (itemView.layoutParams as RecyclerView.LayoutParams)
            params.marginEnd = defaultMarginEnd
            itemView.layoutParams = params
        }
        itemView.findViewById<AppCompatImageView>(R.id.image_request_category).setImageDrawable(
            StatusIcons.getIcon(data.categoryId)?.let { ContextCompat.getDrawable(itemView.context, it) }
        )
        itemView.findViewById<AppCompatTextView>(R.id.text_request_number).text =
            itemView.context.getString(R.string.request_card_number, data.requestId)
        itemView.findViewById<AppCompatTextView>(R.id.text_request_date).text = DateFormatter.INSTANCE.formatDateTime(data.createDate)
        itemView.findViewById<AppCompatTextView>(R.id.text_request_title).text = data.title
        itemView.findViewById<AppCompatTextView>(R.id.text_request_status).text =
            itemView.context.getString(R.string.request_card_status, data.statusName)
        // The listener is replaced on every bind, so a tap reports the data currently shown, not
        // data from an earlier position.
        itemView.setOnClickListener {
            onItemClick(data)
        }
    }
}
