/*
 * Collects a new password and its confirmation, with the screen's state handled by
 * InvoicePreviewViewModel. The fragment reads a string pair from its arguments, gives it to the
 * view model on each start, and forwards edits of both fields to the view model while started.
 * Submit calls validate, close calls navigateBack, and the password field's end icon opens a
 * SettingsSheet. Observers show field errors, an error dialog or the success layout. onCreate and
 * onViewReady must run before onStart, because onStart reads lateinit fields that those two
 * methods set.
 */
package app.invoice.preview

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.R
import app.sheet.BaseFragment
import app.sheet.NavAction
import app.sheet.SettingsSheet
import app.sheet.ValueBinder
import app.support2.hideKeyboard
import app.support2.ifVisible
import app.text.AmountTextWatcher
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputLayout

/**
 * The first value becomes viewModel.email and the second becomes viewModel.code.
 */
private typealias PasswordCodePair = Pair<String, String>

class ChangePasswordFragment : BaseFragment() {

    // The layout's name differs from app/password's change-password screen, which has other views.
    override val layoutId: Int = R.layout.fragment_reset_password
    // The layout's views under their ids.
    private val toolbar get() = requireView().findViewById<Toolbar>(R.id.toolbar)
    // Each getter looks up its view on every access, so calling it while the fragment has no view
    // throws.
    private val passwordInputLayout get() = requireView().findViewById<TextInputLayout>(R.id.passwordInputLayout)
    private val passwordConfirmInputLayout get() = requireView().findViewById<TextInputLayout>(R.id.passwordConfirmInputLayout)
    private val changePasswordButton get() = requireView().findViewById<View>(R.id.changePasswordButton)
    private val closeImageView get() = requireView().findViewById<View>(R.id.closeImageView)
    private val successLayout get() = requireView().findViewById<View>(R.id.successLayout)
    private lateinit var viewModel: InvoicePreviewViewModel
    private lateinit var emailCode: PasswordCodePair
    private lateinit var passwordListener : AmountTextWatcher
    private lateinit var passwordConfirmListener : AmountTextWatcher
    private lateinit var bottomSheets : SettingsSheet


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, InvoicePreviewViewModel.viewModelFactory())[InvoicePreviewViewModel::class.java]

    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        // The lazy block is evaluated at once. If the binder or its value is missing, the non-null
        // cast throws and the screen does not open.
        emailCode = lazy(LazyThreadSafetyMode.NONE) {
            (arguments?.getBinder("default_bundle_key") as? ValueBinder)?.value as PasswordCodePair
        }.value
        initToolbar(toolbar, NavAction.BACK, getString(R.string.change_password))
        bottomSheets = SettingsSheet()
        setupListeners()
    }

    private fun setupListeners() {
        // Despite the field names, password edits go to emailInput and confirmation edits go to
        // codeInput.
        passwordListener = AmountTextWatcher {
            viewModel.emailInput = it
        }
        passwordConfirmListener = AmountTextWatcher {
            viewModel.codeInput = it
        }
        passwordInputLayout.setEndIconOnClickListener(::showBottomSheet)
        changePasswordButton.setOnClickListener(::onSubmitClick)
        closeImageView.setOnClickListener(::onCancelClick)
    }

    private fun showBottomSheet(view: View) {
        // The sheet's own toString() serves as the fragment tag.
        bottomSheets.show(childFragmentManager, bottomSheets.toString())
    }

    private fun onSubmitClick(view: View) {
        viewModel.validate()
    }

    private fun onCancelClick(view: View) {
        viewModel.navigateBack()
    }

    private fun showContent(it: Unit) {
        toolbar.ifVisible(false)
        successLayout.visibility = View.VISIBLE
    }

    private fun showError(it: String) {
        showDialog(getString(R.string.error), it)
    }

    // A resource id is shown as that string, and null clears the field's error.
    private fun showPasswordError(it: Int?) {
        passwordInputLayout.error = it?.let {
            getString(it)
        }
    }

    private fun showConfirmError(it: Int?) {
        passwordConfirmInputLayout.error = it?.let {
            getString(it)
        }
    }

    // This wrapper gives the Observer<Unit> a matching reference. The inner call takes no
    // argument, so it resolves to the imported extension rather than to this method.
    private fun hideKeyboard(it: Unit) {
        hideKeyboard()
    }

    // The pair is pushed again on every start, and the watchers are attached here.
    override fun onStart() {
        super.onStart()
        viewModel.email = emailCode.first
        viewModel.code = emailCode.second
        passwordInputLayout.editText?.addTextChangedListener(passwordListener)
        passwordConfirmInputLayout.editText?.addTextChangedListener(passwordConfirmListener)
    }

    // Removing the watchers here balances onStart, so a stop followed by a start never registers a
    // watcher twice.
    override fun onStop() {
        super.onStop()
        passwordInputLayout.editText?.removeTextChangedListener(passwordListener)
        passwordConfirmInputLayout.editText?.removeTextChangedListener(passwordConfirmListener)
    }


    override fun onAfterViewCreated() {
        // Tying the observers to viewLifecycleOwner drops them when the view is destroyed, so a
        // recreated view does not get duplicate observers.
        viewModel.successEvent.observe(viewLifecycleOwner, Observer(::showContent))
        viewModel.sendResult.observe(viewLifecycleOwner, Observer(::showError))
        viewModel.emailError.observe(viewLifecycleOwner, Observer(::showPasswordError))
        viewModel.codeError.observe(viewLifecycleOwner, Observer(::showConfirmError))
        viewModel.navigator.observe(viewLifecycleOwner, Observer(::hideKeyboard))
    }

}
