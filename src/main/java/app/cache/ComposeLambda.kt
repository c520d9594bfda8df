/*
 * Bundles several unrelated composable bodies into one three-argument function object. Each
 * constructor stores up to four captured values in first through fourth and fixes kind, and invoke
 * casts those slots back and runs the branch that kind selects. The branches cover sort buttons, a
 * sort option list, game filter chips, a scan list, a search clear icon, a labelled call, account
 * settings rows, a sort sheet and a cursor drawing modifier. All fields are vals, so a given
 * instance always runs the same branch. Most branches read p2 as the composer and p3 as Int change
 * flags, and only kinds 6, 8 and the fallback read p1.
 */
package app.cache

import androidx.compose.runtime.MutableState
import app.collection2.ItemsState
import app.common.ChainedAction
import app.common.ClearAction
import app.common.ScanListState
import app.common.SelectionHandler
import app.flow2.ClickModifiers
import app.gamefilter.ApplyGameAction
import app.gamefilter.GameChipLabel
import app.gamefilter.GameFilter
import game.category.GameCategory
import app.migration.AuthState
import app.migration.AuthenticatedState
import app.productsort.SortState
import app.sortsheet.SortOptionsList
import app.theme.Dimens
import app.theme.IconSizes
import app.ui.paging.SortOrder
import app.theme.AppColors
import app.util.ComposeIconResource
import app.util.SettingsRows
import app.util.StringResources
import app.widgets.SortSheet
import app.widgets.Widgets
import com.lannotec.lannotec.account.screen.AccountTestTag
import com.lannotec.lannotec.collection.addproducts.AddProductsTestTag
import com.lannotec.lannotec.collection.products.CollectionProductsTestTag
import com.lannotec.lannotec.scan.list.ScanListScreen

/**
 * Compose lambda shared by several call sites; [kind] selects the body.
 */
class ComposeLambda : (Any?, Any?, Any?) -> Any? {

    /**
     * Selects the branch of invoke; a value with no matching case falls through to the final else
     * branch.
     */
    @JvmField
    val kind: Int

