/*
 * Turns each text change in the receiving EditText into an emission of its current text through a
 * callbackFlow. It also shows the given view while the text is non-empty and hides it (GONE) when
 * empty. The watcher is added when collection starts and removed once the collector stops.
 */
package app.text

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun EditText.textVisibilityFlow(imageView: View): Flow<String> = callbackFlow {
    val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Holds the full current text, not a length, with a null sequence turned into the
            // empty string.
            val textLength = s?.toString().orEmpty()
            // Sends before touching visibility, and the send result is ignored.
            trySendBlocking(textLength)
            imageView.visibility = if (textLength.isNotEmpty()) View.VISIBLE else View.GONE
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }
    this@textVisibilityFlow.addTextChangedListener(textWatcher)
    // Suspends until the collector cancels; the watcher is removed then, so the EditText stops
    // calling into a closed flow.
    awaitClose {
        this@textVisibilityFlow.removeTextChangedListener(textWatcher)
    }
}
