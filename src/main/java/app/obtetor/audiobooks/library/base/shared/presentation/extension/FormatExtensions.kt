package app.obtetor.audiobooks.library.base.shared.presentation.extension

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
* Provides a number format that follows the local style but displays foreign currencies in local-style formatting as well
* Ex. German: 10,00 €
* */
fun Locale.localStyleForeignFormat(): NumberFormat {
    return NumberFormat.getCurrencyInstance(this).apply {
        if (this is DecimalFormat) {
            // Symbols come from the default locale; only this locale's currency is kept.
            val symbols = DecimalFormat().decimalFormatSymbols
            symbols.currency = this.currency
            decimalFormatSymbols = symbols
        }
    }
}
