/*
 * Drives a multi-step check-and-pay form. Each submitted step sends the current response's
 * services, with user-entered parameter values merged in, to the payment API, and the reply
 * becomes the current response published through responseLive. Every response left behind is kept
 * under its step name so goToStep can restore it, and stepLabels maps each reached step to the one
 * before it. validate recomputes canSubmit and invalidPars from the amount, the current step and
 * the values; it runs after setAmount and after each successful step. A reply whose step is "pay"
 * triggers a second API call, and a returned form URL is opened in a web view.
 */
package app.checkpay

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.PaymentApi
import app.tracking.Tracker
import app.result.ApiResult
import app.sheet.ScopedComponent
import app.sheet.ViewModelFactories
import app.support2.SingleEventLiveData
import checkout.OpenWebView
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import ru.pelveza.data.entities.remote.CheckPayPar
import ru.pelveza.data.entities.remote.PaymentCheckPayRequest
import ru.pelveza.data.entities.remote.PaymentCheckPayResponse
import ui.payment.webview.WebViewArgs
import java.util.regex.Pattern

class CheckPayViewModel(val args: PaymentCheckPayResponse) : ScopedComponent() {

    /**
     * Resolved from Koin on first use; its show and hide calls bracket every API request.
     */
    val loader by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<Tracker>() }
    private val api by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<PaymentApi>() }

    private val response = MutableLiveData(args)
    val responseLive: LiveData<PaymentCheckPayResponse> = this.response

    /**
     * Reset only by loadVisiblePars. submitStep appends parameters by name, so earlier steps'
     * parameters stay in the list.
     */
    private val visiblePars = arrayListOf<CheckPayPar>()
    /**
     * Keyed by parameter name. When a request is built, a key holding an empty string sends that
     * empty string; only a missing key falls back to the parameter's own value.
     */
    val parValues: MutableMap<String, String> = mutableMapOf()
    //в редактируемые поля добавляем, что были модифицированы хоть раз
    val editedPars: MutableMap<String, Boolean> = mutableMapOf()
    /**
     * Holds the response shown at each step, keyed by that step's name. It is filled just before a
     * step is left.
     */
    private val stepResponses: MutableMap<String, PaymentCheckPayResponse> = mutableMapOf()

    private val canSubmit = MutableLiveData<Boolean>()
    val canSubmitLive: LiveData<Boolean> = canSubmit
    private val invalidPars = MutableLiveData<Collection<String>>()
    val invalidParsLive: LiveData<Collection<String>> = invalidPars

    //шаг -> предыдущий шаг
    private val stepLabels: MutableMap<String?, String> = mutableMapOf()

    /**
     * Carries the error text of a Failure from either API call.
     */
    val errorEvent = SingleEventLiveData<String>()

    var amount: String = ""
        private set

    init {
        this.visiblePars.addAll(args.visiblePars())
        // A server sum such as 150.0 becomes the amount "150.0", and validate runs right away
        // against args.
        args.sum?.let { setAmount(it.toString()) }
        loadVisiblePars(args)
        this.response.value = args
    }

    /**
     * Returns an empty string when the current step has no recorded predecessor; a null step is
     * looked up as "".
     */
    val stepLabel: String get() = stepLabels[response.value?.step ?: ""] ?: ""

    private fun loadVisiblePars(response: PaymentCheckPayResponse) = with(response) {
        visiblePars.clear()
        // Inside with, visiblePars() is the response's function, while visiblePars is this class's
        // list.
        visiblePars.addAll(visiblePars())

        parValues.clear()
        // Every visible name is seeded with an empty string, which wipes any earlier input.
        visiblePars.forEach { parValues[it.name] = "" }
    }

    fun submitStep() = launch {
        val currentResponse = response.value ?: return@launch

        loader.show()
        // An empty amount reuses the current sum; otherwise the typed amount is parsed. Each
        // parameter in every service is copied with its value taken from parValues.
        val checkPayRequest = PaymentCheckPayRequest(
            currentResponse.step,
            if (amount.isEmpty()) currentResponse.sum else amount.toDouble(),
            null, 0,
            currentResponse.services?.map { service ->
                service.copy(pars = service.pars?.map { par ->
                    val value = parValues[par.name] ?: par.value
                    par.copy(value = value, parList = par.parList)
                })
            },
            null, null
        )
        val response = api.checkPayment(checkPayRequest)
        if (response is ApiResult.Success) {
            val data = response.data
            // The loader is left showing here; startOrderPayment hides it.
            if (data.step == "pay") {
                startOrderPayment(data)
                return@launch
            }
            loader.hide()

            stepLabels[response.data.step] = this@CheckPayViewModel.response.value?.step ?: ""
            // Pre-fills the amount only on the "summa" step, when the user has typed nothing and
            // the sum is non-zero. For example, a sum of 500.0 gives "500.0".
            if (response.data.step == "summa" && amount.isEmpty() && (response.data.sum != 0.0 && response.data.sum != null))
                setAmount(response.data.sum.toString())
            // Snapshots the outgoing response under its own step so goToStep can return to it.
            stepResponses[this@CheckPayViewModel.response.value?.step!!] = this@CheckPayViewModel.response.value!!
            this@CheckPayViewModel.response.value = data
            // New parameters get no parValues entry here, so their first request uses the
            // parameter's own value.
            data.visiblePars().forEach { newPar ->
                if (visiblePars.none { it.name == newPar.name }) {
                    visiblePars.add(newPar)
                }
            }

            validate()
        } else if (response is ApiResult.Failure) {
            loader.hide()
            errorEvent.value = response.error
        }
    }

    /**
     * Builds the approval request from the pay-step response's own fields plus success and fail
     * page links. The same links and the request are handed to the web view.
     */
    private fun startOrderPayment(response: PaymentCheckPayResponse) = launch {
        val approveRequest = PaymentCheckPayRequest(
            response.step,
            response.sum,
            response.commission,
            response.identType,
            response.services,
            "https://successPageLink.com",
            "https://failPageLink.com"
        )
        val approveResponse = api.payWithCheck(approveRequest)
        loader.hide()
        if (approveResponse is ApiResult.Success) {
            // A null or empty formUrl ends the flow silently after success.
            approveResponse.data.formUrl?.let { formUrl ->
                if (formUrl.isNotEmpty()) {
                    val webViewArgs =
                        WebViewArgs(formUrl, "https://successPageLink.com", "https://failPageLink.com", approveRequest)
                    val webEditScreen = OpenWebView(webViewArgs)
                    router.navigate(webEditScreen)
                }
            }
        } else if (approveResponse is ApiResult.Failure) {
            errorEvent.value = approveResponse.error
        }
    }

    /**
     * Restores the stored response, or null if that step was never stored. validate is not rerun.
     */
    fun goToStep(step: String) = launch {
        response.value = stepResponses[step]

        // A non-numeric step stops here. For a numeric one, such as "2", the first service's
        // parameters of step "3" lose their values and edit flags.
        val nextStep = step.toIntOrNull()?.plus(1)?.toString() ?: return@launch
        response.value?.services?.firstOrNull()?.pars?.filter { it.step == nextStep }?.let { lastChangeableSteps ->
            lastChangeableSteps.forEach {
                parValues.remove(it.name)
                editedPars.remove(it.name)
            }
        }
    }

    fun setAmount(value: String) {
        amount = value
        validate()
    }

    /**
     * Three cases: the "summa" step checks only the amount, a null or empty step blocks
     * submission, and any other step checks each visible parameter of that step.
     */
    fun validate() = with(response.value) {
        if (this?.step == "summa") {
            val doubleValue = amount.toDoubleOrNull()
            // For example, "0" and "abc" block submission, while "12.5" allows it. invalidPars is
            // left as it was.
            canSubmit.value = doubleValue != null && doubleValue > 0
        } else if (this?.step.isNullOrEmpty()) {
            invalidPars.value = listOf()
            canSubmit.value = false
        } else {
            val comparedList = visiblePars.filter {
                it.step == response.value?.step
            }.map { par ->
                val field = parValues[par.name]
                // A required, editable, empty field fails outright.
                if (par.isRequired == 1 && par.isEditable == 1 && field.isNullOrEmpty()) {
                    Pair(par, false)
                } else if ((par.isRequired == 1 || !field.isNullOrEmpty()) && par.isEditable == 1 && par.regExp.isNotEmpty()) {
                    Pair(par, Pattern.compile(par.regExp).matcher(field ?: "").find())
                } else if ((par.isRequired == 1 || !field.isNullOrEmpty()) && par.isEditable == 1 && par.type == "B") { //text. Russian and Latin letters, space and hyphen
                    Pair(par, Pattern.compile("^[a-zA-Zа-яёА-ЯЁ -]+$").matcher(field ?: "").find())
                } else if ((par.isRequired == 1 || !field.isNullOrEmpty()) && par.isEditable == 1 && par.type == "C") { //text. Russian and Latin letters
                    Pair(par, Pattern.compile("^[a-zA-Zа-яёА-ЯЁ0-9 ,._-]+$").matcher(field ?: "").find())
                } else if ((par.isRequired == 1 || !field.isNullOrEmpty()) && par.isEditable == 1 && par.type == "I") {
                    Pair(par, Pattern.compile("^\\d+$").matcher(field ?: "").find())
                } else if ((par.isRequired == 1 || !field.isNullOrEmpty()) && par.isEditable == 1 && par.type == "N") {
                    Pair(par, Pattern.compile("^(\\d+)([.]\\d+)?$").matcher(field ?: "").find())
                } else if ((par.isRequired == 1 || !field.isNullOrEmpty()) && par.isEditable == 1 && par.type == "S") {
                    // Accepts an amount without leading zeros and with at most two decimals;
                    // "10.55" passes, and "010" and "1.234" fail.
                    Pair(par, Pattern.compile("^(([1-9]\\d{0,})|([0]))([.]\\d{1,2})?\$").matcher(field ?: "").find())
                } else if ((par.isRequired == 1 || !field.isNullOrEmpty()) && par.isEditable == 1 && par.type == "T") {
                    Pair(par, Pattern.compile("^[а-яА-ЯёЁ\\w\\s\\d№!?@#\$%^&*|\\/\\\\()=+{}\\[\\]\"'`.,<>;\\:\\-_~]+\$") //текст + спецсимволы
                            .matcher(field ?: "").find())
                } else if ((par.isRequired == 1 || !field.isNullOrEmpty()) && par.isEditable == 1 && par.type == "X") { //цифровая позиция
                    Pair(par, Pattern.compile("^\\d+\$")
                            .matcher(field ?: "").find())
                } else if ((par.isRequired == 1 || !field.isNullOrEmpty()) && par.isEditable == 1 && par.type == "P") { //поле с маской MMYYYY
                    // Expects a two-digit month from 01 to 12 followed by a four-digit year from
                    // 1900 to 2999.
                    Pair(par, Pattern.compile("^(0[1-9]|1[0-2])(1[9][0-9]{2}|2[0-9]{3})$")
                            .matcher(field ?: "").find())
                } else if ((par.isRequired == 1 || !field.isNullOrEmpty()) && par.isEditable == 1 && par.type == "D") { //поле с маской DD.MM.YYYY
                    Pair(par, Pattern.compile("^(0[1-9]|1[0-9]|2[0-9]|3[0-1]).(0[1-9]|1[0-2]).(1[9][0-9]{2}|2[0-9]{3})$")
                            .matcher(field ?: "").find())
                } else {
                    // Fields that are not editable, or that are optional and empty, always count
                    // as valid.
                    Pair(par, true)
                }
            }

            // Lists only failing fields the user has edited, so untouched invalid fields are not
            // flagged but still block submission.
            invalidPars.value = comparedList.filter { !it.second && editedPars[it.first.name] == true }.map { it.first.name }

            // A step with no visible parameters can always be submitted.
            canSubmit.value = if (comparedList.isNotEmpty()) comparedList.all { it.second } else true
        }
    }

    companion object {
        /**
         * Builds the view model from its single PaymentCheckPayResponse argument.
         */
        val factory = ViewModelFactories.singleArgFactory(::CheckPayViewModel)
    }
}
