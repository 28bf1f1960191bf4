package ru.pelveza.ui.screen.main.bottomSheets

import app.R
import app.sheet.BaseBottomSheet
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import listeners.EpdSubscribeListener

/**
 * How the invoice comes: by e-mail, and without the paper copy. [state] holds the two settings as
 * the account has them now; each switch reports its change at once, the button confirms.
 */
class SubscribeBottomSheet(
    private val listener: EpdSubscribeListener,
    private val state: Pair<Boolean, Boolean>,
) : BaseBottomSheet() {

    override fun getLayoutResId() = R.layout.sheet_subscribe

    override fun setupViews() {
        requireView().findViewById<SwitchMaterial>(R.id.switch_email_invoice).isChecked = state.first
        requireView().findViewById<SwitchMaterial>(R.id.switch_no_print).isChecked = state.second
    }

    override fun setupListeners() {
        requireView().findViewById<SwitchMaterial>(R.id.switch_email_invoice)
            .setOnCheckedChangeListener { _, checked -> listener.onAutoPayChanged(checked) }
        requireView().findViewById<SwitchMaterial>(R.id.switch_no_print)
            .setOnCheckedChangeListener { _, checked -> listener.onPeriodicPaymentChanged(checked) }
        requireView().findViewById<MaterialButton>(R.id.button_subscribe_confirm)
            .setOnClickListener { listener.onConfirm() }
    }
}
