package l3;

/** The project's short name for Kotlin's Intrinsics (see {@link Intrinsics}). */
public final class l_2 {
    private l_2() {
    }

    public static boolean b(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void f(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void g(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void t(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }
}