    /**
     * The four slots hold different things per kind, so the constructor and the casts in the
     * matching branch must agree; for example, kind 5 keeps contentPadding in first, but kind 7
     * keeps onHelpClick there.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    @JvmField
    val fourth: Any?

    constructor(
        items: ItemsState,
        contentPadding: androidx.compose.foundation.layout.o0_2,
        onSortClick: Function0<*>,
        onSortSelected: Function1<*, *>,
    ) {
        // Kind 5 stores the whole items holder rather than its sort state, so invoke reads
        // items.sortState at each run.
        kind = 5
        third = items
        first = contentPadding
        second = onSortClick
        fourth = onSortSelected
    }

    constructor(
        options: ed.b_2,
        selectedSort: SortOrder,
        onSortSelected: Function1<*, *>,
        onDismiss: Function0<*>,
    ) {
        // No case in invoke matches 9, so this instance runs the else branch, which reads the
        // slots as options, onDismiss, selectedSort and onSortSelected.
        kind = 9
        first = options
        third = selectedSort
        fourth = onSortSelected
        second = onDismiss
    }

    constructor(
        options: ed.b_2,
        onSelect: Function1<*, *>,
        value: Any?,
        callback: Function<*>,
        kind: Int,
    ) {
        // The slot layout fits kinds 1 and 3; second and third are read as onDismiss and onReset
        // for kind 1, but as the selected GameCategory and a game callback for kind 3.
        this.kind = kind
        first = options
        fourth = onSelect
        second = value
        third = callback
    }

    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        kind: Int,
    ) {
        // Fully generic form with no type checks on its arguments. No dedicated constructor sets
        // kind 0, 4 or 8, so those need a constructor that takes kind. A wrongly typed value shows
        // up only as a failed cast inside invoke.
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    constructor(
        onFeedbackClick: Function0<*>,
        onHelpClick: Function0<*>,
        authState: AuthState,
        onSignOutClick: Function0<*>,
    ) {
        // Note the swap: second holds onFeedbackClick and first holds onHelpClick, matching the
        // reads in kind 7.
        kind = 7
        second = onFeedbackClick
        first = onHelpClick
        third = authState
        fourth = onSignOutClick
    }

    constructor(
        onQueryChange: Function1<*, *>,
        focusManager: e1.l_2,
        colors: AppColors,
        query: MutableState<Any?>,
    ) {
        kind = 2
        fourth = onQueryChange
        first = focusManager
        second = colors
        third = query
    }

    constructor(
        label: Function2<*, *, *>,
        defaults: e0.e_2,
        content: Function3<*, *, *, *>,
        onClick: Function0<*>,
    ) {
        kind = 6
        first = label
        third = defaults
        fourth = content
        second = onClick
    }

    /**
     * Returns Unit for every kind except 8, which returns a modifier. In each branch guarded by S,
     * the call to V runs in place of the body when S is false.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        2 -> {
            val onQueryChange = fourth as Function1<*, *>
            val focusManager = first as e1.l_2
            val colors = second as AppColors
            val query = third as MutableState<Any?>
            val composer = p2 as L0.u_2
            // Starts from Z0.q_2.a, adds Dimens.outerPadding, then Dimens.endPadding through c_2.C
            // with flag 11, and finally sizes the result to IconSizes.standard.
            val modifier = androidx.compose.foundation.layout.x0_2.j(
                androidx.compose.foundation.layout.c_2.C(
                    androidx.compose.foundation.layout.c_2.y(Z0.q_2.a, Dimens.outerPadding),
                    0.0f, 0.0f, Dimens.endPadding, 0.0f, 11,
                ),
                IconSizes.standard,
            )
            // The click handler is rebuilt only when g or i reports a change for onQueryChange or
            // focusManager, or when N returns the sentinel L0.o_2.a. Otherwise the object N
            // returns is used as the handler.
            val changed = composer.g(onQueryChange) or composer.i(focusManager)
            var onClick = composer.N()
            if (changed || onClick === L0.o_2.a) {
                val action = ClearAction(onQueryChange, focusManager, query, 1, false)
                composer.m0(action)
                onClick = action
            }
            // The clickable modifier wraps the sized modifier above, and the icon painter comes
            // from a fixed resource id tinted with colors.iconTint.
            val clickable = ClickModifiers.noRippleClickable(3, composer, modifier, onClick as Function0<*>, false)
            H0.I_2.a(ComposeIconResource.painter(2131165329, 0, composer), null, clickable, colors.iconTint, composer, 56, 0)
            Unit
        }

        // Draws the same sort button as kind 5, but takes a SortState directly from third and
        // passes the add-products test tag with flags 221184 and 0.
        0 -> {
            val contentPadding = first as androidx.compose.foundation.layout.o0_2
            val onSortClick = second as Function0<*>
            val sortState = third as SortState
            val onSortSelected = fourth as Function1<*, *>
            // Worked flags for the S test below: changed 16 gives 16 and 0x11 = 16, so the second
            // argument is false; changed 17 gives 17, so it is true. Bit 0 is passed on its own.
            val changed = p3 as Int
            val composer = p2 as L0.u_2
            // Skips the body when nothing relevant changed.
            if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                Widgets.sortButton(
                    onSortClick,
                    sortState,
                    onSortSelected,
                    androidx.compose.foundation.layout.c_2.x(
                        androidx.compose.foundation.layout.x0_2.c(Z0.q_2.a, 1.0f),
                        contentPadding,
                    ),
                    false,
                    AddProductsTestTag.Button.Sort,
                    composer,
                    221184,
                    0,
                )
            } else {
                composer.V()
            }
            Unit
        }

        // Shows the sort option list with a SelectionHandler over onSelect and onDismiss and a
        // ChainedAction over onReset and onDismiss.
        1 -> {
            val options = first as ed.b_2
            val onSelect = fourth as Function1<*, *>
            val onDismiss = second as Function0<*>
            val onReset = third as Function0<*>
            val changed = p3 as Int
            val composer = p2 as L0.u_2
            if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                // Each handler is rebuilt only when one of its own two callbacks changes or N
                // returns the shared sentinel empty. A new onDismiss therefore rebuilds both
                // handlers.
                val selectChanged = composer.g(onSelect) or composer.g(onDismiss)
                var onOptionSelected = composer.N()
                val empty = L0.o_2.a
                if (selectChanged || onOptionSelected === empty) {
                    onOptionSelected = SelectionHandler(onSelect, onDismiss, 1)
                    composer.m0(onOptionSelected)
                }
                val selectionCallback = onOptionSelected as Function1<*, *>
                val resetChanged = composer.g(onReset) or composer.g(onDismiss)
                var onResetClick = composer.N()
                if (resetChanged || onResetClick === empty) {
                    onResetClick = ChainedAction(onReset, onDismiss, 3)
                    composer.m0(onResetClick)
                }
                SortOptionsList.content(options, selectionCallback, onResetClick as Function0<*>, composer, 0)
            } else {
                composer.V()
            }
            Unit
        }

        // Draws one chip per game, then the apply button.
        3 -> {
            val games = first as ed.b_2
            val onApply = fourth as Function1<*, *>
            val selectedGame = second as GameCategory
            val onGameSelected = third as Function1<*, *>
            val changed = p3 as Int
            val composer = p2 as L0.u_2
            if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                composer.b0(-624258998)
                // Chips follow the iteration order of games, and a chip is marked selected only
                // when game is the very same instance as selectedGame. Each Z call with the game
                // is followed by the r(false) inside the loop, and the b0 before the loop by the
                // r(false) after it.
                for (game in games as Iterable<GameCategory>) {
                    composer.Z(-123927223, game)
                    Widgets.gameChip(
                        game,
                        GameChipLabel(game, 0),
                        game === selectedGame,
                        onGameSelected,
                        null,
                        0L,
                        0,
                        composer,
                        0,
                        112,
                    )
                    composer.r(false)
                }
                composer.r(false)
                // selectedGame.ordinal is part of the change check, so picking another game
                // rebuilds ApplyGameAction with the new selection. An empty games list still shows
                // the button.
                val applyChanged = composer.g(onApply) or composer.e(selectedGame.ordinal)
                var onApplyClick = composer.N()
                if (applyChanged || onApplyClick === L0.o_2.a) {
                    onApplyClick = ApplyGameAction(onApply, selectedGame, 0)
                    composer.m0(onApplyClick)
                }
                GameFilter.applyButton(0, composer, null, onApplyClick as Function0<*>)
            } else {
                composer.V()
            }
            Unit
        }

        // Forwards the list state and three callbacks to ScanListScreen.content with no
        // change-flag check. p2 is cast to L0.p_2 here rather than L0.u_2.
        4 -> {
            val listState = first as ScanListState
            val onPrimary = second as Function0<*>
            val onSecondary = third as Function0<*>
            val onTertiary = fourth as Function0<*>
            val composer = p2 as L0.p_2
            ScanListScreen.content(
                listState,
                onPrimary,
                onSecondary,
                onTertiary,
                androidx.compose.foundation.layout.c_2.u(Z0.q_2.a),
                composer,
                0,
            )
            Unit
        }

        5 -> {
            val items = third as ItemsState
            val contentPadding = first as androidx.compose.foundation.layout.o0_2
            val onSortClick = second as Function0<*>
            val onSortSelected = fourth as Function1<*, *>
            val changed = p3 as Int
            val composer = p2 as L0.u_2
            if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                // Unlike kind 0, reads sortState from items at each run and passes the
                // collection-products test tag with flags 196608 and 16.
                val sortState = items.sortState
                Widgets.sortButton(
                    onSortClick,
                    sortState,
                    onSortSelected,
                    androidx.compose.foundation.layout.c_2.x(
                        androidx.compose.foundation.layout.x0_2.c(Z0.q_2.a, 1.0f),
                        contentPadding,
                    ),
                    false,
                    CollectionProductsTestTag.Button.Sort,
                    composer,
                    196608,
                    16,
                )
            } else {
                composer.V()
            }
            Unit
        }

        6 -> {
            val label = first as Function2<Any?, Any?, Any?>
            val content = fourth as Function3<Any?, Any?, Any?, Any?>
            val onClick = second as Function0<*>
            val scope = p1 as e0.c_2
            // Fills bits 1 and 2 when neither is set: g on scope gives 4, otherwise 2. For
            // example, changed 0 becomes 4 or 2, while changed 6 is left as is.
            var changed = p3 as Int
            if ((changed and 6) == 0) {
                changed = changed or if ((p2 as L0.u_2).g(scope)) 4 else 2
            }
            val composer = p2 as L0.u_2
            // Uses mask 0x13 against 18: changed 18 gives false, while changed 20 gives 20 and
            // 0x13 = 16, which is not 18, so true.
            if (composer.S(changed and 1, (changed and 0x13) != 18)) {
                // label is called with the composer and 0, and its result must be a String or the
                // cast fails.
                val text = label.invoke(composer, 0) as String
                // A label that is empty or whitespace only is passed to i0.a_2.c with a message.
                if (text.isBlank()) {
                    i0.a_2.c("Label must not be blank")
                }
                // Shifts changed left by 9 and keeps bits 10 to 12: changed 4 gives 2048 (0x800),
                // and changed 2 gives 1024 (0x400).
                e0.b_2.a.d(text, true, scope, content, onClick, composer, (changed shl 9) and 0x1c00)
            } else {
                composer.V()
            }
            Unit
        }

        // Draws the feedback and help rows, plus a third row that depends on authState. Every
        // title and subtitle comes from a fixed string resource.
        7 -> {
            val onFeedbackClick = second as Function0<*>
            val onHelpClick = first as Function0<*>
            val authState = third as AuthState
            val onSignOutClick = fourth as Function0<*>
            val changed = p3 as Int
            val composer = p2 as L0.u_2
            if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                SettingsRows.row(
                    StringResources.string(composer, 2131755050),
                    AccountTestTag.Button.Feedback,
                    StringResources.string(composer, 2131755076),
                    onFeedbackClick,
                    null,
                    2131165495,
                    composer,
                    48,
                    16,
                )
                // The help row passes null where the other rows pass an icon id, and it uses 48 as
                // its last flag instead of 16.
                SettingsRows.row(
                    StringResources.string(composer, 2131755051),
                    AccountTestTag.Button.Help,
                    StringResources.string(composer, 2131755049),
                    onHelpClick,
                    null,
                    null,
                    composer,
                    48,
                    48,
                )
                // The sign-out row is only shown to signed-in users.
                if (authState is AuthenticatedState) {
                    // Each branch calls b0 with its own number, and the single r(false) after the
                    // if follows whichever branch ran.
                    composer.b0(1204079035)
                    SettingsRows.row(
                        StringResources.string(composer, 2131755530),
                        AccountTestTag.Button.SignOut,
                        StringResources.string(composer, 2131755089),
                        onSignOutClick,
                        null,
                        2131165468,
                        composer,
                        48,
                        16,
                    )
                } else {
                    composer.b0(1192801297)
                }
                composer.r(false)
            } else {
                composer.V()
            }
            Unit
        }

        // Returns a modifier: when all four checks hold, it adds the drawing built by B0.a_2 to
        // the given modifier through d1.i.f; otherwise it returns Z0.q_2.a.
        8 -> {
            val style = first as g1.U_2
            val selectionState = second as r0.a0_2
            val value = third as O1.w
            val selection = value.b
            val offsetMapping = fourth as O1.q_2
            val modifier = p1 as Z0.t_2
            val composer = p2 as L0.u_2
            composer.b0(-84507373)
            // The Boolean read through k(l0_2.w) feeds B0.D_2, which is rebuilt only when h
            // reports that this value changed.
            val enabled = composer.k(androidx.compose.ui.platform.l0_2.w) as Boolean
            val enabledChanged = composer.h(enabled)
            var remembered = composer.N()
            val empty = L0.o_2.a
            if (enabledChanged || remembered === empty) {
                remembered = B0.D_2(enabled)
                composer.m0(remembered)
            }
            val cursorState = remembered as B0.D_2
            // hasStyle is 0 only when style.a equals 16L, and that alone sends the branch to
            // Z0.q_2.a.
            val hasStyle = if (style.a == 16L) 0 else 1
            val result: Z0.t_2
            // Because && stops at the first false, selectionState.b() runs only when the k(l0_2.t)
            // result's a() is true, and J1.X_2.d runs only after both pass.
            if ((composer.k(androidx.compose.ui.platform.l0_2.t) as androidx.compose.ui.platform.z0_2).a() &&
                selectionState.b() && J1.X_2.d(selection) && hasStyle != 0
            ) {
                composer.b0(-707487962)
                val text = value.a
                val range = J1.X_2(selection)
                val stateChanged = composer.i(cursorState)
                // The effect passed to L0.j_2.g is rebuilt only for a new cursorState, while text
                // and range are taken fresh from value on each run.
                var effect = composer.N()
                if (stateChanged || effect === empty) {
                    effect = r0.m0_2(cursorState, null)
                    composer.m0(effect)
                }
                L0.j_2.g(text, range, effect as Function2<Any?, Any?, Any?>, composer)
                // draw is rebuilt when any of its five inputs changes: i checks cursorState,
                // offsetMapping and selectionState, and g checks value and style.
                val drawChanged = composer.i(cursorState) or composer.i(offsetMapping) or composer.g(value) or
                    composer.i(selectionState) or composer.g(style)
                var draw = composer.N()
                if (drawChanged || draw === empty) {
                    draw = B0.a_2(cursorState, offsetMapping, value, selectionState, style)
                    composer.m0(draw)
                }
                result = d1.i.f(modifier, draw as Function1<Any?, Any?>)
                composer.r(false)
            } else {
                composer.b0(-705473241)
                composer.r(false)
                result = Z0.q_2.a
            }
            // Follows the b0 at the start of this branch, after the inner branch's own b0 and
            // r(false) pair.
            composer.r(false)
            result
        }

        else -> {
            // Uses the same flag filling and 0x13 test as kind 6, then passes only bits 1 to 3 of
            // changed to SortSheet.content: changed 4 gives 4, and changed 17 gives 0.
            val options = first as ed.b_2
            val selectedSort = third as SortOrder
            val onSortSelected = fourth as Function1<*, *>
            val onDismiss = second as Function0<*>
            val scope = p1 as androidx.compose.foundation.layout.w
            var changed = p3 as Int
            if ((changed and 6) == 0) {
                changed = changed or if ((p2 as L0.u_2).g(scope)) 4 else 2
            }
            val composer = p2 as L0.u_2
            if (composer.S(changed and 1, (changed and 0x13) != 18)) {
                SortSheet.content(scope, options, selectedSort, onSortSelected, onDismiss, composer, changed and 0xe)
            } else {
                composer.V()
            }
            Unit
        }
    }
}
