/*
 * Bundles four sheet compositions behind one Sc.c_2 implementation, and b dispatches on variant.
 * The first constructor sets variant 0, which shows a titled column with an ActionButton that runs
 * two callbacks through CallbackPairLambda. The second constructor takes variant from its caller,
 * and variants 1 and 2 show the list or picker import panel with an import action bound to a
 * launcher. The third constructor sets variant 3, which emits one SelectableChip per option. All
 * constructors fill the same untyped first to fourth slots and two action slots, so each branch
 * must cast them back to what its own constructor stored.
 */
package app.ui.compose

import androidx.compose.foundation.layout.x0_2
import chips.SelectableChip
import collectionlist.CollectionListSheetState
import collectionlist.CollectionListState
import collectionpicker.CollectionPickerSheetState
import collectionpicker.CollectionPickerState
import com.lannotec.lannotec.collection.list.CollectionListImportPanel
import com.lannotec.lannotec.collectionv2.picker.CollectionPickerImportPanel
import com.lannotec.lannotec.core.TestTag
import com.lannotec.lannotec.core.testTag
import importing.launchImport
import shared.CallbackPairLambda
import shared.IndexedLambda
import app.theme.Spacing
import app.theme.AppColors as ThemeColors
import app.theme.AppTypography

class SheetContentLambda : Sc.c_2 {
    /**
     * The first and third constructors set 0 and 3, while the second passes through its argument.
     * In b, 1 and 2 go to the import panels and every other value except 0 goes to the chip
     * branch.
     */
    val variant: Int
    /**
     * Slot contents by variant: for 0, first to fourth hold colors, title, button text and button
     * tag; for 1 and 2, they hold launcher, state, sheet state and the third callback; for 3, they
     * hold options, selected, colorFor and tagFor.
     */
    val first: Any?
    val second: Any?
    val fourth: Any?
    val primaryAction: Function<*>
    /**
     * Both action slots are typed Function<*> so they can hold the Function0 callbacks of variants
     * 0 to 2 as well as the Function1 weightFor and onSelect of variant 3.
     */
    val secondaryAction: Function<*>
    val third: Any?

    constructor(
        colors: ThemeColors,
        title: String,
        buttonTag: TestTag,
        firstAction: Function0<*>,
        secondAction: Function0<*>,
        buttonText: String,
    ) {
        variant = 0
        first = colors
        second = title
        fourth = buttonTag
        primaryAction = firstAction
        secondaryAction = secondAction
        third = buttonText
    }

    /**
     * state and sheetState are taken as Any? because branch 1 casts them to the collection list
     * types and branch 2 to the collection picker types. The variant passed in must match the
     * types given, or the casts throw ClassCastException.
     */
    constructor(
        launcher: d.k_2,
        state: Any?,
        sheetState: Any?,
        firstAction: Function0<*>,
        secondAction: Function0<*>,
        thirdAction: Function0<*>,
        variant: Int,
    ) {
        this.variant = variant
        first = launcher
        second = state
        third = sheetState
        primaryAction = firstAction
        secondaryAction = secondAction
        fourth = thirdAction
    }

    constructor(
        options: ed.b_2,
        selected: String,
        colorFor: Sc.c_2,
        tagFor: Function1<*, *>,
        weightFor: Function1<*, *>,
        onSelect: Function1<*, *>,
    ) {
        variant = 3
        first = options
        second = selected
        third = colorFor
        fourth = tagFor
        primaryAction = weightFor
        secondaryAction = onSelect
    }

