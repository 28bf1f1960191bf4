/*
 * Shows details of one account. onCreate obtains this screen's view model and the shared
 * CheckoutViewModel. onViewReady builds the list, hands the account from the arguments to the view
 * model and sets up the toolbar, and onAfterViewCreated subscribes the views to the view model's
 * LiveData. Text observers ignore null and keep the previous text, while the list observer
 * replaces the adapter contents wholesale. The first loaded account record is fed back into the
 * view model, and the set-main menu action asks for confirmation before calling signIn.
 */
package account.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import account.ui.AccountViewModel as AccountInfoViewModel
import app.account.AccountData
import app.payment.AccountInfo
import app.sheet.BaseFragment
import app.sheet.ItemAdapter
import app.sheet.NavAction
import app.sheet.ValueBinder
import checkout.CheckoutViewModel
import com.google.android.material.appbar.MaterialToolbar
import ru.pelveza.R

class AccountInfoFragment : BaseFragment() {

    override val layoutId: Int = R.layout.fragment_account
    private lateinit var viewModel: AccountInfoViewModel
    private lateinit var rootViewModel: CheckoutViewModel
    private lateinit var adapter: ItemAdapter<Any>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = AccountInfoViewModel.getFactory().invoke()
        viewModel = ViewModelProvider(this, factory)[AccountInfoViewModel::class.java]
        rootViewModel = CheckoutViewModel.get(this)
    }

    override fun onViewReady(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Must run before bindItems is first called, since adapter is lateinit and reading it
        // unassigned throws.
        setupRecycler()
        // The lazy is read at once through .value, so the account is resolved immediately.
        // Precondition: arguments carry a ValueBinder under default_bundle_key whose value is an
        // AccountInfo. A missing bundle or another binder type leaves null and the final cast
        // throws, as does a value of another type.
        viewModel.setAccount(lazy(LazyThreadSafetyMode.NONE) {
            // The account is handed over as a binder in the arguments bundle
            var account: AccountInfo? = null
            val bundle = arguments
            if (bundle != null) {
                val binder = bundle.getBinder("default_bundle_key")
                if (binder is ValueBinder) {
                    account = binder.value as AccountInfo
                }
            }
            account as AccountInfo
        }.value)

        val toolbar = requireView().findViewById<MaterialToolbar>(R.id.toolbar)
        initToolbar(toolbar, NavAction.BACK, "О лицевом счете")
        setupToolbar()
    }

    override fun onAfterViewCreated() {
        super.onAfterViewCreated()
        viewModel.infoLiveData.observe(viewLifecycleOwner) { pair ->
            bindNameAndCode(pair)
        }
        viewModel.errorEventLiveData.observe(viewLifecycleOwner) { error ->
            showError(error)
        }
        viewModel.nameLiveData.observe(viewLifecycleOwner) { title -> bindTitle(title) }
        viewModel.countLiveData.observe(viewLifecycleOwner) { subtitle -> bindSubtitle(subtitle) }
        viewModel.pagesLiveData.observe(viewLifecycleOwner) { footer -> bindFooter(footer) }
        viewModel.flagLiveData.observe(viewLifecycleOwner, ::bindItems)
        viewModel.accountLiveData.observe(viewLifecycleOwner, ::onAccountsLoaded)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu, menu)
        // Example: count 1 hides the item, count 2 shows it.
        menu.findItem(R.id.set_main).isVisible = rootViewModel.count > 1
    }

    private fun setupRecycler() {
        adapter = ItemAdapter(
            R.layout.list_item,
            ArrayList(),
            { AccountItemHolder(it) }
        )
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler)
        recyclerView.adapter = adapter
    }

    private fun setupToolbar() {
        val toolbar = requireView().findViewById<MaterialToolbar>(R.id.toolbar)
        toolbar.setOnMenuItemClickListener { menuItem: MenuItem ->
            onMenuItemSelected(
                menuItem
            )
        }
    }

    /**
     * Returns true only for set_main to mark the click handled. signIn runs only after the user
     * confirms in the dialog.
     */
    private fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.set_main) {
            showConfirmDialog(
                getString(R.string.set_main_title),
                getString(R.string.set_main_subtitle),
                getString(R.string.set_main_yes),
                "Отмена"
            ) {
                viewModel.signIn()
            }

            return true
        }

        return false
    }

    private fun bindItems(list: List<*>) {
        adapter.replaceItems(list)
    }

    /**
     * A null list counts as empty and does nothing; otherwise only the first record is passed on.
     */
    private fun onAccountsLoaded(list: List<AccountData>?) {
        val accounts = (list ?: emptyList())
        if (accounts.isNotEmpty()) {
            viewModel.onAccountLoaded(accounts[0])
        }
    }

    /**
     * The pair ("A", "B") shows as A and B on two separate lines.
     */
    private fun bindNameAndCode(pair: Pair<String, String>?) {
        if (pair != null) {
            val view: AppCompatTextView = requireView().findViewById(R.id.value_account)
            view.text = pair.first + "\n" + pair.second
        }
    }
    private fun showError(error: String) {
        showMessageDialog(getString(R.string.error), error)
    }
    private fun bindTitle(title: String?) {
        if (title != null) {
            val view = requireView().findViewById<AppCompatTextView>(R.id.account_name_view)
            view.text = title
        }
    }

    /**
     * Subtitle and footer both format their text through the same update_accounts string, with the
     * received value as its argument.
     */
    private fun bindSubtitle(subtitle: String?) {
        if (subtitle != null) {
            val view = requireView().findViewById<AppCompatTextView>(R.id.accounts_subtitle)
            view.text = getString(R.string.update_accounts, subtitle)
        }
    }

    private fun bindFooter(footer: String?) {
        if (footer != null) {
            val view = requireView().findViewById<AppCompatTextView>(R.id.account_footer)
            view.text = getString(R.string.update_accounts, footer)
        }
    }
}
