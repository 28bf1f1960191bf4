/*
 * Builds the list in three steps: onCreate gets the view model, onViewReady gives the RecyclerView
 * the adapter, and onAfterViewCreated passes each list the view model emits into the adapter.
 */
package app.orders

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.sheet.BaseFragment
import app.sheet.NavAction

/** The account's requests (home's "Заявки"), in the home carousel's rows; a tap opens the request. */
class RequestsFragment : BaseFragment() {

    private lateinit var viewModel: RequestsViewModel
    /**
     * The lambda reads viewModel only on a tap, and onCreate has set it by then.
     */
    private val adapter = RequestAdapter { viewModel.openRequest(it) }

    override val layoutId = R.layout.fragment_requests

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, RequestsViewModel.factory.invoke())[RequestsViewModel::class.java]
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        initToolbar(view.findViewById(R.id.toolbar), NavAction.BACK, getString(R.string.home_requests))
        view.findViewById<RecyclerView>(R.id.recycler_requests).adapter = adapter
    }

    override fun onAfterViewCreated() {
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed, while the
        // adapter field outlives it.
        viewModel.requests.observe(viewLifecycleOwner) { adapter.setItems(it) }
    }
}
