/*
 * Builds the body of the search filter bottom sheet. It reads the selected game and the three
 * filter states and wraps each state in a handler. It passes these to SearchFilterSheet and then
 * adds an ApplyFilterButton below it. Each handler, and the apply action, is rebuilt only when a
 * composer.g check on its inputs returns true or when composer.N returned L0.o_2.a; a newly built
 * object goes to composer.m0, and otherwise the object from composer.N is reused. The apply action
 * is a kind-0 SheetActionLambda, so invoking it passes the game and a PreferredVariant of the
 * three labels to content, then sets onConfirm to true.
 */
package app.search.filter

import androidx.compose.foundation.layout.N_2
import app.cache.ValueChangeHandler
import app.collection3.CollectionItemList
import app.collection3.EntryCondition
import app.collection3.EntryLanguage
import app.collection3.EntryVariant
import app.collection3.PreferredVariant
import app.collection3.ProductVariants
import app.scan.StateSetter
import app.ui.SheetDefaults
import game.category.GameCategory

/**
 * The three filter states are used twice: once for their labels, which go to the sheet, and once
 * whole, captured by the apply action.
 */
class BottomSheetContent(
    val collapseSheet: CollectionItemList,
    val selectedGame: L0.e0_2<GameCategory?>,
    val onGameSelected: (GameCategory) -> Unit,
    val onItemClick: (SearchResultItem) -> Unit,
    val listState: ProductVariants,
    val selectedPrinting: L0.e0_2<EntryCondition?>,
    val selectedCondition: L0.e0_2<EntryLanguage?>,
    val selectedLanguage: L0.e0_2<EntryVariant?>,
    val content: (GameCategory, PreferredVariant) -> Unit,
    val onConfirm: L0.e0_2<Boolean>,
) : Sc.c_2 {
    /**
     * Casts its three arguments to the column scope, the composer and an int of flags, then either
     * emits the sheet and button or calls composer.V.
     */
    @Suppress("UNCHECKED_CAST")
    override fun b(o: Any?, o1: Any?, o2: Any?): Any? {
        val columnScope = o as androidx.compose.foundation.layout.w
        val composer = o1 as L0.p_2
        var changed = o2 as Int
        // When both bits of 6 are clear, 4 is ORed in if composer.g(columnScope) returns true and
        // 2 if it returns false; for example, changed 0 with a false result becomes 2.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.g(columnScope)) 4 else 2
        }
        // Only the exact pattern 18 within the 0x13 bits (0x10 and 0x2 set, 0x1 clear) gives
        // false; with changed 2, 2 and 0x13 is 2, so shouldCompose is true.
        val shouldCompose = (changed and 0x13) != 18
        if (composer.S(changed and 1, shouldCompose)) {
            // game is read once here for the sheet; hasGame below reads selectedGame again rather
            // than reusing it.
            val game = selectedGame.value
            val gameChanged = composer.g(selectedGame) or composer.g(onGameSelected)
            var onGame = composer.N()
            val empty = L0.o_2.a
            if (gameChanged || onGame === empty) {
                onGame = ValueChangeHandler(onGameSelected, selectedGame, 2)
                composer.m0(onGame)
            }
            // A null state gives a null label, and that null is passed to the sheet as it is.
            val printing = selectedPrinting.value?.label
            val condition = selectedCondition.value?.label
            val language = selectedLanguage.value?.label

            val printingChanged = composer.g(selectedPrinting)
            var onPrinting = composer.N()
            if (printingChanged || onPrinting === empty) {
                onPrinting = StateSetter(selectedPrinting, 9)
                composer.m0(onPrinting)
            }
            val conditionChanged = composer.g(selectedCondition)
            var onCondition = composer.N()
            if (conditionChanged || onCondition === empty) {
                onCondition = StateSetter(selectedCondition, 10)
                composer.m0(onCondition)
            }
            val languageChanged = composer.g(selectedLanguage)
            var onLanguage = composer.N()
            if (languageChanged || onLanguage === empty) {
                onLanguage = StateSetter(selectedLanguage, 11)
                composer.m0(onLanguage)
            }

            val modifier = Z0.q_2.a
            val weightedModifier = columnScope.a(modifier, 1.0f, false)
            SearchFilterComposables.SearchFilterSheet(
                collapseSheet,
                game,
                onGame as (GameCategory) -> Unit,
                onItemClick,
                listState,
                printing,
                condition,
                language,
                onPrinting as (EntryCondition) -> Unit,
                onCondition as (EntryLanguage) -> Unit,
                onLanguage as (EntryVariant) -> Unit,
                weightedModifier,
                composer,
                0,
            )

            // The apply button is only enabled once a game has been chosen.
            val hasGame = selectedGame.value != null
            val buttonModifier = SheetDefaults.footer(modifier).then(N_2(Z0.c_2.n))
            // The apply action captures the game, content, all three filter states and the confirm state, so a change
            // to any of them must produce a new action. Otherwise it would apply stale selections.
            val actionChanged = composer.g(selectedGame) or composer.g(content) or
                // content is the callback that the secondary SheetActionLambda constructor stores
                // in its last field.
                composer.g(selectedPrinting) or composer.g(selectedCondition) or composer.g(selectedLanguage) or
                composer.g(onConfirm)
            var onApply = composer.N()
            if (actionChanged || onApply === empty) {
                // Argument order matches the secondary constructor: game state, callback, then the
                // three filter states and the confirm state.
                val action = SheetActionLambda(
                    selectedGame,
                    content,
                    selectedPrinting,
                    selectedCondition,
                    selectedLanguage,
                    onConfirm,
                )
                composer.m0(action)
                onApply = action
            }
            // onApply is cast back to a no-argument function; its kind-0 branch does nothing when
            // selectedGame holds null at the time it runs.
            SearchFilterComposables.ApplyFilterButton(0, composer, buttonModifier, onApply as () -> Any?, hasGame)
        } else {
            // When composer.S returns false, neither the sheet nor the button is emitted in this
            // pass.
            composer.V()
        }
        return Unit
    }
}
