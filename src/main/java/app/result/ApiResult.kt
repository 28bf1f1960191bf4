package app.result

/**
 * Outcome of a network or cache call: [Success] with its data, or [Failure] with the throwable and
 * its message. Callers name the same two values in several ways (data/value; throwable/code/
 * exception; message/error/body); [Error] is the failure as some callers test for it.
 */
sealed class ApiResult<out T> {

    data class Success<out T>(val data: T) : ApiResult<T>() {
        val value: T get() = data
    }

    class Failure<out T>(val throwable: Throwable, override val message: String) : ApiResult<T>(), Error {
        override val exception: Throwable get() = throwable
        override val error: String get() = message
        val code: Throwable get() = throwable
        val body: String get() = message

        override fun toString() = "Failure($message)"
    }

    interface Error {
        val exception: Throwable
        val message: String
        val error: String

        companion object {
            operator fun <T> invoke(throwable: Throwable, message: String): ApiResult<T> =
                Failure(throwable, message)
        }
    }
}
