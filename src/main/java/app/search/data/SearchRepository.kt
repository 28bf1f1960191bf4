package app.search.data

import app.account.RequestData
import app.account.TypeInfo
import app.api.CatalogRepository
import app.sheet.ScopedComponent
import app.sheet.ViewModelFactories
import androidx.lifecycle.LiveData
import checkout.OpenCounterEditorEvent
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class SearchRepository : ScopedComponent() {
    private val apiService: CatalogRepository by inject()

    val items: LiveData<MutableList<TypeInfo>> =
        apiService.observeRecent()

    fun loadInitialItems() = launch {
        // Only the first match is used; a null or empty result falls through to the fixed default
        // below.
        val allItem = apiService.searchCatalog("Обращение")

        val requestData: RequestData
        if (!allItem.isNullOrEmpty()) {
            // deviceId and token must be set; the !! throws inside the coroutine if either is
            // null.
            requestData = RequestData(
                accountId = session.deviceId!!,
                userId = session.token!!,
                status = 1,
                categoryId = allItem[0].categoryId,
                typeId = allItem[0].typeId,
                typeName = allItem[0].typeName
            )
        } else {
            // Falls back to the default request type when the catalog has no match
            requestData = RequestData(
                accountId = session.deviceId!!,
                userId = session.token!!,
                status = 1,
                categoryId = 1,
                typeId = 17,
                typeName = "Обращение"
            )
        }
        // Both branches share the account fields and status, so only the type fields differ.
        tracker.replaceScreen(OpenCounterEditorEvent(requestData))
    }

    companion object {
        val factory = ViewModelFactories.create(::SearchRepository)
    }
}
