package app.sheet

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

/**
 * The object a screen put in the fragment's arguments (BundleHelper.wrap: a ValueBinder under
 * "default_bundle_key"). Throws when there is none or it is of another type.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Fragment.arg(): T =
    (requireArguments().getBinder("default_bundle_key") as ValueBinder).value as T

/** The same object as a delegate, read when first used. */
fun <T> Fragment.argument(): ReadOnlyProperty<Any?, T> {
    val value by lazy { arg<T>() }
    return ReadOnlyProperty { _, _ -> value }
}
