/*
 * Stores a user's accounts: bulk insert, a live list per user, and full removal.
 */
package app.account.dao

import androidx.lifecycle.LiveData

import app.account.AccountData

interface AccountDao {

    suspend fun insertAll(data: List<AccountData>)

    fun getAccountsByUser(userId: String): LiveData<List<AccountData>>

    suspend fun deleteAll()
}
