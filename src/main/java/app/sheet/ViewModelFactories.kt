/*
 * Turns ViewModel constructors into factories for ViewModelProvider. Each helper returns a lambda
 * that builds a new NewInstanceFactory holding the constructor, and in the single-argument case
 * also the argument. The factory's create ignores the requested class and returns the
 * constructor's result cast to T. ViewModelFactories exposes the same two builders as JvmStatic
 * methods for Java callers.
 */
package app.sheet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

fun <V : ViewModel> noArgsFactory(constructor: () -> V): () -> ViewModelProvider.NewInstanceFactory =
    { NoArgsViewModelFactory(constructor) }

fun <A, V : ViewModel> singleArgFactory(constructor: (A) -> V): (A) -> ViewModelProvider.NewInstanceFactory =
    { arg -> SingleArgViewModelFactory(constructor, arg) }

private class NoArgsViewModelFactory<V : ViewModel>(
    private val viewModelSupplier: () -> V,
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each create call builds a new instance; the provider calls create only when its store
        // has no model for the key.
        return viewModelSupplier.invoke() as T
    }
}

private class SingleArgViewModelFactory<A, V : ViewModel>(
    private val viewModelSupplier: (A) -> V,
    private val arg: A,
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The argument is fixed when the outer lambda runs, so singleArgFactory(::Vm)(42) always
        // creates Vm(42).
        return viewModelSupplier.invoke(arg) as T
    }
}

/** Callers name the two factories in several ways; every name here forwards to one of them. */
fun <V : ViewModel> viewModelFactory(constructor: () -> V): () -> ViewModelProvider.NewInstanceFactory =
    noArgsFactory(constructor)

fun <A, V : ViewModel> viewModelFactoryWithArg(constructor: (A) -> V): (A) -> ViewModelProvider.NewInstanceFactory =
    singleArgFactory(constructor)

object ViewModelFactories {
    @JvmStatic
    fun <V : ViewModel> noArgsFactory(creator: () -> V) = app.sheet.noArgsFactory(creator)

    @JvmStatic
    fun <V : ViewModel> noArg(creator: () -> V) = app.sheet.noArgsFactory(creator)

    @JvmStatic
    fun <V : ViewModel> create(creator: () -> V) = app.sheet.noArgsFactory(creator)

    @JvmStatic
    fun <V : ViewModel> factoryOf(creator: () -> V) = app.sheet.noArgsFactory(creator)

    @JvmStatic
    fun <A, V : ViewModel> singleArgFactory(creator: (A) -> V) = app.sheet.singleArgFactory(creator)

    @JvmStatic
    fun <A, V : ViewModel> singleArg(creator: (A) -> V) = app.sheet.singleArgFactory(creator)
}
