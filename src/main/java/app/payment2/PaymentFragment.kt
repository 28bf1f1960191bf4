/*
 * Runs the payment screen: it shows the amount, the chosen payment method, an insurance line, an
 * auto-pay switch and a collapsible payment history, all driven by LiveData from PaymentViewModel.
 * onCreate builds the view model, onViewReady wires the click and text listeners and the history
 * list, and onAfterViewCreated subscribes every observer to the view lifecycle. User input flows
 * into the view model, through the amount watcher, the method picker sheet, the switch and the pay
 * button. Results flow back as observed values: a payment URL with an order id is handed to an
 * external banking app or its store page, while errors become alerts.
 */
package app.payment2

import app.paymentmethod.PaymentMethodBottomSheet
import app.sheet.BaseFragment
import app.sheet.NavAction
import app.support2.LinkOpener
import app.support2.ViewUtils
import app.text.AmountFormatter
import app.text.AmountTextWatcher
import app.res.DrawableIds
import app.res.LayoutIds
import app.res.StringIds
import app.res.ViewIds
import app.payment.PaymentListItem as PaymentMethod

import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputLayout

class PaymentFragment : BaseFragment() {
    override val layoutId: Int = LayoutIds.paymentFragment

    private lateinit var viewModel: PaymentViewModel

    private lateinit var adapter: PaymentHistoryAdapter
    /**
     * Created in setupListeners, attached in onResume and removed in onPause, so onViewReady must
     * run before the first onResume or this lateinit field is read unset.
     */
    private lateinit var amountTextListener: AmountTextWatcher

    /**
     * Keeps the last shown sheet so the selection callback can dismiss it.
     */
    private var paymentMethodSheet: BottomSheetDialogFragment? = null

    /**
     * When the watcher is attached, setting the text here also pushes the value back into
     * viewModel.amount.
     */
    private fun setAmountText(amountRaw: String) {
        requireView().findViewById<TextInputLayout>(ViewIds.amountInput)
            .editText?.setText(amountRaw)
    }

    /**
     * Cleared when a sheet is built and set again only by the sheet's onFragmentDestroy callback,
     * so repeated taps open at most one picker at a time.
     */
    private var canOpenSheet: Boolean = true
    private fun setupListeners() {
        amountTextListener = AmountTextWatcher { value ->
            viewModel.amount = value
        }

        requireView().findViewById<MaterialButton>(ViewIds.payButton).setOnClickListener {
            // A link-type method skips checkAndPay entirely and just opens its URL.
            val item = viewModel.paymentMethodLive.value as? PaymentMethod.PaymentLinkItem
            if (item != null) {
                LinkOpener.openLink(requireContext(), item.link.url)
                return@setOnClickListener
            }
            viewModel.checkAndPay()
        }

        requireView().findViewById<TextView>(ViewIds.paymentMethodText).setOnClickListener {
            if (canOpenSheet) {
                canOpenSheet = false
                // The sheet is dismissed only when a different method is picked; tapping the
                // current one leaves it open. selectPaymentMethod runs in both cases.
                paymentMethodSheet = PaymentMethodBottomSheet(
                    alert = false,
                    selected = viewModel.paymentMethodLive.value,
                    list = viewModel.selectedPayment,
                    onPaymentSelected = {method, _ ->
                        if (method != viewModel.paymentMethodLive.value) {
                            paymentMethodSheet?.dismiss()
                        }
                        viewModel.selectPaymentMethod(method)
                    },
                    onFragmentDestroy = { canOpenSheet = true }
                )
                paymentMethodSheet?.show(parentFragmentManager, PaymentMethodBottomSheet::class.java.name)
            }
        }

        requireView().findViewById<AppCompatImageView>(ViewIds.historyToggleIcon).setOnClickListener {
            val recycler = requireView().findViewById<RecyclerView>(ViewIds.recyclerHistoryPayment)
            // Both helpers swap the icon and return the matching visibility constant. A shown list
            // becomes GONE with the collapsed icon, and a hidden one becomes VISIBLE with the
            // expanded icon.
            recycler.visibility = if (recycler.isVisible) {
                setCollapsedIcon()
            } else {
                setExpandedIcon()
            }
        }

        requireView().findViewById<SwitchMaterial>(ViewIds.autoPaySwitch).setOnCheckedChangeListener { _, isChecked ->
            viewModel.isAutoPay = isChecked
        }
    }

