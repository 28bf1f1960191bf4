/*
 * Base for screen fragments: it inflates a layout chosen by the subclass, passes the view to
 * onViewReady and then to onAfterViewCreated, and offers shared dialog, snackbar, toolbar and
 * in-app review helpers. Every dialog helper ends in showAlert or showConfirmDialog, which build a
 * Material alert dialog and take default button labels from resources. A per-instance cache map
 * lasts only as long as the view and is emptied in onDestroyView. ViewUtils.cleanUp runs on both
 * onStop and onDestroy.
 */
package app.sheet

import com.google.android.material.dialog.MaterialAlertDialogBuilder as b_2
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager as c_2
import com.google.android.play.core.review.ReviewManagerFactory as d_2
import com.google.android.gms.tasks.OnCompleteListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.R
import app.support2.ViewUtils
import com.google.android.material.snackbar.Snackbar
import ru.pelveza.ui.root.RootActivity

abstract class BaseFragment : Fragment() {
    companion object {
        val permissions: Array<String> = arrayOf(
            android.Manifest.permission.CAMERA,
        )
    }

    protected abstract val layoutId: Int

    protected abstract fun onViewReady(view: View, savedInstanceState: Bundle?)

    open fun onAfterViewCreated() {}

    /**
     * Keys and values can be of any type; entries must not outlive the view, because clearCache
     * empties the map in onDestroyView.
     */
    val cache = mutableMapOf<Any, Any>()

    /**
     * Subclasses can override this to clear more state, and should call super so that the map is
     * still emptied.
     */
    open fun clearCache() {
        cache.clear()
    }

    /**
     * The manager is built on first access; requireActivity throws if the fragment is not attached
     * at that moment.
     */
    val reviewManager: c_2 by lazy {
        d_2.create(requireActivity())
    }

    /**
     * This starts the review-info request. With a null listener the request still runs, but
     * nothing observes its result.
     */
    fun requestReview(listener: OnCompleteListener<ReviewInfo>?) {
        val reviewInfoTask = reviewManager.requestReviewFlow()
        listener?.let {
            reviewInfoTask.addOnCompleteListener(it)
        }
    }

    @JvmOverloads
    fun showAlert(title: String?, message: String?, ok: String? = null, cancel: String? = null) {
        // A local copy lets either branch fill in the default label, so showAlert("T", "M") shows
        // a single positive button labelled with R.string.ok.
        var ok = ok
        b_2(requireContext())
            .setTitle(title)
            .setMessage(message)
            .let {
                if (cancel != null) {
                    // Both buttons have null listeners, so each one simply closes the dialog.
                    val withCancel = it.setNegativeButton(cancel, null)
                    ok = ok ?: getString(R.string.ok)
                    withCancel
                } else {
                    ok = ok ?: getString(R.string.ok)
                    it
                }
            }
            .setPositiveButton(ok, null)
            .show()
    }

    fun showConfirmDialog(
        title: String? = null,
        message: String? = null,
        okText: String? = null,
        cancelText: String? = null,
        listener: ((Unit) -> Unit)? = null,
    ) {
        b_2(requireContext())
            .setTitle(title)
            .setMessage(message)
            .run {
                // With a listener, the positive button runs it and then dismisses, and a negative
                // button is added with R.string.no as its default label. Without a listener, only
                // the positive button appears and cancelText is ignored.
                if (listener != null) {
                    setPositiveButton(okText ?: getString(R.string.ok)) { dialog, _ ->
                        listener(Unit)
                        dialog.dismiss()
                    }
                        .setNegativeButton(cancelText ?: getString(R.string.no)) { dialog, _ -> dialog.dismiss() }
                } else {
                    setPositiveButton(okText ?: getString(R.string.ok)) { dialog, _ -> dialog.dismiss() }
                }
            }
            .show()
    }

    // The alert under the other names that subclasses call it by.
    @JvmOverloads
    fun showDialog(title: String?, message: String?, ok: String? = null, cancel: String? = null) = showAlert(title, message, ok, cancel)

    @JvmOverloads
    fun showMessageDialog(title: String?, message: String?, ok: String? = null, cancel: String? = null) = showAlert(title, message, ok, cancel)

    @JvmOverloads
    fun showAlertWithDefaults(title: String?, message: String?, ok: String? = null, cancel: String? = null) = showAlert(title, message, ok, cancel)

    @JvmOverloads
    fun showMessage(title: String?, message: String?, ok: String? = null, cancel: String? = null) = showAlert(title, message, ok, cancel)

    fun showErrorDialog(title: String?, message: String?) = showAlert(title, message)

    fun showAlertDialog(title: String?, message: String?) = showAlert(title, message)

    /** A message without a title is a snackbar. */
    fun showMessage(message: String) = showSnackbar(message)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Subclass setup runs first, so onAfterViewCreated can rely on views that onViewReady has
        // bound.
        onViewReady(view, savedInstanceState)
        onAfterViewCreated()
    }

    @JvmOverloads
    protected fun initToolbar(toolbar: Toolbar, homeIcon: NavAction, titleText: String = "") {
        // The cast throws ClassCastException if the host activity is not a RootActivity.
        setHasOptionsMenu(true)
        (requireActivity() as RootActivity).setupToolbar(toolbar, homeIcon, titleText)
    }

    /**
     * On the JVM this extension has the same signature as the member above, so it needs its own
     * binary name.
     */
    @JvmName("initThisToolbar")
    protected fun Toolbar.initToolbar(homeIcon: NavAction, titleText: String = "") = initToolbar(this, homeIcon, titleText)

    fun showSnackbar(message: String) {
        // Nothing is shown when there is no view, either before onCreateView or after
        // onDestroyView.
        val view = view ?: return
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
        snackbar.show()
    }

    override fun onStop() {
        super.onStop()
        ViewUtils.cleanUp(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        ViewUtils.cleanUp(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached entries are tied to the view's lifetime, because a fragment on the back stack can
        // outlive its view.
        clearCache()
    }
}
