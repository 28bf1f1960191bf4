package app.account.dao

import app.account.CounterValueData

/**
 * Meter readings (table counter_value), read through CounterDao.observeTransfers.
 */
interface CounterValueDao {
    suspend fun insertAll(values: List<CounterValueData>)

    suspend fun deleteAll()
}
