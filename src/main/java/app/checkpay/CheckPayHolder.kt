package app.checkpay

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ids.ViewIds
import app.sheet.ItemHolder
import ru.pelveza.data.entities.remote.CheckPayValue

/**
 * One value of a list parameter in the payment check's bottom sheet (layout VALUE_ITEM): the value
 * text and a mark on the value now chosen. A tap hands the value and its position to the adapter's
 * listener.
 */
class CheckPayHolder(view: View) : ItemHolder(view) {

    override fun bind(item: Any?, listener: Function2<*, *, *>?) {
        val value = item as CheckPayValue
        itemView.findViewById<TextView>(ViewIds.VALUE_TEXT).text = value.value
        itemView.findViewById<ImageView>(ViewIds.VALUE_CHOSEN).visibility =
            if (value.isChosen) View.VISIBLE else View.INVISIBLE
        @Suppress("UNCHECKED_CAST")
        val onPick = listener as? (CheckPayValue, Int) -> Unit
        itemView.setOnClickListener { onPick?.invoke(value, bindingAdapterPosition) }
    }
}
