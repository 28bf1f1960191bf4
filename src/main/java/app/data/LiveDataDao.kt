/*
 * Read contract for the cached data that ListDao writes: the LiveData members return at once and
 * deliver rows to observers, while the three suspend members run in a coroutine and return one
 * result.
 */
package app.data

import androidx.lifecycle.LiveData
import app.account.AccountData
import app.account.Counter
import app.account.CounterHistoryValueData
import app.account.PaymentData
import app.account.PushSettingData
import app.account.RequestData
import app.account.RequestTypeData
import app.account.TenantData
import app.payment.AccountInfo
import app.result.ApiResult

/**
 * Reads return LiveData directly; the three one-shot reads are suspend functions.
 */
interface LiveDataDao {
    fun getAll(): LiveData<List<PushSettingData>>

    /**
     * Despite the name, this yields the tenant rows themselves, not a number.
     */
    fun getCount(): LiveData<List<TenantData>>

    fun getByName(name: String): LiveData<List<PaymentData>>

    /**
     * getOne, getFiltered and getStatus share one signature, and each returns a list of
     * RequestData.
     */
    fun getOne(name: String): LiveData<List<RequestData>>

    fun getLive(name: String): LiveData<List<CounterHistoryValueData>>

    fun getFiltered(name: String): LiveData<List<RequestData>>

    fun getTotal(name: String): LiveData<List<Counter>>

    fun getLatest(): LiveData<List<RequestTypeData>>

    fun getAllLive(): LiveData<List<RequestData>>

    fun getSummary(name: String): LiveData<List<AccountData>>

    fun getRecent(): LiveData<List<AccountInfo>>

    fun getStatus(name: String): LiveData<List<RequestData>>

    /**
     * This is the only read whose result is wrapped in ApiResult; the two after it return bare
     * values, and updateByName's is nullable.
     */
    suspend fun insertByName(example: String): ApiResult<List<RequestData>>

    suspend fun updateByName(example: String): AccountInfo?

    suspend fun deleteByName(example: String): List<RequestTypeData>
}
