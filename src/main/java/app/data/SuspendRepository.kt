package app.data

import app.result.ApiResult

/**
 * Both methods clear cached account data and report Success(true), or Failure with the error.
 */
interface SuspendRepository {
    suspend fun loadAll(): ApiResult<Boolean>

    suspend fun refresh(): ApiResult<Boolean>
}
