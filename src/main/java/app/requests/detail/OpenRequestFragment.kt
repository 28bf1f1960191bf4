/*
 * Shows the details of one request taken from the fragment arguments and offers a toolbar action
 * that phones a number read from the shared root view model's config. onCreate obtains the root
 * view model first. onViewReady then unwraps the request, titles the toolbar with the request id,
 * fills the views and wires the call menu item. Tapping call checks the CALL_PHONE permission and
 * asks for it with request code 9 when it is missing. onRequestPermissionsResult runs the same
 * check again after a grant, so the call happens without a second tap. The labelled rows that
 * appear depend on the request's category id.
 */
package app.requests.detail

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.account.RequestData
import app.res.LayoutIds
import app.res.MenuIds
import app.res.StringIds
import app.res.ViewIds
import app.search.data.IconMapper
import app.sheet.BaseFragment
import app.sheet.NavAction
import app.sheet.ValueBinder
import app.support2.hide
import app.support2.show
import checkout.CheckoutViewModel as RootViewModel
import com.google.android.material.appbar.MaterialToolbar

class OpenRequestFragment : BaseFragment() {

    companion object {
        /**
         * Handed to requestPermissions when the call permission is missing; it holds only
         * CALL_PHONE, so the result arrays normally have one entry.
         */
        private val callPermissions: Array<out String> = arrayOf(Manifest.permission.CALL_PHONE)
    }

    override val layoutId: Int
        get() = layoutRes

    /**
     * The getter above reads this field each time it is called, so placing it after the override
     * does not matter once construction has finished.
     */
    private val layoutRes = LayoutIds.fragment_request_open

    /**
     * Assigned in onViewReady and read by bindRequestData and the toolbar title; reading it before
     * onViewReady throws UninitializedPropertyAccessException.
     */
    private lateinit var requestData: RequestData

