/*
 * Pulls dashboard data from a remote API, maps it with AccountMapper and writes it to a local
 * cache, with each method handling one kind of data. Each loader runs its network call on the IO
 * dispatcher and returns the remote Failure unchanged. Most loaders also store a response's
 * userMessage in the cache under the device id from prefs. cancel runs every loader at once and
 * folds their outcomes into one Boolean, while fetchStatus returns mapped notifications without
 * writing them.
 */
package app.remote

import app.account.Counter
import app.account.NotifyItemData as Notify
import app.account.UserAllMessageData
import app.mapper.AccountMapper
import app.result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * The cache, network and prefs collaborators are shared by every method, and device id and token
 * are read from prefs again on each mapping call rather than held here.
 */
class DashboardRepository(private val cache: app.network3.AppApi, private val network: app.network3.RemoteApi, private val prefs: app.network3.PreferencesStore): app.api.TicketService {

    // Loads the counters with their values and hands the cache's result back
    suspend fun insertAll(): ApiResult<Boolean> {
        // The when unwraps the response: Success continues, and Failure returns at once with the
        // same throwable and message, so nothing is written to the cache.
        val remote = when (val response = withContext(Dispatchers.IO){network.getCounterList()}) {
            is ApiResult.Success -> response
            is ApiResult.Failure -> return ApiResult.Failure(response.throwable,response.message)
        }

        // The message is written only when it is non-null and non-empty.
        if(!remote.data.userMessage.isNullOrEmpty()) cache.upsert(UserAllMessageData(prefs.getDeviceId() ?: "",remote.data.userMessage))

        // Each remote counter becomes a pair of the mapped counter and its mapped values, and each
        // value also gets its parent's numberCounter; a null outer or inner list maps to an empty
        // list.
        val converted = remote.data.list?.map { AccountMapper.toCounter(it,prefs.getDeviceId() ?: "", prefs.getToken()?:"") to it.list?.map { list ->  AccountMapper.toCounterValue(list,prefs.getDeviceId() ?: "", prefs.getToken()?:"",it.numberCounter ?: "") }.orEmpty()} ?: emptyList()

        // Unlike the other loaders, this one takes its return value from the cache call's own
        // ApiResult.
        val cached = cache.deleteAll(converted.map { Counter(it.first, it.second) })

        // The cache result is wrapped again with the same payload, or the same throwable and
        // message.
        return when(cached) {
            is ApiResult.Success -> ApiResult.Success(cached.data)
            is ApiResult.Failure -> ApiResult.Failure(cached.throwable, cached.message)
        }
    }

    // Stores the counter value history
    suspend fun insertItem(): ApiResult<Boolean> {
        val remote = when (val response = withContext(Dispatchers.IO){network.getCounterValueHistory()}) {
            is ApiResult.Success -> response
            is ApiResult.Failure -> return ApiResult.Failure(response.throwable,response.message)
        }

        if(!remote.data.userMessage.isNullOrEmpty()) cache.upsert(UserAllMessageData(prefs.getDeviceId() ?: "",remote.data.userMessage))

        // The `!!` means a null device id or token throws NullPointerException whenever the list
        // is non-null and has at least one entry.
        val converted = remote.data.list?.map { AccountMapper.toCounterHistory(it,prefs.getDeviceId()!!, prefs.getToken()!!) } ?: emptyList()

        // These rows are written under the current device id.
        cache.appendItems(prefs.getDeviceId() ?: "",converted)

        return ApiResult.Success(true)
    }

    // Stores the payments
    suspend fun insertValue(): ApiResult<Boolean> {
        val remote = when (val response = withContext(Dispatchers.IO){network.paymentList()}) {
            is ApiResult.Success -> response
            is ApiResult.Failure -> return ApiResult.Failure(response.throwable,response.message)
        }

        if(!remote.data.userMessage.isNullOrEmpty()) cache.upsert(UserAllMessageData(prefs.getDeviceId() ?: "",remote.data.userMessage))

        val converted = remote.data.list?.map { AccountMapper.toPayment(it,prefs.getDeviceId() ?: "", prefs.getToken()?:"") } ?: emptyList()

        cache.setItems(prefs.getDeviceId() ?: "",converted)

        return ApiResult.Success(true)
    }

    // Stores the push settings and mirrors each type's flag into the preferences
    suspend fun insertCatalog(): ApiResult<Boolean> {
        val remote = when (val response = withContext(Dispatchers.IO){network.getPushSettingList()}) {
            is ApiResult.Success -> response
            is ApiResult.Failure -> return ApiResult.Failure(response.throwable,response.message)
        }

        // Here a missing device id throws, but only when a userMessage is present.
        if(!remote.data.userMessage.isNullOrEmpty()) cache.upsert(UserAllMessageData(prefs.getDeviceId()!!,remote.data.userMessage))

        val converted = remote.data.list?.map { AccountMapper.toPushSetting(it) } ?: emptyList()

        cache.removeAll(converted)

        // This loop reads the raw remote list, not the converted one, and only typeIds 1 to 4 set
        // a preference; any other id is skipped. For example, an entry {typeId=3, enabled=false}
        // calls setPushType3Enabled(false).
        remote.data.list?.forEach {
            when (it.typeId) {
                1 -> prefs.setPushType1Enabled(it.enabled)
                2 -> prefs.setPushType2Enabled(it.enabled)
                3 -> prefs.setPushType3Enabled(it.enabled)
                4 -> prefs.setPushType4Enabled(it.enabled)
            }
        }

        return ApiResult.Success(true)
    }

