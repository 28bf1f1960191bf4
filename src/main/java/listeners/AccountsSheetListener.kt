package listeners

import app.payment.AccountBottomSheetItem

/** What the home screen's account sheet reports: its action button, and the account picked. */
interface AccountsSheetListener {
    fun onActionClick()

    fun onAccountSelected(data: AccountBottomSheetItem, position: Int)
}
