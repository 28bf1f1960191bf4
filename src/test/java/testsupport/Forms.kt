package testsupport

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/* Filling in forms on an [AppSession]: typing, the fields' errors, the dialog on screen. */

/** Types into an EditText, or into the text field of a TextInputLayout; no time passes. */
fun AppSession.type(id: Int, text: String?) {
    val field = view<View>(id)
    (if (field is TextInputLayout) field.editText!! else field as EditText).setText(text)
    shadowOf(Looper.getMainLooper()).idle()
}

/** The error shown under a text field, or null. */
fun AppSession.error(id: Int): String? = view<TextInputLayout>(id).error?.toString()

/** The message of the dialog on screen, if one is (a dismissed one does not count). */
fun AppSession.shownDialog(): String? = (ShadowDialog.getLatestDialog() as Dialog?)?.takeIf { it.isShowing }
    ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

/** Taps a button (DialogInterface.BUTTON_POSITIVE, ...) of the dialog on screen. */
fun AppSession.dialogButton(which: Int) {
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
    idle()
}

/** The user leaves the app (to read the mail, say) and comes back. */
fun AppSession.leaveAndReturn() {
    controller.pause().stop()
    controller.start().resume()
    idle()
}