    private fun setupHistoryList() {
        adapter = PaymentHistoryAdapter()
        requireView().findViewById<RecyclerView>(ViewIds.recyclerHistoryPayment).adapter = adapter
        requireView().findViewById<RecyclerView>(ViewIds.recyclerHistoryPayment).layoutManager = LinearLayoutManager(requireContext())
    }

    /**
     * Returns View.GONE so the caller can assign it straight to the list's visibility.
     */
    private fun setCollapsedIcon(): Int {
        requireView().findViewById<AppCompatImageView>(ViewIds.historyToggleIcon)
            .setImageDrawable(ContextCompat.getDrawable(requireContext(), DrawableIds.collapsedIcon))
        return View.GONE
    }

    private fun setExpandedIcon(): Int {
        requireView().findViewById<AppCompatImageView>(ViewIds.historyToggleIcon)
            .setImageDrawable(ContextCompat.getDrawable(requireContext(), DrawableIds.expandedIcon))
        return View.VISIBLE
    }

    /**
     * The header follows the flag. Only a true value also expands the list and its icon; false
     * leaves the list's visibility as it was.
     */
    private fun setHistoryVisible(isVisible: Boolean) {
        ViewUtils.setVisible(requireView().findViewById<LinearLayoutCompat>(ViewIds.headerHistory), isVisible)
        if (isVisible) {
            ViewUtils.setVisibleOrGone(requireView().findViewById<RecyclerView>(ViewIds.recyclerHistoryPayment), isVisible)
            setExpandedIcon()
        }
    }

    /**
     * Paired with onResume so the watcher is registered at most once, and programmatic text set
     * while paused does not reach the view model.
     */
    override fun onPause() {
        requireView().findViewById<TextInputLayout>(ViewIds.amountInput)
            .editText?.removeTextChangedListener(amountTextListener)
        super.onPause()
    }

