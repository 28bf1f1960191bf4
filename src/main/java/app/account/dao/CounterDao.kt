package app.account.dao

import androidx.lifecycle.LiveData

import app.account.Counter
import app.account.CounterData

/**
 * Meters (table counter). observeTransfers gives each meter of an account with its readings from
 * counter_value.
 */
interface CounterDao {
    fun observeTransfers(accountId: String): LiveData<List<Counter>>

    suspend fun insertAll(counters: List<CounterData>)

    suspend fun deleteAll()
}
