/*
 * Shows the soft keyboard for a view: run() focuses the view and asks InputMethodManager to show
 * input, and after any failed step reposts itself 100 ms later, with no cap, until showSoftInput
 * returns true; a null or non-focusable view ends it with no retry.
 */
package app.support2

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

internal class KeyboardShowRunnable(private val view: View?) : Runnable {

    private fun retryLater() {
        view?.postDelayed(this, 100L)
    }

    override fun run() {
        val v = view ?: return
        if (!v.isFocusable || !v.isFocusableInTouchMode) return

        val focused = v.requestFocus()
        if (focused) {
            val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val active = imm.isActive(v)
            if (active) {
                val shown = imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
                if (shown) return
            }
        }
        retryLater()
    }
}
