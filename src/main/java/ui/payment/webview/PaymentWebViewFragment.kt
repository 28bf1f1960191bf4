/*
 * Hosts a payment page in a WebView and swaps it for a result panel once navigation reaches the
 * return or cancel URL. The WebView client reports those URLs to PaymentWebViewModel. Its
 * stateLive drives showPaymentResult, and its oneShot starts the in-app review flow, whose
 * completion is reported back through onPromptResult. args and viewModel are set in onCreate and
 * must exist before onViewReady loads the page and the client starts reading args.
 */
package ui.payment.webview

import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.sheet.BaseFragment
import app.sheet.arg
import app.support2.UriHelpersKt.containsIgnoreCase
import app.support2.hide
import app.support2.setVisible
import app.support2.show
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import res.DrawableIds
import res.LayoutIds
import res.StringIds
import res.ViewIds

class PaymentWebViewFragment : BaseFragment()
{
    private lateinit var viewModel: PaymentWebViewModel
    /**
     * Holds url, returnUrl, cancelUrl and an optional request. It is assigned in onCreate, so the
     * callbacks in webClient depend on onCreate having run first.
     */
    private lateinit var args: PaymentWebViewArgs

    override val layoutId: Int = LayoutIds.fragment_payment_web_view

    override fun onCreate(bundle: Bundle?)
    {
        super.onCreate(bundle)

        args = arg()

        viewModel = ViewModelProvider(this, PaymentWebViewModel.creator())
            .get(PaymentWebViewModel::class.java)
    }

    override fun onViewReady(view: View, bundle: Bundle?)
    {
        // The settings are applied before loadUrl, so the first load already runs with JavaScript,
        // DOM storage and no cache.
        val webView = requireView().findViewById<WebView>(ViewIds.payment_webview)
        webView.webViewClient = webClient
        with(webView.settings) {
            setSupportZoom(true)
            javaScriptEnabled = true
            domStorageEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            builtInZoomControls = true
            useWideViewPort = true
            loadWithOverviewMode = true
            allowFileAccess = true
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            cacheMode = WebSettings.LOAD_NO_CACHE
        }
        webView.loadUrl(args.url)
    }

    override fun onAfterViewCreated()
    {
        super.onAfterViewCreated()
        // Both observers are bound to viewLifecycleOwner and stop when the view is destroyed.
        // oneShot carries the view model's request to show the review prompt, and stateLive
        // carries the screen state.
        viewModel.oneShot.observe(viewLifecycleOwner) { onCanRequestReview(it) }
        viewModel.stateLive.observe(viewLifecycleOwner) { showPaymentResult(it) }
    }

    private fun requestReview()
    {
        requestReview { handleReviewResult(it) }
    }

    private fun handleReviewResult(request: Task<ReviewInfo>)
    {
        // On failure the exception message is shown, or a fixed fallback text when there is none.
        // onPromptResult is not called in that case, so the prompt counter keeps its value and no
        // navigation happens.
        if (request.isSuccessful) {
            // We got the ReviewInfo object
            val reviewInfo = request.result
            val flow = reviewManager.launchReviewFlow(requireActivity(), reviewInfo)
            flow.addOnCompleteListener { onReviewFinished(it) }
        } else {
            showMessage(
                getString(StringIds.error),
                request.exception?.message ?: "Незивестная ошибка, попробуйте позднее"
            )
        }
    }

    /**
     * The completion task is not inspected. Whatever the flow's outcome, the view model is told
     * the prompt succeeded, which also navigates on to PaymentDoneRoute.
     */
    private fun onReviewFinished(it: Task<Void>)
    {
        viewModel.onPromptResult(true)
    }

    private fun onCanRequestReview(canRequest: Boolean)
    {
        if (canRequest) {
            requestReview()
        }
    }

