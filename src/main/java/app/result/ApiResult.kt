package app.result

/**
 * Outcome of a data call: Success carries the data, Failure the error and its message.
 */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()

    data class Failure(val throwable: Throwable, val message: String) : ApiResult<Nothing>()
}
