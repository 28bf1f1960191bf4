package app.text

/**
 * A sum of money that the pay screens hold as text, shown as [formatAmount] shows amounts
 * ("3533.15" gives "3 533,15"). Text that is not a number is shown as it is.
 */
object AmountFormatter {
    @JvmStatic
    fun format(value: String?): String = value?.toDoubleOrNull()?.let(::formatAmount) ?: value.orEmpty()
}
