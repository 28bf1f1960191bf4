/*
 * Shows the payment services passed in the arguments and hands a tapped one to
 * FoundCompaniesViewModel.selectCompany. onCreate builds the view model from the unwrapped list,
 * onViewReady sets up an empty adapter, and the observers then fill the list, toggle the progress
 * bar and show errors. Views come from a cache emptied in onDestroyView.
 */
package app.payment.companies

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.payment.services2.PaymentServiceViewHolder as PaymentServiceHolder
import app.sheet.BaseFragment
import app.sheet.ItemAdapter
import app.sheet.NavAction
import app.sheet.ValueBinder
import app.support2.setVisible
import com.google.android.material.appbar.MaterialToolbar
import ru.pelveza.data.entities.remote.PaymentServiceDto

class FoundCompaniesFragment : BaseFragment() {
    private lateinit var viewModel: FoundCompaniesViewModel
    /**
     * Assigned in onViewReady; showCompanies needs it set before the first list arrives.
     */
    private lateinit var adapter: ItemAdapter<PaymentServiceDto>

    // Views looked up by id, kept until the view is destroyed
    val viewCache = mutableMapOf<Int, View>()

    override val layoutId = R.layout.fragment_found_companies

    override fun onViewReady(view: View, bundle: Bundle?) {
        val toolbar = findViewCached(R.id.toolbar) as MaterialToolbar
        initToolbar(toolbar, NavAction.BACK, "")

        adapter =
            ItemAdapter(
                R.layout.item_found_company,
                ArrayList<PaymentServiceDto>(),
                { PaymentServiceHolder(it) },
                { item, _ -> onServiceSelected(item) })
        (findViewCached(R.id.rvFoundCompanies) as RecyclerView).adapter = adapter
    }

    override fun onAfterViewCreated() {
        viewModel.servicesLiveData.observe(viewLifecycleOwner, ::showCompanies)
        viewModel.loading.observe(viewLifecycleOwner, ::showProgress)
        viewModel.getEvents().observe(viewLifecycleOwner, ::showError)
    }

    /**
     * Returns null without caching when there is no view or no such id, since the return leaves
     * before getOrPut stores anything; callers cast the result, so a missing view throws at the
     * cast.
     */
    fun findViewCached(id: Int): View? {
        return viewCache.getOrPut(id) {
            view?.findViewById(id) ?: return null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val services: List<PaymentServiceDto> by lazy(LazyThreadSafetyMode.NONE) {
            // The list must arrive as a ValueBinder under this key; anything else leaves null, and
            // the final cast throws when services is read for the factory.
            val binder = arguments?.getBinder("default_bundle_key")
            (if (binder is ValueBinder) binder.value as List<PaymentServiceDto> else null) as List<PaymentServiceDto>
        }
        viewModel = ViewModelProvider(
            this,
            FoundCompaniesViewModel.factory(services)
        )[FoundCompaniesViewModel::class.java]
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the cached views keeps a recreated view from being served the old ones.
        clearCache()
    }

    override fun clearCache() {
        viewCache.clear()
    }

    private fun onServiceSelected(item: PaymentServiceDto) {
        viewModel.selectCompany(item)
    }

    private fun showCompanies(services: List<PaymentServiceDto>) {
        adapter.replaceItems(services)
    }

    private fun showProgress(flag: Boolean) {
        val progressBar = findViewCached(R.id.progressFoundCompanies) as ProgressBar
        progressBar.setVisible(flag)
    }

    private fun showError(msg: String) {
        showErrorDialog(getString(R.string.error), msg)
    }
}
