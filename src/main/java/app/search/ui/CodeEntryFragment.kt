/*
 * Shows a screen for entering a code for the item whose id arrives in the fragment arguments.
 * Typed text goes to SearchViewModel.searchText, the confirm button calls search, and the
 * request-again link calls loadItem. The view model's pausedState drives a 60-second countdown
 * that hides the request-again link while it runs, and the timer's onFinish calls
 * viewModel.resume. The text watcher is attached in onResume and removed in onPause, so typing
 * updates searchText only while the fragment is resumed.
 */
package app.search.ui

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.ViewModelProvider
import app.ids.LayoutIds
import app.ids.StringIds
import app.ids.ViewIds
import app.sheet.BaseFragment
import app.sheet.NavAction
import app.sheet.ValueBinder
import app.support2.ViewUtils
import app.text.AmountTextWatcher
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout

class CodeEntryFragment : BaseFragment() {

  private lateinit var viewModel: SearchViewModel
  private lateinit var codeListener: AmountTextWatcher
  /**
   * Holds the countdown that initTimer started last; it stays null until pausedState first emits
   * true.
   */
  private var countDownTimer: CountDownTimer? = null

  @LayoutRes
  override val layoutId = LayoutIds.codeEntry

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    viewModel = ViewModelProvider(this, SearchViewModel.factory()).get(SearchViewModel::class.java)
  }

  /**
   * The id must be read before the description text uses it, and a missing binder or a non-String
   * value makes the cast throw.
   */
  override fun onViewReady(view: View, savedInstanceState: Bundle?) {
    // the argument is passed as a ValueBinder under the default bundle key
    viewModel.itemId = lazy(LazyThreadSafetyMode.NONE) {
      (this.arguments?.getBinder("default_bundle_key") as? ValueBinder)?.value as String
    }.value

    requireView().findViewById<AppCompatTextView>(ViewIds.confirmEmailDescription).text = getString(StringIds.descriptionFormat, viewModel.itemId)
    viewModel.pause()
    // The watcher is created here but attached only in onResume, and onPause removes it again.
    codeListener = AmountTextWatcher { searchText -> viewModel.searchText = searchText }
    initToolbar(requireView().findViewById<MaterialToolbar>(ViewIds.toolbar), NavAction.BACK, getString(StringIds.enterCode))
    bindClickListeners()
  }

  override fun onAfterViewCreated() {
    super.onAfterViewCreated()
    // A null state is ignored, true starts the countdown, and false shows only the request-again
    // link.
    viewModel.pausedState.observe(viewLifecycleOwner) { it?.let { initTimer(it) } }
    // Calling onFinish by hand after cancel still runs viewModel.resume, which a cancelled timer
    // never does by itself.
    viewModel.errorEvent.observe(viewLifecycleOwner) { errorMessage ->
      countDownTimer?.run { cancel(); onFinish() }
      showMessageDialog(getString(StringIds.error), errorMessage)
    }
    // A null message id clears the error on the input.
    viewModel.messages.observe(viewLifecycleOwner) { requireView().findViewById<TextInputLayout>(ViewIds.codeInputLayout).error = it?.let { id -> getString(id) } }
    viewModel.navigator.observe(viewLifecycleOwner) { ViewUtils.hideKeyboard(this) }
    viewModel.resultText.observe(viewLifecycleOwner) { showSnackbar(it) }
  }

  override fun onPause() {
    super.onPause()
    requireView().findViewById<TextInputLayout>(ViewIds.codeInputLayout).editText?.removeTextChangedListener(codeListener)
  }

  override fun onResume() {
    super.onResume()
    requireView().findViewById<TextInputLayout>(ViewIds.codeInputLayout).editText?.addTextChangedListener(codeListener)
  }

  override fun onStop() {
    super.onStop()
    // A cancelled CountDownTimer never calls onFinish, and nothing restarts it: finishing it here
    // shows the request-again link when the screen comes back.
    countDownTimer?.run { cancel(); onFinish() }
  }

  private fun initTimer(show: Boolean) {
    // The timer row and the request-again link are toggled in opposite directions, so only one of
    // them is visible.
    ViewUtils.setVisible(requireView().findViewById<LinearLayoutCompat>(ViewIds.confirmEmailLayoutTimer), show)
    ViewUtils.setVisible(requireView().findViewById<AppCompatTextView>(ViewIds.confirmEmailRequestCodeAgain), show.not())
    if (show)
      // The timer runs 60_000 ms with 1_000 ms ticks, and integer division floors the shown
      // seconds, so 59_400 ms displays 59.
      countDownTimer = object : CountDownTimer(60_000, 1_000) {
        override fun onFinish() = viewModel.resume()
        override fun onTick(millisUntilFinished: Long) {
          // view can be null once the view is destroyed, and the safe call then skips the update.
          view?.findViewById<AppCompatTextView>(ViewIds.confirmEmailTimerText)?.apply { text = getString(StringIds.timerFormat, (millisUntilFinished / 1000).toString()) }
        }
      }.start()
  }

  private fun bindClickListeners() {
    requireView().findViewById<AppCompatTextView>(ViewIds.confirmEmailRequestCodeAgain).setOnClickListener {
      viewModel.loadItem()
    }
    requireView().findViewById<MaterialButton>(ViewIds.confirmButton).setOnClickListener {
      viewModel.search()
    }
  }
}
