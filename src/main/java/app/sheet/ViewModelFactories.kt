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
    /**
     * modelClass is ignored; if the supplier builds a different type, the cast fails with
     * ClassCastException where the result is used.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return viewModelSupplier.invoke() as T
    }
}

private class SingleArgViewModelFactory<A, V : ViewModel>(
    private val viewModelSupplier: (A) -> V,
    private val arg: A,
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * arg is bound when the factory is built and reused on every create call.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return viewModelSupplier.invoke(arg) as T
    }
}
