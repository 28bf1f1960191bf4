/*
 * Kotlin extension helpers for views, text input layouts, fragments and RecyclerView holders,
 * mirrored by ViewUtils as @JvmStatic wrappers that forward to them. The visibility helpers switch
 * between VISIBLE and GONE only, never INVISIBLE. The keyboard helpers go through
 * InputMethodManager, and showing the keyboard is handed off to KeyboardShowRunnable.
 */
package app.support2

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputLayout

import app.resources.Colors
import app.resources.Drawables

@ColorInt
fun Context.getColor(@ColorRes colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

/**
 * Toggles every interaction flag of the inner EditText together; its text stays visible when
 * false, and a layout with no EditText is left untouched.
 */
fun TextInputLayout.setEditTextInteractive(enabled: Boolean) {
    editText?.apply {
        isCursorVisible = enabled
        isClickable = enabled
        isFocusable = enabled
        isFocusableInTouchMode = enabled
        isActivated = enabled
        isSelected = enabled
        isPressed = enabled
    }
}


/**
 * A null receiver does nothing; with the default, disabled views are drawn at half opacity and
 * enabled ones at full.
 */
fun View?.setEnabledWithAlpha(isEnabled: Boolean, disabledAlpha: Float = 0.5f) {
    this?.isEnabled = isEnabled
    this?.alpha = if (isEnabled) 1f else disabledAlpha
}

/**
 * False clears the end icon by setting the drawable to null rather than hiding it.
 */
fun TextInputLayout.setEndIconVisible(shouldShowCalendarIcon: Boolean) {
    endIconDrawable = if (shouldShowCalendarIcon) {
        ContextCompat.getDrawable(context, Drawables.endIcon)
    } else {
        null
    }
}

/**
 * Acts on the activity's currently focused view, which need not belong to this fragment; no
 * activity or no focus means nothing happens.
 */
fun Fragment.hideKeyboard() {
    val currentFocusView: View? = this.activity?.currentFocus
    currentFocusView?.let { view ->
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

fun View.setVisible(visible: Boolean) {
    this.visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Throws ClassCastException if the item view's params are not RecyclerView.LayoutParams;
 * reassigning them makes the view lay out again with the new margin.
 */
fun RecyclerView.ViewHolder.setBottomMargin(@DimenRes dimenRes: Int) {
    (itemView.layoutParams as RecyclerView.LayoutParams).apply {
        val marginPx = itemView.context.resources.getDimensionPixelSize(dimenRes)
        bottomMargin = marginPx
        itemView.layoutParams = this
    }
}

fun RecyclerView.ViewHolder.setTopMargin(@DimenRes dimenRes: Int) {
    (itemView.layoutParams as RecyclerView.LayoutParams).apply {
        val marginPx = itemView.context.resources.getDimensionPixelSize(dimenRes)
        topMargin = marginPx
        itemView.layoutParams = this
    }
}

fun View?.showKeyboardDelayed() {
    val local = this
    // Focus the view and show the keyboard after a short delay; the runnable keeps retrying until it is shown.
    if (local == null) return

    val showRunnable = KeyboardShowRunnable(local)
    local.postDelayed(showRunnable, 100L)
}

fun TextInputLayout.setTextColorState(hasContent: Boolean) {
    this.editText?.let { editText ->
        editText.setTextColor(
            ContextCompat.getColor(
                context,
                if (hasContent) Colors.activeText else Colors.inactiveText
            )
        )
    }
}


fun String?.parseDoubleOrZero() = if (this.isNullOrEmpty()) 0.0 else this.toDouble()

/**
 * Changes GONE only; an INVISIBLE view stays invisible.
 */
fun View.showIfGone() {
    if (this.visibility == View.GONE) {
        this.visibility = View.VISIBLE
    }
}

fun View.hide() {
    this.visibility = View.GONE
}

fun View.setVisibleOrGone(showOrHide: Boolean) {
    this.visibility = if (showOrHide) View.VISIBLE else View.GONE
}

fun View.show() {
    this.visibility = View.VISIBLE
}

/**
 * Same as setVisible: false means GONE.
 */
fun View.ifVisible(visible: Boolean) = setVisible(visible)

/**
 * The helpers above under the names that callers use as `ViewUtils.name(receiver, ...)`, from Java
 * and Kotlin alike.
 */
object ViewUtils {
    @JvmStatic
    fun show(view: View) = view.show()

    @JvmStatic
    fun hide(view: View) = view.hide()

    // setVisible and setVisibleOrGone behave identically.
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

    @JvmStatic
    fun setVisibleOrGone(view: View, visible: Boolean) = view.setVisibleOrGone(visible)

    /** Shown while enabled, gone otherwise (RootActivity: the drawer or the no-internet screen). */
    @JvmStatic
    fun setEnabled(view: View, enabled: Boolean) = view.setVisible(enabled)

    @JvmStatic
    fun hideKeyboard(fragment: Fragment) = fragment.hideKeyboard()

    /** What BaseFragment does when it stops: the keyboard goes; harmless when repeated. */
    @JvmStatic
    fun cleanUp(fragment: Fragment) = fragment.hideKeyboard()

    /** Closes the fragment's screen the way the back key does. */
    @JvmStatic
    fun navigateBack(fragment: Fragment) {
        // With the fragment detached, activity is null, so both this call and the back press are
        // skipped.
        fragment.hideKeyboard()
        fragment.activity?.onBackPressed()
    }

    @JvmStatic
    fun showKeyboard(view: View?) = view.showKeyboardDelayed()

    // For "" this gives 0.0 where parseDouble gives NaN, and for "abc" it throws where parseDouble
    // gives NaN.
    @JvmStatic
    fun parseDoubleOrZero(text: String?) = text.parseDoubleOrZero()

    /** NaN for text that is not a number (empty included), which the counter rows report as an error. */
    @JvmStatic
    fun parseDouble(text: String?) = text?.toDoubleOrNull() ?: Double.NaN

    // Uses the default disabled alpha of 0.5.
    @JvmStatic
    fun setEnabledState(layout: TextInputLayout, enabled: Boolean) = layout.setEnabledWithAlpha(enabled)

    @JvmStatic
    fun setEditableState(layout: TextInputLayout, editable: Boolean) = layout.setEditTextInteractive(editable)

    // Same call as setEditableState.
    @JvmStatic
    fun setEditable(layout: TextInputLayout, editable: Boolean) = layout.setEditTextInteractive(editable)

    @JvmStatic
    fun setEndIconVisible(layout: TextInputLayout, visible: Boolean) = layout.setEndIconVisible(visible)
}
