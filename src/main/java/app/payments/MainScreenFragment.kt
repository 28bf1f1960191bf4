/*
 * Drives the main payments screen by binding its views to a screen-level HomeViewModel and a
 * shared RootViewModel: taps go to the view models, and LiveData emissions are rendered back into
 * the views. Setup runs in three steps: onCreate builds both view models, onViewReady wires the
 * view, and onAfterViewCreated registers observers tied to the view lifecycle. Bottom sheets for
 * accounts, payment methods and subscription report back through listener objects, which update
 * the view model and dismiss their sheet. Some values cross between the two view models through
 * plain fields such as discount, query, config, count and enabled.
 */
package app.payments

import app.orders.RequestAdapter as RequestsAdapter
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper as m_2
import app.sheet.BaseFragment
import app.sheet.NavAction
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import app.account.AccountData
import app.account.RequestData as RequestItem
import app.payment.AccountBottomSheetItem as AccountItem
import app.payment.AccountInfo as Invoice
import app.payment.PaymentListItem as PaymentMethod
import app.payment.PushItem as BillingItem
import app.paymentmethod.PaymentMethodBottomSheet
import app.support2.LinkOpener.openLink
import app.support2.hide as gone
import app.support2.setVisible as setShown
import app.support2.setVisibleOrGone as showOrHide
import app.support2.show as visible
import app.text.AmountFormatter
import listeners.AccountsSheetListener
import listeners.EpdSubscribeListener
import res.DrawableIds
import res.LayoutIds
import res.MenuIds
import res.StringIds
import res.StyleIds
import res.ViewIds
import checkout.CheckoutViewModel as RootViewModel
import ru.pelveza.ui.root.RootActivity
import ru.pelveza.ui.screen.main.bottomSheets.AccountsModalBottomSheet
import ru.pelveza.ui.screen.main.bottomSheets.SubscribeBottomSheet

class MainScreenFragment : BaseFragment() {

    private lateinit var viewModel: HomeViewModel
    private lateinit var rootViewModel: RootViewModel
    private lateinit var adapter: RequestsAdapter
    private var invoiceSheet: BottomSheetDialogFragment? = null
    /**
     * Assigned only in the subscribe button's click handler before the sheet is shown, so
     * counterListener.onConfirm must not run before that handler has.
     */
    private lateinit var subscribeSheet: SubscribeBottomSheet
    /**
     * Guards against stacking payment sheets on repeated taps; it is cleared when a method is
     * picked or when the sheet is destroyed, so dismissing without a choice also re-enables the
     * button.
     */
    private var clickEnabled = true

    override val layoutId = LayoutIds.fragment_main

    /**
     * One sheet instance is built on first use and reused for every later opening, which is why
     * the click handler checks isAdded before showing it again.
     */
    private val accountsSheetLazy: BottomSheetDialogFragment by lazy {
        AccountsModalBottomSheet(invoiceListener)
    }

    /**
     * Receives changes from SubscribeBottomSheet: the two toggles write straight into the view
     * model, and confirm reloads payment options with those values and closes the sheet.
     */
    private val counterListener: EpdSubscribeListener = object : EpdSubscribeListener {
        override fun onConfirm() {
            viewModel.loadPaymentOptions()
            subscribeSheet.dismiss()
        }

        override fun onAutoPayChanged(isAutoPay: Boolean) {
            viewModel.autoPayEnabled = isAutoPay
        }

        override fun onPeriodicPaymentChanged(isPeriodicPayment: Boolean) {
            viewModel.isRecurringEnabled = isPeriodicPayment
        }

    }

