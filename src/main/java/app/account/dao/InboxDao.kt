/*
 * Request storage read through live lists: every request type, unread requests, or the requests of
 * one account, user or type. Requests are inserted in bulk, while updateAll takes request types.
 */
package app.account.dao

import androidx.lifecycle.LiveData

import app.account.RequestData
import app.account.RequestTypeData

interface InboxDao {
    fun getAll(): LiveData<List<RequestTypeData>>

    fun getUnread(): LiveData<List<RequestData>>

    fun getByAccount(accountId: String): LiveData<List<RequestData>>

    fun getByUser(userId: String): LiveData<List<RequestData>>

    fun getByType(type: String): LiveData<List<RequestData>>

    suspend fun insertAll(notifications: List<RequestData>)

    suspend fun updateAll(notifications: List<RequestTypeData>)

    suspend fun deleteAll()

    suspend fun deleteByAccount(accountId: String): List<RequestData>

    suspend fun deleteById(id: String): List<RequestTypeData>
}
