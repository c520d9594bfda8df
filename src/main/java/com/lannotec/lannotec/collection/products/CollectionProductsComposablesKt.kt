/*
 * Renders the products screen of one collection through the u_2 composer API. renderScreen reads
 * nine states from a ScopedViewModel through observe and Z_2.a, turns its handlers into cached
 * function values and hands everything to renderStateContent. renderStateContent keeps the
 * screen's local state: the open sheet, a pending delete key, a pending clear-list request and
 * search visibility. It draws renderProductList first, then whichever sheet, quick-edit sheet and
 * confirm dialogs that state calls for, and renderState picks the sheet by its runtime type. Every
 * function opens with composerImpl.d0 and its own key and packs one 3-bit slot per parameter into
 * its dirty ints; it then runs its body or calls V depending on composerImpl.S, and ends by
 * storing a restart object built from its raw arguments and changed ints into the scope returned
 * by composerImpl.t().
 */
@file:Suppress("UNCHECKED_CAST")

package com.lannotec.lannotec.collection.products

import H0.X1_2
import L0.A0_2
import L0.e0_2
import L0.o_2
import L0.p_2
import L0.u_2
import T0.k_2
import Z.C_2
import Z.S_2
import Z0.c_2
import Z0.q_2
import Z0.t_2
import alignment.Alignments
import androidx.compose.foundation.layout.A_2
import androidx.compose.foundation.layout.n_2
import androidx.compose.foundation.layout.o0_2
import androidx.compose.foundation.layout.r_2
import androidx.compose.foundation.layout.s0_2
import androidx.compose.foundation.layout.w
import androidx.compose.foundation.layout.x0_2
import androidx.compose.foundation.y_2
import bindinglambdas.BoundPairLambda
import bindinglambdas.ComponentRestart
import com.lannotec.lannotec.core.testTag
import contentlambdas.FabBarContent
import contentlambdas.ItemPlacementLambda
import contentlambdas.ScaffoldRestart
import app.util.J_2
import app.theme.Dimens
import app.core.H6_2
import app.core.Z5_2
import app.core.Z_2
import emptylambdas.IntRestart
import g1.D_2
import gridlambdas.ProductGridRestart
import groupoutlines.ComposerOutlines
import headerlambdas.CollectionSummaryContent
import importing.launchImport
import importing.rememberImportLauncher
import invokelambdas.InvokeWithLambda
import layoutoutlines.NodeOutlines
import app.flow2.ClickModifiers
import app.collection3.ProductKey
import productsscreen.BrowseMode
import app.collection2.CardOptions
import productsscreen.ClearListConfirmation
import productsscreen.ClearWholeList
import productsscreen.CollectionInfo
import productsscreen.CollectionOptions
import productsscreen.DefaultFabActions
import productsscreen.DeleteRequestLambda
import productsscreen.FabState
import productsscreen.CollectionActionLambda
import productsscreen.HeaderContent
import productsscreen.ImportFabActions
import productsscreen.LoadingState
import app.collection2.MultiSelectOptions
import productsscreen.ProductGridContent
import productsscreen.ProductListContent
import productsscreen.ProductListRestart
import productsscreen.ProductsContent
import productsscreen.ProductsListState
import productsscreen.ProductsLoaded
import productsscreen.ProductsSheet
import app.collection2.QuantityPicker
import productsscreen.QuickEditHidden
import productsscreen.QuickEditState
import productsscreen.QuickEditVisible
import productsscreen.RenderStateRestart
import productsscreen.ScaffoldContent
import app.collection2.ScopedViewModel
import productsscreen.ScreenMode
import productsscreen.ScrollToTopEffect
import productsscreen.SelectedStateAlias
import productsscreen.SelectionBarRestart
import productsscreen.SelectionMode
import productsscreen.SellerPortalAvailable
import productsscreen.SellerPortalState
import app.collection2.SortOptions
import productsscreen.SortState
import productsscreen.StateContentRestart
import productsscreen.StateUpdateLambda
import productsscreen.ProductListRestart as ProductListRestartLambda
import productsscreen.ProductListContent as ProductListContentLambda
import ui.compose2.VariantSheetKt
import quickeditlambdas.QuickEditQuantityLambda
import r0.W_2
import restartlambdas.StringModifierRestart
import screenlambdas.ClickLambda
import screenlambdas.ForwardingLambda
import screenlambdas.ModifierRestart
import screenlambdas.SortSelectLambda
import screenlambdas.StateResetLambda
import app.cache.StateSetterLambda
import sheets.CollectionOptionsSheet
import sheets.MultiSelectSheet
import sheets.ProductOptionsSheet
import sheets.QuantitySheet
import sheets.SortSheet
import statelambdas.InitialStateFactory
import app.theme.AppColors
import theme.ThemeLocals
import toplambdas.TopBarRestart
import transitionlambdas.ContentKeyLambda
import typography.BodyTypography
import typography.HeadingTypography
import uicomponents.ClickableRestartLambda
import uicomponents.ConfirmDialogs
import uicomponents.FabMenu
import uicomponents.FabMenuItem
import uicomponents.FabMenuRestart
import uicomponents.LoadingOverlay
import uicomponents.SearchBarContent
import uicomponents.ThemedIconLambda
import viewmode.CompactListViewMode
import viewmode.GridViewMode
import viewmode.ListViewMode
import viewmode.SingleColumnViewMode
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

/**
 * Shows one sheet chosen by the runtime type of sheet. CardOptions, SortOptions,
 * CollectionOptions, MultiSelectOptions and QuantityPicker each map to their own show call, and
 * any other type throws. The parameter names do not describe what renderStateContent, the caller
 * shown here, passes by position: onSearch receives the edit-collection action, onImport the
 * sheet-dismiss action, and onQuickEdit the seller-portal import or null. Follow the positions
 * when changing either side. onImport reaches every branch, so each sheet gets the same dismiss
 * callback.
 */
fun renderState(
    sheet: ProductsSheet,
    onSearch: Function0<Unit>,
    onSortChange: Function1<Any?, Unit>,
    onFilterChange: Function1<Any?, Unit>,
    onSelectAll: Function1<Any?, Unit>,
    onRefresh: Function1<Any?, Unit>,
    onRetry: Function1<Any?, Unit>,
    onBack: Function0<Unit>,
    onClear: Function0<Unit>,
    onDone: Function0<Unit>,
    onDismiss: Function0<Unit>,
    onTagChange: Function1<Any?, Unit>,
    onAdd: Function0<Unit>,
    onRemove: Function0<Unit>,
    onEdit: Function0<Unit>,
    onScan: Function0<Unit>,
    onProductSelected: Function2<Any?, Any?, Unit>,
    onImport: Function0<Unit>,
    onQuickEdit: Function0<Unit>?,
    composer: p_2?,
    changed: Int,
    changed1: Int
) {
    // Requires a non-null u_2. A null composer or another implementation makes this cast throw
    // before anything is drawn, and the same cast opens every function in this file.
    val composerImpl = composer as u_2
    // Opens the function with a constant key of its own. Every function here pairs this call with
    // a read of composerImpl.t() at its end.
    composerImpl.d0(424864925)
    var dirty: Int
    // Slot 0 (bits 1–3, tested with mask 6) belongs to sheet. When the caller left it blank, bit 3
    // (value 8) of changed selects composerImpl.i instead of composerImpl.g for the test, and the
    // result adds 4 when true or 2 when false. For example, changed = 0 with g returning true
    // gives dirty = 4. A slot the caller already filled is copied unchanged.
    if ((changed and 6) == 0) {
        dirty = (if (if ((changed and 8) == 0) composerImpl.g(sheet) else composerImpl.i(sheet)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    // Each later parameter owns the next 3-bit slot, three bits higher each time. onSearch adds 32
    // or 16 in mask 0x30, onSortChange adds 256 or 128 in 0x180, and so on up to onDone, which
    // adds 536870912 or 268435456 in 0x30000000. The higher value is the one for a true result
    // from composerImpl.i, and a slot the caller already filled is not recomputed. Ten parameters
    // fill dirty this way.
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.i(onSearch)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.i(onSortChange)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.i(onFilterChange)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.i(onSelectAll)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composerImpl.i(onRefresh)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (composerImpl.i(onRetry)) 1048576 else 524288)
    }
    if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (composerImpl.i(onBack)) 8388608 else 4194304)
    }
    if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (composerImpl.i(onClear)) 67108864 else 33554432)
    }
    if ((changed and 0x30000000) == 0) {
        dirty = dirty or (if (composerImpl.i(onDone)) 536870912 else 268435456)
    }
    // The nine remaining parameters start over at slot 0 of dirty1 with the same layout: onDismiss
    // in mask 6, onTagChange in 0x30, and so on through onQuickEdit in 0x6000000. changed1 plays
    // for dirty1 the part changed plays for dirty.
    var dirty1: Int
    if ((changed1 and 6) == 0) {
        dirty1 = changed1 or (if (composerImpl.i(onDismiss)) 4 else 2)
    } else {
        dirty1 = changed1
    }
    if ((changed1 and 0x30) == 0) {
        dirty1 = dirty1 or (if (composerImpl.i(onTagChange)) 32 else 16)
    }
    if ((changed1 and 0x180) == 0) {
        dirty1 = dirty1 or (if (composerImpl.i(onAdd)) 256 else 128)
    }
    if ((changed1 and 0xc00) == 0) {
        dirty1 = dirty1 or (if (composerImpl.i(onRemove)) 2048 else 1024)
    }
    if ((changed1 and 0x6000) == 0) {
        dirty1 = dirty1 or (if (composerImpl.i(onEdit)) 16384 else 8192)
    }
    if ((changed1 and 0x30000) == 0) {
        dirty1 = dirty1 or (if (composerImpl.i(onScan)) 131072 else 65536)
    }
    if ((changed1 and 0x180000) == 0) {
        dirty1 = dirty1 or (if (composerImpl.i(onProductSelected)) 1048576 else 524288)
    }
    if ((changed1 and 0xc00000) == 0) {
        dirty1 = dirty1 or (if (composerImpl.i(onImport)) 8388608 else 4194304)
    }
    if ((changed1 and 0x6000000) == 0) {
        // onQuickEdit may be null. renderStateContent passes null whenever sellerPortal is not
        // SellerPortalAvailable, and the null still gets its own slot in dirty1.
        dirty1 = dirty1 or (if (composerImpl.i(onQuickEdit)) 67108864 else 33554432)
    }
    // The second argument to composerImpl.S is false only when bit 0 of dirty is clear and every
    // slot of both ints has its 2-bit set. That means dirty masked with 0x12492493 equals
    // 0x12492492 (306783378) and dirty1 masked with 0x2492493 equals 0x2492492 (38347922). A
    // single slot holding 4 clears its 2-bit and makes the argument true: if onSearch contributes
    // 32 instead of 16, bit 4 is clear and the first comparison fails. The dirty1 mask stops at
    // slot 8, matching its nine parameters.
    if (composerImpl.S(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 0x2492493) != 38347922)) {
        // For CardOptions only sheet.product is passed on, so slot 0 of the packed int stays 0.
        // ProductOptionsSheet receives null and false as its seventh and eighth arguments.
        if (sheet is CardOptions) {
            // Each branch brackets its show call with composerImpl.b0 under a key that differs
            // between branches, and closes it with composerImpl.r(false). The throwing branch
            // instead passes composerImpl, a key and false to ComposerOutlines.endGroupAndFail.
            composerImpl.b0(273328903)
            // The packed int uses shr 6 and mask 0xfff0 to move the slots of onFilterChange,
            // onSelectAll, onRefresh and onRetry down two slots, into callee slots 1–4. It also
            // moves onImport from dirty1 slot 7 (bits 22–24) to callee slot 5 (bits 16–18). For
            // example, onFilterChange's field at bits 10–12 lands at bits 4–6.
            ProductOptionsSheet.show(sheet.product, onFilterChange, onSelectAll, onRefresh, onRetry, onImport, null, false,
                composerImpl, ((dirty shr 6) and 0xfff0) or ((dirty1 shr 6) and 0x70000), 192)
            composerImpl.r(false)
        } else {
            val isSortOptions = sheet is SortOptions
            // empty is compared by identity with what composerImpl.N() returns. In each
            // cached-value block below, a new value is built and handed to composerImpl.m0 when
            // the slot value is empty or the listed inputs are marked; otherwise the returned
            // value is reused.
            val empty = o_2.a
            if (isSortOptions) {
                composerImpl.b0(273341287)
                val sortState = (sheet as SortOptions).sortState
                val options = sortState.options
                val selected = sortState.selected
                // invalid is 1 when onSortChange's slot (mask 0x380) holds 256, or when onImport's
                // slot in dirty1 (mask 0x1c00000) holds 8388608. These are the values set when
                // composerImpl.i returned true for those two callbacks. They are the two callbacks
                // SortSelectLambda captures, so dropping either test lets select keep an older
                // callback.
                val invalid = (if ((dirty and 0x380) == 256) 1 else 0) or (if ((dirty1 and 0x1c00000) != 8388608) 0 else 1)
                var select = composerImpl.N()
                if (invalid != 0 || select === empty) {
                    select = SortSelectLambda(onSortChange, onImport, 3)
                    composerImpl.m0(select)
                }
                // (dirty1 shr 12) and 0x1c00 moves onImport's slot from bits 22–24 to bits 10–12,
                // callee slot 3, which matches onImport being SortSheet.show's fourth argument.
                // options, selected and select get no slot bits.
                SortSheet.show(options, selected, select as Function1<Any?, Unit>, onImport, null, composerImpl,
                    (dirty1 shr 12) and 0x1c00)
                composerImpl.r(false)
            } else if (sheet is CollectionOptions) {
                composerImpl.b0(273352792)
                // Each term moves one argument's 3-bit slot to its position in
                // CollectionOptionsSheet.show's argument list. onImport moves from dirty1 bits
                // 22–24 to 1–3 with shr 21, onClear from dirty bits 25–27 to 4–6, and onDismiss
                // from dirty1 bits 1–3 to 7–9 with shl 6. onSearch moves from dirty bits 4–6 to
                // 13–15 with shl 9, onDone to 16–18, onBack to 19–21 and onQuickEdit to 22–24.
                // Slot 3, the null argument, gets no bits. Reordering the arguments means redoing
                // every shift.
                CollectionOptionsSheet.show(onImport, onClear, onDismiss, null, onSearch, onDone, onBack, onQuickEdit,
                    composerImpl,
                    ((dirty1 shr 21) and 0xe) or ((dirty shr 21) and 0x70) or ((dirty1 shl 6) and 0x380)
                        or ((dirty shl 9) and 0xe000) or (0x70000 and (dirty shr 12))
                        or ((dirty shr 3) and 0x380000) or ((dirty1 shr 3) and 0x1c00000),
                    7944)
                composerImpl.r(false)
            } else if (sheet is MultiSelectOptions) {
                composerImpl.b0(-115525784)
                // hasSelection is true for a selectedCount of 1 or more, and false for 0 or a
                // negative count.
                val hasSelection = sheet.selectedCount > 0
                // invalid is 1 in any of three cases: onTagChange's slot holds 32, sheet's slot
                // holds 4, or bit 3 of dirty is set and composerImpl.i(sheet) returns true.
                // clearSelected captures both onTagChange and sheet, so those are the two inputs
                // checked.
                val invalid = (if ((dirty1 and 0x70) == 32) 1 else 0) or
                    (if ((dirty and 0xe) != 4 && ((dirty and 8) == 0 || !composerImpl.i(sheet))) 0 else 1)
                var clearSelected = composerImpl.N()
                if (invalid != 0 || clearSelected === empty) {
                    clearSelected = InvokeWithLambda(10, onTagChange, sheet)
                    composerImpl.m0(clearSelected)
                }
                // (dirty1 shr 3) and 0x38fff0 shifts dirty1 down one slot. onAdd, onRemove, onEdit
                // and onScan land in callee slots 1–4 (bits 4–15), and onImport lands in slot 6
                // (bits 19–21). The mask leaves out bits 16–18, so clearSelected in slot 5 and
                // hasSelection in slot 0 carry no bits.
                MultiSelectSheet.show(hasSelection, onAdd, onRemove, onEdit, onScan, clearSelected as Function0<Unit>,
                    onImport, null, composerImpl, (dirty1 shr 3) and 0x38fff0)
                composerImpl.r(false)
            } else {
                // A sheet of any type other than the five handled ones ends here in the throw.
                if (sheet !is QuantityPicker) {
                    throw ComposerOutlines.endGroupAndFail(composerImpl, 273328123, false)
                }
                composerImpl.b0(273383018)
                val quantity = sheet.quantity
                // Same rule as the MultiSelectOptions branch, except the callback test is
                // onProductSelected's slot in dirty1 (mask 0x380000) holding 1048576. change
                // captures onProductSelected and sheet.
                val invalid = (if ((dirty1 and 0x380000) == 1048576) 1 else 0) or
                    (if ((dirty and 0xe) != 4 && ((dirty and 8) == 0 || !composerImpl.i(sheet))) 0 else 1)
                var change = composerImpl.N()
                if (invalid != 0 || change === empty) {
                    change = BoundPairLambda(7, onProductSelected, sheet)
                    composerImpl.m0(change)
                }
                // (dirty1 shr 15) and 0x380 moves onImport from bits 22–24 to bits 7–9, callee
                // slot 2, matching its third position.
                QuantitySheet.show(quantity, change as Function1<Any?, Unit>, onImport, null, composerImpl,
                    (dirty1 shr 15) and 0x380)
                composerImpl.r(false)
            }
        }
    } else {
        // On the skipped path only composerImpl.V() is called, and no sheet function runs on this
        // pass.
        composerImpl.V()
    }
    // composerImpl.t() can return null, and then no restart object is stored. RenderStateRestart
    // receives every argument in declaration order together with the raw changed and changed1, not
    // dirty and dirty1.
    val scope: A0_2? = composerImpl.t()
    if (scope != null) {
        scope.d = RenderStateRestart(sheet, onSearch, onSortChange, onFilterChange, onSelectAll, onRefresh, onRetry,
            onBack, onClear, onDone, onDismiss, onTagChange, onAdd, onRemove, onEdit, onScan, onProductSelected,
            onImport, onQuickEdit, changed, changed1)
    }
}

