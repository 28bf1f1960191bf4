package k3;

/** The project's name for Kotlin's kotlin.jvm.functions.Function2. */
public interface Function2<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
}
