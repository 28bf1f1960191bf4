/*
 * Wraps a non-null name in a new StringValue qualifier.
 */
package app.value;

import kotlin.jvm.internal.Intrinsics;

public abstract class ValueFactory {
  public static final StringValue create(String name) {
    Intrinsics.checkNotNullParameter(name, "name");
    return new StringValue(name);
  }
}
