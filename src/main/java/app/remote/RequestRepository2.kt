/*
 * Keeps the request screens fed from a local cache. The suspend methods call RemoteApi on the IO
 * dispatcher, map the replies with AccountMapper and write them into AppApi, while the observe
 * methods hand out LiveData straight from that cache. The cached data are keyed by the device id
 * from PreferencesStore, which the observe methods need to be set before they are called. A
 * non-empty userMessage in a fetch or create reply is upserted as a UserAllMessageData under that
 * device id. A failure is passed on with its code and body, and nothing is written to the cache
 * then.
 */
package app.remote

import android.content.Context
import androidx.lifecycle.LiveData
import app.mapper.AccountMapper
import app.account.RequestData
import app.account.RequestTypeData
import app.account.UserAllMessageData
import app.result.ApiResult
import app.api.CatalogRepository
import app.network3.AppApi
import app.network3.PreferencesStore
import app.network3.RemoteApi
import app.payment.ItemFile
import app.text.FilePathResolver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import ru.pelveza.data.entities.remote.UploadDtoResponse

/**
 * Реализация репозитория заявок.
 * Данные загружаются с сервера и хранятся в локальном кэше,
 * откуда их читает UI.
 */
class RequestRepository2(
    private val context: Context,
    private val cache: AppApi, // Локальный кэш (данные для UI)
    private val network: RemoteApi, // Сервер
    private val prefs: PreferencesStore
) : CatalogRepository {

    /**
     * Загружает заявки с сервера.
     * Помещаем заявки в кэш.
     */
    override suspend fun fetchItem(k: Int): ApiResult<Boolean> {
        // Only the network call runs on IO. The mapping and cache writes below run on the caller's
        // dispatcher.
        val result = withContext(Dispatchers.IO) {
            network.getRequestList(k)
        }

        return when (result) {
            is ApiResult.Success -> {
                // A null list is treated as empty, so a successful reply without a list inserts
                // nothing and still returns true. A missing device id or token becomes an empty
                // string.
                val list = (result.data.list ?: emptyList()).map {AccountMapper.toRequest(it, prefs.deviceId?:"",prefs.token?:"")}
                if (!result.data?.userMessage.isNullOrEmpty()) {
                    cache.upsert(UserAllMessageData(
                        prefs.deviceId ?: "",
                        result.data.userMessage
                    ))
                }
                cache.insertAll(list)
                ApiResult.Success(true)
            }
            is ApiResult.Failure -> ApiResult.Failure(result.code, result.body)
        }
    }

    /**
     * Наблюдение за данными из кэша.
     * Это обеспечивает автоматическое обновление UI
     * при любых изменениях данных в кэше.
     */
    override fun observeCatalog(): LiveData<List<RequestData>> =
        cache.getFiltered(prefs.deviceId!!)

    /**
     * Like the other observe methods, this throws if deviceId is null.
     */
    override fun observeFavorites(): LiveData<List<RequestData>> =
        cache.getStatus(prefs.deviceId!!)

    override suspend fun searchCatalog(s: String): List<RequestTypeData> =
        cache.deleteByName(s)

    override suspend fun saveItems(
        o: RequestData,
        list: MutableList<ItemFile>?
    ): ApiResult<Boolean> {
        val result = withContext(Dispatchers.IO) {
            val email = prefs.email ?: ""
            val account = prefs.deviceId ?: ""
            // A null file list becomes an empty one, so the DTO is built without attachments.
            val mappedItems = list?.map { AccountMapper.mapItem(it) } ?: emptyList()
            val dto = AccountMapper.toCreateDto(
                o,
                email,
                account,
                mappedItems
            )
            network.createRequest(dto)
        }
        return when (result) {
            is ApiResult.Success -> {
                // Unlike fetchItem, the created request is not stored in the cache. Only the
                // message is stored.
                if (!result.data?.userMessage.isNullOrEmpty()) {
                    cache.upsert(UserAllMessageData(
                        prefs.deviceId ?: "",
                        result.data.userMessage
                    ))
                }
                ApiResult.Success(true)
            }

            is ApiResult.Failure -> ApiResult.Failure(result.code, result.body)
        }
    }

    override fun observeRecent(): LiveData<List<RequestData>> =
        cache.getOne(prefs.deviceId!!)

    // Отправка файла на сервер как multipart-части "file".
    override suspend fun addFavorite(item: ItemFile): ApiResult<UploadDtoResponse> {
        // The file lookup, media type and part building run on the caller's dispatcher. Only the
        // upload switches to IO.
        val file = FilePathResolver.getFileFromUri(context, item.uri)

        // This is null when the uri is null or the resolver knows no type. The body is then sent
        // without a content type.
        val mediaType = item.uri?.let { context.contentResolver.getType(it)?.toMediaTypeOrNull() }

        val requestFile = file.asRequestBody(mediaType)

        // The server gets the part under the form field name file, with the item's own file name.
        val filePart = MultipartBody.Part.createFormData(
            name = "file",
            filename = item.fileName,
            body = requestFile
        )

        return withContext(Dispatchers.IO) {
            network.uploadFile(filePart)
        }
    }

    override fun observePopular(): LiveData<List<RequestTypeData>> = cache.getLatest()
}
