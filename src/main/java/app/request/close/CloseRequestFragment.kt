/*
 * Shows one request's details and lets the user submit it or phone the ads contact. The request
 * comes from the fragment arguments and the contact number comes from the shared checkout view
 * model, which is set up in onCreate. On view setup the fragment titles the toolbar, fills the
 * views by category and then attaches the listeners. Tapping the call menu item checks the
 * CALL_PHONE permission: if it is granted the number is dialled at once, otherwise the permission
 * is requested and a grant re-enters the check.
 */
package app.request.close

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.account.RequestData
import app.ids.LayoutIds
import app.ids.MenuIds
import app.ids.StringIds
import app.ids.ViewIds
import app.sheet.BaseFragment
import app.sheet.NavAction
import app.sheet.ValueBinder
import app.search.data.IconMapper
import app.support2.hide
import app.support2.show
import checkout.CheckoutViewModel as RootViewModel
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton

/**
 * Depends on BaseFragment to inflate layoutId and then call onViewReady with the created view.
 */
class CloseRequestFragment : BaseFragment() {

    override val layoutId: Int = LayoutIds.fragment_detail_close_request

    companion object {
        /**
         * A one-element array holding only CALL_PHONE, as requestPermissions expects an array.
         */
        private val callPermissions = Array(1, { Manifest.permission.CALL_PHONE })
    }

    /**
     * Read on first use from the ValueBinder stored under "default_bundle_key" in the arguments. A
     * missing argument, binder or value throws, so the fragment must always be created with that
     * binder set. NONE skips locking, so the first read must happen on a single thread, here the
     * main thread through the view callbacks.
     */
    private val requestData: RequestData by lazy(LazyThreadSafetyMode.NONE) {
        (arguments?.getBinder("default_bundle_key") as? ValueBinder)?.value as RequestData?
            ?: throw NullPointerException("null cannot be cast to non-null type ru.pelveza.data.entities.db.RequestData")
    }

    /**
     * Assigned in onCreate; any read before that throws, so submitting, dialling and building the
     * menu all rely on onCreate having run.
     */
    private lateinit var rootViewModel: RootViewModel

    /**
     * Listeners are attached only after bindRequestDetails, so a hidden estimate button still gets
     * one but can't be tapped.
     */
    private fun bindClickListeners() {
        requireView().findViewById<MaterialButton>(ViewIds.button_detail_close_request_estimate).setOnClickListener { onCloseRequestClick(it) }
        requireView().findViewById<MaterialToolbar>(ViewIds.toolbar_detail_close_request).setOnMenuItemClickListener { onToolbarMenuItemClick(it) }
    }

    /**
     * The clicked view is ignored; the lazily loaded requestData is handed to the view model
     * unchanged.
     */
    private fun onCloseRequestClick(view: View) {
        rootViewModel.submitRequest(requestData)
    }

    /**
     * Returning true marks the click as handled; false lets other handlers see any other menu
     * item.
     */
    private fun onToolbarMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            ViewIds.menu_item_call -> {
                checkCallPermission()
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * ACTION_CALL places a call without the dialler confirming it, which is why CALL_PHONE must be
     * granted first. Request code 9 is the value matched in onRequestPermissionsResult.
     */
    private fun checkCallPermission() {
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            dialCustomerPhone()
        } else {
            requestPermissions(callPermissions, 9)
        }
    }

    private fun dialCustomerPhone() {
        // The number comes from the same config field that onCreateOptionsMenu uses to decide
        // whether the call item is visible.
        val phone = Uri.parse("tel:${rootViewModel.config?.accountInfoData?.adsPhoneNumber}")
        val intent = Intent(Intent.ACTION_CALL, phone)
        startActivity(intent)
    }

