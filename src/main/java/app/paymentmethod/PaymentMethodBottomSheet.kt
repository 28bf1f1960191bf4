package app.paymentmethod

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.orders.PaymentMethodAdapter
import app.payment.AccountInfo
import app.payment.PaymentListItem
import app.sheet.BaseBottomSheet

/**
 * The ways to pay the account in [list] (AccountInfo.buildPaymentItems), one to choose, with
 * [selected] marked. With [alert] the sheet also offers the insurance, which a method adds when
 * it allows it. A tap on a method reports it with the insurance choice; [onFragmentDestroy] runs
 * when the sheet is gone.
 */
class PaymentMethodBottomSheet(
    private val alert: Boolean,
    private val selected: PaymentListItem? = null,
    private val list: AccountInfo?,
    private val onPaymentSelected: (PaymentListItem, Boolean) -> Unit,
    private val onFragmentDestroy: () -> Unit,
) : BaseBottomSheet() {

    override fun getLayoutResId() = R.layout.sheet_payment_method

    override fun setupViews() {
        val methods = list?.buildPaymentItems().orEmpty()
        val insurance = requireView().findViewById<CheckBox>(R.id.insurance_check)
        val insured = methods.firstOrNull { it.isInsuranceEnabled }
        insurance.visibility = if (alert && insured != null) View.VISIBLE else View.GONE
        if (insured != null) {
            insurance.text = getString(R.string.payment_insurance_add, insured.insuranceCalc.toString())
        }
        requireView().findViewById<RecyclerView>(R.id.payment_methods_list).adapter =
            PaymentMethodAdapter(methods, selected) { method: PaymentListItem, _: Int ->
                onPaymentSelected(method, alert && insurance.isChecked && method.isInsuranceEnabled)
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        onFragmentDestroy()
    }
}