/**
 * Draws a column with three parts: an animated header from HeaderContent, an animated search bar
 * from SearchBarContent, and a divider. The header shows while searchExpanded holds false. The
 * search bar shows only when content is ProductsLoaded and searchVisible is true, so before
 * products are loaded it stays hidden whatever searchVisible says. searchExpanded is created here
 * and passed only to SearchBarContent.
 */
fun renderSelectionBar(
    collection: CollectionInfo,
    content: ProductsContent,
    mode: ScreenMode,
    query: String,
    searchVisible: Boolean,
    onClick: Function1<Any?, Unit>,
    onCancel: Function0<Unit>,
    onDone: Function0<Unit>,
    modifier: t_2?,
    composer: p_2?,
    changed: Int
) {
    val composerImpl = composer as u_2
    composerImpl.d0(-1449222483)
    // Unlike renderState, every slot is computed from composerImpl regardless of what changed
    // already holds, and the result is ORed with changed. 0x6000000 sets bits 25 and 26 in the
    // modifier's slot without consulting composerImpl. The modifier's 2-bit (bit 25) is therefore
    // always set, so the modifier alone never makes the body run.
    val dirty = changed or (if (composerImpl.g(collection)) 4 else 2) or (if (composerImpl.g(content)) 32 else 16) or
        (if (composerImpl.g(mode)) 256 else 128) or (if (composerImpl.g(query)) 2048 else 1024) or
        (if (composerImpl.h(searchVisible)) 16384 else 8192) or (if (composerImpl.i(onClick)) 131072 else 65536) or
        (if (composerImpl.i(onCancel)) 1048576 else 524288) or (if (composerImpl.i(onDone)) 8388608 else 4194304) or
        0x6000000
    val resolvedModifier: t_2?
    if (composerImpl.S(dirty and 1, (0x2492493 and dirty) != 38347922)) {
        // The holder from L0.j_2.v(false) is created only when the slot value is empty and reused
        // afterwards. Its value carries across passes while its identity stays fixed.
        var cached = composerImpl.N()
        if (cached === o_2.a) {
            cached = L0.j_2.v(false)
            composerImpl.m0(cached)
        }
        val searchExpanded = cached as e0_2
        val columnPolicy = androidx.compose.foundation.layout.t_2.a(androidx.compose.foundation.layout.h_2.c,
            c_2.m, composerImpl, 0)
        // The sequence below recurs for every layout in the file. compositeKeyHash, localMap and
        // materialized are read first, then composerImpl.f0() runs, then
        // composerImpl.l(nodeFactory) when the property composerImpl.S is true and
        // composerImpl.p0() otherwise. Five L0.j_2 calls with A1.h_2 members then pass
        // columnPolicy, localMap, compositeKeyHash, an x call without a value, and materialized.
        // Each such sequence is matched by a later composerImpl.r(true), here the one right after
        // the divider.
        val compositeKeyHash = composerImpl.T.hashCode()
        val localMap = composerImpl.m()
        val companion = q_2.a
        val materialized = Z0.a_2.d(composerImpl, companion)
        val nodeFactory = A1.h_2.b
        composerImpl.f0()
        if (composerImpl.S) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.p0()
        }
        L0.j_2.B(composerImpl, columnPolicy, A1.h_2.f)
        L0.j_2.B(composerImpl, localMap, A1.h_2.e)
        L0.j_2.t(composerImpl, compositeKeyHash, A1.h_2.g_2)
        L0.j_2.x(composerImpl, A1.h_2.h)
        L0.j_2.B(composerImpl, materialized, A1.h_2.d)
        // The header is hidden while the search field is expanded.
        val headerVisible = !(searchExpanded.value as Boolean)
        // HeaderContent captures onDone, collection and searchVisible. k_2.d wraps it under a
        // fixed key, and C_2.b draws it with headerVisible as the visibility argument.
        val header = k_2.d(81282299, HeaderContent(onDone, collection, searchVisible), composerImpl)
        val columnScope = w.a
        C_2.b(columnScope, headerVisible, null, null, null, null, header, composerImpl, 1572870, 30)
        // The visibility argument combines two conditions: content must be ProductsLoaded and
        // searchVisible must be true. SearchBarContent receives the same searchExpanded holder the
        // header visibility reads, plus mode, query, onClick and onCancel.
        C_2.b(columnScope, content is ProductsLoaded && searchVisible, null, null, null, null,
            k_2.d(-1978548174, SearchBarContent(mode, query, onClick, onCancel, searchExpanded), composerImpl),
            composerImpl, 1572870, 30)
        // The divider color comes from the value at ThemeLocals.localColors, cast to AppColors,
        // and the cast throws if the local holds another type. The same read and cast recur in
        // every function here that picks a theme color.
        H0.h1_2.c(null, 0.0f, (composerImpl.k(ThemeLocals.localColors) as AppColors).divider, composerImpl, 0, 3)
        composerImpl.r(true)
        // After a full pass the restart object gets q_2.a rather than the modifier argument. After
        // a skipped pass it gets the modifier as passed in.
        resolvedModifier = companion
    } else {
        composerImpl.V()
        resolvedModifier = modifier
    }
    val scope: A0_2? = composerImpl.t()
    if (scope != null) {
        scope.d = SelectionBarRestart(collection, content, mode, query, searchVisible, onClick, onCancel, onDone,
            resolvedModifier, changed)
    }
}

/**
 * Connects a ScopedViewModel to renderStateContent. Nine observed states are read through
 * component.observe and Z_2.a and cast to their screen types. Twenty-nine component handlers plus
 * launcher::launchImport become the thirty callbacks passed down, each kept in a slot. The
 * file-import path is indirect: component::onImportFileClick goes into rememberImportLauncher, and
 * renderStateContent receives the launcher's launchImport, not a component method, as
 * onImportFile.
 */
