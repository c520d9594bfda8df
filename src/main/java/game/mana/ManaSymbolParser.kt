package game.mana

import app.collection3.ManaSymbol
import app.collection3.TextValue
import logging.Logger

/**
 * Parses mana symbols from text.
 * Splits a cost string into symbols such as {W}, {U}, {B}, {R}, {G}
 * and hybrid {W/U}, {B/R}, and the plain text between them.
 */
class ManaSymbolParser : SymbolParser {
    
    // Pattern to match mana symbols like {W}, {U}, {B}, {R}, {G}, {1}, etc.
    // Also handles hybrid {W/U}, {B/R}, etc.
    private val symbolPattern by lazy {
        // [^}]+ stops at the first closing brace, so a match never spans two symbols, and empty
        // braces "{}" never match and stay in the text.
        Regex("""\{([^}]+)\}""")
    }
    
    // Map of symbols to resource codes
    private val symbolCodes: Map<String, Int> by lazy {
        mapOf(
            // Colors
            "{W}" to 0,
            "{U}" to 1,
            "{B}" to 2,
            "{R}" to 3,
            "{G}" to 4,
            "{B/P}" to 22,
            "{P/5}" to 23,
            "{P/10}" to 24,
            
            // Numbers
            "{0}" to 5,
            "{1}" to 6,
            "{2}" to 7,
            "{3}" to 8,
            "{4}" to 9,
            "{5}" to 10,
            "{6}" to 11,
            "{7}" to 12,
            "{8}" to 13,
            "{9}" to 14,
            "{10}" to 15,
            "{11}" to 16,
            "{12}" to 17,
            "{13}" to 18,
            "{14}" to 19,
            "{15}" to 20,
            "{16}" to 21,
            "{17}" to 23,
            "{18}" to 24,
            
            // Special symbols
            "{X}" to 30,
            "{SNOW}" to 31,
        )
    }
    
    /** The symbol a code stands for, e.g. "{B}" for 2; the first in the table where two share a code. */
    fun symbolOf(code: Int): String? = symbolCodes.entries.firstOrNull { it.value == code }?.key

    /**
     * Parse a text string and extract mana symbols.
     * Returns a list of ManaSymbol and TextValue objects.
     * ManaSymbol objects represent recognized mana symbols.
     * TextValue objects represent everything else.
     */
    override fun parseSymbols(text: String?): List<Any> {
        // Null, empty or whitespace-only input yields an empty list, not a single text part.
        if (text.isNullOrBlank()) return emptyList()
        
        val textParts: List<String> = try {
            val parts = mutableListOf<String>()
            var lastEnd = 0
            
            // Find all mana symbols in the text
            val matches = symbolPattern.findAll(text)
            
            for (match in matches) {
                val range = match.range
                
                // Add text before the symbol
                if (range.first > lastEnd) {
                    // Only non-empty gaps are added, so adjacent symbols never produce an empty
                    // TextValue.
                    parts.add(text.substring(lastEnd, range.first))
                }
                
                // Add the symbol with braces
                parts.add(match.value)
                
                // range.last is inclusive, so +1 steps past the closing brace; e.g. "{2}{G}" gives
                // ranges 0..2 and 3..5 with nothing between.
                lastEnd = range.last + 1
            }
            
            // Add remaining text after the last symbol
            if (lastEnd < text.length) {
                parts.add(text.substring(lastEnd))
            }
            
            parts
        } catch (e: Throwable) {
            // On any failure the whole input is dropped, not returned as text.
            Logger.error("Error parsing mana symbols for $text", e)
            // Fall back to an empty list
            emptyList()
        }
        
        // Convert parts to ManaSymbol or TextValue objects
        return textParts.map { part ->
            val symbolCode = symbolCodes[part.uppercase()]
            // The lookup uppercases the part, so "{w}" maps like "{W}". Any part not in the map,
            // including braced ones, stays as TextValue.
            if (symbolCode != null) {
                ManaSymbol(symbolCode)
            } else {
                // Unrecognized parts are kept as text
                TextValue(part)
            }
        }
    }
}
