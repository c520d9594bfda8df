package symbols

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.collection3.ManaSymbol
import app.collection3.MtgLegality
import app.collection3.TextValue
import app.theme.AppColors
import com.lannotec.lannotec.collection.productdetails.ManaSymbolShape
import kotlinx.collections.immutable.ImmutableList

/** A parsed mana cost: its symbols and the plain text between them. */
typealias SymbolText = ImmutableList<MtgLegality>

/**
 * Emits each part of [symbols] in order, a symbol as its shape and text as text, so the caller's
 * row or flow row lays them out.
 */
@Composable
fun SymbolContent(symbols: SymbolText) {
    symbols.forEach { part ->
        when (part) {
            is ManaSymbol -> ManaSymbolShape(part.code)
            is TextValue -> Text(part.text, color = AppColors.tokens.current.colorTextPrimary)
        }
    }
}