fun renderScreen(
    component: ScopedViewModel,
    modifier: t_2?,
    composer: p_2?,
    changed: Int
) {
    val composerImpl = composer as u_2
    composerImpl.d0(209665345)
    // component fills slot 0 with 4 or 2, and 0x30 fills the modifier's slot with fixed bits 4 and
    // 5. The test (dirty and 0x13) != 18 keeps only bit 0 and the two 2-bits, and bit 4 is always
    // set. It is therefore false only when bit 0 is clear and component contributed 2. For
    // example, changed = 0 with composerImpl.i(component) true gives 0x34; masked, that is 0x10,
    // which is not 18, so the body runs.
    val dirty = (if (composerImpl.i(component)) 4 else 2) or changed or 0x30
    val resolvedModifier: t_2?
    if (composerImpl.S(dirty and 1, (dirty and 0x13) != 18)) {
        // Every handler below has the same shape. composerImpl.i(component) is tested again before
        // each slot read, and the bound reference component::name goes to composerImpl.m0 when
        // that test is true or the slot value is empty. A reference bound to an older component is
        // therefore replaced once component is marked.
        val importFileChanged = composerImpl.i(component)
        var importFileRef = composerImpl.N()
        val empty = o_2.a
        if (importFileChanged || importFileRef === empty) {
            val reference = component::onImportFileClick
            composerImpl.m0(reference)
            importFileRef = reference
        }
        // The import launcher is built from component::onImportFileClick with 0 for its flags. The
        // launcher object itself is used only to build the onImportFile callback further down.
        val launcher = rememberImportLauncher(importFileRef as Function1<Any?, Unit>, composerImpl, 0)
        // Each value from Z_2.a is cast to the type asked of observe, and a value of another type
        // throws ClassCastException here. The ProductsListState value is the one
        // renderStateContent and its callees call fabActions.
        val collection = Z_2.a(component.observe(CollectionInfo::class), composerImpl, 0).value as CollectionInfo
        val content = Z_2.a(component.observe(ProductsContent::class), composerImpl, 0).value as ProductsContent
        val sortState = Z_2.a(component.observe(SortState::class), composerImpl, 0).value as SortState
        val mode = Z_2.a(component.observe(ScreenMode::class), composerImpl, 0).value as ScreenMode
        val fabState = Z_2.a(component.observe(FabState::class), composerImpl, 0).value as FabState
        val quickEdit = Z_2.a(component.observe(QuickEditState::class), composerImpl, 0).value as QuickEditState
        val loading = Z_2.a(component.observe(LoadingState::class), composerImpl, 0).value as LoadingState
        val sellerPortal = Z_2.a(component.observe(SellerPortalState::class), composerImpl, 0).value as SellerPortalState
        val fabActions = Z_2.a(component.observe(ProductsListState::class), composerImpl, 0).value as ProductsListState
        val searchChanged = composerImpl.i(component)
        var searchRef = composerImpl.N()
        if (searchChanged || searchRef === empty) {
            val reference = component::onSearchQuery
            composerImpl.m0(reference)
            searchRef = reference
        }
        val sortChanged = composerImpl.i(component)
        var sortRef = composerImpl.N()
        if (sortChanged || sortRef === empty) {
            val reference = component::onSortChange
            composerImpl.m0(reference)
            sortRef = reference
        }
        val productClickChanged = composerImpl.i(component)
        var productClickRef = composerImpl.N()
        if (productClickChanged || productClickRef === empty) {
            val reference = component::onProductClick
            composerImpl.m0(reference)
            productClickRef = reference
        }
        val quickEditChanged = composerImpl.i(component)
        var quickEditRef = composerImpl.N()
        if (quickEditChanged || quickEditRef === empty) {
            val reference = component::onProductQuickEditClick
            composerImpl.m0(reference)
            quickEditRef = reference
        }
        val scanChanged = composerImpl.i(component)
        var scanRef = composerImpl.N()
        if (scanChanged || scanRef === empty) {
            val reference = component::onScanProductClick
            composerImpl.m0(reference)
            scanRef = reference
        }
        val addChanged = composerImpl.i(component)
        var addRef = composerImpl.N()
        if (addChanged || addRef === empty) {
            val reference = component::onAddProductClick
            composerImpl.m0(reference)
            addRef = reference
        }
        val importProductChanged = composerImpl.i(component)
        var importProductRef = composerImpl.N()
        if (importProductChanged || importProductRef === empty) {
            val reference = component::onImportProductClick
            composerImpl.m0(reference)
            importProductRef = reference
        }
        val importTextChanged = composerImpl.i(component)
        var importTextRef = composerImpl.N()
        if (importTextChanged || importTextRef === empty) {
            val reference = component::onImportTextClick
            composerImpl.m0(reference)
            importTextRef = reference
        }
        // This reference is tied to launcher, not component, so it is rebuilt when
        // composerImpl.i(launcher) is true.
        val launcherChanged = composerImpl.i(launcher)
        var launchImportRef = composerImpl.N()
        if (launcherChanged || launchImportRef === empty) {
            val reference = launcher::launchImport
            composerImpl.m0(reference)
            launchImportRef = reference
        }
        val quantityActionChanged = composerImpl.i(component)
        var quantityActionRef = composerImpl.N()
        if (quantityActionChanged || quantityActionRef === empty) {
            val reference = component::onProductQuantityAction
            composerImpl.m0(reference)
            quantityActionRef = reference
        }
        val increaseQuantityChanged = composerImpl.i(component)
        var increaseQuantityRef = composerImpl.N()
        if (increaseQuantityChanged || increaseQuantityRef === empty) {
            val reference = component::onIncreaseQuickEditQuantity
            composerImpl.m0(reference)
            increaseQuantityRef = reference
        }
        val deleteChanged = composerImpl.i(component)
        var deleteRef = composerImpl.N()
        if (deleteChanged || deleteRef === empty) {
            val reference = component::onDeleteProductClick
            composerImpl.m0(reference)
            deleteRef = reference
        }
        val selectInitiatedChanged = composerImpl.i(component)
        var selectInitiatedRef = composerImpl.N()
        if (selectInitiatedChanged || selectInitiatedRef === empty) {
            val reference = component::onSelectMultipleInitiated
            composerImpl.m0(reference)
            selectInitiatedRef = reference
        }
        val editCollectionChanged = composerImpl.i(component)
        var editCollectionRef = composerImpl.N()
        if (editCollectionChanged || editCollectionRef === empty) {
            val reference = component::onEditCollectionClick
            composerImpl.m0(reference)
            editCollectionRef = reference
        }
        val selectMultipleChanged = composerImpl.i(component)
        var selectMultipleRef = composerImpl.N()
        if (selectMultipleChanged || selectMultipleRef === empty) {
            val reference = component::onSelectMultipleClick
            composerImpl.m0(reference)
            selectMultipleRef = reference
        }
        val shareProductChanged = composerImpl.i(component)
        var shareProductRef = composerImpl.N()
        if (shareProductChanged || shareProductRef === empty) {
            val reference = component::shareProductClicked
            composerImpl.m0(reference)
            shareProductRef = reference
        }
        val moveProductChanged = composerImpl.i(component)
        var moveProductRef = composerImpl.N()
        if (moveProductChanged || moveProductRef === empty) {
            val reference = component::moveProductClicked
            composerImpl.m0(reference)
            moveProductRef = reference
        }
        val shareCollectionChanged = composerImpl.i(component)
        var shareCollectionRef = composerImpl.N()
        if (shareCollectionChanged || shareCollectionRef === empty) {
            val reference = component::onShareCollectionClick
            composerImpl.m0(reference)
            shareCollectionRef = reference
        }
        val duplicateChanged = composerImpl.i(component)
        var duplicateRef = composerImpl.N()
        if (duplicateChanged || duplicateRef === empty) {
            val reference = component::duplicateCollectionClicked
            composerImpl.m0(reference)
            duplicateRef = reference
        }
        val clearListChanged = composerImpl.i(component)
        var clearListRef = composerImpl.N()
        if (clearListChanged || clearListRef === empty) {
            val reference = component::onClearListClick
            composerImpl.m0(reference)
            clearListRef = reference
        }
        val viewModeChanged = composerImpl.i(component)
        var viewModeRef = composerImpl.N()
        if (viewModeChanged || viewModeRef === empty) {
            val reference = component::onViewModeClick
            composerImpl.m0(reference)
            viewModeRef = reference
        }
        val backChanged = composerImpl.i(component)
        var backRef = composerImpl.N()
        if (backChanged || backRef === empty) {
            val reference = component::onBackClick
            composerImpl.m0(reference)
            backRef = reference
        }
        val closeSelectChanged = composerImpl.i(component)
        var closeSelectRef = composerImpl.N()
        if (closeSelectChanged || closeSelectRef === empty) {
            val reference = component::onCloseSelectMultipleModeClick
            composerImpl.m0(reference)
            closeSelectRef = reference
        }
        val propertiesChanged = composerImpl.i(component)
        var propertiesRef = composerImpl.N()
        if (propertiesChanged || propertiesRef === empty) {
            val reference = component::onProductPropertiesSelected
            composerImpl.m0(reference)
            propertiesRef = reference
        }
        val dismissQuickEditChanged = composerImpl.i(component)
        var dismissQuickEditRef = composerImpl.N()
        if (dismissQuickEditChanged || dismissQuickEditRef === empty) {
            val reference = component::onDismissQuickEdit
            composerImpl.m0(reference)
            dismissQuickEditRef = reference
        }
        val selectAllChanged = composerImpl.i(component)
        var selectAllRef = composerImpl.N()
        if (selectAllChanged || selectAllRef === empty) {
            val reference = component::onSelectAllClick
            composerImpl.m0(reference)
            selectAllRef = reference
        }
        val copyChanged = composerImpl.i(component)
        var copyRef = composerImpl.N()
        if (copyChanged || copyRef === empty) {
            val reference = component::copyMultiSelectToList
            composerImpl.m0(reference)
            copyRef = reference
        }
        val shareLinksChanged = composerImpl.i(component)
        var shareLinksRef = composerImpl.N()
        if (shareLinksChanged || shareLinksRef === empty) {
            val reference = component::shareMultiSelectLinks
            composerImpl.m0(reference)
            shareLinksRef = reference
        }
        val moveChanged = composerImpl.i(component)
        var moveRef = composerImpl.N()
        if (moveChanged || moveRef === empty) {
            val reference = component::onMoveClick
            composerImpl.m0(reference)
            moveRef = reference
        }
        val sellerPortalChanged = composerImpl.i(component)
        var sellerPortalRef = composerImpl.N()
        if (sellerPortalChanged || sellerPortalRef === empty) {
            val reference = component::onImportToSellerPortalClick
            composerImpl.m0(reference)
            sellerPortalRef = reference
        }
        // The slot values are cast to plain function types of the arity renderStateContent
        // expects. onPropertiesSelected is the only three-argument one, and casting a reference
        // whose member takes a different number of arguments throws here.
        val onProductClick = productClickRef as Function1<Any?, Unit>
        val onSearchQuery = searchRef as Function1<Any?, Unit>
        val onSortChange = sortRef as Function1<Any?, Unit>
        val onScanProduct = scanRef as Function0<Unit>
        val onQuickEdit = quickEditRef as Function1<Any?, Unit>
        val onIncreaseQuantity = increaseQuantityRef as Function1<Any?, Unit>
        val onQuantityAction = quantityActionRef as Function1<Any?, Unit>
        val onEditCollection = editCollectionRef as Function0<Unit>
        val onMoveProduct = moveProductRef as Function1<Any?, Unit>
        val onShareProduct = shareProductRef as Function1<Any?, Unit>
        val onDeleteProduct = deleteRef as Function1<Any?, Unit>
        val onSelectMultipleInitiated = selectInitiatedRef as Function1<Any?, Unit>
        val onAddProduct = addRef as Function0<Unit>
        val onImportProduct = importProductRef as Function0<Unit>
        val onImportText = importTextRef as Function0<Unit>
        val onImportFile = launchImportRef as Function0<Unit>
        val onBack = backRef as Function0<Unit>
        val onSelectMultiple = selectMultipleRef as Function0<Unit>
        val onShareCollection = shareCollectionRef as Function0<Unit>
        val onDuplicateCollection = duplicateRef as Function0<Unit>
        val onClearList = clearListRef as Function0<Unit>
        val onViewModeChange = viewModeRef as Function1<Any?, Unit>
        val onCloseSelectMultiple = closeSelectRef as Function0<Unit>
        val onPropertiesSelected = propertiesRef as Function3<Any?, Any?, Any?, Unit>
        val onDismissQuickEdit = dismissQuickEditRef as Function0<Unit>
        val onSelectAll = selectAllRef as Function0<Unit>
        val onMove = moveRef as Function0<Unit>
        val onCopyToList = copyRef as Function0<Unit>
        val onShareLinks = shareLinksRef as Function0<Unit>
        val onImportToSellerPortal = sellerPortalRef as Function0<Unit>
        val companion = q_2.a
        // Arguments follow renderStateContent's parameter order, with q_2.a as the modifier. The
        // changed ints are 0, 0, 0 and 100663296 (0x6000000), and defaults is 0. The zeros make
        // renderStateContent compute every slot itself, and 0x6000000 fills the modifier's slot in
        // changed3, so composerImpl.g(modifier) is not consulted there.
        renderStateContent(collection, sortState, mode, content, fabState, quickEdit, loading, sellerPortal, fabActions,
            onProductClick, onSearchQuery, onSortChange, onScanProduct, onQuickEdit, onIncreaseQuantity,
            onQuantityAction, onEditCollection, onMoveProduct, onShareProduct, onDeleteProduct,
            onSelectMultipleInitiated, onAddProduct, onImportProduct, onImportText, onImportFile, onBack,
            onSelectMultiple, onShareCollection, onDuplicateCollection, onClearList, onViewModeChange,
            onCloseSelectMultiple, onPropertiesSelected, onDismissQuickEdit, onSelectAll, onMove, onCopyToList,
            onShareLinks, companion, onImportToSellerPortal, composerImpl, 0, 0, 0, 100663296, 0)
        resolvedModifier = companion
    } else {
        composerImpl.V()
        resolvedModifier = modifier
    }
    val scope: A0_2? = composerImpl.t()
    if (scope != null) {
        // Only component, the modifier and the raw changed are stored; the 3 is passed through to
        // ComponentRestart as is.
        scope.d = ComponentRestart(component, resolvedModifier, changed, 3)
    }
}

/**
 * Holds the screen's local UI state and layers the parts in a fixed order. renderProductList comes
 * first, then the sheet from sheetState through renderState, then the quick-edit VariantSheetKt
 * sheet. Next comes the delete dialog while deleteRequest holds a ProductKey, then the clear-list
 * dialog while clearRequest holds a ClearListConfirmation. Children get lambdas built around these
 * holders, such as onShowSheet over sheetState and onDeleteRequest over deleteRequest, rather than
 * the holders themselves. Three holders start from L0.j_2.v(null), and search visibility comes
 * from W0.l_2.e with InitialStateFactory(23).
 */
