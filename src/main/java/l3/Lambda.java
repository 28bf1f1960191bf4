package l3;

/** The project's name for Kotlin's kotlin.jvm.internal.Lambda, the base of its Java lambdas. */
public abstract class Lambda<R> extends kotlin.jvm.internal.Lambda<R> {
    protected Lambda(int arity) {
        super(arity);
    }
}
