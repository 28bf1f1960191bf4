/*
 * An account's payments: watched live, cleared for that account, and inserted as a list.
 */
package app.account.dao

import androidx.lifecycle.LiveData

import app.account.PaymentData

interface PaymentDao {
    fun getPayments(accountId: String): LiveData<List<PaymentData>>

    suspend fun deleteByAccount(accountId: String)

    suspend fun insertPayments(payments: List<PaymentData>)
}
