/*
 * The adapter starts over an empty list and fills from the cache's LiveData once the view exists.
 * The listener comes from the fragment arguments, so the screen must be opened with one wrapped
 * there. A tap calls the listener first and then the router's exit, in that order.
 */
package app.tenant

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.account.TenantData
import app.events.EventBus
import app.network3.AppApi
import app.sheet.BaseFragment
import app.sheet.ItemAdapter
import app.sheet.ItemHolder
import app.sheet.NavAction
import app.sheet.arg
import org.koin.android.ext.android.inject
import ru.pelveza.R

/**
 * The management companies (the tenant list the registration and support forms load into the
 * cache). A tap hands the company to the form's listener and goes back to the form.
 */
class TenantListFragment : BaseFragment() {
    override val layoutId: Int = R.layout.fragment_tenant_list

    private val tenantCache: AppApi by inject()
    private val router: EventBus by inject()
    private val tenants = ArrayList<TenantData>()

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        initToolbar(view.findViewById(R.id.toolbar_tenants), NavAction.BACK, getString(R.string.tenant_list_title))
        // arg() throws when the arguments hold no binder or its value is not a listener.
        val listener: TenantSelectionListener = arg()
        view.findViewById<RecyclerView>(R.id.recycler_tenants).adapter =
            ItemAdapter(R.layout.item_tenant, tenants, { TenantHolder(it) }) { tenant, _ ->
                listener.onTenantSelected(tenant)
                router.exit()
            }
    }

    override fun onAfterViewCreated() {
        // The adapter is looked up again on each update. Once the view is gone the lookup is null
        // and the update is dropped.
        tenantCache.getCount().observe(viewLifecycleOwner) {
            (view?.findViewById<RecyclerView>(R.id.recycler_tenants)?.adapter as ItemAdapter<TenantData>?)?.replaceItems(it)
        }
    }

    private class TenantHolder(view: View) : ItemHolder(view) {
        override fun bind(item: Any?, listener: Function2<Any?, Any?, Any?>?) {
            val tenant = item as TenantData
            itemView.findViewById<AppCompatTextView>(R.id.tenant_name).text = tenant.name
            itemView.setOnClickListener { listener?.invoke(tenant, adapterPosition) }
        }
    }
}