    // Stores the request types
    suspend fun insertWishlist(): ApiResult<Boolean> {
        val remote = when (val response = withContext(Dispatchers.IO){network.getTypeList()}) {
            is ApiResult.Success -> response
            is ApiResult.Failure -> return ApiResult.Failure(response.throwable,response.message)
        }

        if(!remote.data.userMessage.isNullOrEmpty()) cache.upsert(UserAllMessageData(prefs.getDeviceId() ?: "",remote.data.userMessage))

        // Request types are mapped without the device id or token.
        val converted = remote.data.list?.map { AccountMapper.toRequestType(it) } ?: emptyList()

        cache.markRead(converted)

        return ApiResult.Success(true)
    }

    // Stores the requests
    suspend fun insertResource(): ApiResult<Boolean> {
        val remote = when (val response = withContext(Dispatchers.IO){network.getRequestList(0)}) {
            is ApiResult.Success -> response
            is ApiResult.Failure -> return ApiResult.Failure(response.throwable,response.message)
        }

        if(!remote.data.userMessage.isNullOrEmpty()) cache.upsert(UserAllMessageData(prefs.getDeviceId() ?: "",remote.data.userMessage))

        val converted = remote.data.list?.map { AccountMapper.toRequest(it,prefs.getDeviceId() ?: "", prefs.getToken() ?: "") } ?: emptyList()

        cache.insertAll(converted)

        return ApiResult.Success(true)
    }

    // Stores the tenants
    suspend fun insertSchedule(): ApiResult<Boolean> {
        val remote = when (val response = withContext(Dispatchers.IO){network.versionTenantInfo()}) {
            is ApiResult.Success -> response
            is ApiResult.Failure -> return ApiResult.Failure(response.throwable,response.message)
        }

        // This response's data is the list itself, so there is no userMessage or null-list
        // handling.
        cache.replaceAll(remote.data.map { AccountMapper.toTenant(it) })

        return ApiResult.Success(true)
    }

    // Returns the notifications without caching them
    override suspend fun fetchStatus(): ApiResult<List<Notify>> {
        val remote = when (val response = withContext(Dispatchers.IO){network.getNotifyList()}) {
            is ApiResult.Success -> response
            is ApiResult.Failure -> return ApiResult.Failure(response.throwable,response.message)
        }

        // A non-empty userMessage is cached, and here a null device id throws.
        if(!remote.data.userMessage.isNullOrEmpty()) cache.upsert(UserAllMessageData(prefs.getDeviceId()!!,remote.data.userMessage))

        val converted = remote.data.list?.map { AccountMapper.toNotify(it,prefs.getDeviceId()!!, prefs.getToken()!!) } ?: emptyList()

        return ApiResult.Success(converted)
    }

    // Stores the accounts; false when the response has no list
    override suspend fun submit(): ApiResult<Boolean> {
        val remote = when (val response = withContext(Dispatchers.IO){network.getAccountsList()}) {
            is ApiResult.Success -> response
            is ApiResult.Failure -> return ApiResult.Failure(response.throwable,response.message)
        }

        // A null list returns Success(false) before any cache write, while an empty list still
        // calls updateAll and returns true.
        val list = remote.data.list ?: return ApiResult.Success(false)

        val converted = list.map { AccountMapper.toAccountData(it, prefs.getToken() ?: "") }

        cache.updateAll(converted)

        return ApiResult.Success(true)
    }

    // Refreshes all tables in parallel; true only if every refresh succeeded
    override suspend fun cancel(): ApiResult<Boolean> {
        // The async children inherit the Main dispatcher, so cache and prefs calls run there, and
        // each loader moves only its network call to IO.
        val result = withContext(Dispatchers.Main) {
            val accounts = async{submit()}
            val counters = async{insertAll()}
            val history = async{insertItem()}
            val payments = async{insertValue()}
            val pushSettings = async{insertCatalog()}
            val requests = async{insertResource()}
            val requestTypes = async{insertWishlist()}
            val tenants = async{insertSchedule()}

            // The && short-circuits, so after the first non-Success the remaining results are not
            // awaited here. withContext still waits for every child before it returns, and an
            // exception thrown in any child cancels the others.
            if (
                accounts.await() is ApiResult.Success &&
                counters.await() is ApiResult.Success &&
                history.await() is ApiResult.Success &&
                payments.await() is ApiResult.Success &&
                pushSettings.await() is ApiResult.Success &&
                requests.await() is ApiResult.Success &&
                requestTypes.await() is ApiResult.Success &&
                tenants.await() is ApiResult.Success) {
                // Any loader Failure produces Success(false), so this method never returns Failure
                // itself.
                return@withContext ApiResult.Success<Boolean>(true)
            } else {
                return@withContext ApiResult.Success<Boolean>(false)
            }
        }
        // result is always an ApiResult.Success, so its data is wrapped again directly.
        return ApiResult.Success(result.data)
    }
}
