/*
 * Builds a starting request and opens the editor screen with it, while items exposes the catalog's
 * popular request types as LiveData. loadInitialItems runs in a coroutine: it searches the catalog
 * for a fixed term, fills RequestData from the first hit or from fixed values, then replaces the
 * current screen with the editor.
 */
package app.search.data

import app.account.RequestData
import app.account.RequestTypeData as TypeInfo
import app.api.CatalogRepository
import app.sheet.ScopedComponent
import app.sheet.ViewModelFactories
import androidx.lifecycle.LiveData
import checkout.OpenCounterEditorEvent
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class SearchRepository : ScopedComponent() {
    private val apiService: CatalogRepository by inject()

    val items: LiveData<List<TypeInfo>> =
        apiService.observePopular()

    fun loadInitialItems() = launch {
        val allItem = apiService.searchCatalog("Обращение")

        val requestData: RequestData
        // Only the first hit is used, and a null or an empty search result both take the fallback
        // branch.
        if (!allItem.isNullOrEmpty()) {
            requestData = RequestData(
                session.deviceId!!, session.token!!, 1, allItem[0].categoryId, "", null, "",
                allItem[0].typeId, allItem[0].typeName, null, "", "", null, "", "", null, "", "", 0
            )
        } else {
            // Falls back to the default request type when the catalog has no match
            requestData = RequestData(
                session.deviceId!!, session.token!!, 1, 1, "", null, "",
                17, "Обращение", null, "", "", null, "", "", null, "", "", 0
            )
        }
        tracker.replaceScreen(OpenCounterEditorEvent(requestData))
    }

    companion object {
        val factory = ViewModelFactories.create(::SearchRepository)
    }
}
