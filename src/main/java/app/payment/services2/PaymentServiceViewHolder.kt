package app.payment.services2

import android.view.View
import android.widget.TextView
import app.R
import app.sheet.ItemHolder
import ru.pelveza.data.entities.remote.PaymentServiceDto

/**
 * One payee of a service list (the services of a group, the companies found, the payee search):
 * its service name, and the organisation's INN; a tap reports it with its position.
 */
class PaymentServiceViewHolder(view: View) : ItemHolder(view) {
    override fun bind(item: Any?, listener: Function2<Any?, Any?, Any?>?) {
        val service = item as PaymentServiceDto
        itemView.findViewById<TextView>(R.id.service_name).text = service.serviceName
        itemView.findViewById<TextView>(R.id.service_inn).text =
            itemView.context.getString(R.string.service_inn, service.inn)
        itemView.setOnClickListener { listener?.invoke(service, adapterPosition) }
    }
}
