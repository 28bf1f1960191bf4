/*
 * Shows the payment services of one group and lets the user check payment for one of them or start
 * a scan. onCreate builds ServiceListViewModel from the group in the arguments. The view model
 * loads the list, and the fragment feeds its services into the adapter and shows its errors in an
 * error dialog. The pay button starts a scan only once the camera permission is granted, and asks
 * for the permission first when it is denied.
 */
package app.payment.services2

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import app.res.StringIds
import app.res.ViewIds
import app.sheet.BaseFragment
import app.sheet.ItemAdapter
import app.sheet.ItemHolder
import app.sheet.NavAction
import app.sheet.ValueBinder
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import ru.pelveza.data.entities.remote.PaymentGroupDto
import ru.pelveza.data.entities.remote.PaymentServiceDto

class ServiceListFragment: BaseFragment() {

    override val layoutId = LayoutIds.fragment_payment_services

    /**
     * Needs a ValueBinder under default_bundle_key that holds the group. If the arguments, the
     * binder or its value is missing, the final cast of null throws.
     */
    private val args: PaymentGroupDto by lazy(LazyThreadSafetyMode.NONE) {
        val bundle = arguments
        var value: PaymentGroupDto? = null
        if (bundle != null) {
            val binder = bundle.getBinder("default_bundle_key")
            if (binder != null && binder is ValueBinder) {
                value = binder.value as PaymentGroupDto
            }
        }
        return@lazy value as PaymentGroupDto
    }

    private lateinit var viewModel: ServiceListViewModel
    private lateinit var adapter: ItemAdapter<PaymentServiceDto>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider keeps one instance for this fragment across recreation, so the list
        // load in the view model's init runs once.
        val vmFactory = ServiceListViewModel.factory(args)
        viewModel = ViewModelProvider(this, vmFactory).get(ServiceListViewModel::class.java)
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        val toolbar = requireView().findViewById<MaterialToolbar>(ViewIds.toolbar)
        initToolbar(toolbar, NavAction.BACK, viewModel.group.groupName)
        setupPayButton()

        // Starts empty. It must be set before the observers in onAfterViewCreated deliver a list,
        // because updateServices uses this lateinit field.
        adapter = ItemAdapter(LayoutIds.item_payment_service, ArrayList(), ItemHolderFactory.INSTANCE) { obj, i ->  onItemClick(obj, i)}
        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.services_list)
        recyclerView.adapter = adapter
    }

    override fun onAfterViewCreated() {
        // The observers are bound to the view lifecycle, so a new view receives the last loaded
        // list again.
        viewModel.services3.observe(viewLifecycleOwner, Observer { updateServices(it) })
        viewModel.errors.observe(viewLifecycleOwner, Observer { showError(it) })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    override fun clearCache() {
        //Do nothing, this fragment caches nothing
    }

    private fun onItemClick(obj: Any?, position: Int): Any {
        val item = obj as PaymentServiceDto
        return viewModel.payService(item)
    }

    private fun updateServices(newItems: List<PaymentServiceDto>?) {
        adapter.replaceItems(newItems ?: emptyList())
    }

    private fun showError(msg: String) {
        val title = getString(StringIds.error)
        showErrorDialog(title, msg)
    }

    private fun setupPayButton() {
        requireView().findViewById<MaterialButton>(ViewIds.pay_button).setOnClickListener { onPayClicked(it) }
    }

    private fun onPayClicked(view: View) {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_DENIED
        ) {
            // 10 is the camera permission request code
            requestPermissions(BaseFragment.permissions, 10)
        } else {
            viewModel.onScanRequested()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        // Matches the code passed to requestPermissions. An empty result, as when the request is
        // interrupted, or a refusal leaves the scan unstarted.
        if (requestCode == 10) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                viewModel.onScanRequested()
            }

        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * One shared instance builds a PaymentServiceViewHolder for each view it is given.
     */
    private class ItemHolderFactory: (View)-> ItemHolder {
        override operator fun invoke(view: View): ItemHolder {
            return PaymentServiceViewHolder(view)
        }

        companion object {
            val INSTANCE = ItemHolderFactory()
        }
    }
}
