/*
 * Saves one user message at a time, from a coroutine.
 */
package app.account.dao

import app.account.UserAllMessageData

interface UserMessageRepository {
    suspend fun insertMessage(msg: UserAllMessageData)
}
