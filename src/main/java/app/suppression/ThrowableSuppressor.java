/*
 * Calls Throwable's suppression methods through reflection. A nested holder class finds them once,
 * on first use, and addSuppressed calls the stored method when it exists. Failures are rethrown as
 * they are, undeclared. createStrategy returns a new FallbackThreadLocalRandom on each call.
 */
package app.suppression;

import java.lang.reflect.Method;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.FallbackThreadLocalRandom;
import kotlin.random.Random;

public class ThrowableSuppressor {
  private static final class SuppressedMethods {
    public static final SuppressedMethods instance = new SuppressedMethods();
    public static final Method addSuppressedMethod;
    public static final Method getSuppressedMethod;

    // Looks up Throwable's suppression methods reflectively; either stays null when absent.
    static {
      Method[] methods = Throwable.class.getMethods();
      Intrinsics.checkNotNullExpressionValue(methods, "throwableMethods");
      int length = methods.length;
      int i = 0;
      Method method;
      Method method2;
      // Takes the first public method named addSuppressed whose only parameter is Throwable.
      // singleOrNull gives null for zero or several parameters, so other overloads are skipped.
      // method is reset here so that it starts as null for the getSuppressed search.
      while (true) {
        method = null;
        if (i < length) {
          method2 = methods[i];
          if (Intrinsics.areEqual(method2.getName(), "addSuppressed")) {
            Class<?>[] parameterTypes = method2.getParameterTypes();
            Intrinsics.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
            if (Intrinsics.areEqual((Object) ArraysKt.singleOrNull(parameterTypes), (Object) Throwable.class)) {
              break;
            }
          }
          i++;
        } else {
          method2 = null;
          break;
        }
      }
      addSuppressedMethod = method2;
      // getSuppressed is matched by name alone, and the first match wins.
      for (Method method3 : methods) {
        if (Intrinsics.areEqual(method3.getName(), "getSuppressed")) {
          method = method3;
          break;
        }
      }
      getSuppressedMethod = method;
    }
  }

  public void addSuppressed(Throwable th, Throwable th2) {
    try {
      Intrinsics.checkNotNullParameter(th, "cause");
      Intrinsics.checkNotNullParameter(th2, "exception");
      Method method = SuppressedMethods.addSuppressedMethod;
      // When the lookup found nothing, the call does nothing. Any throwable from the null checks
      // or from invoke, including an InvocationTargetException, passes through rethrow.
      if (method != null) {
        method.invoke(th, new Object[]{th2});
      }
    } catch (Throwable th3) {
      throw rethrow(th3);
    }
  }

  public Random createStrategy() {
    return new FallbackThreadLocalRandom();
  }

  // Rethrows any throwable, checked ones included, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // T is erased, so the cast checks nothing and the same object is thrown. The return type only
    // lets callers write throw rethrow(...).
    throw (T) thrown;
  }
}
