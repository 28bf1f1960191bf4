package app.search.data

import ru.pelveza.R

/**
 * The icon of a request category (1 emergency, 2 planned, 3 charges, 4 appeal), as the request
 * screens ask for it under several names.
 */
object IconMapper {
    @JvmField
    val companion = this

    @JvmField
    val instance = this

    /** The category's icon; null for a category the app does not know. */
    fun getIcon(categoryId: Int): Int? = when (categoryId) {
        1 -> R.drawable.ic_request_emergency
        2 -> R.drawable.ic_request_planned
        3 -> R.drawable.ic_request_charges
        4 -> R.drawable.ic_request_appeal
        else -> null
    }

    fun getIconRes(categoryId: Int): Int? = getIcon(categoryId)

    /** For rows that always show an icon: an unknown category gets the appeal icon. */
    fun map(categoryId: Int): Int = getIcon(categoryId) ?: R.drawable.ic_request_appeal
}
