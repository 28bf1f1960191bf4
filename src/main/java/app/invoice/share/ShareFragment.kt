/*
 * InvoiceShareViewModel drives the screen: onViewReady sets up the toolbar and adapter and starts
 * downloadAll, onAfterViewCreated observes result to fill the list and events to show errors, and
 * a tap passes the invoice to sendInvoice. The lateinit adapter is set in onViewReady and used by
 * the result observer, so that call must come first.
 */
package app.invoice.share

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.sheet.BaseFragment
import app.sheet.ItemAdapter
import app.sheet.ItemHolder
import app.sheet.NavAction
import app.support2.setVisible
import com.google.android.material.appbar.MaterialToolbar
import ru.pelveza.data.entities.remote.InvoiceDto

/**
 * The invoices of the current account (drawer item "Квитанции"): loaded from the server each time
 * the screen opens; a tap on one opens its preview.
 */
class ShareFragment : BaseFragment() {

    override val layoutId: Int get() = R.layout.fragment_invoices
    private lateinit var viewModel: InvoiceShareViewModel
    private lateinit var adapter: ItemAdapter<InvoiceDto>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to the fragment, so it and its last result outlive a rebuilt
        // view.
        viewModel = ViewModelProvider(this, InvoiceShareViewModel.factory())[InvoiceShareViewModel::class.java]
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        initToolbar(view.findViewById<MaterialToolbar>(R.id.toolbar), NavAction.BACK, getString(R.string.menu_support))
        adapter = ItemAdapter(R.layout.item_invoice, mutableListOf(), { InvoiceHolder(it) }) { invoice, _ ->
            viewModel.sendInvoice(invoice)
        }
        view.findViewById<RecyclerView>(R.id.invoices_list).adapter = adapter
        // This is called on each view creation, so returning to the screen downloads the list
        // again.
        viewModel.downloadAll()
    }

    override fun onAfterViewCreated() {
        viewModel.result.observe(viewLifecycleOwner) { result ->
            @Suppress("UNCHECKED_CAST")
            val invoices = result as? List<InvoiceDto> ?: emptyList()
            requireView().findViewById<View>(R.id.invoices_empty).setVisible(invoices.isEmpty())
            adapter.replaceItems(invoices)
        }
        viewModel.events.observe(viewLifecycleOwner) { message ->
            showAlert(getString(R.string.error), message as? String)
        }
    }

    /** One invoice: its label and amount. */
    private class InvoiceHolder(view: View) : ItemHolder(view) {
        override fun bind(item: Any?, listener: Function2<*, *, *>?) {
            val invoice = item as InvoiceDto
            itemView.findViewById<TextView>(R.id.invoice_label).text = invoice.label
            // A missing amount is formatted as 0.0.
            itemView.findViewById<TextView>(R.id.invoice_amount).text =
                itemView.context.getString(R.string.invoice_amount, invoice.amount ?: 0.0)
            @Suppress("UNCHECKED_CAST")
            val onOpen = listener as? (InvoiceDto, Int) -> Unit
            itemView.setOnClickListener { onOpen?.invoke(invoice, bindingAdapterPosition) }
        }
    }
}
