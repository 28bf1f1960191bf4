package app.text

import java.util.Locale

/** A money amount as the screens show it: two decimals, grouped, in the Russian style; null is 0,00. */
fun formatAmount(value: Double?): String = String.format(Locale("ru", "RU"), "%,.2f", value ?: 0.0)
