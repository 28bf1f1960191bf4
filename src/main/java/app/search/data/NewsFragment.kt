package app.search.data

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.sheet.BaseFragment
import ru.pelveza.R

/**
 * The drawer's news item (RootActivity.openNews). It only waits while [SearchRepository] finds the
 * "Обращение" request type, which then puts the request form in this screen's place.
 */
class NewsFragment : BaseFragment() {
    override val layoutId: Int = R.layout.fragment_news

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            ViewModelProvider(this, SearchRepository.factory())[SearchRepository::class.java].loadInitialItems()
        }
    }
}
