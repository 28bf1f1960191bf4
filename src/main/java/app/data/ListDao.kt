/*
 * Suspend write contract for the cached account data: every member returns ApiResult<Boolean>, so
 * a caller in a coroutine learns the outcome from the returned value.
 */
package app.data

import app.account.AccountData
import app.account.Counter
import app.account.CounterHistoryValueData
import app.account.PaymentData
import app.account.PushSettingData
import app.account.RequestData
import app.account.RequestTypeData
import app.account.TenantData
import app.account.UserAllMessageData
import app.payment.AccountInfo
import app.result.ApiResult

/**
 * Cache writes. Each replaces or adds rows in one table group and reports Success(true), or
 * Failure with the error.
 */
interface ListDao {
    suspend fun replaceAll(list: List<TenantData>): ApiResult<Boolean>

    suspend fun updateAll(list: List<AccountData>): ApiResult<Boolean>

    suspend fun removeAll(list: List<PushSettingData>): ApiResult<Boolean>

    /**
     * appendItems and setItems take a name beside the rows; the other list writes take the rows
     * alone.
     */
    suspend fun appendItems(name: String, items: List<CounterHistoryValueData>): ApiResult<Boolean>

    suspend fun deleteAll(list: List<Counter>): ApiResult<Boolean>

    suspend fun markRead(list: List<RequestTypeData>): ApiResult<Boolean>

    /**
     * saveFilter and upsert take one object, not a list.
     */
    suspend fun saveFilter(filter: AccountInfo): ApiResult<Boolean>

    suspend fun setItems(name: String, items: List<PaymentData>): ApiResult<Boolean>

    suspend fun insertAll(list: List<RequestData>): ApiResult<Boolean>

    suspend fun upsert(data: UserAllMessageData): ApiResult<Boolean>
}
