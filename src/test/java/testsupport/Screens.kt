package testsupport

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertTrue
import ru.pelveza.R

/* Beyond tapping and typing on an [AppSession]: the drawer, list rows, text fields, the snackbar. */

fun AppSession.drawer(item: Int) {
    view<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(item, 0)
    idle()
}

/** The row at [position] of the list [list] once the list shows, scrolled to and laid out. */
fun AppSession.row(list: Int, position: Int): View {
    val holder = { activity.findViewById<RecyclerView>(list)?.run { scrollToPosition(position); findViewHolderForAdapterPosition(position) } }
    assertTrue("row $position", idle { holder() != null })
    return holder()!!.itemView
}

/** The text field of the TextInputLayout [id]. */
fun AppSession.field(id: Int) = view<TextInputLayout>(id).editText!!

/** Types into the text field of the TextInputLayout [id] under this view (a list's row). */
fun View.type(id: Int, text: String) = findViewById<TextInputLayout>(id).editText!!.setText(text)

/** The text of the TextView [id] under this view (a list's row). */
fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

fun AppSession.snackbar(): String? = activity.findViewById<TextView>(R.id.snackbar_text)?.text?.toString()
