/*
 * Observes, inserts and deletes past meter readings, each call scoped by accountId except insert,
 * which takes whatever accounts its rows carry.
 */
package app.account.dao

import androidx.lifecycle.LiveData

import app.account.CounterHistoryValueData

/**
 * Past meter readings (table counter_history_value), per account.
 */
interface CounterHistoryDao {
    fun observeCounterHistory(accountId: String): LiveData<List<CounterHistoryValueData>>

    suspend fun insertCounterHistory(history: List<CounterHistoryValueData>)

    suspend fun deleteCounterHistory(accountId: String)
}
