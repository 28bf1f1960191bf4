/*
 * Builds a payment-check form from a PaymentCheckPayResponse passed in the fragment arguments, and
 * drives it through CheckPayViewModel. Each new response observed from the view model clears the
 * fields container and re-inflates one input block per visible parameter, chosen by the
 * parameter's type code. An amount field is added too when the step is "summa". Every field writes
 * into the view model's shared parValues map and calls validate. The view model in turn publishes
 * the submit-button state and the set of invalid parameters, and the fragment reflects both back
 * onto the views.
 */
package app.checkpay

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.ids.ColorIds
import app.ids.LayoutIds
import app.ids.StringIds
import app.ids.ViewIds
import app.inputmask.Slot
import app.sheet.BaseFragment
import app.sheet.ItemAdapter
import app.sheet.NavAction
import app.sheet.ValueBinder
import app.text.AmountTextWatcher
import app.text.MaskPatterns
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import ru.pelveza.data.entities.remote.CheckPayPar
import ru.pelveza.data.entities.remote.CheckPayValue
import ru.pelveza.data.entities.remote.PaymentCheckPayResponse

class PaymentCheckFragment : BaseFragment() {
    override val layoutId = LayoutIds.PAYMENT_CHECK
    /**
     * Assigned in onCreate; every other method reads it, so none of them may run before onCreate.
     */
    private lateinit var viewModel: CheckPayViewModel

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        val toolbar = requireView().findViewById<MaterialToolbar>(ViewIds.TOOLBAR)
        // The toolbar title is the first service's nameAccount; it falls back to an empty title
        // when there are no services.
        val serviceName = viewModel.args.services?.getOrNull(0)?.nameAccount ?: ""
        initToolbar(toolbar, NavAction.BACK, serviceName)
    }

    override fun onAfterViewCreated() {
        // Each observer is tied to viewLifecycleOwner, so it stops delivering once the view is
        // destroyed. Each one only updates views through requireView().
        viewModel.responseLive.observe(viewLifecycleOwner, { onResponseChanged(it) })
        viewModel.canSubmitLive.observe(viewLifecycleOwner, { updateButtonState(it) })
        viewModel.errorEvent.observe(viewLifecycleOwner, { showErrorDialog(it) })
        viewModel.invalidParsLive.observe(viewLifecycleOwner, { updateFieldErrors(it.toList()) })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments must hold a ValueBinder under "default_bundle_key" whose value is a
        // PaymentCheckPayResponse. Otherwise the non-null cast throws when the lazy value is first
        // read.
        val response by lazy(LazyThreadSafetyMode.NONE) {
            (arguments?.getBinder("default_bundle_key") as? ValueBinder)?.value as PaymentCheckPayResponse
        }
        // Reading response here forces the lazy block, so the cast runs once, during onCreate. The
        // factory seeds the view model with that response.
        viewModel = ViewModelProvider(this, CheckPayViewModel.factory(response)).get(CheckPayViewModel::class.java)
    }

    /**
     * Returns true when the view model's stepLabel is empty. Otherwise it moves the view model to
     * that step with goToStep and returns false.
     */
    fun hasNoComment():Boolean{
        val stepLabel = viewModel.stepLabel
        return if (stepLabel.isEmpty()) true else {
            viewModel.goToStep(stepLabel)
            false}
    }

    private fun onResponseChanged(response: PaymentCheckPayResponse) {

        // Clearing first keeps a re-render from stacking a second set of fields on top of the old
        // ones.
        requireView().findViewById<LinearLayout>(ViewIds.FIELDS_CONTAINER).removeAllViews()

        // Only the "summa" step labels the button as the pay action and appends the amount field
        // after the parameters. Any other step shows the confirm label and the parameters alone.
        if (response.step == "summa") {
            requireView().findViewById<MaterialButton>(ViewIds.PAY_BUTTON).text = getString(StringIds.PAY_ACTION)
            renderParameters()
            addAmountField()
        } else {
            requireView().findViewById<MaterialButton>(ViewIds.PAY_BUTTON).text =
                getString(StringIds.CONFIRM_ACTION)
            renderParameters()
        }
        requireView().findViewById<MaterialButton>(ViewIds.PAY_BUTTON).setOnClickListener { onPayClick(it) }
        // Validating after rendering refreshes canSubmitLive and invalidParsLive for the freshly
        // built fields.
        viewModel.validate()
    }

    private fun addAmountField() {
        val amountInputBlock = layoutInflater.inflate(
            LayoutIds.TEXT_FIELD, requireView().findViewById<LinearLayout>(ViewIds.FIELDS_CONTAINER), false
        )
        val fieldLayout = amountInputBlock.findViewById<TextInputLayout>(ViewIds.FIELD_LAYOUT)
        if (fieldLayout != null) {
            fieldLayout.isHintEnabled = true
            fieldLayout.setHelperText(getString(StringIds.HELPER_TEXT))
        }
        val amountEditText = amountInputBlock.findViewById<TextInputEditText>(ViewIds.FIELD_EDIT_TEXT)
        if (amountEditText != null) {
            // The stored amount is set before the watcher is attached, so the initial text does
            // not go through setAmount.
            amountEditText.setText(viewModel.amount)
            amountEditText.addTextChangedListener(AmountTextWatcher {
                viewModel.setAmount(it)
                // The amount is read back from the view model after setAmount, not taken from the
                // typed text. An empty result swaps the helper text for the required-field error;
                // a non-empty one restores the helper.
                val helperText = if (viewModel.amount.isEmpty()) {
                        fieldLayout?.isErrorEnabled = true
                        fieldLayout?.error = getString(StringIds.REQUIRED_FIELD)
                        fieldLayout?.isHelperTextEnabled = false
                        ""
                } else {
                        fieldLayout?.isErrorEnabled = false
                        fieldLayout?.error = null
                        fieldLayout?.isHelperTextEnabled = true
                        getString(StringIds.HELPER_TEXT)
                }
                fieldLayout?.helperText = helperText
            })
        }
        requireView().findViewById<LinearLayout>(ViewIds.FIELDS_CONTAINER).addView(amountInputBlock)
    }

    private fun onPayClick(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.submitStep()
    }

    private fun updateFieldErrors(invalidParameters: List<Any?>) {
        val container = requireView().findViewById<LinearLayout>(ViewIds.FIELDS_CONTAINER)
        // Each child of the container is matched to a visible parameter by its tag. runCatching
        // keeps an exception on one child from stopping the loop over the others.
        for (i in 0 until container.childCount) {

            runCatching {
                val fieldWrapper = container.getChildAt(i)

                val field = viewModel.responseLive.value?.visiblePars()?.firstOrNull { param ->
                    param.name == fieldWrapper.tag
                }

                fieldWrapper.findViewById<TextInputLayout>(ViewIds.FIELD_LAYOUT)?.apply {
                    // A child counts as invalid when its tag equals any entry of the list. The
                    // error text depends on the parameter type: "S" reuses the required-field
                    // message, and unknown or missing types get the default message.
                    if (invalidParameters.any { it == fieldWrapper.tag }) {
                        isErrorEnabled = true
                        error = getString(when (field?.type) {
                            "N" -> StringIds.ERROR_N
                            "X" -> StringIds.ERROR_X
                            "I" -> StringIds.ERROR_I
                            "P" -> StringIds.ERROR_P
                            "C" -> StringIds.ERROR_C
                            "D" -> StringIds.ERROR_D
                            "B" -> StringIds.ERROR_B
                            "S" -> StringIds.REQUIRED_FIELD
                            else -> StringIds.ERROR_DEFAULT
                        })
                        isHelperTextEnabled = false
                        helperText = null
                    } else {
                        isErrorEnabled = false
                        error = null
                        isHelperTextEnabled = true
                        // When the child is valid, its error is cleared and the helper shows the
                        // parameter comment, or nothing when the comment is null.
                        helperText = field?.comment ?: ""
                    }
                }
            }
        }
    }

    private fun updateButtonState(enabled: Boolean?) {
        // A null value is treated as disabled. A disabled button is also dimmed to half opacity.
        requireView().findViewById<MaterialButton>(ViewIds.PAY_BUTTON).isEnabled = enabled == true
        requireView().findViewById<MaterialButton>(ViewIds.PAY_BUTTON).alpha = if (enabled == true) 1f else 0.5f
    }

    private fun showErrorDialog(message: String) {
        showDialog(getString(StringIds.ERROR_TITLE), message)
    }

    private fun renderParameters() {
        // Fields appear in visiblePars order. A type outside the listed codes produces no field,
        // and nothing happens when there is no current response.
        viewModel.responseLive.value?.visiblePars()?.forEach { param ->
            when (param.type) { "I", "X", "N" -> addLimitedField(param)
                "P" -> addSixDigitField(param)
                "M" -> addSelectableField(param)
                "S" -> addLabeledField(param)
                "T", "C" -> addNameField(param)
                "B" -> addLettersField(param)
                "D" -> addDigitsField(param)
            }
        }
    }

    /**
     * Types I, X and N: numeric input with an optional length limit.
     */
    private fun addLimitedField(par: CheckPayPar) {
        // A maxLength of 0 means no length filter. For example, maxLength 10 gives a
        // LengthFilter(10), which caps input at 10 characters.
        addInputField(
            par,
            LayoutIds.INPUT_FIELD,
            InputType.TYPE_CLASS_NUMBER,
            listOfNotNull(if (par.maxLength != 0) InputFilter.LengthFilter(par.maxLength) else null).toTypedArray()
        )
    }

    /**
     * Type P: numeric input, limited to six characters when the parameter has a length limit.
     */
    private fun addSixDigitField(par: CheckPayPar) {
        // The length check only decides whether to limit. For example, maxLength 12 still caps
        // input at 6 characters, and maxLength 0 leaves input unlimited.
        addInputField(
            par,
            LayoutIds.INPUT_FIELD,
            InputType.TYPE_CLASS_NUMBER,
            listOfNotNull(if (par.maxLength != 0) InputFilter.LengthFilter(6) else null).toTypedArray()
        )
    }

    /**
     * Type M: value picked from the parameter's list in a bottom sheet.
     */
    private fun addSelectableField(par: CheckPayPar) {
        val paramBlock = layoutInflater.inflate(
            LayoutIds.SELECTABLE_FIELD, requireView().findViewById<LinearLayout>(
                ViewIds.FIELDS_CONTAINER
            ), false
        )
        val serviceName = paramBlock.findViewById<TextView>(ViewIds.SERVICE_NAME)
        val serviceValue = paramBlock.findViewById<TextView>(ViewIds.SERVICE_VALUE)
        val serviceComment = paramBlock.findViewById<TextView>(ViewIds.SERVICE_COMMENT)
        val dropdownIcon =
            paramBlock.findViewById<ImageView>(ViewIds.SERVICE_ICON)

        // The comment line is hidden entirely when the comment is empty.
        serviceComment.text = par.comment
        serviceComment.visibility = if (par.comment.isEmpty()) View.GONE else View.VISIBLE

        val parList = par.parList

        // A list with exactly one value is picked automatically and stored in parValues, so
        // validation sees it without user action. A null or longer list falls through to the else
        // branch.
        if (parList?.size == 1) {
            serviceName.text = par.fullName
            serviceValue.text = parList.first().value
            serviceValue.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.ACCENT))
            viewModel.parValues[par.name] = parList.first().value
        } else {
            // With no stored value, the value line shows the parameter name as a placeholder and
            // the name line is left unset. With a stored value, the value is shown in the accent
            // colour under the name.
            serviceValue.text = if (viewModel.parValues[par.name].isNullOrEmpty()) {
                par.fullName
            } else {
                serviceValue.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.ACCENT))
                serviceName.text = par.fullName
                viewModel.parValues[par.name] ?: ""
            }
        }

        // Only isEditable 0 blocks selection; any other value makes the block open the value
        // sheet.
        if (par.isEditable == 0) {
            dropdownIcon.isEnabled = false
            serviceValue.alpha = 0.5f
        } else {
            bindSelectClick(paramBlock, par, serviceValue, serviceName)
        }

        requireView().findViewById<LinearLayout>(ViewIds.FIELDS_CONTAINER).addView(paramBlock)
    }

    /**
     * Type S: text field bound to the parameter value.
     */
    private fun addLabeledField(par: CheckPayPar) {
        val paramBlock = layoutInflater.inflate(
            LayoutIds.TEXT_FIELD, requireView().findViewById<LinearLayout>(ViewIds.FIELDS_CONTAINER), false
        )
        val fieldLayout = paramBlock.findViewById<TextInputLayout>(ViewIds.FIELD_LAYOUT)
        if (fieldLayout != null) {
            fieldLayout.isHintEnabled = true
            fieldLayout.hint = par.fullName
            fieldLayout.tag = par.name
        }
        val serviceValue = paramBlock.findViewById<TextInputEditText>(ViewIds.FIELD_EDIT_TEXT)
        if (serviceValue != null) {
            // An empty or missing stored value is seeded with the parameter's default, so
            // validation sees the default before any edit. A stored value wins when the form is
            // re-rendered.
            serviceValue.setText(if (viewModel.parValues[par.name].isNullOrEmpty())
            {
                viewModel.parValues[par.name] = par.value
                par.value
            } else
            {
                viewModel.parValues[par.name]
            })
            // Unlike addInputField, this listener does not mark the parameter in editedPars.
            serviceValue.addTextChangedListener(AmountTextWatcher {
                viewModel.parValues[par.name] = it
                viewModel.validate()
            })
        }
        requireView().findViewById<LinearLayout>(ViewIds.FIELDS_CONTAINER).addView(paramBlock)
    }

    private fun bindSelectClick(
        paramBlock: View,
        par: CheckPayPar,
        serviceValue: TextView,
        serviceName: TextView
    ) {
        paramBlock.setOnClickListener {
            showValueSheet(par, serviceValue, serviceName, it)
        }
    }

    private fun showValueSheet(
        par: CheckPayPar, serviceValue: TextView, serviceName: TextView,
        it: View
    ) {
        val dialog = BottomSheetDialog(requireContext())
        val sheetLayout = layoutInflater.inflate(LayoutIds.VALUE_SHEET, null)
        sheetLayout.findViewById<TextView>(ViewIds.SHEET_TITLE).text  =
            par.fullName
        val valueList = sheetLayout.findViewById<RecyclerView>(ViewIds.SHEET_LIST)
        // Each CheckPayValue is marked chosen when its value equals the currently displayed text.
        // map returns the same objects, so the flag is set on par.parList's items. A null list
        // gives an empty sheet.
        val listData = par.parList?.map {
            it.isChosen = it.value == serviceValue.text
            it
        }?.toMutableList() ?: mutableListOf<CheckPayValue>()
        valueList.adapter = ItemAdapter<CheckPayValue>(
            LayoutIds.VALUE_ITEM, listData, { CheckPayHolder(it) }
        ) { item, _ ->
            viewModel.parValues[par.name] = item.value
            serviceValue.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.ACCENT))
            serviceName.text = par.fullName
            serviceValue.text = item.value
            viewModel.validate()
            dialog.dismiss()
        }
        dialog.setContentView(sheetLayout)
        dialog.show()
    }


    /**
     * Type D: masked input on the phone keypad.
     */
    private fun addDigitsField(par: CheckPayPar) {
        // Uses the phone keypad, an optional length filter and the slots from
        // MaskPatterns.getDateSlots(). That mask is attached by addInputField.
        addInputField(
            par,
            LayoutIds.INPUT_FIELD, InputType.TYPE_CLASS_PHONE,
            listOfNotNull(if (par.maxLength != 0) InputFilter.LengthFilter(par.maxLength) else null).toTypedArray(),
            MaskPatterns.getDateSlots()
        )
    }

    /**
     * Type B: only Latin and Cyrillic letters, space and hyphen are accepted.
     */
    private fun addLettersField(par: CheckPayPar) {
        addInputField(
            par,
            LayoutIds.INPUT_FIELD,
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS,
           listOfNotNull(InputFilter { source, start, end, _, _, _ ->
            filterLetters(source, start, end)
        }, if (par.maxLength != 0) InputFilter.LengthFilter(par.maxLength) else null).toTypedArray())

    }

    /**
     * Types T and C: for the "FIO" parameter only letters, digits, space and hyphen are accepted.
     */
    private fun addNameField(par: CheckPayPar) {
        addInputField(
            par,
            LayoutIds.INPUT_FIELD,
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS,
            listOfNotNull(InputFilter { source, start, end, _, _, _ ->
        filterNameChars(par, source, start, end)
    }, if (par.maxLength != 0) InputFilter.LengthFilter(par.maxLength) else null).toTypedArray())

    }

    /**
     * idRes is the block layout to inflate. The parameter named it is the input type, applied only
     * when the parameter is editable.
     */
    private fun addInputField(par: CheckPayPar, idRes: Int, it:Int,
        filters:Array<InputFilter>,
        slots: Array<Slot>? = null) {

        val paramBlock = layoutInflater.inflate(idRes, requireView().findViewById<LinearLayout>(ViewIds.FIELDS_CONTAINER), false)
        val fieldLayout = paramBlock.findViewById<TextInputLayout>(ViewIds.FIELD_LAYOUT)

        if (fieldLayout != null) {
            fieldLayout.hint = par.fullName
            fieldLayout.tag = par.name
            fieldLayout.setHelperText(par.comment)
        }
        val serviceValue = paramBlock.findViewById<TextInputEditText>(ViewIds.FIELD_EDIT_TEXT)

        if (serviceValue != null) {
            // The value is set before filters and the mask are attached, so the seeded or stored
            // value is not cut by them.
            serviceValue.setText(if (viewModel.parValues[par.name].isNullOrEmpty()) {
                viewModel.parValues[par.name] = par.value
                par.value
            } else {
                viewModel.parValues[par.name]
            })
            // An empty array leaves whatever filters the layout already defines.
            if (filters.isNotEmpty()) serviceValue.filters = filters
            // The mask editor starts from the stored value, falling back to the parameter default.
            if (slots != null) MaskPatterns.createEditor(
                slots,
                serviceValue,
                viewModel.parValues[par.name] ?: par.value
            )

            // Only isEditable 1 enables typing; any other value gives a disabled, multi-line,
            // read-only field. Edits also mark the parameter in editedPars before revalidating.
            if (par.isEditable == 1) {
                serviceValue.isClickable = true
                serviceValue.isFocusableInTouchMode = true
                serviceValue.isEnabled = true
                serviceValue.inputType = it
                serviceValue.addTextChangedListener(AmountTextWatcher {
                    viewModel.parValues[par.name] = it
                    viewModel.editedPars[par.name] = true
                    viewModel.validate()
                })
            } else {
                // maxLines 999 with setSingleLine(false) lets a long read-only value wrap over
                // many lines instead of being cut to one.
                serviceValue.maxLines = 999
                serviceValue.inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE
                serviceValue.setSingleLine(false)
                serviceValue.isClickable = false
                serviceValue.isFocusableInTouchMode = false
                serviceValue.isEnabled = false
            }
        }
        requireView().findViewById<LinearLayout>(ViewIds.FIELDS_CONTAINER).addView(paramBlock)
    }

    private fun filterLetters(source: CharSequence, start: Int, end: Int
    ): CharSequence {
        // Only characters from the allowed set are copied into the result. For example, typing
        // "Ann-2" keeps "Ann-". The builder is always returned, so the inserted text is replaced
        // even when nothing was removed.
        val builder = StringBuilder()
        val allow = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZабвгдеёжзийклмнопрстуфхцчшщьыъэюяАБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЬЫЪЭЮЯ -"
        for (i in start until end) {
            val c = source[i]
            if (allow.contains(c)) builder.append(c)
        }
        return builder
    }

    private fun filterNameChars(
        par: CheckPayPar,
        source: CharSequence,
        start: Int,
        end: Int
    ): CharSequence {
        val builder = StringBuilder()
        // Only the "FIO" parameter is restricted, and it also allows digits. For example, "O'Neil
        // 2" becomes "ONeil 2". Any other name gives a null set, so every character is kept.
        val allow = if (par.name == "FIO") "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZабвгдеёжзийклмнопрстуфхцчшщьыъэюяАБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЬЫЪЭЮЯ0123456789 -" else null
        for (i in start until end) {
            val c = source[i]
            if (allow == null || allow.contains(c)) builder.append(c)
        }
        return builder
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
