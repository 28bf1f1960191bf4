/*
 * Shows one VallaTroDto passed as a fragment argument. onViewReady reads the argument, titles the
 * toolbar, fills the amount views and builds a plain-text summary into shareText. The toolbar's
 * share item opens a system chooser for an ACTION_SEND intent that carries that summary. A share
 * click reads both historyData and shareText, so it relies on onViewReady having run first.
 */
package app.vallatro.ui

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.R
import app.sheet.BaseFragment
import app.sheet.NavAction
import app.sheet.argument
import app.text.formatAmount
import com.google.android.material.appbar.MaterialToolbar
import ru.pelveza.data.entities.remote.VallaTroDto

class VallaTroDetailFragment : BaseFragment() {
    override val layoutId: Int = R.layout.fragment_accrual_history_details

    /**
     * Stays empty until onViewReady builds the summary; createShareIntent reads it.
     */
    private var shareText: String = ""

    /**
     * Reading this before onViewReady assigns it throws UninitializedPropertyAccessException, and
     * the chooser title reads it.
     */
    private lateinit var historyData: VallaTroDto

    override fun onViewReady(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Copied into the field so that the click handlers, which run later, can reach the same
        // item.
        val argumentData: VallaTroDto by argument()
        historyData = argumentData

        // initToolbar with a back action is called only when periodName is non-null; with a null
        // period it is skipped.
        historyData.periodName?.let {
            requireView().findViewById<MaterialToolbar>(R.id.toolbar_detail_accrual_history).initToolbar(NavAction.BACK, it)
        }

        setupToolbar()
        requireView().findViewById<AppCompatTextView>(R.id.tvFldDate).text = historyData.periodName
        requireView().findViewById<AppCompatTextView>(R.id.tvFldIncmSaldo).text = formatAmount(historyData.incmSaldo)
        // Only the calculated amount and the total go through the rub_format_9 string; the other
        // fields show the bare formatAmount result.
        requireView().findViewById<AppCompatTextView>(R.id.tvFldAmountCalc).text = getString(R.string.rub_format_9, formatAmount(historyData.amountCalc))
        requireView().findViewById<AppCompatTextView>(R.id.tvFldAmountReCalc).text = formatAmount(historyData.amountRecalc)
        requireView().findViewById<AppCompatTextView>(R.id.tvFldAmountPayom).text = formatAmount(historyData.amountPaym)
        requireView().findViewById<AppCompatTextView>(R.id.tvFldAmountPayomCancel).text = formatAmount(historyData.amountPaymCancel)
        requireView().findViewById<AppCompatTextView>(R.id.tvFldAmountStorno).text = formatAmount(historyData.amountStorno)
        requireView().findViewById<AppCompatTextView>(R.id.tvFldAmountPeny).text = formatAmount(historyData.amountPeny)
        requireView().findViewById<AppCompatTextView>(R.id.tvFldAmountStrahovka).text = formatAmount(historyData.insuarenceCalc)
        requireView().findViewById<AppCompatTextView>(R.id.tvFldAmountAllTotal).text = getString(R.string.rub_format_9, formatAmount(historyData.toPay))

        // Uses the same fields in the same order as the text views, under Russian labels. A null
        // periodName is appended as the literal text "null", because StringBuilder.append writes
        // null that way.
        shareText = StringBuilder().apply {
            append("Месяц : ")
            append(historyData.periodName)
            append("\nВходящее сальдо : ")
            append(formatAmount(historyData.incmSaldo))
            append("\nНачислено : ")
            append(formatAmount(historyData.amountCalc))
            append("\nПерерасчёт : ")
            append(formatAmount(historyData.amountRecalc))
            append("\nОплата : ")
            append(formatAmount(historyData.amountPaym))
            append("\nОтм. оплата : ")
            append(formatAmount(historyData.amountPaymCancel))
            append("\nСторно : ")
            append(formatAmount(historyData.amountStorno))
            append("\nПени : ")
            append(formatAmount(historyData.amountPeny))
            append("\nСтраховка : ")
            append(formatAmount(historyData.insuarenceCalc))
            append("\nИтого к оплате : ")
            append(formatAmount(historyData.toPay))
        }.toString()
    }

    private fun setupToolbar() {
        // Share clicks are handled through this toolbar listener, not through
        // onOptionsItemSelected.
        requireView().findViewById<MaterialToolbar>(R.id.toolbar_detail_accrual_history).setOnMenuItemClickListener {
            onMenuItemClick(it)
        }
    }

    private fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.share) {
            startActivity(createChooserIntent())
            return true
        }
        // Returning false leaves any other item to the default handling.
        return false
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        inflater.inflate(R.menu.share, menu)
    }

    /**
     * ACTION_SEND with text/plain lets any text-sharing app receive shareText.
     */
    private fun createShareIntent() = Intent(Intent.ACTION_SEND)
        .putExtra(Intent.EXTRA_TEXT, shareText)
        .setType("text/plain")

    /**
     * The chooser title is the fixed prefix plus periodName, so a null period again shows as
     * "null".
     */
    private fun createChooserIntent() = Intent.createChooser(
        createShareIntent(),
        StringBuilder().append("История начислений за ")
            .append(historyData.periodName).toString()
    )

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