fun renderStateContent(
    collection: CollectionInfo,
    sortState: SortState,
    mode: ScreenMode,
    content: ProductsContent,
    fabState: FabState,
    quickEdit: QuickEditState,
    loading: LoadingState,
    sellerPortal: SellerPortalState,
    fabActions: ProductsListState,
    onProductClick: Function1<Any?, Unit>,
    onSearchQuery: Function1<Any?, Unit>,
    onSortChange: Function1<Any?, Unit>,
    onScanProduct: Function0<Unit>,
    onQuickEdit: Function1<Any?, Unit>,
    onIncreaseQuantity: Function1<Any?, Unit>,
    onQuantityAction: Function1<Any?, Unit>,
    onEditCollection: Function0<Unit>,
    onMoveProduct: Function1<Any?, Unit>,
    onShareProduct: Function1<Any?, Unit>,
    onDeleteProduct: Function1<Any?, Unit>,
    onSelectMultipleInitiated: Function1<Any?, Unit>,
    onAddProduct: Function0<Unit>,
    onImportProduct: Function0<Unit>,
    onImportText: Function0<Unit>,
    onImportFile: Function0<Unit>,
    onBack: Function0<Unit>,
    onSelectMultiple: Function0<Unit>,
    onShareCollection: Function0<Unit>,
    onDuplicateCollection: Function0<Unit>,
    onClearList: Function0<Unit>,
    onViewModeChange: Function1<Any?, Unit>,
    onCloseSelectMultiple: Function0<Unit>,
    onPropertiesSelected: Function3<Any?, Any?, Any?, Unit>,
    onDismissQuickEdit: Function0<Unit>,
    onSelectAll: Function0<Unit>,
    onMove: Function0<Unit>,
    onCopyToList: Function0<Unit>,
    onShareLinks: Function0<Unit>,
    modifier: t_2,
    onImportToSellerPortal: Function0<Unit>,
    composer: p_2?,
    changed: Int,
    changed1: Int,
    changed2: Int,
    changed3: Int,
    defaults: Int
) {
    val composerImpl = composer as u_2
    composerImpl.d0(-1052421341)
    // collection, sortState, fabState and loading are always tested and ORed in, even if the
    // caller already filled their slots. The other slots are computed only when changed leaves
    // them blank. Slots follow the parameters: collection 0, sortState 1, mode 2, content 3,
    // fabState 4, quickEdit 5, loading 6, sellerPortal 7, fabActions 8, onProductClick 9.
    var dirty = (if (composerImpl.g(collection)) 4 else 2) or changed
    dirty = dirty or (if (composerImpl.g(sortState)) 32 else 16)
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.g(mode)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.g(content)) 2048 else 1024)
    }
    dirty = dirty or (if (composerImpl.g(fabState)) 16384 else 8192)
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composerImpl.g(quickEdit)) 131072 else 65536)
    }
    dirty = dirty or (if (composerImpl.g(loading)) 1048576 else 524288)
    if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (composerImpl.g(sellerPortal)) 8388608 else 4194304)
    }
    if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (composerImpl.g(fabActions)) 67108864 else 33554432)
    }
    if ((changed and 0x30000000) == 0) {
        dirty = dirty or (if (composerImpl.i(onProductClick)) 536870912 else 268435456)
    }
    // dirty1, dirty2 and dirty3 continue the same layout from changed1, changed2 and changed3, ten
    // parameters each. dirty1 runs from onSearchQuery to onDeleteProduct, dirty2 from
    // onSelectMultipleInitiated to onClearList, and dirty3 from onViewModeChange to
    // onImportToSellerPortal.
    var dirty1: Int
    if ((changed1 and 6) == 0) {
        dirty1 = changed1 or (if (composerImpl.i(onSearchQuery)) 4 else 2)
    } else {
        dirty1 = changed1
    }
    if ((changed1 and 0x30) == 0) {
        dirty1 = dirty1 or (if (composerImpl.i(onSortChange)) 32 else 16)
    }
    if ((changed1 and 0x180) == 0) {
        dirty1 = dirty1 or (if (composerImpl.i(onScanProduct)) 256 else 128)
    }
    if ((changed1 and 0xc00) == 0) {
        dirty1 = dirty1 or (if (composerImpl.i(onQuickEdit)) 2048 else 1024)
    }
    if ((changed1 and 0x6000) == 0) {
        dirty1 = dirty1 or (if (composerImpl.i(onIncreaseQuantity)) 16384 else 8192)
    }
    if ((changed1 and 0x30000) == 0) {
        dirty1 = dirty1 or (if (composerImpl.i(onQuantityAction)) 131072 else 65536)
    }
    if ((changed1 and 0x180000) == 0) {
        dirty1 = dirty1 or (if (composerImpl.i(onEditCollection)) 1048576 else 524288)
    }
    if ((changed1 and 0xc00000) == 0) {
        dirty1 = dirty1 or (if (composerImpl.i(onMoveProduct)) 8388608 else 4194304)
    }
    if ((changed1 and 0x6000000) == 0) {
        dirty1 = dirty1 or (if (composerImpl.i(onShareProduct)) 67108864 else 33554432)
    }
    if ((changed1 and 0x30000000) == 0) {
        dirty1 = dirty1 or (if (composerImpl.i(onDeleteProduct)) 536870912 else 268435456)
    }
    var dirty2: Int
    if ((changed2 and 6) == 0) {
        dirty2 = changed2 or (if (composerImpl.i(onSelectMultipleInitiated)) 4 else 2)
    } else {
        dirty2 = changed2
    }
    if ((changed2 and 0x30) == 0) {
        dirty2 = dirty2 or (if (composerImpl.i(onAddProduct)) 32 else 16)
    }
    if ((changed2 and 0x180) == 0) {
        dirty2 = dirty2 or (if (composerImpl.i(onImportProduct)) 256 else 128)
    }
    if ((changed2 and 0xc00) == 0) {
        dirty2 = dirty2 or (if (composerImpl.i(onImportText)) 2048 else 1024)
    }
    if ((changed2 and 0x6000) == 0) {
        dirty2 = dirty2 or (if (composerImpl.i(onImportFile)) 16384 else 8192)
    }
    if ((changed2 and 0x30000) == 0) {
        dirty2 = dirty2 or (if (composerImpl.i(onBack)) 131072 else 65536)
    }
    if ((changed2 and 0x180000) == 0) {
        dirty2 = dirty2 or (if (composerImpl.i(onSelectMultiple)) 1048576 else 524288)
    }
    if ((changed2 and 0xc00000) == 0) {
        dirty2 = dirty2 or (if (composerImpl.i(onShareCollection)) 8388608 else 4194304)
    }
    if ((changed2 and 0x6000000) == 0) {
        dirty2 = dirty2 or (if (composerImpl.i(onDuplicateCollection)) 67108864 else 33554432)
    }
    if ((changed2 and 0x30000000) == 0) {
        dirty2 = dirty2 or (if (composerImpl.i(onClearList)) 536870912 else 268435456)
    }
    var dirty3: Int
    if ((changed3 and 6) == 0) {
        dirty3 = changed3 or (if (composerImpl.i(onViewModeChange)) 4 else 2)
    } else {
        dirty3 = changed3
    }
    if ((changed3 and 0x30) == 0) {
        dirty3 = dirty3 or (if (composerImpl.i(onCloseSelectMultiple)) 32 else 16)
    }
    if ((changed3 and 0x180) == 0) {
        // Same 256-or-128 choice as for the other slots, written with the test negated.
        dirty3 = dirty3 or (if (!composerImpl.i(onPropertiesSelected)) 128 else 256)
    }
    if ((changed3 and 0xc00) == 0) {
        dirty3 = dirty3 or (if (composerImpl.i(onDismissQuickEdit)) 2048 else 1024)
    }
    if ((changed3 and 0x6000) == 0) {
        dirty3 = dirty3 or (if (composerImpl.i(onSelectAll)) 16384 else 8192)
    }
    if ((changed3 and 0x30000) == 0) {
        dirty3 = dirty3 or (if (composerImpl.i(onMove)) 131072 else 65536)
    }
    if ((changed3 and 0x180000) == 0) {
        dirty3 = dirty3 or (if (composerImpl.i(onCopyToList)) 1048576 else 524288)
    }
    if ((changed3 and 0xc00000) == 0) {
        dirty3 = dirty3 or (if (composerImpl.i(onShareLinks)) 8388608 else 4194304)
    }
    // Bit 7 (0x80) of defaults marks the modifier as not supplied. Its slot in dirty3 is then
    // filled with the fixed bits 0x6000000, and the body uses q_2.a in place of the modifier
    // argument. With defaults 0, as renderScreen passes, the slot comes from
    // composerImpl.g(modifier) only if changed3 left it blank.
    val modifierDefault = defaults and 0x80
    if (modifierDefault != 0) {
        dirty3 = dirty3 or 0x6000000
    } else if ((changed3 and 0x6000000) == 0) {
        dirty3 = dirty3 or (if (composerImpl.g(modifier)) 67108864 else 33554432)
    }
    if ((changed3 and 0x30000000) == 0) {
        dirty3 = dirty3 or (if (composerImpl.i(onImportToSellerPortal)) 536870912 else 268435456)
    }
    val resolvedModifier: t_2
    // All four ints use the same mask, 0x12492493, and the same reference value, 306783378
    // (0x12492492). The body runs if bit 0 of any of the four is set or any of the forty slots
    // lacks its 2-bit.
    if (composerImpl.S(dirty and 1,
            (dirty and 0x12492493) != 306783378 || (dirty1 and 0x12492493) != 306783378 ||
                (dirty2 and 0x12492493) != 306783378 || (dirty3 and 0x12492493) != 306783378)) {
        if (modifierDefault != 0) {
            resolvedModifier = q_2.a
        } else {
            resolvedModifier = modifier
        }
        // Three nullable holders are made with L0.j_2.v(null) the first time the slot value is
        // empty and are never rebuilt afterwards. sheetState holds the open ProductsSheet,
        // deleteRequest the ProductKey awaiting confirmation, and clearRequest the pending
        // ClearListConfirmation. Because their identity is fixed, the lambdas below that capture
        // only these holders are built once.
        var cachedSheet = composerImpl.N()
        val empty = o_2.a
        if (cachedSheet === empty) {
            cachedSheet = L0.j_2.v(null)
            composerImpl.m0(cachedSheet)
        }
        val sheetState = cachedSheet as e0_2
        var cachedDelete = composerImpl.N()
        if (cachedDelete === empty) {
            cachedDelete = L0.j_2.v(null)
            composerImpl.m0(cachedDelete)
        }
        val deleteRequest = cachedDelete as e0_2
        var cachedClear = composerImpl.N()
        if (cachedClear === empty) {
            cachedClear = L0.j_2.v(null)
            composerImpl.m0(cachedClear)
        }
        val clearRequest = cachedClear as e0_2
        // noInputs is an empty array, so W0.l_2.e gets no inputs besides the once-built
        // InitialStateFactory(23). The result is cast to e0_2, and its value is read as a Boolean.
        val noInputs = arrayOf<Any>()
        var searchInit = composerImpl.N()
        if (searchInit === empty) {
            searchInit = InitialStateFactory(23)
            composerImpl.m0(searchInit)
        }
        val searchVisibleState = W0.l_2.e(noInputs, searchInit as Function0<Any?>, composerImpl, 48) as e0_2
        val searchVisible = searchVisibleState.value as Boolean
        // The toggle wraps searchVisibleState and is rebuilt when
        // composerImpl.g(searchVisibleState) returns true. The sheet and delete setters below wrap
        // holders that never change, so they are built once.
        val searchStateChanged = composerImpl.g(searchVisibleState)
        var searchToggle = composerImpl.N()
        if (searchStateChanged || searchToggle === empty) {
            searchToggle = StateSetterLambda(searchVisibleState, 28)
            composerImpl.m0(searchToggle)
        }
        val onSearchVisibleChange = searchToggle as Function1<Any?, Unit>
        var sheetSetter = composerImpl.N()
        if (sheetSetter === empty) {
            sheetSetter = StateSetterLambda(sheetState, 29)
            composerImpl.m0(sheetSetter)
        }
        val onShowSheet = sheetSetter as Function1<Any?, Unit>
        var deleteSetter = composerImpl.N()
        if (deleteSetter === empty) {
            deleteSetter = DeleteRequestLambda(deleteRequest, 0)
            composerImpl.m0(deleteSetter)
        }
        val onDeleteRequest = deleteSetter as Function1<Any?, Unit>
        // These shifted copies are reused by the packed ints for renderProductList and
        // renderState. collectionDirty is collection's slot, and several rebuild tests below read
        // it.
        val dirty1Shr9 = dirty1 shr 9
        val dirty2Shl3 = dirty2 shl 3
        val dirty1Shl3 = dirty1 shl 3
        val dirty2Shl6 = dirty2 shl 6
        val collectionDirty = dirty and 0xe
        // The three packed ints move each slot to its position in renderProductList's parameter
        // list. The first int keeps slots 0–4 (collection through fabState) in place with 0xfffe,
        // and moves loading from bits 19–21 to 16–18 because quickEdit is not passed. It also
        // moves fabActions from bits 25–27 to 19–21, leaves searchVisible's slot 7 empty, moves
        // onSearchQuery from dirty1 bits 1–3 to 25–27 and keeps onProductClick at 28–30. In the
        // third int, 0xd80 fixes the slots of onShowSheet and onDeleteRequest, the once-built
        // setters, and onBack and the modifier are shifted in.
        renderProductList(collection, sortState, mode, content, fabState, loading, fabActions, searchVisible,
            onSearchQuery, onProductClick, onQuickEdit, onQuantityAction, onAddProduct, onScanProduct,
            onImportProduct, onImportText, onImportFile, onViewModeChange, onSelectMultipleInitiated,
            onCloseSelectMultiple, onBack, onSearchVisibleChange, onShowSheet, onDeleteRequest, resolvedModifier,
            composerImpl,
            (dirty and 0xfffe) or ((dirty shr 3) and 0x70000) or ((dirty shr 6) and 0x380000) or
                ((dirty1 shl 24) and 0xe000000) or (dirty and 0x70000000),
            (dirty1Shr9 and 0xe) or ((dirty1 shr 12) and 0x70) or (dirty2Shl3 and 0x380) or (dirty1Shl3 and 0x1c00) or
                (dirty2Shl6 and 0xe000) or (dirty2Shl6 and 0x70000) or (dirty2Shl6 and 0x380000) or
                ((dirty3 shl 21) and 0x1c00000) or ((dirty2 shl 24) and 0xe000000) or ((dirty3 shl 24) and 0x70000000),
            ((dirty2 shr 15) and 0xe) or 0xd80 or ((dirty3 shr 12) and 0xe000))
        // A null sheet opens and closes an empty group with key 580307971. A non-null sheet uses
        // 580307972 and calls renderState inside that group. The quick-edit and delete blocks
        // below use the same empty-group pattern.
        val sheet = sheetState.value as ProductsSheet?
        if (sheet == null) {
            composerImpl.b0(580307971)
            composerImpl.r(false)
        } else {
            composerImpl.b0(580307972)
            // Importing to the seller portal is only offered when it is available.
            val importToSellerPortal = if (sellerPortal == SellerPortalAvailable) onImportToSellerPortal else null
            // editCollection captures collection and onEditCollection. It is rebuilt when
            // collection's slot holds 4 or onEditCollection's slot in dirty1 (mask 0x380000) holds
            // 1048576. shareCollection and duplicateCollection below follow the same rule, each
            // with its own callback slot in dirty2.
            val invalidEdit = (if (collectionDirty != 4) 0 else 1) or (if ((dirty1 and 0x380000) == 1048576) 1 else 0)
            var editAction = composerImpl.N()
            if (invalidEdit != 0 || editAction === empty) {
                editAction = CollectionActionLambda(collection, onEditCollection, 0)
                composerImpl.m0(editAction)
            }
            val editCollection = editAction as Function0<Unit>
            // selectMultiple forwards to onSelectMultipleInitiated, so it depends only on that
            // callback's slot, slot 0 of dirty2.
            val invalidSelect = if ((dirty2 and 0xe) == 4) 1 else 0
            var selectAction = composerImpl.N()
            if (invalidSelect != 0 || selectAction === empty) {
                selectAction = ForwardingLambda(18, onSelectMultipleInitiated)
                composerImpl.m0(selectAction)
            }
            val selectMultiple = selectAction as Function1<Any?, Unit>
            // confirmDelete captures collection and the deleteRequest holder. The holder never
            // changes, so collection's slot alone decides a rebuild.
            val invalidDelete = if (collectionDirty != 4) 0 else 1
            var deleteAction = composerImpl.N()
            if (invalidDelete != 0 || deleteAction === empty) {
                deleteAction = BoundPairLambda(6, collection, deleteRequest)
                composerImpl.m0(deleteAction)
            }
            val confirmDelete = deleteAction as Function1<Any?, Unit>
            val invalidShare = (if ((dirty2 and 0x1c00000) == 8388608) 1 else 0) or (if (collectionDirty != 4) 0 else 1)
            var shareAction = composerImpl.N()
            if (invalidShare != 0 || shareAction === empty) {
                shareAction = CollectionActionLambda(collection, onShareCollection, 1)
                composerImpl.m0(shareAction)
            }
            val shareCollection = shareAction as Function0<Unit>
            val invalidDuplicate = (if ((dirty2 and 0xe000000) == 67108864) 1 else 0) or
                (if (collectionDirty != 4) 0 else 1)
            var duplicateAction = composerImpl.N()
            if (invalidDuplicate != 0 || duplicateAction === empty) {
                duplicateAction = CollectionActionLambda(collection, onDuplicateCollection, 2)
                composerImpl.m0(duplicateAction)
            }
            val duplicateCollection = duplicateAction as Function0<Unit>
            // Both clear-list lambdas wrap only clearRequest, whose identity is fixed, so each is
            // built once. requestClearList takes no argument, while requestClearSelected takes
            // one.
            var clearListAction = composerImpl.N()
            if (clearListAction === empty) {
                clearListAction = StateUpdateLambda(clearRequest, 2)
                composerImpl.m0(clearListAction)
            }
            val requestClearList = clearListAction as Function0<Unit>
            var clearSelectedAction = composerImpl.N()
            if (clearSelectedAction === empty) {
                clearSelectedAction = StateSetterLambda(clearRequest, 27)
                composerImpl.m0(clearSelectedAction)
            }
            val requestClearSelected = clearSelectedAction as Function1<Any?, Unit>
            // changeQuantity captures quickEdit, onIncreaseQuantity and onQuantityAction, and is
            // rebuilt when any of their slots holds 4. The values tested are quickEdit's 131072 in
            // dirty, and onIncreaseQuantity's 16384 and onQuantityAction's 131072 in dirty1.
            val invalidQuantity = (if ((dirty and 0x70000) != 131072) 0 else 1) or
                (if ((dirty1 and 0xe000) == 16384) 1 else 0) or (if ((dirty1 and 0x70000) == 131072) 1 else 0)
            var quantityAction = composerImpl.N()
            if (invalidQuantity != 0 || quantityAction === empty) {
                quantityAction = QuickEditQuantityLambda(quickEdit, onIncreaseQuantity, onQuantityAction, 10)
                composerImpl.m0(quantityAction)
            }
            val changeQuantity = quantityAction as Function2<Any?, Any?, Unit>
            var dismissAction = composerImpl.N()
            if (dismissAction === empty) {
                // dismissSheet wraps sheetState and is built once. It goes into renderState's
                // onImport position, which every sheet branch receives.
                dismissAction = StateResetLambda(sheetState, 29)
                composerImpl.m0(dismissAction)
            }
            val dismissSheet = dismissAction as Function0<Unit>
            val dirty3Shr6 = dirty3 shr 6
            // Only some slots are forwarded. In the first int, onSortChange moves from dirty1 bits
            // 4–6 to 7–9, onMoveProduct and onShareProduct move from dirty1 bits 22–27 to 13–18,
            // and onSelectMultiple moves from dirty2 bits 19–21 to 22–24. In the second int,
            // 0xc00036 fixes the slots of requestClearList, requestClearSelected and dismissSheet,
            // the three lambdas built once. onSelectAll, onMove, onCopyToList and onShareLinks
            // shift down two slots with shr 6.
            renderState(sheet, editCollection, onSortChange, selectMultiple, onMoveProduct, onShareProduct,
                confirmDelete, onSelectMultiple, shareCollection, duplicateCollection, requestClearList,
                requestClearSelected, onSelectAll, onMove, onCopyToList, onShareLinks, changeQuantity, dismissSheet,
                importToSellerPortal, composerImpl,
                (dirty1Shl3 and 0x380) or (dirty1Shr9 and 0xe000) or (dirty1Shr9 and 0x70000) or
                    (dirty2Shl3 and 0x1c00000),
                (dirty3Shr6 and 0x380) or 0xc00036 or (dirty3Shr6 and 0x1c00) or (dirty3Shr6 and 0xe000) or
                    (dirty3Shr6 and 0x70000))
            composerImpl.r(false)
        }
        // QuickEditHidden draws nothing inside an empty group, and QuickEditVisible shows the
        // variant sheet. Any other QuickEditState throws through ComposerOutlines.endGroupAndFail.
        if (quickEdit == QuickEditHidden) {
            composerImpl.b0(-2059429593)
            composerImpl.r(false)
        } else {
            if (quickEdit !is QuickEditVisible) {
                throw ComposerOutlines.endGroupAndFail(composerImpl, -2059431038, false)
            }
            composerImpl.b0(582261437)
            val product = quickEdit.product
            val variant = quickEdit.variant
            val productId = product.productId
            val title = quickEdit.title
            val quantity = quickEdit.quantity
            // noSheetShown is true only while sheetState holds null, so the variant sheet receives
            // false whenever a renderState sheet is open at the same time.
            val noSheetShown = sheetState.value == null
            // quickEditAction captures quickEdit and sheetState. It is rebuilt only when
            // quickEdit's slot holds 131072, because sheetState never changes identity.
            val invalidQuickEdit = if ((dirty and 0x70000) != 131072) 0 else 1
            var quickEditAction = composerImpl.N()
            if (invalidQuickEdit != 0 || quickEditAction === empty) {
                quickEditAction = BoundPairLambda(5, quickEdit, sheetState)
                composerImpl.m0(quickEditAction)
            }
            // Only two callback slots are forwarded. onDismissQuickEdit moves from dirty3 bits
            // 10–12 to 16–18, and onPropertiesSelected moves from dirty3 bits 7–9 to 19–21,
            // matching their sixth and seventh positions.
            VariantSheetKt.show(product, productId, variant, title, quantity, onDismissQuickEdit, onPropertiesSelected,
                quickEditAction as Function1<Any?, Unit>, null, false, noSheetShown, false, null, null, composerImpl,
                ((dirty3 shl 6) and 0x70000) or ((dirty3 shl 12) and 0x380000), 0, 15104)
            composerImpl.r(false)
        }
        // The delete dialog is shown while deleteRequest holds a ProductKey; a null value closes
        // an empty group instead.
        val pendingDelete = deleteRequest.value as ProductKey?
        if (pendingDelete == null) {
            composerImpl.b0(582927099)
            composerImpl.r(false)
        } else {
            composerImpl.b0(582927100)
            val title = J_2.h(composerImpl, 2131755217)
            val message = J_2.h(composerImpl, 2131755219)
            val confirmLabel = J_2.h(composerImpl, 2131755218)
            val confirmTag = CollectionProductsTestTag.DeleteDialog.Confirm
            var dismissAction = composerImpl.N()
            if (dismissAction === empty) {
                // dismissDelete wraps only deleteRequest, so it is built once.
                dismissAction = StateUpdateLambda(deleteRequest, 0)
                composerImpl.m0(dismissAction)
            }
            val dismissDelete = dismissAction as Function0<Unit>
            // confirmAction captures onDeleteProduct and the current pendingDelete. It is rebuilt
            // when onDeleteProduct's slot (mask 0x70000000) holds 536870912 or when
            // composerImpl.g(pendingDelete) returns true. Without the second test, a later request
            // for another product could reuse the earlier key.
            val invalidConfirm = ((dirty1 and 0x70000000) == 536870912) or composerImpl.g(pendingDelete)
            var confirmAction = composerImpl.N()
            if (invalidConfirm || confirmAction === empty) {
                confirmAction = InvokeWithLambda(9, onDeleteProduct, pendingDelete)
                composerImpl.m0(confirmAction)
            }
            // 27648 is 0x6c00, which sets fixed bits in slots 3 and 4 for confirmTag and
            // dismissDelete; the other slots are 0.
            ConfirmDialogs.show(title, message, confirmLabel, confirmTag, dismissDelete,
                confirmAction as Function0<Unit>, null, composerImpl, 27648)
            composerImpl.r(false)
        }
        // The clear-list dialog follows the same pattern with one difference. The group opened in
        // either branch is closed by the single composerImpl.r(false) after the if, not inside
        // each branch.
        val pendingClear = clearRequest.value as ClearListConfirmation?
        if (pendingClear == null) {
            composerImpl.b0(583476667)
        } else {
            composerImpl.b0(583476668)
            val title = J_2.h(composerImpl, 2131755226)
            val message: String
            // The message depends on the request type. ClearWholeList reads a fixed string through
            // ComposerOutlines.stringInGroup, and SelectedStateAlias passes its count to J_2.e
            // inside its own b0 group. Any other ClearListConfirmation throws.
            if (pendingClear == ClearWholeList) {
                message = ComposerOutlines.stringInGroup(composerImpl, -1635965290, 2131755225, composerImpl, false)
            } else {
                if (pendingClear !is SelectedStateAlias) {
                    throw ComposerOutlines.endGroupAndFail(composerImpl, -1635967119, false)
                }
                composerImpl.b0(-1635961026)
                message = J_2.e(2131623943, pendingClear.count, composerImpl)
                composerImpl.r(false)
            }
            val confirmLabel = J_2.h(composerImpl, 2131755224)
            val confirmTag = CollectionProductsTestTag.ClearListDialog.Confirm
            var dismissAction = composerImpl.N()
            if (dismissAction === empty) {
                dismissAction = StateUpdateLambda(clearRequest, 1)
                composerImpl.m0(dismissAction)
            }
            // onClearList goes straight in as the confirm action, and its dirty2 slot moves from
            // bits 28–30 to 16–18 (slot 5). 0x6c00 fixes the slots of confirmTag and the
            // once-built dismiss lambda.
            ConfirmDialogs.show(title, message, confirmLabel, confirmTag, dismissAction as Function0<Unit>, onClearList,
                null, composerImpl, ((dirty2 shr 12) and 0x70000) or 0x6c00)
        }
        composerImpl.r(false)
    } else {
        composerImpl.V()
        resolvedModifier = modifier
    }
    val scope: A0_2? = composerImpl.t()
    if (scope != null) {
        // Stores resolvedModifier in the modifier position, together with the raw changed ints and
        // defaults rather than the dirty values.
        scope.d = StateContentRestart(collection, sortState, mode, content, fabState, quickEdit, loading, sellerPortal,
            fabActions, onProductClick, onSearchQuery, onSortChange, onScanProduct, onQuickEdit, onIncreaseQuantity,
            onQuantityAction, onEditCollection, onMoveProduct, onShareProduct, onDeleteProduct,
            onSelectMultipleInitiated, onAddProduct, onImportProduct, onImportText, onImportFile, onBack,
            onSelectMultiple, onShareCollection, onDuplicateCollection, onClearList, onViewModeChange,
            onCloseSelectMultiple, onPropertiesSelected, onDismissQuickEdit, onSelectAll, onMove, onCopyToList,
            onShareLinks, resolvedModifier, onImportToSellerPortal, changed, changed1, changed2, changed3, defaults)
    }
}

