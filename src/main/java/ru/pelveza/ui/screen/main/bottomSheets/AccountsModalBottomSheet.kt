package ru.pelveza.ui.screen.main.bottomSheets

import androidx.recyclerview.widget.RecyclerView
import app.R
import app.orders.CheckableItemHolder
import app.payment.AccountBottomSheetItem
import app.sheet.BaseBottomSheet
import app.sheet.ItemAdapter
import com.google.android.material.button.MaterialButton
import listeners.AccountsSheetListener

/**
 * The home screen's account picker: one radio row per account of the user (CheckableItemHolder)
 * and an action button. The home screen fills [adapter] each time it shows the sheet; the choice
 * goes back through [listener].
 */
class AccountsModalBottomSheet(private val listener: AccountsSheetListener) : BaseBottomSheet() {

    val adapter = ItemAdapter(
        R.layout.item_account,
        ArrayList<AccountBottomSheetItem>(),
        { CheckableItemHolder(it) },
        { item, position -> listener.onAccountSelected(item, position) },
    )

    override fun getLayoutResId() = R.layout.sheet_accounts

    override fun setupViews() {
        requireView().findViewById<RecyclerView>(R.id.accounts_list).adapter = adapter
    }

    override fun setupListeners() {
        requireView().findViewById<MaterialButton>(R.id.button_accounts_action).setOnClickListener {
            listener.onActionClick()
        }
    }
}