    /**
     * Handles the accounts sheet: either action closes the shared lazy sheet after telling the
     * view model what was chosen.
     */
    private val invoiceListener: AccountsSheetListener = object : AccountsSheetListener {
        override fun onActionClick() {
            viewModel.openPaymentMethods()
            accountsSheetLazy.dismiss()
        }

        override fun onAccountSelected(data: AccountItem, position: Int) {
            viewModel.selectAccount(data)
            accountsSheetLazy.dismiss()
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireActivity().setTheme(StyleIds.AppTheme)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(MenuIds.menu_main, menu)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the HomeViewModel survives configuration changes but not
        // removal of the fragment.
        viewModel = ViewModelProvider(
            this,
            HomeViewModel.factory.invoke()
        )[HomeViewModel::class.java]
        rootViewModel = RootViewModel.from(this)
    }

    override fun onResume() {
        super.onResume()
        // A discount waiting in the root view model while nothing is pending here raises the root
        // alert flag; refreshData then reloads the screen on every resume.
        if (rootViewModel.discount != null && viewModel.pendingPayment == null) {
            rootViewModel.alerts.setValue(true)
        }
        viewModel.refreshData()
    }

    override fun onDestroyView() {
        // Hidden before super tears the view down, so the loading indicator does not outlive the
        // view it belongs to.
        viewModel.loadingState.hide()
        super.onDestroyView()
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        // Consumes the discount once: it is handed to the view model as the pending payment and
        // cleared in the root, so it is not applied again.
        viewModel.applyPendingPayment(rootViewModel.discount)
        rootViewModel.discount = null
        setupStatusBar()
        setupRecycler()
        initToolbar(requireView().findViewById(ViewIds.toolbar_main), NavAction.MENU, "")
        setupClickListeners()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Request code 10 must match the one passed to requestPermissions in the camera button
        // handler; an empty grant array, as on a cancelled request, does nothing.
        if (requestCode == 10 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            viewModel.openCameraQr()
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    // White status bar drawn by the app behind the system bars
    private fun setupStatusBar() {
        requireActivity().window.apply {
            // The flag is needed for statusBarColor to take effect.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.WHITE
        }
    }

    /**
     * Fed from two sources, viewModel.accounts and rootViewModel.commands; whichever emits last
     * decides the icon.
     */
    private fun updateMenuIcon(isPaymentEnabled: Boolean) {
        val menu = requireView().findViewById<MaterialToolbar>(ViewIds.toolbar_main)
        // Coming back to this screen, a held value arrives before the toolbar's menu is built (it
        // crashed here); the value loaded again on resume sets the icon.
        val item = menu.menu.findItem(ViewIds.action_auto_pay) ?: return

        item.icon = ContextCompat.getDrawable(
            requireContext(),
            if (isPaymentEnabled) DrawableIds.ic_auto_pay_on else DrawableIds.ic_auto_pay_off
        )
    }

    private fun setupRecycler() {
        // Each tapped request is passed straight to the view model; the list itself is filled
        // later by updateAdapter.
        adapter = RequestsAdapter {
            viewModel.selectItem(it)
        }
        requireView().findViewById<RecyclerView>(ViewIds.recycler_requests)
            .adapter = adapter
        // The snap helper makes the horizontal request list settle on one item at a time.
        m_2()
            .attachToRecyclerView(requireView().findViewById(ViewIds.recycler_requests))
    }

    private fun setupClickListeners() {
        requireView().findViewById<FloatingActionButton>(ViewIds.fab_select_invoice).setOnClickListener {
            // Without this check a second tap while the sheet is open would try to add the same
            // fragment instance twice.
            if (accountsSheetLazy.isAdded) return@setOnClickListener
            // showNow commits the transaction immediately, so the sheet is attached before its
            // adapter is filled with the view model's current items on the next line.
            accountsSheetLazy.showNow(childFragmentManager, "SELECT_INVOICE_BOTTOM_SHEET")
            (accountsSheetLazy as AccountsModalBottomSheet).adapter
                .replaceItems(viewModel.items)
        }

        requireView().findViewById<MaterialToolbar>(ViewIds.toolbar_main)
            .setOnMenuItemClickListener { item ->
                if (item.itemId == ViewIds.action_auto_pay) {
                    // Returning true marks the item as handled; any other menu id falls through as
                    // unhandled.
                    viewModel.openAutoPaySettings()
                    true
                } else false
            }

        requireView().findViewById<MaterialButton>(ViewIds.button_pay).setOnClickListener {
            if (clickEnabled) {
                clickEnabled = false
                // The current invoice is read at tap time, so the sheet shows a snapshot taken
                // when it opens.
                val methods = viewModel.currentInvoice
                invoiceSheet =
                    PaymentMethodBottomSheet(true, list = methods, onPaymentSelected = { item: PaymentMethod, isAutoEnabled: Boolean ->
                        clickEnabled = true
                        invoiceSheet?.dismiss()
                        if (item is PaymentMethod.PaymentLinkItem) {
                            // Link items leave the app through openLink; every other method is
                            // paid in-app along with the auto-pay choice made in the sheet.
                            openLink(requireContext(), item.link.url)
                        } else {
                            viewModel.payWithMethod(item, isAutoEnabled)
                        }
                    }, onFragmentDestroy = {
                        clickEnabled = true
                    })
                invoiceSheet?.show(childFragmentManager, PaymentMethodBottomSheet::class.java.name)
            }
        }

        requireView().findViewById<MaterialButton>(ViewIds.button_subscribe_epd).setOnClickListener {
            // A new sheet is built on each tap, seeded with the current auto-pay and recurring
            // flags as a pair.
            val dialog = SubscribeBottomSheet(
                counterListener,
                Pair(
                    viewModel.autoPayEnabled,
                    viewModel.isRecurringEnabled
                )
            )
            // The field must point at the shown sheet because counterListener.onConfirm dismisses
            // it.
            subscribeSheet = dialog
            dialog.show(childFragmentManager, subscribeSheet.toString())
        }

        requireView().findViewById<AppCompatImageView>(ViewIds.image_close_counter_message).setOnClickListener {
            // Clears the invoice in the view model and hides the message card right away, without
            // waiting for an observer.
            viewModel.clearCurrentInvoice()
            requireView().findViewById<MaterialCardView>(ViewIds.card_counter_message).visibility = View.GONE
        }
        requireView().findViewById<AppCompatTextView>(ViewIds.text_history)
            .setOnClickListener { viewModel.openPaymentHistory() }
        requireView().findViewById<AppCompatTextView>(ViewIds.text_templates)
            .setOnClickListener { viewModel.openPaymentScreen() }
        requireView().findViewById<AppCompatTextView>(ViewIds.request)
            .setOnClickListener { viewModel.openAccountSelector() }
        requireView().findViewById<TextView>(ViewIds.text_favourites)
            .setOnClickListener { viewModel.openProfile() }
        requireView().findViewById<MaterialButton>(ViewIds.button_current_epd)
            .setOnClickListener { viewModel.downloadInvoice() }
        requireView().findViewById<TextView>(ViewIds.camera_qr_button)
            .setOnClickListener {
                // Asks for the camera permission only when it is denied; the result comes back
                // through onRequestPermissionsResult with the same code 10.
                if (ContextCompat.checkSelfPermission(
                        requireActivity(),
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_DENIED
                ) {
                    requestPermissions(BaseFragment.permissions, 10)
                } else {
                    viewModel.openCameraQr()
                }
            }
        requireView().findViewById<TextView>(ViewIds.payment_service_button).setOnClickListener {
            viewModel.openPaymentService()
        }
    }

    override fun onAfterViewCreated() {
        // Every observer is bound to viewLifecycleOwner, so it is removed with the view and
        // registered again when the view is recreated.
        viewModel.status.observe(viewLifecycleOwner) {
            rootViewModel.query = it
        }
        // period is observed twice: here its first value toggles the drawer item, the request
        // label and the request list, and in the last observer its second value drives the payment
        // service button; a null pair is ignored here.
        viewModel.period.observe(viewLifecycleOwner) {
            val rootActivity = requireActivity() as RootActivity
            if (it != null) {
                rootActivity.setMenuItemVisible(it.first)
                requireView().findViewById<AppCompatTextView>(ViewIds.request).showOrHide(it.first)
                requireView().findViewById<RecyclerView>(ViewIds.recycler_requests).showOrHide(it.first)
            }
        }
        viewModel.messageEvent.observe(viewLifecycleOwner) {
            showError(it)
        }
        viewModel.amount.observe(viewLifecycleOwner) {
            updateInvoicesToPay(it)
        }
        viewModel.description.observe(viewLifecycleOwner) {
            showStatusText(it)
        }
        viewModel.paymentEvent.observe(viewLifecycleOwner) {
            showInvoiceMessage(it.toString())
        }
        viewModel.name.observe(viewLifecycleOwner) {
            updateCounterMessage(it)
        }
        viewModel.balanceLabel.observe(viewLifecycleOwner) {
            showInfoText(it)
        }
        viewModel.loadedAccounts.observe(viewLifecycleOwner) {
            onPaymentsChanged(it)
        }
        viewModel.invoice.observe(viewLifecycleOwner) {
            openDetails(it)
        }
        viewModel.historyList.observe(viewLifecycleOwner) {
            onAccountsChanged(it)
        }
        viewModel.dates.observe(viewLifecycleOwner) {
            updateEpdLabel(it)
        }
        viewModel.successEvent.observe(viewLifecycleOwner) {
            // The payload is cast unchecked to a pair of URL and supplier code for
            // openSberPayment.
            openSberPayment(it as Pair<String?, String?>)
        }
        viewModel.filteredInvoices.observe(viewLifecycleOwner) {
            updateAdapter(it)
        }
        viewModel.paymentStatus.observe(viewLifecycleOwner) {
            updateRequests(it)
        }
        viewModel.accounts.observe(viewLifecycleOwner) {
            onMenuIconChange(it)
        }
        rootViewModel.commands.observe(viewLifecycleOwner) {
            updateMenuIconState(it)
        }
        viewModel.currency.observe(viewLifecycleOwner) {
            setRootFlag(it)
        }
        viewModel.enabled.observe(viewLifecycleOwner) {
            hideCameraQr(it)
        }
        viewModel.period.observe(viewLifecycleOwner) {
            updatePaymentServiceVisibility(it?.second)
        }
    }

    private fun showError(error: String) {
        showAlertDialog(getString(StringIds.error), error)
    }

    private fun updateInvoicesToPay(payment: String?) {
        // The empty state is shown for null, empty, exactly "0.0" or any text containing "null";
        // for example "0.0" shows the no-invoices label, while "150.5" shows the payment block
        // with AmountFormatter's form of 150.5.
        if (payment.isNullOrEmpty() || payment == "0.0" || payment.contains("null")) {
            requireView().findViewById<AppCompatTextView>(ViewIds.text_not_invoices_to_pay).setShown(true)
            requireView().findViewById<LinearLayoutCompat>(ViewIds.layout_payment).setShown(false)
        } else {
            requireView().findViewById<AppCompatTextView>(ViewIds.text_not_invoices_to_pay).setShown(false)
            requireView().findViewById<LinearLayoutCompat>(ViewIds.layout_payment).setShown(true)
            requireView().findViewById<AppCompatTextView>(ViewIds.text_payment_amount).text =
                getString(StringIds.balance_amount, AmountFormatter.format(payment))
        }
    }

    private fun showStatusText(status: String?) {
        requireView().findViewById<AppCompatTextView>(ViewIds.text_status).text = status ?: ""
    }

    private fun showInvoiceMessage(message: String) {
        showMessage(message)
    }

    private fun updateCounterMessage(dates: String?) {
        // The card is visible only for non-empty text; every emission also clears the root filter.
        requireView().findViewById<MaterialCardView>(ViewIds.card_counter_message).setShown(!dates.isNullOrEmpty())
        requireView().findViewById<AppCompatTextView>(ViewIds.text_counter_message).text = dates ?: ""
        rootViewModel.filter = null
    }

    private fun showInfoText(text: String?) {
        // Every new balance label also triggers a reload of the auto-pay status.
        viewModel.loadAutoPayStatus()
        requireView().findViewById<AppCompatTextView>(ViewIds.text_account).text = text ?: ""
    }

    private fun onPaymentsChanged(payments: List<*>?) {
        // The list contents are not used; any non-null emission just makes the view model look up
        // the current invoice again.
        payments?.let { viewModel.findCurrentInvoice() }
    }

    private fun openDetails(invoice: Invoice) {
        rootViewModel.config = invoice
    }

    private fun onAccountsChanged(accounts: List<*>?) {
        // Null or empty lists are ignored, so the root count keeps its previous value.
        if (!accounts.isNullOrEmpty()) {
            rootViewModel.count = accounts.size
            viewModel.syncAccounts(accounts as List<AccountData>)
        }
    }

    private fun updateEpdLabel(pair: Pair<String?, String?>) {
        // The block is hidden only when both parts are empty; if only the second part has text,
        // the block shows with an empty button. For example ("march", null) shows "MARCH", using
        // locale-independent uppercasing.
        if (pair.first.isNullOrEmpty() && pair.second.isNullOrEmpty()) {
            requireView().findViewById<LinearLayoutCompat>(ViewIds.layout_current_epd_from_month).gone()
        } else {
            requireView().findViewById<LinearLayoutCompat>(ViewIds.layout_current_epd_from_month).visible()
            requireView().findViewById<MaterialButton>(ViewIds.button_current_epd).text = pair.first.orEmpty().uppercase()
        }
    }

    private fun openSberPayment(link: Pair<String?, String?>) {
        val updateUrl = link.first
        val supplierCode = link.second
        val packageManager = requireActivity().packageManager
        val packageInfo = try {
            // getPackageInfo throws when the package is not installed; that case and any other
            // failure become null and lead to the store branch below.
            packageManager.getPackageInfo(SBER_PAY_PACKAGE_NAME, 0)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
        if (packageInfo != null) {
            // Only the two bare site addresses launch the app directly; they differ just by the
            // trailing slash and are compared exactly.
            if (updateUrl == SBER_PAY_URL || updateUrl == SBER_PAY_URL_DIRECT) {
                startActivity(packageManager.getLaunchIntentForPackage(SBER_PAY_PACKAGE_NAME))
            } else {
                val i = Intent(Intent.ACTION_VIEW)
                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // The URL is expected to carry a query already, since backUrl is appended with
                // "&". For example "X?a=1" with supplier code "42" becomes "X?a=1&backUrl="
                // followed by SBER_PAY_BACK_URL and "42"; a null part is written as the text null.
                i.data = Uri.parse("$updateUrl&backUrl=$SBER_PAY_BACK_URL$supplierCode")
                try {
                    startActivity(i)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        } else {
            // Sber app is not installed: open its store page
            try {
                // Failures here, such as no app able to open market URIs, are only printed.
                val marketIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$SBER_PAY_PACKAGE_NAME")
                )
                marketIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(marketIntent)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    private fun updateAdapter(items: List<RequestItem>) {
        adapter.setItems(items)
    }

    private fun updateRequests(items: List<*>) {
        // Unchecked cast: the list is handed to the view model as request data without checking
        // its elements.
        viewModel.setInvoiceList(items as List<RequestItem>)
    }

    private fun onMenuIconChange(data: Boolean?) {
        // Null values are skipped, so the icon keeps its last state until a real flag arrives.
        data?.let { updateMenuIcon(it) }
    }

    private fun updateMenuIconState(data: Boolean) {
        updateMenuIcon(data)

    }

    private fun setRootFlag(it1: Boolean?) {
        // Only non-null values reach the root view model's enabled field.
        it1?.let {
            rootViewModel.enabled = it
        }

    }

    private fun hideCameraQr(it: Boolean?) {
        activity?.findViewById<NavigationView>(ViewIds.nav_view)?.menu
            ?.findItem(ViewIds.menu_camera_qr)?.isVisible = false
        requireView().findViewById<TextView>(ViewIds.camera_qr_button).showOrHide(false)
        requireView().findViewById<View>(ViewIds.camera_qr_divider).showOrHide(false)
    }

    private fun updatePaymentServiceVisibility(it: Boolean?) {
        // Only an explicit true shows the button and its divider; null and false both hide them.
        requireView().findViewById<TextView>(ViewIds.payment_service_button).showOrHide(it == true)
        requireView().findViewById<View>(ViewIds.payment_service_divider).showOrHide(it == true)

    }

    /**
     * Public entry point that sets the pending payment the same way onViewReady does with the root
     * discount; it needs onCreate to have run, since viewModel is lateinit.
     */
    fun setSelectedBillingItem(item: BillingItem?) = viewModel.applyPendingPayment(item)

    private companion object {
        // The root is compared against both of these addresses to decide whether to launch the app
        // without a deep link.
        const val SBER_PAY_URL = "https://online.sberbank.ru/"
        const val SBER_PAY_URL_DIRECT = "https://online.sberbank.ru"
        const val SBER_PAY_PACKAGE_NAME = "ru.sberbankmobile"
        // Prefix of the return address; openSberPayment appends the supplier code to it.
        const val SBER_PAY_BACK_URL = "android-app://ru.pelveza/android-app/sberpayment/"
    }

}
