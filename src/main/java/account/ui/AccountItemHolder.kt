package account.ui

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.account.PersonDetailData
import app.sheet.ItemHolder
import ru.pelveza.R

/** A row of the account's people (R.layout.list_item): who they are, their name and share. */
class AccountItemHolder(view: View) : ItemHolder(view) {
    override fun bind(item: Any?, listener: Function2<Any?, Any?, Any?>?) {
        val person = item as PersonDetailData
        itemView.findViewById<AppCompatTextView>(R.id.item_title).text = person.title
        itemView.findViewById<AppCompatTextView>(R.id.item_name).text = person.name
        itemView.findViewById<AppCompatTextView>(R.id.item_description).text = person.description
    }
}