/**
 * Draws a box with two layers: a LoadingOverlay whose content is ProductListContent, and an
 * animated floating menu anchored at bottomCenter. ProductListContent gets the collection,
 * content, mode, search, sort, product and selection inputs. FabBarContent gets fabState,
 * fabActions and the add, scan and three import callbacks; only onAddProduct goes to both. loading
 * is used only for loading.isLoading.
 */
fun renderProductList(
    collection: CollectionInfo,
    sortState: SortState,
    mode: ScreenMode,
    content: ProductsContent,
    fabState: FabState,
    loading: LoadingState,
    fabActions: ProductsListState,
    searchVisible: Boolean,
    onSearchQuery: Function1<Any?, Unit>,
    onProductClick: Function1<Any?, Unit>,
    onQuickEdit: Function1<Any?, Unit>,
    onQuantityAction: Function1<Any?, Unit>,
    onAddProduct: Function0<Unit>,
    onScanProduct: Function0<Unit>,
    onImportProduct: Function0<Unit>,
    onImportText: Function0<Unit>,
    onImportFile: Function0<Unit>,
    onViewModeChange: Function1<Any?, Unit>,
    onSelectMultipleInitiated: Function1<Any?, Unit>,
    onCloseSelectMultiple: Function0<Unit>,
    onBack: Function0<Unit>,
    onSearchVisibleChange: Function1<Any?, Unit>,
    onShowSheet: Function1<Any?, Unit>,
    onDeleteRequest: Function1<Any?, Unit>,
    modifier: t_2,
    composer: p_2?,
    changed: Int,
    changed1: Int,
    changed2: Int
) {
    val composerImpl = composer as u_2
    composerImpl.d0(1023484110)
    // collection, sortState, fabState and searchVisible are always tested and ORed in. The
    // remaining slots are filled only where the caller left them blank.
    var dirty = (if (composerImpl.g(collection)) 4 else 2) or changed or (if (composerImpl.g(sortState)) 32 else 16)
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.g(mode)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.g(content)) 2048 else 1024)
    }
    dirty = dirty or (if (composerImpl.g(fabState)) 16384 else 8192)
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composerImpl.g(loading)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        // fabActions' slot is tested with composerImpl.i when bit 21 (0x200000) of changed is set,
        // and with composerImpl.g otherwise. renderState makes the same split for sheet.
        dirty = dirty or
            (if (if ((changed and 0x200000) == 0) composerImpl.g(fabActions) else composerImpl.i(fabActions)) 1048576 else 524288)
    }
    dirty = dirty or (if (composerImpl.h(searchVisible)) 8388608 else 4194304)
    if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (composerImpl.i(onSearchQuery)) 67108864 else 33554432)
    }
    if ((changed and 0x30000000) == 0) {
        dirty = dirty or (if (composerImpl.i(onProductClick)) 536870912 else 268435456)
    }
    var dirty1: Int
    if ((changed1 and 6) == 0) {
        dirty1 = changed1 or (if (composerImpl.i(onQuickEdit)) 4 else 2)
    } else {
        dirty1 = changed1
    }
    if ((changed1 and 0x30) == 0) {
        dirty1 = dirty1 or (if (composerImpl.i(onQuantityAction)) 32 else 16)
    }
    if ((changed1 and 0x180) == 0) {
        dirty1 = dirty1 or (if (composerImpl.i(onAddProduct)) 256 else 128)
    }
    if ((changed1 and 0xc00) == 0) {
        dirty1 = dirty1 or (if (composerImpl.i(onScanProduct)) 2048 else 1024)
    }
    if ((changed1 and 0x6000) == 0) {
        dirty1 = dirty1 or (if (composerImpl.i(onImportProduct)) 16384 else 8192)
    }
    if ((changed1 and 0x30000) == 0) {
        dirty1 = dirty1 or (if (composerImpl.i(onImportText)) 131072 else 65536)
    }
    if ((changed1 and 0x180000) == 0) {
        dirty1 = dirty1 or (if (composerImpl.i(onImportFile)) 1048576 else 524288)
    }
    if ((changed1 and 0xc00000) == 0) {
        dirty1 = dirty1 or (if (composerImpl.i(onViewModeChange)) 8388608 else 4194304)
    }
    if ((changed1 and 0x6000000) == 0) {
        dirty1 = dirty1 or (if (composerImpl.i(onSelectMultipleInitiated)) 67108864 else 33554432)
    }
    if ((changed1 and 0x30000000) == 0) {
        dirty1 = dirty1 or (if (composerImpl.i(onCloseSelectMultiple)) 536870912 else 268435456)
    }
    var dirty2: Int
    if ((changed2 and 6) == 0) {
        dirty2 = changed2 or (if (composerImpl.i(onBack)) 4 else 2)
    } else {
        dirty2 = changed2
    }
    if ((changed2 and 0x30) == 0) {
        dirty2 = dirty2 or (if (composerImpl.i(onSearchVisibleChange)) 32 else 16)
    }
    if ((changed2 and 0x180) == 0) {
        dirty2 = dirty2 or (if (composerImpl.i(onShowSheet)) 256 else 128)
    }
    if ((changed2 and 0xc00) == 0) {
        dirty2 = dirty2 or (if (composerImpl.i(onDeleteRequest)) 2048 else 1024)
    }
    if ((changed2 and 0x6000) == 0) {
        dirty2 = dirty2 or (if (composerImpl.g(modifier)) 16384 else 8192)
    }
    // dirty2 has five slots: onBack, onSearchVisibleChange, onShowSheet, onDeleteRequest and the
    // modifier. Its mask 0x2493 therefore covers bits 0 to 13 and is compared with 0x2492 (9362).
    if (composerImpl.S(dirty and 1,
            (dirty and 0x12492493) != 306783378 || (dirty1 and 0x12492493) != 306783378 || (dirty2 and 0x2493) != 9362)) {
        // boxModifier starts from the caller's modifier and adds the theme background color
        // through y_2.f with D_2.b. It then applies c_2.D, then c_2.C with Dimens.spaceM as its
        // second size value.
        val boxModifier = androidx.compose.foundation.layout.c_2.C(
            androidx.compose.foundation.layout.c_2.D(
                y_2.f(modifier, (composerImpl.k(ThemeLocals.localColors) as AppColors).background, D_2.b)),
            0.0f, Dimens.spaceM, 0.0f, 0.0f, 13)
        val boxPolicy = n_2.d(c_2.a, false)
        val compositeKeyHash = composerImpl.T.hashCode()
        val localMap = composerImpl.m()
        val materialized = Z0.a_2.d(composerImpl, boxModifier)
        val nodeFactory = A1.h_2.b
        composerImpl.f0()
        if (composerImpl.S) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.p0()
        }
        L0.j_2.B(composerImpl, boxPolicy, A1.h_2.f)
        L0.j_2.B(composerImpl, localMap, A1.h_2.e)
        L0.j_2.t(composerImpl, compositeKeyHash, A1.h_2.g_2)
        L0.j_2.x(composerImpl, A1.h_2.h)
        L0.j_2.B(composerImpl, materialized, A1.h_2.d)
        // The overlay takes loading.isLoading and the tag CollectionProductsTestTag.Transient.
        // k_2.d wraps the list content under a fixed key, as it does the FAB content below.
        LoadingOverlay.show(loading.isLoading, CollectionProductsTestTag.Transient, null, null,
            k_2.d(-1609683099,
                ProductListContent(onSearchVisibleChange, collection, content, mode, searchVisible, onSearchQuery,
                    onShowSheet, onBack, sortState, onProductClick, onQuickEdit, onQuantityAction, onDeleteRequest,
                    onAddProduct, onViewModeChange, onSelectMultipleInitiated, onCloseSelectMultiple),
                composerImpl),
            composerImpl, 24624, 12)
        val companion = q_2.a
        val bottomCenter = c_2.i
        // fabModifier places the floating menu at bottomCenter of the box through r_2.a.
        val fabModifier = r_2.a.a(companion, bottomCenter)
        // The floating action menu is only shown while browsing.
        C_2.c(mode is BrowseMode, fabModifier, S_2.c(null, 3), S_2.d(null, 3), null,
            k_2.d(-1543856596,
                FabBarContent(fabState, fabActions, onAddProduct, onScanProduct, onImportProduct, onImportText,
                    onImportFile, 1),
                composerImpl),
            composerImpl, 200064, 16)
        // Closes the box layout opened above, after both layers have been added.
        composerImpl.r(true)
    } else {
        composerImpl.V()
    }
    val scope: A0_2? = composerImpl.t()
    if (scope != null) {
        scope.d = ProductListRestart(collection, sortState, mode, content, fabState, loading, fabActions,
            searchVisible, onSearchQuery, onProductClick, onQuickEdit, onQuantityAction, onAddProduct, onScanProduct,
            onImportProduct, onImportText, onImportFile, onViewModeChange, onSelectMultipleInitiated,
            onCloseSelectMultiple, onBack, onSearchVisibleChange, onShowSheet, onDeleteRequest, modifier, changed,
            changed1, changed2)
    }
}

