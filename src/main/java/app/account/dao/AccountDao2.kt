/*
 * Reads and writes an account together with its details, inserting and clearing the four detail
 * tables through single-table methods that the default methods combine.
 */
package app.account.dao

import androidx.lifecycle.LiveData

import app.account.AccountInfoData
import app.account.AttachmentType
import app.account.PersonDetailData
import app.payment.AccountInfo
import app.payment.PaymentLink

/**
 * Account details: account_info with its persons, file types and payment links, all keyed by
 * accountId. AccountDaoImpl2 runs insertAccountWithDetails in one transaction.
 */
interface AccountDao2 {
    suspend fun insertAccountInfo(accountInfo: AccountInfoData)

    suspend fun insertPersons(persons: List<PersonDetailData>)

    suspend fun insertFileTypes(types: List<AttachmentType>)

    suspend fun insertPaymentLinks(links: List<PaymentLink>)

    /**
     * Writes the account info row first, then its persons, file types and payment links. The casts
     * to List of PersonDetailData and List of AttachmentType are unchecked, so element types are
     * not tested at this point.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun insertAccountWithDetails(accountInfo: AccountInfo) {
        insertAccountInfo(accountInfo.accountInfoData)
        insertPersons(accountInfo.persons as List<PersonDetailData>)
        insertFileTypes(accountInfo.attachmentFileTypeList as List<AttachmentType>)
        insertPaymentLinks(accountInfo.paymentLinks)
    }

    /**
     * Empties all four tables for every account, not just one, awaiting each delete in turn.
     */
    suspend fun deleteAll() {
        deleteAllAccounts()
        deleteAllPersons()
        deleteFileTypes()
        deletePaymentLinks()
    }

    suspend fun deleteAllAccounts()

    suspend fun deleteAllPersons()

    suspend fun deleteFileTypes()

    suspend fun deletePaymentLinks()

    suspend fun findAccountWithDetails(accountId: String): AccountInfo?

    fun observeAccounts(): LiveData<List<AccountInfo>>
}
