/*
 * Tenant records: observed as one live list and added in bulk.
 */
package app.account.dao

import androidx.lifecycle.LiveData

import app.account.TenantData

interface ItemDao {
    fun getItems(): LiveData<List<TenantData>>

    suspend fun insertItems(items: List<TenantData>)
}