/**
 * Draws a centered box filling x0_2.c that holds one message in the theme's error color. The
 * message is tagged CollectionProductsTestTag.Text.Error and padded by Dimens.spaceXl.
 */
fun renderErrorText(modifier: t_2?, composer: p_2?, changed: Int) {
    val composerImpl = composer as u_2
    composerImpl.d0(-1480910001)
    // Only the modifier's slot exists here, fixed at 6, so bit 1 is always set and (dirty and 3)
    // is 2 or 3. It differs from 2 only when bit 0 of changed is set. For example, changed 0 gives
    // dirty 6 and a false test, while changed 1 gives 7 and a true one.
    val dirty = changed or 6
    val resolvedModifier: t_2?
    if (composerImpl.S(dirty and 1, (dirty and 3) != 2)) {
        val fillMax: A_2 = x0_2.c
        val boxPolicy = n_2.d(Alignments.center, false)
        val compositeKeyHash = composerImpl.T.hashCode()
        val localMap = composerImpl.m()
        val materialized = Z0.a_2.d(composerImpl, fillMax)
        val nodeFactory = A1.h_2.b
        composerImpl.f0()
        if (composerImpl.S) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.p0()
        }
        L0.j_2.B(composerImpl, boxPolicy, A1.h_2.f)
        L0.j_2.B(composerImpl, localMap, A1.h_2.e)
        L0.j_2.t(composerImpl, compositeKeyHash, A1.h_2.g_2)
        L0.j_2.x(composerImpl, A1.h_2.h)
        L0.j_2.B(composerImpl, materialized, A1.h_2.d)
        val errorTag = CollectionProductsTestTag.Text.Error
        val companion = q_2.a
        val textModifier = androidx.compose.foundation.layout.c_2.y(x0_2.c(companion.testTag(errorTag), 1.0f),
            Dimens.spaceXl)
        val text = J_2.h(composerImpl, 2131755142)
        val style = BodyTypography.regular
        X1_2.b(text, textModifier, (composerImpl.k(ThemeLocals.localColors) as AppColors).error, 0L, null, 0L, null,
            U1.k_2(3), 0L, 0, false, 0, 0, style, composerImpl, 0, 12582912, 130040)
        composerImpl.r(true)
        resolvedModifier = companion
    } else {
        composerImpl.V()
        resolvedModifier = modifier
    }
    val scope: A0_2? = composerImpl.t()
    if (scope != null) {
        // ModifierRestart receives changed, the value 6 and resolvedModifier, which is q_2.a after
        // a full pass.
        scope.d = ModifierRestart(changed, 6, resolvedModifier)
    }
}

/**
 * Lays out the loaded products through H6_2.a, using a column count, paddings and spacing derived
 * from loaded.viewMode and mode. It then passes sortState and ScrollToTopEffect to
 * ClickModifiers.launchOnChange. mode only picks the bottom content inset. The view modes handled
 * are GridViewMode, SingleColumnViewMode, ListViewMode and CompactListViewMode, and the screen
 * modes are SelectionMode and BrowseMode; each chain throws Dc.n_2(0) for anything else.
 */
fun renderFilterBar(
    loaded: ProductsLoaded,
    mode: ScreenMode,
    sortState: SortState,
    onProductClick: Function1<Any?, Unit>,
    onQuickEdit: Function1<Any?, Unit>,
    onQuantityAction: Function1<Any?, Unit>,
    onDeleteRequest: Function1<Any?, Unit>,
    onShowSheet: Function1<Any?, Unit>,
    onSelectMultipleInitiated: Function1<Any?, Unit>,
    onViewModeChange: Function1<Any?, Unit>,
    onAddProduct: Function0<Unit>,
    onSearchQuery: Function1<Any?, Unit>,
    onSearchVisibleChange: Function1<Any?, Unit>,
    modifier: t_2,
    composer: p_2?,
    changed: Int
) {
    val composerImpl = composer as u_2
    composerImpl.d0(269959752)
    val dirty = changed or (if (composerImpl.g(loaded)) 4 else 2) or (if (composerImpl.g(mode)) 32 else 16) or
        (if (composerImpl.g(sortState)) 256 else 128) or (if (composerImpl.i(onProductClick)) 2048 else 1024) or
        (if (composerImpl.i(onQuickEdit)) 16384 else 8192) or (if (composerImpl.i(onQuantityAction)) 131072 else 65536) or
        (if (composerImpl.i(onDeleteRequest)) 1048576 else 524288) or
        (if (composerImpl.i(onShowSheet)) 8388608 else 4194304) or
        (if (composerImpl.i(onSelectMultipleInitiated)) 67108864 else 33554432) or
        (if (composerImpl.i(onViewModeChange)) 536870912 else 268435456)
    // The second int holds onAddProduct, onSearchQuery and onSearchVisibleChange, plus the fixed
    // bits 0xc00 in slot 3 for the modifier. changed's bits never reach it, and the modifier never
    // forces the body to run. Its test uses mask 0x493 against 0x492 (1170).
    val dirty1 = 0xc00 or (if (composerImpl.i(onAddProduct)) 4 else 2) or
        (if (composerImpl.i(onSearchQuery)) 32 else 16) or (if (composerImpl.i(onSearchVisibleChange)) 256 else 128)
    if (composerImpl.S(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 0x493) != 1170)) {
        val gridState = l0.w.a(composerImpl)
        var cachedBounds = composerImpl.N()
        val empty = o_2.a
        if (cachedBounds === empty) {
            cachedBounds = L0.j_2.v(null)
            composerImpl.m0(cachedBounds)
        }
        // itemBounds starts as null from L0.j_2.v(null) and is built once. ItemPlacementLambda and
        // ProductGridContent both capture it.
        val itemBounds = cachedBounds as e0_2
        val viewMode = loaded.viewMode
        val isGrid = viewMode == GridViewMode
        val contentPadding: o0_2
        // In list and compact list modes, contentPadding has zero for its first three values and a
        // fourth value of Dimens.listSelectionBarInset in SelectionMode or 104f in BrowseMode. In
        // grid and single-column modes it uses Dimens.spaceM three times, then
        // Dimens.gridSelectionBarInset or Dimens.gridFabInset as bottom. For example, a grid in
        // BrowseMode yields o0_2(spaceM, spaceM, spaceM, gridFabInset).
        if (!isGrid && viewMode != SingleColumnViewMode) {
            if (viewMode != ListViewMode && viewMode != CompactListViewMode) {
                throw Dc.n_2(0)
            }
            if (mode is SelectionMode) {
                contentPadding = androidx.compose.foundation.layout.c_2.f(0.0f, 0.0f, 0.0f,
                    Dimens.listSelectionBarInset, 7)
            } else {
                if (mode != BrowseMode) {
                    throw Dc.n_2(0)
                }
                contentPadding = androidx.compose.foundation.layout.c_2.f(0.0f, 0.0f, 0.0f, 104f, 7)
            }
        } else if (mode is SelectionMode) {
            val bottom = Dimens.gridSelectionBarInset
            val side = Dimens.spaceM
            contentPadding = o0_2(side, side, side, bottom)
        } else {
            if (mode != BrowseMode) {
                throw Dc.n_2(0)
            }
            val bottom = Dimens.gridFabInset
            val side = Dimens.spaceM
            contentPadding = o0_2(side, side, side, bottom)
        }
        val itemPadding: o0_2
        // In list modes, itemPadding uses Dimens.spaceS for the first three values and
        // Dimens.spaceM for the fourth. In grid and single-column modes it uses Dimens.spaceM for
        // three values and 0 for the fourth.
        if (viewMode != GridViewMode && viewMode != SingleColumnViewMode) {
            if (viewMode != ListViewMode && viewMode != CompactListViewMode) {
                throw Dc.n_2(0)
            }
            val inset = Dimens.spaceS
            val bottom = Dimens.spaceM
            itemPadding = o0_2(inset, inset, inset, bottom)
        } else {
            val side = Dimens.spaceM
            itemPadding = androidx.compose.foundation.layout.c_2.f(side, side, side, 0.0f, 8)
        }
        var cachedPlacement = composerImpl.N()
        if (cachedPlacement === empty) {
            // placement wraps only itemBounds, whose identity never changes, so it is built once.
            cachedPlacement = ItemPlacementLambda(itemBounds, 4)
            composerImpl.m0(cachedPlacement)
        }
        val placement = cachedPlacement as Function2<Any?, Any?, Unit>
        val columns: Int
        // GridViewMode gets 2 columns and the other three modes get 1. Vertical spacing follows
        // the same split as itemPadding: 0 for the list modes and Dimens.spaceM for grid and
        // single column.
        if (viewMode == GridViewMode) {
            columns = 2
        } else {
            if (viewMode != SingleColumnViewMode && viewMode != ListViewMode && viewMode != CompactListViewMode) {
                throw Dc.n_2(0)
            }
            columns = 1
        }
        val gridCells = l0.a_2(columns)
        val horizontalArrangement = androidx.compose.foundation.layout.h_2.a
        val spacing: Float
        if (viewMode != GridViewMode && viewMode != SingleColumnViewMode) {
            if (viewMode != ListViewMode && viewMode != CompactListViewMode) {
                throw Dc.n_2(0)
            }
            spacing = 0f
        } else {
            spacing = Dimens.spaceM
        }
        val verticalArrangement = androidx.compose.foundation.layout.h_2.g(spacing)
        // gridContent captures fourteen values, and twelve of them are tested. It is rebuilt when
        // loaded's slot holds 4, when composerImpl.g(itemPadding) is true, or when any of the ten
        // callback slots holds its 4-value. itemBounds and placement never change identity, so
        // they are not tested, and mode and sortState are not captured.
        val invalid = ((dirty and 0xe) == 4) or composerImpl.g(itemPadding) or ((dirty1 and 0xe) == 4) or
            ((dirty1 and 0x70) == 32) or ((dirty and 0x1c00) == 2048) or ((0x70000 and dirty) == 131072) or
            ((0x380000 and dirty) == 1048576) or ((0x1c00000 and dirty) == 8388608) or
            ((0x70000000 and dirty) == 536870912) or ((dirty1 and 0x380) == 256) or ((0xe000 and dirty) == 16384) or
            ((0xe000000 and dirty) == 67108864)
        var gridContent = composerImpl.N()
        if (invalid || gridContent === empty) {
            val productGridContent = ProductGridContent(loaded, itemPadding, onAddProduct, onSearchQuery,
                onProductClick, onQuantityAction, onDeleteRequest, onShowSheet, onViewModeChange,
                onSearchVisibleChange, onQuickEdit, onSelectMultipleInitiated, itemBounds, placement)
            composerImpl.m0(productGridContent)
            gridContent = productGridContent
        }
        // gridCells comes first, followed by modifier, gridState, contentPadding,
        // verticalArrangement and, last, the cached gridContent.
        H6_2.a(gridCells, modifier, gridState, contentPadding, verticalArrangement, null, null, false, null,
            gridContent as Function1<Any?, Unit>, composerImpl, 48, 976)
        // ScrollToTopEffect captures gridState and is rebuilt when composerImpl.g(gridState)
        // returns true. launchOnChange gets sortState first, and (dirty shr 6) and 0xe moves
        // sortState's slot from bits 7–9 to 1–3.
        val gridStateChanged = composerImpl.g(gridState)
        var scrollEffect = composerImpl.N()
        if (gridStateChanged || scrollEffect === empty) {
            scrollEffect = ScrollToTopEffect(gridState, null)
            composerImpl.m0(scrollEffect)
        }
        ClickModifiers.launchOnChange(sortState, scrollEffect as Function2<Any?, Any?, Any?>, composerImpl,
            (dirty shr 6) and 0xe)
    } else {
        composerImpl.V()
    }
    val scope: A0_2? = composerImpl.t()
    if (scope != null) {
        scope.d = ProductGridRestart(loaded, mode, sortState, onProductClick, onQuickEdit, onQuantityAction,
            onDeleteRequest, onShowSheet, onSelectMultipleInitiated, onViewModeChange, onAddProduct, onSearchQuery,
            onSearchVisibleChange, modifier, changed)
    }
}