    @SuppressLint("SetTextI18n")
    private fun bindRequestDetails() {
        // A rating of 0 or below, for example 0, hides the estimate button; a positive rating
        // leaves it as the layout declares, since nothing here shows it.
        if (requestData.rating <= 0) {
            requireView().findViewById<MaterialButton>(ViewIds.button_detail_close_request_estimate).hide()
        }

        // The !! throws if IconMapper has no icon for the categoryId, so every category that
        // reaches this screen needs a mapping.
        requireView().findViewById<AppCompatImageView>(ViewIds.detail_close_request_icon).setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                IconMapper.getIconRes(requestData.categoryId)!!
            )
        )
        requireView().findViewById<AppCompatTextView>(ViewIds.detail_close_request_type).text = requestData.typeName
        requireView().findViewById<AppCompatTextView>(ViewIds.detail_close_request_status).text =
            getString(StringIds.request_status_format, requestData.statusName)
        requireView().findViewById<AppCompatTextView>(ViewIds.detail_close_request_phone).text = requestData.phoneNumber
        requireView().findViewById<AppCompatTextView>(ViewIds.detail_close_request_name).text = requestData.name

        // Only categories 1 to 4 have a branch; any other id leaves the subject, text, subtype and
        // email views as the layout declares. Branches 3 and 4 set the same views to the same
        // values.
        when (requestData.categoryId) {
            // Category 1 labels the subject as a service and the text as a description, hides the
            // subtype and never shows the email.
            1 -> {
                requireView().findViewById<AppCompatTextView>(ViewIds.detail_close_request_title_subject).apply {
                    show()
                    text = getString(StringIds.service_title)
                }
                requireView().findViewById<AppCompatTextView>(ViewIds.detail_close_request_subject).apply {
                    show()
                    text = requestData.subjectName
                }
                requireView().findViewById<AppCompatTextView>(ViewIds.detail_close_request_title_text).apply {
                    show()
                    text = getString(StringIds.description_title)
                }
                requireView().findViewById<AppCompatTextView>(ViewIds.detail_close_request_text).apply {
                    show()
                    text = requestData.text
                }
                requireView().findViewById<AppCompatTextView>(ViewIds.detail_close_request_title_subtype).hide()
                requireView().findViewById<AppCompatTextView>(ViewIds.detail_close_request_subtype).hide()
            }

            // Category 2 is category 1 with a subject label instead of a service label, plus the
            // optional email.
            2 -> {
                requireView().findViewById<AppCompatTextView>(ViewIds.detail_close_request_title_subject).apply {
                    show()
                    text = getString(StringIds.subject_title)
                }
                requireView().findViewById<AppCompatTextView>(ViewIds.detail_close_request_subject).apply {
                    show()
                    text = requestData.subjectName
                }
                requireView().findViewById<AppCompatTextView>(ViewIds.detail_close_request_title_text).apply {
                    show()
                    text = getString(StringIds.description_title)
                }
                requireView().findViewById<AppCompatTextView>(ViewIds.detail_close_request_text).apply {
                    show()
                    text = requestData.text
                }
                requireView().findViewById<AppCompatTextView>(ViewIds.detail_close_request_title_subtype).hide()
                requireView().findViewById<AppCompatTextView>(ViewIds.detail_close_request_subtype).hide()
                // Nothing follows the when, so this return only skips showing the email; a null or
                // "" email keeps its views as laid out.
                if (requestData.email.isNullOrEmpty()) return

                requireView().findViewById<AppCompatTextView>(ViewIds.detail_close_request_title_email).show()
                requireView().findViewById<AppCompatTextView>(ViewIds.detail_close_request_email).show()
                requireView().findViewById<AppCompatTextView>(ViewIds.detail_close_request_email).text = requestData.email
            }
            // Categories 3 and 4 label the text as a comment and show the subtype as well.
            3 -> {
                requireView().findViewById<AppCompatTextView>(ViewIds.detail_close_request_title_subject).apply {
                    show()
                    text = getString(StringIds.subject_title)
                }
                requireView().findViewById<AppCompatTextView>(ViewIds.detail_close_request_subject).apply {
                    show()
                    text = requestData.subjectName
                }
                requireView().findViewById<AppCompatTextView>(ViewIds.detail_close_request_title_text).apply {
                    show()
                    text = getString(StringIds.comment_title)
                }
                requireView().findViewById<AppCompatTextView>(ViewIds.detail_close_request_text).apply {
                    show()
                    text = requestData.text
                }
                requireView().findViewById<AppCompatTextView>(ViewIds.detail_close_request_title_subtype).apply {
                    show()
                    text = getString(StringIds.subtype_title)
                }
                requireView().findViewById<AppCompatTextView>(ViewIds.detail_close_request_subtype).apply {
                    show()
                    text = requestData.subTypeName
                }

                if (requestData.email.isNullOrEmpty()) return

                requireView().findViewById<AppCompatTextView>(ViewIds.detail_close_request_title_email).show()
                requireView().findViewById<AppCompatTextView>(ViewIds.detail_close_request_email).show()
                requireView().findViewById<AppCompatTextView>(ViewIds.detail_close_request_email).text = requestData.email
            }
            4 -> {
                requireView().findViewById<AppCompatTextView>(ViewIds.detail_close_request_title_subject).apply {
                    show()
                    text = getString(StringIds.subject_title)
                }
                requireView().findViewById<AppCompatTextView>(ViewIds.detail_close_request_subject).apply {
                    show()
                    text = requestData.subjectName
                }
                requireView().findViewById<AppCompatTextView>(ViewIds.detail_close_request_title_text).apply {
                    show()
                    text = getString(StringIds.comment_title)
                }
                requireView().findViewById<AppCompatTextView>(ViewIds.detail_close_request_text).apply {
                    show()
                    text = requestData.text
                }
                requireView().findViewById<AppCompatTextView>(ViewIds.detail_close_request_title_subtype).apply {
                    show()
                    text = getString(StringIds.subtype_title)
                }
                requireView().findViewById<AppCompatTextView>(ViewIds.detail_close_request_subtype).apply {
                    show()
                    text = requestData.subTypeName
                }

                if (requestData.email.isNullOrEmpty()) return

                requireView().findViewById<AppCompatTextView>(ViewIds.detail_close_request_title_email).show()
                requireView().findViewById<AppCompatTextView>(ViewIds.detail_close_request_email).show()
                requireView().findViewById<AppCompatTextView>(ViewIds.detail_close_request_email).text = requestData.email
            }
        }

    }

    /**
     * The toolbar title formats the request id, for example id 42 as the string "42", into
     * request_number_format.
     */
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        initToolbar(
            requireView().findViewById(ViewIds.toolbar_detail_close_request),
            NavAction.BACK,
            getString(StringIds.request_number_format, requestData.requestId.toString())
        )

        bindRequestDetails()
        bindClickListeners()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built from this fragment; which instance it returns depends on RootViewModel.of.
        rootViewModel = RootViewModel.of(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            // Code 9 matches the request made in checkCallPermission. firstOrNull covers an empty
            // result array, which Android delivers when the request is cancelled.
            9 -> {
                // Only a grant places the call; a denial is not asked again at once.
                if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) checkCallPermission()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(MenuIds.menu_detail_close_request, menu)
        val item = menu.findItem(ViewIds.menu_item_call)
        // When config or accountInfoData is null, the item keeps the visibility it was inflated
        // with. Otherwise it is shown only for a non-empty phone number.
        rootViewModel.config?.accountInfoData?.let {
            item.isVisible = it.adsPhoneNumber.isNotEmpty()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