    /**
     * Assigned in onCreate, which runs before onCreateOptionsMenu and before any menu click, the
     * two places that read its config.
     */
    private lateinit var rootViewModel: RootViewModel

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        // the request is passed in the arguments wrapped in a binder
        requestData = lazy(LazyThreadSafetyMode.NONE) {
            // The lazy block runs at once because .value is read on the spot, so the request is
            // unwrapped on every view creation. If there are no arguments, the key is absent or
            // the binder is not a ValueBinder, the let yields null and the cast to non-null
            // RequestData throws.
            arguments?.getBinder("default_bundle_key")?.let {
                if (it is ValueBinder)
                    it.getValue() as RequestData
                else
                    null
            } as RequestData
        }.value
        // The same toolbar is looked up again in setupMenu to attach the click listener.
        val toolbar = requireView().requireViewById<MaterialToolbar>(ViewIds.toolbar_detail_open_request)
        // The request id is turned into a string and used as the format argument of request_title,
        // so an id of 42 is passed in as "42".
        initToolbar(toolbar, NavAction.BACK, getString(StringIds.request_title, requestData.requestId.toString()))
        bindRequestData()
        // This runs after bindRequestData and not inside it, so the early returns in
        // bindRequestData's email checks cannot skip the menu wiring.
        setupMenu()
    }

    /**
     * Dials at once when the permission is already granted. Otherwise it asks with code 9, and the
     * answer arrives in onRequestPermissionsResult, which calls back into this method.
     */
    private fun ensureCallPermission() {
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CALL_PHONE)
            == PackageManager.PERMISSION_GRANTED
        ) // когда то уже запрашивали это разрешение и юзер его дал
            dialPhone()
        else
            requestPermissions(
                callPermissions,
                9
            )
    }

    private fun setupMenu() {
        // The listener returns true only for action_call, which marks the click as handled. Any
        // other item returns false and is passed on to other handlers.
        requireView().requireViewById<MaterialToolbar>(ViewIds.toolbar_detail_open_request).setOnMenuItemClickListener {
            when (it.itemId) {
                ViewIds.action_call -> {
                    ensureCallPermission()
                    true
                }
                else -> false
            }
        }
    }

    private fun dialPhone() {// запускаем activity с номером телефона
        // ACTION_CALL places the call directly instead of opening the dialer, which is why
        // CALL_PHONE must be granted before startActivity.
        val intent = Intent(
            Intent.ACTION_CALL,
            Uri.parse("tel:${rootViewModel.config?.accountInfoData?.adsPhoneNumber}")
        )
        startActivity(intent)
    }

    /**
     * Fills the fields every category shares first, then shows, relabels or hides the optional
     * rows based on categoryId.
     */
    private fun bindRequestData() {
        // The drawable id from IconMapper is asserted non-null with !!, so a category with no icon
        // throws here, before any text is set.
        requireView().requireViewById<AppCompatImageView>(ViewIds.detail_open_request_icon)
            .setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    IconMapper.getIcon(requestData.categoryId)!!
                )
            )
        requireView().requireViewById<AppCompatTextView>(ViewIds.detail_open_request_type).text =
            requestData.typeName // тип заявки
        requireView().requireViewById<AppCompatTextView>(ViewIds.detail_open_request_status).text =
            getString(StringIds.request_status, requestData.statusName) // статус заявки
        requireView().requireViewById<AppCompatTextView>(ViewIds.detail_open_request_phone).text =
            requestData.phoneNumber
        requireView().requireViewById<AppCompatTextView>(ViewIds.detail_open_request_name).text =
            requestData.name
        // Only ids 1 to 4 are handled; any other id leaves the optional rows as the layout defines
        // them. Category 1 labels the subject row with request_topic_title, while 2 to 4 use
        // request_subject_title. Categories 1 and 2 hide the subtype rows; 3 and 4 show them.
        // Category 1 never touches the email rows.
        when (requestData.categoryId) {
            1 -> {
                // в зависимости от типа заявки показываем строки
                requireView().requireViewById<AppCompatTextView>(ViewIds.detail_open_request_title_subject).apply {
                    show()
                    text = getString(StringIds.request_topic_title)
                }
                requireView().requireViewById<AppCompatTextView>(ViewIds.detail_open_request_subject).apply {
                    show()
                    text = requestData.subjectName
                }
                requireView().requireViewById<AppCompatTextView>(ViewIds.detail_open_request_title_text).apply {
                    show()
                    text = getString(StringIds.request_text_title)
                }
                requireView().requireViewById<AppCompatTextView>(ViewIds.detail_open_request_text).apply {
                    show()
                    text = requestData.text
                }
                requireView().requireViewById<AppCompatTextView>(ViewIds.detail_open_request_title_subtype)
                    .hide()
                requireView().requireViewById<AppCompatTextView>(ViewIds.detail_open_request_subtype)
                    .hide()
            }
            2 -> {
                requireView().requireViewById<AppCompatTextView>(ViewIds.detail_open_request_title_subject).apply {
                    show()
                    text = getString(StringIds.request_subject_title)
                }
                requireView().requireViewById<AppCompatTextView>(ViewIds.detail_open_request_subject).apply {
                    show()
                    text = requestData.subjectName
                }
                requireView().requireViewById<AppCompatTextView>(ViewIds.detail_open_request_title_text).apply {
                    show()
                    text = getString(StringIds.request_text_title)
                }
                requireView().requireViewById<AppCompatTextView>(ViewIds.detail_open_request_text).apply {
                    show()
                    text = requestData.text
                }
                requireView().requireViewById<AppCompatTextView>(ViewIds.detail_open_request_title_subtype)
                    .hide()
                requireView().requireViewById<AppCompatTextView>(ViewIds.detail_open_request_subtype)
                    .hide()
                // Returning ends bindRequestData. Because the email rows are the last step of the
                // branch, a null or empty email just leaves them in their layout state.
                if (requestData.email.isNullOrEmpty())
                    return
                else {
                    requireView().requireViewById<AppCompatTextView>(ViewIds.detail_open_request_title_email).show()
                    requireView().requireViewById<AppCompatTextView>(ViewIds.detail_open_request_email).show()
                    requireView().requireViewById<AppCompatTextView>(ViewIds.detail_open_request_email).text =
                        requestData.email
                }
            }
            // Categories 3 and 4 bind the same rows with the same labels, using
            // request_description_title for the text row.
            3 -> {
                requireView().requireViewById<AppCompatTextView>(ViewIds.detail_open_request_title_subject).apply {
                    show()
                    text = getString(StringIds.request_subject_title)
                }
                requireView().requireViewById<AppCompatTextView>(ViewIds.detail_open_request_subject).apply {
                    show()
                    text = requestData.subjectName
                }
                requireView().requireViewById<AppCompatTextView>(ViewIds.detail_open_request_title_text).apply {
                    show()
                    text = getString(StringIds.request_description_title)
                }
                requireView().requireViewById<AppCompatTextView>(ViewIds.detail_open_request_text).apply {
                    show()
                    text = requestData.text
                }
                requireView().requireViewById<AppCompatTextView>(ViewIds.detail_open_request_title_subtype).apply {
                    show()
                    text = getString(StringIds.request_subtype_title)
                }
                requireView().requireViewById<AppCompatTextView>(ViewIds.detail_open_request_subtype).apply {
                    show()
                    text = requestData.subTypeName
                }
                if (requestData.email.isNullOrEmpty())
                    return
                else {
                    requireView().requireViewById<AppCompatTextView>(ViewIds.detail_open_request_title_email).show()
                    requireView().requireViewById<AppCompatTextView>(ViewIds.detail_open_request_email).show()
                    requireView().requireViewById<AppCompatTextView>(ViewIds.detail_open_request_email).text =
                        requestData.email
                }
            }
            4 -> {
                requireView().requireViewById<AppCompatTextView>(ViewIds.detail_open_request_title_subject).apply {
                    show()
                    text = getString(StringIds.request_subject_title)
                }
                requireView().requireViewById<AppCompatTextView>(ViewIds.detail_open_request_subject).apply {
                    show()
                    text = requestData.subjectName
                }
                requireView().requireViewById<AppCompatTextView>(ViewIds.detail_open_request_title_text).apply {
                    show()
                    text = getString(StringIds.request_description_title)
                }
                requireView().requireViewById<AppCompatTextView>(ViewIds.detail_open_request_text).apply {
                    show()
                    text = requestData.text
                }
                requireView().requireViewById<AppCompatTextView>(ViewIds.detail_open_request_title_subtype).apply {
                    show()
                    text = getString(StringIds.request_subtype_title)
                }
                requireView().requireViewById<AppCompatTextView>(ViewIds.detail_open_request_subtype).apply {
                    show()
                    text = requestData.subTypeName
                }
                if (requestData.email.isNullOrEmpty())
                    return
                else {
                    requireView().requireViewById<AppCompatTextView>(ViewIds.detail_open_request_title_email).show()
                    requireView().requireViewById<AppCompatTextView>(ViewIds.detail_open_request_email).show()
                    requireView().requireViewById<AppCompatTextView>(ViewIds.detail_open_request_email).text =
                        requestData.email
                }
            }
        }
    }

    /**
     * The call item is shown only when the configured phone number is non-empty. If the config,
     * the account info or the number is null, the elvis return exits and the item keeps the
     * visibility it was inflated with.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(MenuIds.menu_open_request, menu)
        menu.findItem(ViewIds.action_call).isVisible =
            rootViewModel.config?.accountInfoData?.adsPhoneNumber?.isNotEmpty() ?: return
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // RootViewModel.of is given this fragment; the result is stored so later callbacks can
        // read the config.
        rootViewModel = RootViewModel.of(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only a grant for request code 9 leads to a call. A denial, or an empty result array as
        // when the request is cancelled, does nothing. Calling ensureCallPermission checks the
        // permission again before dialling.
        if (requestCode == 9 && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED)
            ensureCallPermission()
    }
}