/**
 * Switches on content through Z.k_2.b, with ContentKeyLambda(2) as the key function and
 * ScaffoldContent as the body. content itself goes to Z.k_2.b, while ScaffoldContent captures
 * query, mode, sortState and the callbacks. Every slot is computed from composerImpl regardless of
 * changed.
 */
fun renderScaffold(
    content: ProductsContent,
    mode: ScreenMode,
    query: String,
    sortState: SortState,
    onProductClick: Function1<Any?, Unit>,
    onQuickEdit: Function1<Any?, Unit>,
    onQuantityAction: Function1<Any?, Unit>,
    onDeleteRequest: Function1<Any?, Unit>,
    onShowSheet: Function1<Any?, Unit>,
    onSelectMultipleInitiated: Function1<Any?, Unit>,
    onViewModeChange: Function1<Any?, Unit>,
    onAddProduct: Function0<Unit>,
    onCloseSelectMultiple: Function0<Unit>,
    onSearchQuery: Function1<Any?, Unit>,
    onSearchVisibleChange: Function1<Any?, Unit>,
    modifier: t_2,
    composer: p_2?,
    changed: Int
) {
    val composerImpl = composer as u_2
    composerImpl.d0(-1077900730)
    // dirty0 covers content, mode, query, sortState and onProductClick. dirty then adds the next
    // five callbacks, up to onSelectMultipleInitiated at bits 28–30.
    val dirty0 = changed or (if (composerImpl.g(content)) 4 else 2) or (if (composerImpl.g(mode)) 32 else 16) or
        (if (composerImpl.g(query)) 256 else 128) or (if (composerImpl.g(sortState)) 2048 else 1024) or
        (if (composerImpl.i(onProductClick)) 16384 else 8192)
    val dirty = dirty0 or (if (composerImpl.i(onQuickEdit)) 131072 else 65536) or
        (if (composerImpl.i(onQuantityAction)) 1048576 else 524288) or
        (if (composerImpl.i(onDeleteRequest)) 8388608 else 4194304) or
        (if (composerImpl.i(onShowSheet)) 67108864 else 33554432) or
        (if (composerImpl.i(onSelectMultipleInitiated)) 536870912 else 268435456)
    // dirty1 does not include changed, so its bit 0 is always clear. It holds onViewModeChange
    // through the modifier in slots 0–5.
    val dirty1 = (if (composerImpl.i(onViewModeChange)) 4 else 2) or (if (composerImpl.i(onAddProduct)) 32 else 16) or
        (if (composerImpl.i(onCloseSelectMultiple)) 256 else 128) or
        (if (composerImpl.i(onSearchQuery)) 2048 else 1024) or
        (if (composerImpl.i(onSearchVisibleChange)) 16384 else 8192) or (if (composerImpl.g(modifier)) 131072 else 65536)
    // dirty1's mask 0x12493 covers its six slots and is compared with 0x12492 (74898).
    if (composerImpl.S(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 0x12493) != 74898)) {
        var contentKey = composerImpl.N()
        if (contentKey === o_2.a) {
            contentKey = ContentKeyLambda(2)
            composerImpl.m0(contentKey)
        }
        // The packed int keeps content's slot 0 and moves the modifier's slot from dirty1 bits
        // 16–18 to 4–6. It also sets fixed bits 0x1b0000 in slots 5 and 6 for the once-built
        // contentKey and the k_2.d content.
        Z.k_2.b(content, modifier, null, null, null, contentKey as Function1<Any?, Any?>,
            k_2.d(-1630876046,
                ScaffoldContent(onAddProduct, query, mode, sortState, onProductClick, onQuickEdit, onQuantityAction,
                    onDeleteRequest, onShowSheet, onSelectMultipleInitiated, onViewModeChange, onCloseSelectMultiple,
                    onSearchQuery, onSearchVisibleChange),
                composerImpl),
            composerImpl, (dirty and 0xe) or 0x1b0000 or ((dirty1 shr 12) and 0x70), 28)
    } else {
        composerImpl.V()
    }
    val scope: A0_2? = composerImpl.t()
    if (scope != null) {
        scope.d = ScaffoldRestart(content, mode, query, sortState, onProductClick, onQuickEdit, onQuantityAction,
            onDeleteRequest, onShowSheet, onSelectMultipleInitiated, onViewModeChange, onAddProduct,
            onCloseSelectMultiple, onSearchQuery, onSearchVisibleChange, modifier, changed)
    }
}

/**
 * Draws a clickable box that fills x0_2.c inside Dimens.spaceXl padding and centers a column. The
 * column holds the empty-list title, a Dimens.spaceM spacer and renderEmptyDescription. Unlike the
 * other functions here, changed comes first and onClick last in the parameter list.
 */
fun renderEmptyTitle(changed: Int, composer: p_2?, modifier: t_2?, onClick: Function0<Unit>) {
    val composerImpl = composer as u_2
    composerImpl.d0(-1457212957)
    // onClick fills slot 0, and 0x30 fixes the modifier's slot. As in renderScreen, (dirty and
    // 0x13) != 18 is false only when bit 0 is clear and onClick contributed 2.
    val dirty = changed or (if (composerImpl.i(onClick)) 4 else 2) or 0x30
    val resolvedModifier: t_2?
    if (composerImpl.S(dirty and 1, (dirty and 0x13) != 18)) {
        val padding = Dimens.spaceXl
        val companion = q_2.a
        // The click modifier is applied to the whole padded, filled box, so onClick covers the
        // full area rather than just the title.
        val boxModifier = ClickModifiers.clickable(3, composerImpl,
            androidx.compose.foundation.layout.c_2.y(companion, padding).then(x0_2.c), onClick, false)
        val boxPolicy = n_2.d(Alignments.center, false)
        val compositeKeyHash = composerImpl.T.hashCode()
        val localMap = composerImpl.m()
        val materialized = Z0.a_2.d(composerImpl, boxModifier)
        val nodeFactory = A1.h_2.b
        composerImpl.f0()
        if (composerImpl.S) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.p0()
        }
        // The A1.h_2 members are held in locals because the column below is opened with the same
        // ones.
        val setMeasurePolicy = A1.h_2.f
        L0.j_2.B(composerImpl, boxPolicy, setMeasurePolicy)
        val setLocalMap = A1.h_2.e
        L0.j_2.B(composerImpl, localMap, setLocalMap)
        val setCompositeKeyHash = A1.h_2.g_2
        L0.j_2.t(composerImpl, compositeKeyHash, setCompositeKeyHash)
        val setReusable = A1.h_2.h
        L0.j_2.x(composerImpl, setReusable)
        val setModifier = A1.h_2.d
        L0.j_2.B(composerImpl, materialized, setModifier)
        val horizontalAlignment = c_2.n
        val columnPolicy = androidx.compose.foundation.layout.t_2.a(androidx.compose.foundation.layout.h_2.c,
            horizontalAlignment, composerImpl, 48)
        val columnKeyHash = composerImpl.T.hashCode()
        val columnLocalMap = composerImpl.m()
        val columnMaterialized = Z0.a_2.d(composerImpl, companion)
        composerImpl.f0()
        if (composerImpl.S) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.p0()
        }
        L0.j_2.B(composerImpl, columnPolicy, setMeasurePolicy)
        L0.j_2.B(composerImpl, columnLocalMap, setLocalMap)
        // For the column, NodeOutlines.updateHashAndReuse replaces the separate L0.j_2.t and
        // L0.j_2.x calls used for the box.
        NodeOutlines.updateHashAndReuse(columnKeyHash, composerImpl, setCompositeKeyHash, composerImpl, setReusable)
        L0.j_2.B(composerImpl, columnMaterialized, setModifier)
        val titleModifier = x0_2.c(companion.testTag(CollectionProductsTestTag.Text.EmptyTitle), 1.0f)
        val title = J_2.h(composerImpl, 2131755141)
        val style = HeadingTypography.small
        val color = (composerImpl.k(ThemeLocals.localColors) as AppColors).textPrimary
        val textAlign = U1.k_2(3)
        // resolvedModifier must be set before the spacer below, which is built from
        // x0_2.d(resolvedModifier, Dimens.spaceM); on this path it is q_2.a.
        resolvedModifier = companion
        X1_2.b(title, titleModifier, color, 0L, null, 0L, null, textAlign, 0L, 0, false, 0, 0, style, composerImpl, 0,
            12582912, 130040)
        androidx.compose.foundation.layout.c_2.g(composerImpl, x0_2.d(resolvedModifier, Dimens.spaceM))
        // renderEmptyDescription gets 0 as changed, so its composerImpl.S call receives (0,
        // false).
        renderEmptyDescription(composerImpl, 0)
        // The first r(true) closes the column and the second closes the box, the reverse of their
        // opening order.
        composerImpl.r(true)
        composerImpl.r(true)
    } else {
        composerImpl.V()
        resolvedModifier = modifier
    }
    val scope: A0_2? = composerImpl.t()
    if (scope != null) {
        scope.d = ClickableRestartLambda(onClick, resolvedModifier, changed, 8)
    }
}

/**
 * Builds the empty-list description with a J1.d_2 builder from two J_2.h texts, with
 * W_2.o(builder) applied between them. The result is drawn with X1_2.c and an inline-content map.
 * The map has one entry, keyed "EMPTY_ICON_ID", whose content is ThemedIconLambda with the theme
 * colors.
 */
fun renderEmptyDescription(composer: p_2?, changed: Int) {
    val composerImpl = composer as u_2
    composerImpl.d0(-1577934645)
    // There are no parameters to track, so the test is just changed != 0, passed along with
    // changed's bit 0.
    if (composerImpl.S(changed and 1, changed != 0)) {
        val colors = composerImpl.k(ThemeLocals.localColors) as AppColors
        // The builder work sits inside its own b0 group, closed by r(false) right after
        // builder.g().
        composerImpl.b0(-271734585)
        val builder = J1.d_2()
        builder.c(J_2.h(composerImpl, 2131755139))
        W_2.o(builder)
        builder.c(J_2.h(composerImpl, 2131755140))
        val description = builder.g()
        composerImpl.r(false)
        var inlineContent = composerImpl.N()
        // The map is built only when the slot value is empty. ThemedIconLambda therefore keeps the
        // colors read on that first pass for as long as the stored map is reused.
        if (inlineContent === o_2.a) {
            // The inline icon is sized to the body text.
            val fontSize = BodyTypography.regular.a.b
            val placeholder = J1.D_2(fontSize, fontSize)
            val icon = ThemedIconLambda(colors, 4)
            val iconContent = T0.e_2(-790704371, true, icon)
            val iconInline = r0.S_2(placeholder, iconContent)
            inlineContent = mapOf("EMPTY_ICON_ID" to iconInline)
            composerImpl.m0(inlineContent)
        }
        val inlineMap = inlineContent as Map<String, r0.S_2>
        val textModifier = x0_2.c(q_2.a.testTag(CollectionProductsTestTag.Text.EmptyDescription), 1.0f)
        val style = BodyTypography.regular
        X1_2.c(description, textModifier, colors.textSecondary, 0L, 0L, U1.k_2(3), 0L, 0, false, 0, 0, inlineMap, null,
            style, composerImpl, 0, 100663296, 195576)
    } else {
        composerImpl.V()
    }
    val scope: A0_2? = composerImpl.t()
    if (scope != null) {
        scope.d = IntRestart(changed, 18)
    }
}