    private fun showPaymentResult(state: PaymentWebViewModel.UiState)
    {
        // The value of this when expression is the view that the trailing setVisible(false) is
        // applied to. For Hidden and Loading that view is the result layout, and for a failed
        // Result it is the e-mail note. The successful branch returns before reaching that call.
        when (state) {
            is PaymentWebViewModel.UiState.Hidden -> {
                requireView().findViewById<WebView>(ViewIds.payment_webview).setVisible(false)
                requireView().findViewById<View>(ViewIds.layout_payment_result)
            }
            is PaymentWebViewModel.UiState.Loading -> {
                requireView().findViewById<WebView>(ViewIds.payment_webview).setVisible(true)
                requireView().findViewById<View>(ViewIds.layout_payment_result)
            }
            is PaymentWebViewModel.UiState.Result -> {
                if (state.success) {
                    // successful payment: the result stays on screen and back press is taken over
                    requireView().findViewById<WebView>(ViewIds.payment_webview).hide()
                    requireView().findViewById<View>(ViewIds.layout_payment_result).show()
                    requireView().findViewById<AppCompatImageView>(ViewIds.image_payment_result)
                        .setImageDrawable(ContextCompat.getDrawable(requireContext(), DrawableIds.ic_payment_success))
                    requireView().findViewById<AppCompatTextView>(ViewIds.title_payment_result)
                        .text = getString(StringIds.payment_success)
                    requireView().findViewById<AppCompatTextView>(ViewIds.fail_message_payment).hide()
                    // emailSent is false both when no account e-mail was found and when sendTicket
                    // reported false.
                    requireView().findViewById<AppCompatTextView>(ViewIds.send_check_to_email).setVisible(state.emailSent)
                    requireView().findViewById<AppCompatImageView>(ViewIds.close_payment_result)
                        .setOnClickListener { onRetryClick(it) }
                    // This runs on every successful Result emission. Each added callback is tied
                    // to viewLifecycleOwner and is removed along with the view.
                    registerBackHandler()
                    return
                }
                // This is the failure path, reached through showFailure when the cancel URL is
                // hit. It shows the fail image, title and message.
                requireView().findViewById<WebView>(ViewIds.payment_webview).hide()
                requireView().findViewById<View>(ViewIds.layout_payment_result).show()
                requireView().findViewById<AppCompatImageView>(ViewIds.image_payment_result)
                    .setImageDrawable(ContextCompat.getDrawable(requireContext(), DrawableIds.ic_payment_fail))
                requireView().findViewById<AppCompatTextView>(ViewIds.title_payment_result)
                    .text = getString(StringIds.payment_fail)
                requireView().findViewById<AppCompatTextView>(ViewIds.fail_message_payment).show()
                requireView().findViewById<AppCompatTextView>(ViewIds.send_check_to_email)
            }
        }.setVisible(false)
    }

    private fun onRetryClick(view: View)
    {
        viewModel.navigateBack()
    }

    private fun registerBackHandler()
    {
        // The callback is enabled from the start, so once a success is shown, back press goes to
        // navigateBack instead of the default handling.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed()
                {
                    viewModel.navigateBack()
                }
            })
    }

    private val webClient = object : WebViewClient()
    {
        // Runs on each history update, reloads included. The url is checked case-insensitively for
        // returnUrl first, so a URL containing both returnUrl and cancelUrl counts as a return.
        // Any other URL leaves the state unchanged.
        override fun doUpdateVisitedHistory(
            view: WebView?, url: String?, isReload: Boolean
        )
        {
            when {
                containsIgnoreCase(url, args.returnUrl) -> {
                    // пришли на ссылку возврата
                    val req = args.request
                    // Without a request there is nothing to put in a receipt ticket, so the check
                    // ends as a success with emailSent false.
                    if (req != null) {
                        viewModel.checkPayment(req)
                    } else {
                        viewModel.finishCheck(false)
                    }
                }
                containsIgnoreCase(url, args.cancelUrl) -> {
                    // пришли на ссылку отмены
                    viewModel.showFailure()
                }
            }
        }
    }
}
