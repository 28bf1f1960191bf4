/*
 * Runs a company search screen made of a query field, a list of matching payment services, a
 * status message, a progress bar and an error dialog. onCreate gets the SearchCompanyViewModel,
 * onViewReady builds the list adapter and hands the search field's text flow to the ViewModel, and
 * onAfterViewCreated subscribes to the ViewModel's LiveData so that each emission updates one
 * view. Tapping a list item passes its service to selectService, and the ViewModel decides what
 * happens next.
 */
package app.searchcompany

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.payment.services2.PaymentServiceViewHolder
import app.sheet.BaseFragment
import app.sheet.ItemAdapter
import app.sheet.NavAction
import app.support2.ViewUtils
import app.text.textVisibilityFlow
import res.LayoutIds
import res.StringIds
import res.ViewIds
import ru.pelveza.data.entities.remote.PaymentServiceDto

class SearchCompanyFragment : BaseFragment() {
    private val layoutRes = LayoutIds.fragment_search_company
    override val layoutId: Int get() = layoutRes

    private lateinit var viewModel: SearchCompanyViewModel
    /**
     * Assigned in onViewReady; showServices reads it, so it must be set before the services
     * LiveData first delivers a list.
     */
    private lateinit var adapter: ItemAdapter<PaymentServiceDto>

    override fun onViewReady(view: View, bundle: Bundle?) {
        val toolbar = requireView().findViewById<Toolbar>(ViewIds.searchToolbar)
        initToolbar(toolbar, NavAction.BACK, "")

        // Starts with an empty list and is only ever filled by replaceItems from showServices; the
        // click callback ignores the position argument.
        adapter = ItemAdapter(
            LayoutIds.item_payment_service,
            mutableListOf(),
            { PaymentServiceViewHolder(it) }
        ) { item, _ ->
            onServiceSelected(item)
        }

        requireView().findViewById<RecyclerView>(ViewIds.companyRecyclerView).adapter = adapter
        setupSearchView()
    }

    override fun onAfterViewCreated() {
        // All four observers are bound to viewLifecycleOwner, so they stop when the view is
        // destroyed and never touch requireView on a view that is gone.
        viewModel.services.observe(viewLifecycleOwner) { showServices(it) }
        viewModel.message.observe(viewLifecycleOwner) { showTitle(it) }
        viewModel.loading.observe(viewLifecycleOwner) { toggleProgress(it) }
        viewModel.errorEvent.observe(viewLifecycleOwner) { showError(it) }
    }

    private fun onServiceSelected(dto: PaymentServiceDto) {
        viewModel.selectService(dto)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the lateinit field is ready before any later lifecycle
        // step reads it; scoped to this fragment, the provider hands back the same instance while
        // the fragment's owner keeps it.
        viewModel = ViewModelProvider(this, SearchCompanyViewModel.viewModelFactory())[SearchCompanyViewModel::class.java]
        super.onCreate(savedInstanceState)
    }

    private fun setupSearchView() {
        // Focuses the query field and forces the soft keyboard open so the user can type at once.
        requireView().findViewById<EditText>(ViewIds.searchCompanyEditText).requestFocus()
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)

        requireView().findViewById<ImageView>(ViewIds.clearSearchView).setOnClickListener { clearSearchText() }
        val flow = requireView().findViewById<EditText>(ViewIds.searchCompanyEditText)
            .textVisibilityFlow(requireView().findViewById(ViewIds.clearSearchView))

        // The prompt and no-results texts are resolved here from string resources, and the
        // ViewModel posts them to the message view unchanged.
        viewModel.observeSearchQuery(flow, getString(StringIds.enter_query), getString(StringIds.nothing_found))
    }

    private fun clearSearchText() = requireView().findViewById<EditText>(ViewIds.searchCompanyEditText).text.clear()

    private fun showServices(services: List<PaymentServiceDto>) = adapter.replaceItems(services)

    private fun showTitle(title: String?) {
        requireView().findViewById<TextView>(ViewIds.searchMessageView).text = title
    }

    private fun toggleProgress(visible: Boolean) {
        ViewUtils.setVisible(requireView().findViewById<ProgressBar>(ViewIds.progressBarCompany), visible)
    }

    private fun showError(message: String) {
        showMessageDialog(getString(StringIds.error), message)
    }
}
