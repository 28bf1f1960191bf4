/*
 * Copies a collection into an array, using size only for the first allocation and the iterator for
 * the actual contents, so more or fewer elements than size still copy correctly. toArrayImpl does
 * the walk, and the public functions supply the empty, initial and trimmed results. The typed
 * variant reuses the caller's array when it is large enough and then writes a null after the last
 * element.
 */
package l3

import java.util.Arrays

private val EMPTY_ARRAY = arrayOfNulls<Any>(0)

// Largest size the growing result array may reach.
private const val MAX_SIZE = Int.MAX_VALUE - 2

fun Collection<*>.toArray(): Array<Any?> =
  toArrayImpl(
    { EMPTY_ARRAY },
    { size -> arrayOfNulls<Any?>(size) },
    { result, size -> Arrays.copyOf(result, size) }
  )


private inline fun Collection<*>.toArrayImpl(
  emptyResult: () -> Array<Any?>,
  filledResult: (size: Int) -> Array<Any?>,
  trimResult: (result: Array<Any?>, size: Int) -> Array<Any?>
): Array<Any?> {
  val size = this.size
  if (size == 0) return emptyResult()
  val iterator = iterator()
  // The reported size can be nonzero while the iterator yields nothing, and that case still
  // returns the empty result.
  if (!iterator.hasNext()) return emptyResult()
  var result = filledResult(size)
  var i = 0
  while (true) {
    result[i++] = iterator.next()
    if (i >= result.size) {
      if (!iterator.hasNext()) return result
      // grow by half, capped at MAX_SIZE
      var newSize = (i * 3 + 1) ushr 1
      // newSize can be no larger than i only when i * 3 + 1 overflows Int.
      if (newSize <= i) {
        if (i >= MAX_SIZE) throw OutOfMemoryError()
        newSize = MAX_SIZE
      }
      result = Arrays.copyOf(result, newSize)
    } else {
      // If fewer elements arrive than size, the result is cut to i.
      if (!iterator.hasNext()) return trimResult(result, i)
    }
  }
}

@Suppress("UNCHECKED_CAST")
fun <T> Collection<T>.toArray(array: Array<T>): Array<T> {
  val target = array as Array<Any?>
  return toArrayImpl(
    {
      if (target.size > 0) target[0] = null // null-terminate
      target
    },
    { size ->
      if (size > target.size)
        // The new array is created with the caller's component type, so the final cast to Array<T>
        // holds.
        java.lang.reflect.Array.newInstance(target.javaClass.componentType, size) as Array<Any?>
      else
        target
    },
    { result, i ->
      if (result === target) {
        target[i] = null // null terminated
        target
      } else {
        Arrays.copyOf(result, i)
      }
    }) as Array<T>
}