/**
 * Draws a box that fills x0_2.c within Dimens.spaceXl padding and centers a column. The column
 * holds an image from a fixed drawable id, a Dimens.spaceL spacer, and message in the primary text
 * color. The image and text carry the Image.Empty and Text.Empty test tags.
 */
fun renderEmptyState(message: String, modifier: t_2?, composer: p_2?, changed: Int) {
    val composerImpl = composer as u_2
    composerImpl.d0(1351704169)
    // Slot 0 tracks the image id through composerImpl.e(2131165317), the same id passed to
    // app.util.I_2.a below. Slot 1 tracks message, and 0x180 fixes the modifier's slot 2. The test
    // uses mask 0x93 against 0x92 (146), covering those three slots and bit 0.
    val dirty = changed or (if (composerImpl.e(2131165317)) 4 else 2) or (if (composerImpl.g(message)) 32 else 16) or
        0x180
    val resolvedModifier: t_2?
    if (composerImpl.S(dirty and 1, (dirty and 0x93) != 146)) {
        val padding = Dimens.spaceXl
        val companion = q_2.a
        val boxModifier = androidx.compose.foundation.layout.c_2.y(companion, padding).then(x0_2.c)
        val boxPolicy = n_2.d(Alignments.center, false)
        val compositeKeyHash = composerImpl.T.hashCode()
        val localMap = composerImpl.m()
        val materialized = Z0.a_2.d(composerImpl, boxModifier)
        val nodeFactory = A1.h_2.b
        composerImpl.f0()
        if (composerImpl.S) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.p0()
        }
        val setMeasurePolicy = A1.h_2.f
        L0.j_2.B(composerImpl, boxPolicy, setMeasurePolicy)
        val setLocalMap = A1.h_2.e
        L0.j_2.B(composerImpl, localMap, setLocalMap)
        val setCompositeKeyHash = A1.h_2.g_2
        L0.j_2.t(composerImpl, compositeKeyHash, setCompositeKeyHash)
        val setReusable = A1.h_2.h
        L0.j_2.x(composerImpl, setReusable)
        val setModifier = A1.h_2.d
        L0.j_2.B(composerImpl, materialized, setModifier)
        val horizontalAlignment = c_2.n
        val columnPolicy = androidx.compose.foundation.layout.t_2.a(androidx.compose.foundation.layout.h_2.c,
            horizontalAlignment, composerImpl, 48)
        val columnKeyHash = composerImpl.T.hashCode()
        val columnLocalMap = composerImpl.m()
        val columnMaterialized = Z0.a_2.d(composerImpl, companion)
        composerImpl.f0()
        if (composerImpl.S) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.p0()
        }
        L0.j_2.B(composerImpl, columnPolicy, setMeasurePolicy)
        L0.j_2.B(composerImpl, columnLocalMap, setLocalMap)
        NodeOutlines.updateHashAndReuse(columnKeyHash, composerImpl, setCompositeKeyHash, composerImpl, setReusable)
        L0.j_2.B(composerImpl, columnMaterialized, setModifier)
        // The image call receives slot 0 of dirty (dirty and 0xe), the slot of the id checked
        // above.
        y_2.c(app.util.I_2.a(2131165317, dirty and 0xe, composerImpl), null,
            companion.testTag(CollectionProductsTestTag.Image.Empty), null, null, 0.0f, null, composerImpl, 56, 120)
        androidx.compose.foundation.layout.c_2.g(composerImpl, x0_2.d(companion, Dimens.spaceL))
        val textModifier = x0_2.c(companion.testTag(CollectionProductsTestTag.Text.Empty), 1.0f)
        val style = BodyTypography.regular
        // (dirty shr 3) and 0xe moves message's slot from bits 4–6 to 1–3, its place as the first
        // argument.
        X1_2.b(message, textModifier, (composerImpl.k(ThemeLocals.localColors) as AppColors).textPrimary, 0L, null, 0L,
            null, U1.k_2(3), 0L, 0, false, 0, 0, style, composerImpl, (dirty shr 3) and 0xe, 12582912, 130040)
        composerImpl.r(true)
        composerImpl.r(true)
        resolvedModifier = companion
    } else {
        composerImpl.V()
        resolvedModifier = modifier
    }
    val scope: A0_2? = composerImpl.t()
    if (scope != null) {
        scope.d = StringModifierRestart(message, resolvedModifier, changed, 2)
    }
}

/**
 * Builds the floating menu's item list from fabActions and shows it through FabMenu.show with
 * fabState.expanded, adding the Button.Fab tag to modifier. DefaultFabActions yields search, scan
 * and import entries, in that order. ImportFabActions yields import-text, import-file, search and
 * scan. Any other ProductsListState throws Dc.n_2(0).
 */
fun renderFloatingButtons(
    v0_: FabState,
    z0_: ProductsListState,
    onSearch: Function0<Unit>,
    onScan: Function0<Unit>,
    onImport: Function0<Unit>,
    onImportText: Function0<Unit>,
    onImportFile: Function0<Unit>,
    modifier: t_2,
    composer: p_2?,
    changed: Int
) {
    val fabState = v0_
    val fabActions = z0_
    val composerImpl = composer as u_2
    composerImpl.d0(862599708)
    // All eight slots are computed regardless of changed: fabState, fabActions, the five callbacks
    // and the modifier. The test mask 0x492493 covers them and bit 0, and is compared with
    // 0x492492 (4793490).
    val dirty = changed or (if (composerImpl.g(fabState)) 4 else 2) or (if (composerImpl.g(fabActions)) 32 else 16) or
        (if (composerImpl.i(onSearch)) 256 else 128) or (if (composerImpl.i(onScan)) 2048 else 1024) or
        (if (composerImpl.i(onImport)) 16384 else 8192) or (if (composerImpl.i(onImportText)) 131072 else 65536) or
        (if (composerImpl.i(onImportFile)) 1048576 else 524288) or (if (composerImpl.g(modifier)) 8388608 else 4194304)
    if (composerImpl.S(dirty and 1, (0x492493 and dirty) != 4793490)) {
        // shifted = dirty shr 3 brings fabActions' slot down to bits 1–3, where the invalid test
        // reads it.
        val shifted = dirty shr 3
        val scanDescription: Int = 2131755670
        val scanIcon: Int = 2131165360
        val searchDescription: Int = 2131755673
        val searchIcon: Int = 2131165362
        // invalid is 1 when fabActions' slot holds 4, or when the slot XORed with 6 exceeds 4 and
        // composerImpl.g(fabActions) is true. For example, a slot of 4 gives (4 and 6) = 4, so
        // invalid = 1. A slot of 2 gives 2 xor 6 = 4, which is not above 4, and (2 and 6) = 2, so
        // invalid = 0.
        val invalid = if ((((shifted and 0xe) xor 6) <= 4 || !composerImpl.g(fabActions)) && (shifted and 6) != 4) 0 else 1
        var items = composerImpl.N()
        if (invalid != 0 || items === o_2.a) {
            if (fabActions is DefaultFabActions) {
                items = Z5_2.a(
                    FabMenuItem(2131755114, onSearch, CollectionProductsTestTag.Button.FabSearch, searchIcon,
                        searchDescription),
                    FabMenuItem(2131755113, onScan, CollectionProductsTestTag.Button.FabScan, scanIcon, scanDescription),
                    FabMenuItem(2131755112, onImport, CollectionProductsTestTag.Button.FabImport, 2131165361,
                        2131755644))
            } else {
                if (fabActions !is ImportFabActions) {
                    throw Dc.n_2(0)
                }
                items = Z5_2.a(
                    FabMenuItem(2131755170, onImportText, CollectionProductsTestTag.Button.FabImportText, 2131165367,
                        2131755647),
                    FabMenuItem(2131755169, onImportFile, CollectionProductsTestTag.Button.FabImportFile, 2131165366,
                        2131755646),
                    FabMenuItem(2131755114, onSearch, CollectionProductsTestTag.Button.FabSearch, searchIcon,
                        searchDescription),
                    FabMenuItem(2131755113, onScan, CollectionProductsTestTag.Button.FabScan, scanIcon, scanDescription))
            }
            composerImpl.m0(items)
        }
        // items is cast to ed.d_2<FabMenuItem>, so Z5_2.a must return that type in both branches.
        // The two trailing labels come from J_2.h with fixed ids.
        FabMenu.show(items as ed.d_2<FabMenuItem>, modifier.testTag(CollectionProductsTestTag.Button.Fab),
            fabState.expanded, null, null, false, 0.0f, J_2.h(composerImpl, 2131755626),
            J_2.h(composerImpl, 2131755629), null, composerImpl, 0, 632)
    } else {
        composerImpl.V()
    }
    val scope: A0_2? = composerImpl.t()
    if (scope != null) {
        scope.d = FabMenuRestart(fabState, fabActions, onSearch, onScan, onImport, onImportText, onImportFile,
            modifier, changed)
    }
}

/**
 * Draws a column. Its first row holds a clickable back icon tagged Button.Back and the collection
 * name in HeadingTypography.small. CollectionSummaryContent follows, shown or hidden by
 * showSummary through C_2.b. The back click wraps onBack in ClickLambda(15, onBack), which is
 * rebuilt only when onBack's slot holds 4.
 */
fun renderTopBar(onBack: Function0<Unit>, collection: CollectionInfo, showSummary: Boolean, composer: p_2?, changed: Int) {
    val composerImpl = composer as u_2
    composerImpl.d0(-1807919453)
    // Three slots are computed regardless of changed: onBack, collection and showSummary. The test
    // uses mask 0x93 against 0x92 (146), covering them and bit 0.
    val dirty = changed or (if (composerImpl.i(onBack)) 4 else 2) or (if (composerImpl.g(collection)) 32 else 16) or
        (if (composerImpl.h(showSummary)) 256 else 128)
    if (composerImpl.S(dirty and 1, (dirty and 0x93) != 146)) {
        val colors = composerImpl.k(ThemeLocals.localColors) as AppColors
        val columnPolicy = androidx.compose.foundation.layout.t_2.a(androidx.compose.foundation.layout.h_2.c,
            c_2.m, composerImpl, 0)
        val compositeKeyHash = composerImpl.T.hashCode()
        val localMap = composerImpl.m()
        val companion = q_2.a
        val materialized = Z0.a_2.d(composerImpl, companion)
        val nodeFactory = A1.h_2.b
        composerImpl.f0()
        if (composerImpl.S) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.p0()
        }
        val setMeasurePolicy = A1.h_2.f
        L0.j_2.B(composerImpl, columnPolicy, setMeasurePolicy)
        val setLocalMap = A1.h_2.e
        L0.j_2.B(composerImpl, localMap, setLocalMap)
        val setCompositeKeyHash = A1.h_2.g_2
        L0.j_2.t(composerImpl, compositeKeyHash, setCompositeKeyHash)
        val setReusable = A1.h_2.h
        L0.j_2.x(composerImpl, setReusable)
        val setModifier = A1.h_2.d
        L0.j_2.B(composerImpl, materialized, setModifier)
        val verticalAlignment = c_2.k
        val rowPolicy = s0_2.a(androidx.compose.foundation.layout.h_2.a, verticalAlignment, composerImpl, 48)
        val rowKeyHash = composerImpl.T.hashCode()
        val rowLocalMap = composerImpl.m()
        val rowMaterialized = Z0.a_2.d(composerImpl, companion)
        composerImpl.f0()
        if (composerImpl.S) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.p0()
        }
        L0.j_2.B(composerImpl, rowPolicy, setMeasurePolicy)
        L0.j_2.B(composerImpl, rowLocalMap, setLocalMap)
        NodeOutlines.updateHashAndReuse(rowKeyHash, composerImpl, setCompositeKeyHash, composerImpl, setReusable)
        L0.j_2.B(composerImpl, rowMaterialized, setModifier)
        val backIcon = app.util.I_2.a(2131165329, 0, composerImpl)
        val tint = colors.icon
        val backModifier = companion.testTag(CollectionProductsTestTag.Button.Back)
        val invalid = if ((dirty and 0xe) == 4) 1 else 0
        var backClick = composerImpl.N()
        if (invalid != 0 || backClick === o_2.a) {
            backClick = ClickLambda(15, onBack)
            composerImpl.m0(backClick)
        }
        val clickableBack = ClickModifiers.clickable(3, composerImpl, backModifier, backClick as Function0<Unit>, false)
        val startPadding = Dimens.spaceS
        H0.I_2.a(backIcon, null,
            androidx.compose.foundation.layout.c_2.C(clickableBack, startPadding, 0.0f, Dimens.spaceXs, 0.0f, 10),
            tint, composerImpl, 56, 0)
        val nameModifier = androidx.compose.foundation.layout.c_2.A(
            androidx.compose.foundation.layout.c_2.C(companion.testTag(CollectionProductsTestTag.Text.Name), 0.0f,
                0.0f, startPadding, 0.0f, 11),
            0.0f, Dimens.spaceM, 1)
        val name = collection.name
        val style = HeadingTypography.small
        X1_2.b(name, nameModifier, colors.textPrimary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, style,
            composerImpl, 0, 12582912, 131064)
        // Closes the row; the column stays open until the summary is drawn and the r(true) after
        // it runs.
        composerImpl.r(true)
        val summary = k_2.d(-540765419, CollectionSummaryContent(9, collection, colors), composerImpl)
        // The packed int moves showSummary's slot from bits 7–9 to 4–6, matching its second
        // position in C_2.b. Fixed bits 0x180006 fill the slots of w.a and the summary content.
        C_2.b(w.a, showSummary, null, null, null, null, summary, composerImpl, 0x180006 or ((dirty shr 3) and 0x70), 30)
        composerImpl.r(true)
    } else {
        composerImpl.V()
    }
    val scope: A0_2? = composerImpl.t()
    if (scope != null) {
        scope.d = TopBarRestart(onBack, collection, showSummary, changed, 1)
    }
}
