/*
 * Shows a downloaded invoice in a WebView and asks for storage permissions first on older Android
 * releases. onCreate reads the InvoiceDto from the arguments, builds the view model and registers
 * the permission launcher. Every download goes through requestPermissionsOrRun, which either runs
 * the action at once or keeps it in pendingAction until handlePermissionResult gets the answer.
 * The view model's result events load the file into the WebView, error events open a dialog, and
 * message events show a snackbar. The toolbar's download item opens a popup whose two entries ask
 * for a preview or non-preview variant through the same permission check.
 */
package app.invoice.download

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.sheet.BaseFragment
import app.sheet.NavAction
import app.sheet.ValueBinder
import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.android.material.appbar.MaterialToolbar
import app.res.LayoutIds
import app.res.MenuIds
import app.res.StringIds
import app.res.ViewIds
import ru.pelveza.data.entities.remote.InvoiceDto

class InvoicePreviewFragment : BaseFragment() {

    private val permissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    private lateinit var viewModel: InvoiceDownloadViewModel
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    /**
     * Holds the one action waiting for a permission answer. A second request made before the
     * answer replaces it.
     */
    private var pendingAction: (() -> Unit)? = null

    override val layoutId: Int get() = LayoutIds.fragment_preview_invoice


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments must carry a ValueBinder under "default_bundle_key" whose value is an
        // InvoiceDto. If the key is missing, the safe cast yields null and the final cast throws.
        val arg = (arguments?.getBinder("default_bundle_key") as? ValueBinder)?.value as InvoiceDto
        viewModel = ViewModelProvider(
            this,
            InvoiceDownloadViewModel.factory(arg)
        )[InvoiceDownloadViewModel::class.java]

        // Registration happens in onCreate because activity-result launchers must be registered
        // before the fragment is started.
        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { pm ->
                handlePermissionResult(pm)
            }

    }

    /**
     * Evaluated on every read, so a permission granted later is seen.
     */
    private val permissionsGranted: Boolean
        get() = permissions.all {
            ContextCompat.checkSelfPermission(
                requireContext(),
                it
            ) == PackageManager.PERMISSION_GRANTED
        }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(MenuIds.menu_preview_invoice, menu)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewReady(view: View, bundle: Bundle?) {
        requestPermissionsOrRun {
            viewModel.downloadInvoice()
        }
        val mToolbar = requireView().findViewById<MaterialToolbar>(ViewIds.toolbar_preview_invoice)
        // A null invoice label gives an empty toolbar title.
        initToolbar(mToolbar, NavAction.BACK, viewModel.invoice.label ?: "")
        setupWebView()
        setupToolbar()
    }

    /**
     * The observers are tied to viewLifecycleOwner, so they stop delivering once the view is
     * destroyed.
     */
    override fun onAfterViewCreated() {
        viewModel.messageEvents.observe(viewLifecycleOwner, ::openDocument)
        viewModel.errorEvents.observe(viewLifecycleOwner, ::showError)
        viewModel.resultEvents.observe(viewLifecycleOwner, ::showFile)
    }

    private fun showError(message: String) {
        showMessageDialog(getString(StringIds.error), message)
    }

    private fun showFile(path:String) {
        requireView().findViewById<WebView>(ViewIds.web_view)
            .loadUrl("file://$path")
    }

    private fun handlePermissionResult(permissionResults: Map<String, Boolean>) {
        // The action is read and cleared before the branch, so a denied request leaves no stale
        // action for a later grant to run.
        val action = pendingAction
        pendingAction = null
        // One refusal among the requested permissions counts as a denial for the whole request.
        if (permissionResults.containsValue(false)) {
            viewModel.notifyRefresh()
            return
        }
        // After a grant this runs the action that triggered the request, or downloadInvoice if none is known.
        action?.invoke() ?: viewModel.downloadInvoice()
    }

    private fun showPopupMenu(view: View) {
        val popupMenu = PopupMenu(requireContext(), view)
        popupMenu.inflate(MenuIds.menu_download)
        popupMenu.setOnMenuItemClickListener(::onPopupMenuItemClick)
        popupMenu.show()
    }

    /**
     * Returns true only for the two preview entries, which marks the click as handled.
     */
    private fun onPopupMenuItemClick(item: MenuItem) = when (item.itemId) {
        ViewIds.preview_mode_on -> {

            applyPreviewMode(true)
            true
        }
        ViewIds.preview_mode_off -> {
            applyPreviewMode(false)
            true
        }

        else -> false
    }

    private fun openDocument(path: String) {
        showSnackbar(path)
    }

    /**
     * For example, on API 28 with READ granted but WRITE missing, permissionsGranted is false, so
     * the action is stored and the dialog is launched. On API 30 the action runs directly.
     */
    private fun requestPermissionsOrRun(action: () -> Unit) {
        if (needsStoragePermission() && !hasStoragePermission()) {
            pendingAction = action
            permissionLauncher?.launch(permissions)
        } else {
            action()
        }
    }

    private fun applyPreviewMode(previewMode: Boolean) {
        requestPermissionsOrRun {
            viewModel.downloadInvoiceVariant(previewMode)
        }
    }

    private fun setupWebView() {
        requireView().findViewById<WebView>(ViewIds.web_view)
            .webViewClient = WebViewClient();
        requireView().findViewById<WebView>(ViewIds.web_view)
            .settings.apply {
                setSupportZoom(true)
                builtInZoomControls = true
                javaScriptEnabled = true
                useWideViewPort = true
                loadWithOverviewMode = true
                allowFileAccess = true
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false
                // With no cache, loading the same path again reads the file afresh, so a
                // re-downloaded variant shows its new content.
                cacheMode = WebSettings.LOAD_NO_CACHE
            }

    }

    /**
     * True only up to API 29 (Q). Later releases skip the request entirely.
     */
    private fun needsStoragePermission() =
        Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q

    private fun hasStoragePermission() = permissionsGranted

    private fun setupToolbar() =
        requireView().findViewById<MaterialToolbar>(ViewIds.toolbar_preview_invoice)
            .setOnMenuItemClickListener(::onToolbarMenuItemClick)

    private fun onToolbarMenuItemClick(item: MenuItem): Boolean = when (item.itemId) {
        ViewIds.download -> {

            // The popup is anchored to the download item's view, looked up in the activity rather
            // than in the fragment's own view.
            showPopupMenu(requireActivity().findViewById(ViewIds.download))
            true
        }

        else -> false
    }

}
