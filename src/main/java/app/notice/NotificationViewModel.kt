package app.notice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account.NotifyItemData
import app.api.OrderRepository
import app.api.TicketService
import app.result.ApiResult
import app.sheet.ScopedComponent
import app.sheet.ViewModelFactories
import app.support2.SingleEventLiveData
import checkout.OpenHome
import checkout.OpenInvoice
import checkout.OpenRequest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * The notifications of the current account (TicketService.fetchStatus, read from the server each
 * time) for NotificationFragment. A tap on a notification about a request opens that request, as
 * its push does on the home screen; the other notifications lead home.
 */
class NotificationViewModel : ScopedComponent() {
    private val notices by inject<TicketService>()
    private val requests by inject<OrderRepository>()

    private val notificationsData = MutableLiveData<List<NotifyItemData>>()
    val notifications: LiveData<List<NotifyItemData>> = notificationsData
    val errorEvent = SingleEventLiveData<String>()

    fun loadNotifications() = launch(coroutineContext) {
        when (val result = notices.fetchStatus()) {
            is ApiResult.Success -> notificationsData.value = result.data
            is ApiResult.Failure -> errorEvent.value = result.message
        }
    }

    fun onNotificationClick(item: NotifyItemData) = launch(coroutineContext) {
        if (item.typeId != 1) {
            tracker.post(OpenHome())
            return@launch
        }
        when (val result = requests.deleteOrder(session.deviceId.orEmpty())) {
            is ApiResult.Success -> result.data.firstOrNull { it.requestId == item.requestId }?.let {
                tracker.post(if (it.status == 1) OpenRequest(it) else OpenInvoice(it))
            }
            is ApiResult.Failure -> errorEvent.value = result.message
        }
    }

    companion object {
        val factory = ViewModelFactories.noArgsFactory { NotificationViewModel() }
    }
}