    /**
     * History is reloaded on every return to the screen.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refreshHistory()
        requireView().findViewById<TextInputLayout>(ViewIds.amountInput)
            .editText?.addTextChangedListener(amountTextListener)

    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        initToolbar(requireView().findViewById<MaterialToolbar>(ViewIds.toolbar), NavAction.BACK, getString(StringIds.payment))

        setupListeners()
        setupHistoryList()
        viewModel.initHistory()
    }

    override fun onAfterViewCreated() {
        super.onAfterViewCreated()

        viewModel.autoPayLive.observe(viewLifecycleOwner) { isAutoPay ->
            ViewUtils.setVisible(requireView().findViewById<LinearLayoutCompat>(ViewIds.paymentArea), isAutoPay)
        }

        // The pair carries the payment URL first and the order id second.
        viewModel.resultData.observe(viewLifecycleOwner) {
            val url = it.first
            val orderId = it.second
            val pm = requireActivity().packageManager

            var sberApp: PackageInfo? = null
            // getPackageInfo throws when the package is not installed; the catch leaves sberApp
            // null, which sends the flow to the store branch.
            try {
                sberApp = pm.getPackageInfo("ru.sberbankmobile", 0)
            } catch (e: Throwable) {
                e.printStackTrace()
            }

            // Sberbank app installed: launch it directly or open the payment link with a return URL
            if (sberApp != null) {
                // The bare site root, with or without a trailing slash, launches the app itself
                // instead of a payment link.
                if (url == "https://online.sberbank.ru/" || url == "https://online.sberbank.ru") {
                    startActivity(pm.getLaunchIntentForPackage("ru.sberbankmobile"))
                    return@observe
                }
                val intent = Intent(Intent.ACTION_VIEW)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // The return URL is appended with "&", so the incoming URL is expected to already
                // have a query string. For order id 42, the appended path ends in /sberpayment/42.
                intent.data = Uri.parse("${url}&backUrl=android-app://ru.pelveza/android-app/sberpayment/${orderId}")
                try {
                    startActivity(intent)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }

            } else {
                try {
                    // Opens the app's store listing. The catch covers devices where nothing
                    // handles the market scheme.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=ru.sberbankmobile")))
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }

        viewModel.errorEventData.observe(viewLifecycleOwner) { message ->
            showAlert(getString(StringIds.error), message)
        }

        viewModel.paymentHistory.observe(viewLifecycleOwner) { history ->
            if (history != null) {
                // A null value is ignored; an empty list hides the history header.
                setHistoryVisible(history.isNotEmpty())
                adapter.setItems(history)
            }
        }

        // Each balance list is handed back to the view model to pick the payment method from.
        viewModel.balance.observe(viewLifecycleOwner) { list ->
            viewModel.selectPaymentFromList(list)
        }

        // The message block shows only for a non-null, non-empty amount. Otherwise the old text
        // stays in place but hidden.
        viewModel.amountLive.observe(viewLifecycleOwner) { amount ->
            ViewUtils.setVisible(requireView().findViewById<LinearLayoutCompat>(ViewIds.layoutMessageForPayment), !amount.isNullOrEmpty())
            if (!amount.isNullOrEmpty()) {
                requireView().findViewById<AppCompatTextView>(ViewIds.paymentMessage).text = amount
            }
        }

        viewModel.nameLive.observe(viewLifecycleOwner) {
            requireView().findViewById<AppCompatTextView>(ViewIds.subtitle).text = it
        }

        // The fee updates both the formatted label and the editable amount field.
        viewModel.feeLive.observe(viewLifecycleOwner) { fee ->
            requireView().findViewById<AppCompatTextView>(ViewIds.amountText).text = getString(StringIds.amountFormat, AmountFormatter.format(fee))
            setAmountText(fee)
        }

        viewModel.paymentMethodLive.observe(viewLifecycleOwner) { paymentMethod ->
            if (paymentMethod == null) {
                requireView().findViewById<LinearLayoutCompat>(ViewIds.layoutPaymentInsurance).visibility = View.GONE
                return@observe
            }
            val paymentName: String
            val iconRes: Int
            // Subtypes other than the three handled return early and leave the whole section
            // unchanged.
            when (paymentMethod) {
                is PaymentMethod.SberbankOnlineItem -> {
                    paymentName = getString(paymentMethod.nameRes)
                    iconRes = paymentMethod.iconRes
                }
                is PaymentMethod.BankCardItem -> {
                    paymentName = getString(paymentMethod.nameRes)
                    iconRes = paymentMethod.iconRes
                }
                is PaymentMethod.PaymentLinkItem -> {
                    paymentName = paymentMethod.link.title
                    // A start drawable of 0 means no icon, while the dropdown arrow stays at the
                    // end.
                    iconRes = 0
                }
                else -> return@observe
            }

            requireView().findViewById<TextView>(ViewIds.paymentMethodText).text = paymentName
            requireView().findViewById<TextView>(ViewIds.paymentMethodText).setCompoundDrawablesWithIntrinsicBounds(
                iconRes, 0, DrawableIds.dropdownArrow, 0
            )

            requireView().findViewById<LinearLayoutCompat>(ViewIds.layoutPaymentInsurance).visibility =
                if (paymentMethod.isInsuranceEnabled) View.VISIBLE
                else View.GONE

            requireView().findViewById<AppCompatTextView>(ViewIds.insuranceText).text =
                getString(StringIds.insuranceFormat, paymentMethod.insuranceCalc.toString())

            // Unchecking on every method change fires the switch listener whenever the state
            // actually flips, which resets viewModel.isAutoPay to false.
            requireView().findViewById<SwitchMaterial>(ViewIds.autoPaySwitch).isChecked = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Built here, before any view callback, because every listener and observer reads this
        // lateinit field.
        viewModel = ViewModelProvider(this, PaymentViewModel.factory())[PaymentViewModel::class.java]
    }

}