    @Suppress("UNCHECKED_CAST")
    override fun b(o: Any?, o1: Any?, o2: Any?): Any? {
        when (variant) {
            0 -> {
                val colors = first as ThemeColors
                val title = second as String
                val buttonTag = fourth as TestTag
                val firstAction = primaryAction as Function0<*>
                val secondAction = secondaryAction as Function0<*>
                val buttonText = third as String
                val composer = o1 as L0.u_2
                val changed = o2 as Int
                // Skips the content when nothing changed since the last composition
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val background = colors.sheetBackground
                    val shape = g1.D_2.b
                    val baseModifier = Z0.q_2.a
                    val columnModifier = androidx.compose.foundation.layout.c_2.A(
                        androidx.compose.foundation.y_2.f(baseModifier, background, shape),
                        Spacing.contentPadding,
                        0.0f,
                        2,
                    )
                    val measurePolicy = androidx.compose.foundation.layout.t_2.a(
                        androidx.compose.foundation.layout.h_2.c,
                        Z0.c_2.m,
                        composer,
                        0,
                    )
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.m()
                    val materialized = Z0.a_2.d(composer, columnModifier)
                    val nodeFactory = A1.h_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    L0.j_2.B(composer, measurePolicy, A1.h_2.f)
                    L0.j_2.B(composer, localMap, A1.h_2.e)
                    L0.j_2.t(composer, compositeKeyHash, A1.h_2.g_2)
                    L0.j_2.x(composer, A1.h_2.h)
                    L0.j_2.B(composer, materialized, A1.h_2.d)
                    // The title and button modifiers both start from x0_2.c with 1.0f, but only
                    // the button modifier carries a test tag, so buttonTag identifies the button
                    // alone.
                    val titleModifier = androidx.compose.foundation.layout.c_2.A(
                        x0_2.c(baseModifier, 1.0f),
                        0.0f,
                        Spacing.titlePadding,
                        1,
                    )
                    H0.X1_2.b(
                        title, titleModifier, colors.textPrimary, 0L, null, 0L, null, U1.k_2(3), 0L, 0, false, 0, 0,
                        AppTypography.title, composer, 48, 12582912, 130040,
                    )
                    val buttonModifier = androidx.compose.foundation.layout.c_2.C(
                        x0_2.c(baseModifier.testTag(buttonTag), 1.0f),
                        0.0f,
                        0.0f,
                        0.0f,
                        Spacing.sectionPadding,
                        7,
                    )
                    // Uses the non-short-circuit or, so composer.g runs for both actions.
                    // CallbackPairLambda is rebuilt when either check returns true or nothing has
                    // been stored yet; otherwise the value from composer.N() is passed to
                    // ActionButton.
                    val invalid = composer.g(firstAction) or composer.g(secondAction)
                    var onClick = composer.N()
                    if (invalid || onClick === L0.o_2.a) {
                        onClick = CallbackPairLambda(firstAction, secondAction, 10)
                        composer.m0(onClick)
                    }
                    ActionButton(onClick as Function0<*>, buttonModifier, false, null, null, buttonText, composer, 0)
                    composer.r(true)
                } else {
                    composer.V()
                }
                return Unit
            }

            1 -> {
                val launcher = first as d.k_2
                val state = second as CollectionListState
                val sheetState = third as CollectionListSheetState
                val firstAction = primaryAction as Function0<*>
                val secondAction = secondaryAction as Function0<*>
                val thirdAction = fourth as Function0<*>
                val composer = o1 as L0.u_2
                // Unlike variants 0 and 3, this branch reads no changed bits from o2 and always
                // calls the panel.
                val alignedModifier = androidx.compose.foundation.layout.r_2.a.a(Z0.q_2.a, Z0.c_2.i)
                // A new bound reference launcher::launchImport is stored when composer.i(launcher)
                // returns true or nothing has been stored yet. Otherwise the reference already
                // returned by composer.N() becomes the import action.
                val invalid = composer.i(launcher)
                var importAction = composer.N()
                if (invalid || importAction === L0.o_2.a) {
                    val reference = launcher::launchImport
                    composer.m0(reference)
                    importAction = reference
                }
                // The callbacks reach the panel in stored order, with the import action placed
                // between secondAction and thirdAction.
                CollectionListImportPanel(
                    state, sheetState, firstAction, secondAction, importAction as Function0<*>, thirdAction,
                    alignedModifier, composer, 0,
                )
                return Unit
            }

            // Identical to variant 1, except that state and sheetState are cast to the picker
            // types and CollectionPickerImportPanel is called.
            2 -> {
                val launcher = first as d.k_2
                val state = second as CollectionPickerState
                val sheetState = third as CollectionPickerSheetState
                val firstAction = primaryAction as Function0<*>
                val secondAction = secondaryAction as Function0<*>
                val thirdAction = fourth as Function0<*>
                val composer = o1 as L0.u_2
                val alignedModifier = androidx.compose.foundation.layout.r_2.a.a(Z0.q_2.a, Z0.c_2.i)
                val invalid = composer.i(launcher)
                var importAction = composer.N()
                if (invalid || importAction === L0.o_2.a) {
                    val reference = launcher::launchImport
                    composer.m0(reference)
                    importAction = reference
                }
                CollectionPickerImportPanel(
                    state, sheetState, firstAction, secondAction, importAction as Function0<*>, thirdAction,
                    alignedModifier, composer, 0,
                )
                return Unit
            }

            else -> {
                val options = first as ed.b_2
                val selected = second as String
                val colorFor = third as Sc.c_2
                val tagFor = fourth as (String) -> Any?
                val weightFor = primaryAction as (String) -> Any?
                val onSelect = secondaryAction as Function1<*, *>
                val composer = o1 as L0.u_2
                val changed = o2 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // An empty options list emits no chips. Each pass opens composer.Z with a
                    // fixed integer and the option string, and closes with one composer.r(false),
                    // keeping the two calls paired per option.
                    for (option in options as Iterable<String>) {
                        composer.Z(-623757881, option)
                        // Selection is plain string equality. With options A and B and selected B,
                        // only the second chip gets true. If selected matches no option, no chip
                        // is marked.
                        val isSelected = option == selected
                        // colorFor is itself an Sc.c_2, invoked through b with the option, the
                        // composer and 0, and the a field of its g1.u_2 result becomes the chip
                        // color.
                        val color = (colorFor.b(option, composer, 0) as g1.u_2).a
                        val tag = tagFor(option) as TestTag
                        val chipModifier = Z0.q_2.a.testTag(tag)
                        // For every option, tagFor must return a TestTag and weightFor an N1.q_2,
                        // or the casts throw ClassCastException.
                        val labelWeight = (weightFor(option) as N1.q_2).a
                        SelectableChip(
                            option, IndexedLambda(26), isSelected, onSelect, chipModifier, color, labelWeight,
                            composer, 0, 0,
                        )
                        composer.r(false)
                    }
                } else {
                    composer.V()
                }
                return Unit
            }
        }
    }
}
