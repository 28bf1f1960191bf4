/*
 * Checks two text inputs that must match and both pass InputValidator, then sends them through
 * FeedbackService. Per-field errors, request failures and success are reported through
 * single-event LiveData. Setting either input clears that field's error, so errors from validate
 * last only until the user edits the field.
 */
package app.invoice.preview

import app.api.FeedbackService
import app.res.StringIds
import app.result.ApiResult
import app.sheet.ScopedComponent
import app.sheet.noArgsFactory
import app.support2.SingleEventLiveData
import app.text.InputValidator
import app.tracking.Tracker
import checkout.BackCommand
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class InvoicePreviewViewModel : ScopedComponent() {


    val analytics: Tracker by inject()
    private val repository: FeedbackService by inject()

    val sendResult = SingleEventLiveData<String>()
    /**
     * Null means the field has no error; any other value is a string resource id.
     */
    val emailError = SingleEventLiveData<Int?>()
    val codeError = SingleEventLiveData<Int?>()

    val successEvent = SingleEventLiveData<Unit>()


    /**
     * Both must be assigned before a successful validate, because launchSendInvoice reads them. An
     * unset lateinit throws on read.
     */
    lateinit var code: String
    lateinit var email: String

    var emailInput = ""
        set(value) {
            emailError.setValue(null)
            field = value
        }

    var codeInput = ""
        set(value) {
            codeError.setValue(null)
            field = value
        }


    fun navigateBack() {
        tracker.execute(BackCommand())
    }


    /**
     * The analytics start is matched by a stop on both the success and the failure branch.
     */
    private fun launchSendInvoice() = launch(launchContext()) {
        analytics.start()
        navigator.setValue(Unit)
        val result = repository.sendFeedback(email, emailInput, code)
        when (result) {
            is ApiResult.Success -> {
                analytics.stop()
                successEvent.setValue(Unit)
                // Waits 3000 ms after emitting successEvent before navigating back.
                delay(3000L)
                navigateBack()
            }
            is ApiResult.Failure -> {
                analytics.stop()
                sendResult.setValue(result.error)
            }
        }

    }

    /**
     * All three checks run even after one fails, and the mismatch check overwrites earlier field
     * errors. For example, email "a@b" with an empty code first sets codeError to empty_field,
     * then both fields get values_mismatch.
     */
    fun validate() {
        var error = false
        if (emailInput.isEmpty() || !InputValidator.isValid(emailInput)) {
            // A non-empty but invalid value gets invalid_value; an empty value gets empty_field.
            emailError.setValue(if (emailInput.isNotEmpty()) StringIds.invalid_value else StringIds.empty_field)
            error = true
        }
        if (codeInput.isEmpty() || !InputValidator.isValid(codeInput)) {
            codeError.setValue(if (codeInput.isNotEmpty()) StringIds.invalid_value else StringIds.empty_field)
            error = true
        }
        if (emailInput != codeInput) {
            emailError.setValue(StringIds.values_mismatch)
            codeError.setValue(StringIds.values_mismatch)
            error = true
        }
        if (!error) {
            launchSendInvoice()
        }
    }

    companion object {
        val viewModelFactory = noArgsFactory { InvoicePreviewViewModel() }
    }
}
