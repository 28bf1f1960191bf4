/*
 * Sends a star rating and a comment for one request. The request comes from the fragment's
 * arguments, and the view model is made in onCreate. Each message the view model emits, success or
 * error, appears as an alert.
 */
package app.request.rating

import android.os.Bundle
import android.view.View
import android.widget.RatingBar
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import app.R
import app.account.RequestData
import app.sheet.BaseFragment
import app.sheet.NavAction
import app.sheet.argument
import com.google.android.material.textfield.TextInputLayout

/** The rating screen of a closed request (checkout.SubmitRequest): 1 to 5 stars and a comment. */
class RateRequestFragment : BaseFragment() {

    override val layoutId: Int = R.layout.fragment_rate_request

    private val request: RequestData by argument()
    private lateinit var viewModel: RateRequestViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, RateRequestViewModel.factory())[RateRequestViewModel::class.java]
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        // The title shows the request's id through the rate_request_title format.
        initToolbar(view.findViewById<Toolbar>(R.id.toolbar_rate_request), NavAction.BACK, getString(R.string.rate_request_title, request.requestId))
        view.findViewById<View>(R.id.button_rate_request).setOnClickListener {
            // All three values are read at tap time, so the current stars and text are sent.
            viewModel.send(
                request.requestId,
                view.findViewById<RatingBar>(R.id.rating_request).rating.toInt(),
                view.findViewById<TextInputLayout>(R.id.field_rating_comment).editText!!.text.toString(),
            )
        }
    }

    override fun onAfterViewCreated() {
        // The alert has no title; the message is its only text.
        viewModel.message.observe(viewLifecycleOwner) { showAlert(null, it) }
    }
}
