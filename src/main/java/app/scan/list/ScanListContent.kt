/*
 * Renders the scan list area. renderListContent either shows the empty-results view or lays out
 * the scrollable product list with the overlays drawn by renderFooter and renderHeader on top of
 * it. Each function packs its arguments into three-bit slots of change flags, skips its body when
 * every checked slot reports "same", and registers a restart object built from the arguments it
 * received. Row content comes from a ListItemsBuilder that is stored and rebuilt only when the
 * content, the sheet state or a callback changes. A SheetStateEffect built from the sheet state
 * and list state is handed over together with the sheet state and a value computed from the
 * current items.
 */
package app.scan.list

import app.bottomsheet.ExpandState
import app.lambda.StateUpdateLambda
import app.collection5.ProductItem
import app.scan.model.ItemsState
import app.scan.model.MultiSelectHeader
import app.scan.model.MultiSelectHeaderNone
import app.scan.model.MultiSelectHeaderVisible
import app.scroll.ListScrollUtils
import app.theme.Dimens
import app.ui.list.scrollableList
import com.lannotec.lannotec.core.testTag
import com.lannotec.lannotec.scan.list.ScanListScreenTestTag

/**
 * Draws ScanListComponents.bottomOverlayContent with size 88 and alignment Z0.c_2.h. isVisible can
 * be true only while the sheet is FULL, and then it is the negation of a Boolean state derived
 * from listState.
 */
fun renderHeader(sheetState: ExpandState, listState: k0.v_2, composer: L0.p_2, changed: Int) {
    val composerImpl = composer as L0.u_2
    composerImpl.d0(-680767397)
    val boxScope = androidx.compose.foundation.layout.r_2.a
    var dirty: Int
    // Slots are 6 for the box scope, 0x30 for sheetState and 0x180 for listState. When the caller
    // already set a slot's bits, that value is kept as given. Otherwise the slot gets its higher
    // value (4, 32, 256) when the check reports a change and its lower one (2, 16, 128) when it
    // does not.
    if ((changed and 6) == 0) {
        dirty = (if (composerImpl.g(boxScope)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.e(sheetState.ordinal)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.g(listState)) 256 else 128)
    }
    var isVisible = false
    // The second argument is false only when bit 0 is clear and all three slots hold their lower
    // value. For example, 2|16|128 = 146 gives (146 and 0x93) == 146, so the else branch calls V
    // instead of redrawing the overlay.
    if (composerImpl.S(dirty and 1, (dirty and 0x93) != 146)) {
        if (sheetState == ExpandState.FULL) {
            composerImpl.b0(-1382433448)
            ListScrollUtils.edgeOffset
            // The derived state is built only when N returns the L0.o_2.a marker and is then
            // stored. Later passes reuse it, so a different listState argument does not replace
            // it.
            var scrolledState = composerImpl.N()
            if (scrolledState === L0.o_2.a) {
                scrolledState = L0.j_2.p(k0.c_2(listState, 2))
                composerImpl.m0(scrolledState)
            }
            isVisible = !((scrolledState as L0.k1_2).value as Boolean)
            composerImpl.r(false)
        } else {
            // Outside FULL, isVisible stays false, so the overlay is requested hidden. Each branch
            // pairs its own b0 key with one r(false).
            composerImpl.b0(94237309)
            composerImpl.r(false)
        }
        val enter = Z.S_2.c(null, 3)
        val exit = Z.S_2.d(null, 3)
        Z.C_2.c(
            isVisible,
            androidx.compose.foundation.layout.x0_2.d(
                androidx.compose.foundation.layout.x0_2.c(boxScope.a(Z0.q_2.a, Z0.c_2.h), 1.0f),
                88f,
            ),
            enter,
            exit,
            null,
            ScanListComponents.bottomOverlayContent,
            composerImpl,
            200064,
            16,
        )
    } else {
        composerImpl.V()
    }
    // Lets the runtime recompose this function with the same arguments
    val scope = composerImpl.t()
    if (scope != null) {
        // renderHeader passes 2 and renderFooter passes 1 as the last OverlayRestart argument.
        // Both pass the caller's changed, not the computed dirty.
        scope.d = OverlayRestart(sheetState, listState, changed, 2)
    }
}

/**
 * Argument order matters because each position owns a fixed slot. content through onDeleteClick
 * fill the ten slots of changed, and onMenuClick, onSelectClick and modifier fill the first three
 * of changed1.
 */
fun renderListContent(
    content: ItemsState,
    multiSelectHeader: MultiSelectHeader,
    sheetState: ExpandState,
    query: String,
    listState: k0.v_2,
    onProductClick: (ProductItem) -> Unit,
    onQuantityClick: (ProductItem) -> Unit,
    onIncreaseClick: (ProductItem) -> Unit,
    onDecreaseClick: (ProductItem) -> Unit,
    onDeleteClick: (ProductItem) -> Unit,
    onMenuClick: (ProductItem) -> Unit,
    onSelectClick: ((ProductItem) -> Unit)?,
    modifier: Z0.t_2?,
    composer: L0.p_2,
    changed: Int,
    changed1: Int,
) {
    val composerImpl = composer as L0.u_2
    composerImpl.d0(-436702447)
    // Bit flags recording which arguments changed since the last composition
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = changed or (if (composerImpl.g(content)) 4 else 2)
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        // Bit 0x40 of changed decides which of the two checks, g or i, is applied to
        // multiSelectHeader.
        val headerChanged = if ((changed and 0x40) == 0) {
            composerImpl.g(multiSelectHeader)
        } else {
            composerImpl.i(multiSelectHeader)
        }
        dirty = dirty or (if (headerChanged) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.e(sheetState.ordinal)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.g(query)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.g(listState)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composerImpl.i(onProductClick)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (composerImpl.i(onQuantityClick)) 1048576 else 524288)
    }
    if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (composerImpl.i(onIncreaseClick)) 8388608 else 4194304)
    }
    if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (composerImpl.i(onDecreaseClick)) 67108864 else 33554432)
    }
    if ((changed and 0x30000000) == 0) {
        dirty = dirty or (if (composerImpl.i(onDeleteClick)) 536870912 else 268435456)
    }
    var dirty1: Int
    if ((changed1 and 6) == 0) {
        dirty1 = changed1 or (if (composerImpl.i(onMenuClick)) 4 else 2)
    } else {
        dirty1 = changed1
    }
    if ((changed1 and 0x30) == 0) {
        dirty1 = dirty1 or (if (composerImpl.i(onSelectClick)) 32 else 16)
    }
    if ((changed1 and 0x180) == 0) {
        dirty1 = dirty1 or (if (composerImpl.g(modifier)) 256 else 128)
    }
    // The mask 0x12492493 against 0x12492492 covers bit 0 and the lower "same" bit of all ten
    // slots (2, 16, 128 … 268435456). The body is skipped only when all of these, plus the first
    // three slots of dirty1, report no change.
    if (composerImpl.S(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 0x93) != 146)) {
        // The selected-key holder is created once with null and kept across passes. Rows read its
        // value as ProductKey?, and a non-null key dims every other row.
        var keyState = composerImpl.N()
        val empty = L0.o_2.a
        if (keyState === empty) {
            keyState = L0.j_2.v(null)
            composerImpl.m0(keyState)
        }
        val selectedKeyState = keyState as L0.e0_2
        // The when has no else branch, so these two cases must cover MultiSelectHeader. The fourth
        // padding value is 48 with a visible multi-select header and 104 without one.
        val contentPadding = when (multiSelectHeader) {
            is MultiSelectHeaderVisible ->
                androidx.compose.foundation.layout.c_2.f(0.0f, Dimens.contentTopPadding, 0.0f, 48f, 5)
            MultiSelectHeaderNone ->
                androidx.compose.foundation.layout.c_2.f(0.0f, Dimens.contentTopPadding, 0.0f, 104f, 5)
        }
        // A StateUpdateLambda wrapping selectedKeyState is created once and passed to
        // ListItemsBuilder as the select function.
        var keySetter = composerImpl.N()
        if (keySetter === empty) {
            keySetter = StateUpdateLambda(selectedKeyState, 2)
            composerImpl.m0(keySetter)
        }
        val selectKey = keySetter as Function2<*, *, *>
        val effectKey = Ec.F_2.N(content.items)
        val sheetStateBits = dirty and 0x380
        // The effect block is rebuilt only when the listState slot (0xe000) equals 16384 or the
        // sheetState slot (0x380) equals 256, meaning either changed, or when nothing is stored
        // yet.
        val effectInputsChanged = ((dirty and 0xe000) == 16384) or (sheetStateBits == 256)
        var effectBlock = composerImpl.N()
        if (effectInputsChanged || effectBlock === empty) {
            effectBlock = SheetStateEffect(sheetState, listState, null)
            composerImpl.m0(effectBlock)
        }
        val effect = effectBlock as Function2<*, *, *>
        val shiftedDirty = dirty shr 6
        L0.j_2.g(sheetState, effectKey, effect, composerImpl)

        // The empty-results view appears only when there are no items and the sheet is FULL. An
        // empty list in any other sheet state still takes the list branch. The query slot (bits
        // 10–12) is shifted by 9 into the callee's first slot, so a changed query (2048) arrives
        // as 4.
        if (content.items.isEmpty() && sheetState == ExpandState.FULL) {
            composerImpl.b0(-345285784)
            ScanListComponents.emptyResults(query, null, composerImpl, dirty shr 9 and 0xe)
            composerImpl.r(false)
        } else {
            composerImpl.b0(-345183763)
            // The list and both overlays below are emitted inside this node, which is set up from
            // a measure policy, the local map, the composite key hash and the modifier. That is
            // why renderFooter and renderHeader receive their first slot already filled.
            val measurePolicy = androidx.compose.foundation.layout.n_2.d(Z0.c_2.a, false)
            val compositeKeyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.m()
            val materializedModifier = Z0.a_2.d(composerImpl, modifier)
            val nodeFactory = A1.h_2.b
            composerImpl.f0()
            if (composerImpl.S) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.p0()
            }
            L0.j_2.B(composerImpl, measurePolicy, A1.h_2.f)
            L0.j_2.B(composerImpl, localMap, A1.h_2.e)
            L0.j_2.t(composerImpl, compositeKeyHash, A1.h_2.g_2)
            L0.j_2.x(composerImpl, A1.h_2.h)
            L0.j_2.B(composerImpl, materializedModifier, A1.h_2.d)
            val listModifier = d1.i.c(Z0.q_2.a).testTag(ScanListScreenTestTag.Items)
            // User scrolling is enabled only while the sheet is FULL.
            val userScrollEnabled = sheetState == ExpandState.FULL
            // The builder is rebuilt when any of these slots holds its "changed" value: content,
            // sheetState, the four click callbacks in dirty, onDeleteClick, onMenuClick or
            // onSelectClick. Changes to query, listState, modifier or multiSelectHeader alone keep
            // the stored builder.
            val itemsInputsChanged = ((dirty and 0xe) == 4) or (sheetStateBits == 256) or
                ((0x70000 and dirty) == 131072) or ((0x380000 and dirty) == 1048576) or
                ((0x1c00000 and dirty) == 8388608) or ((0xe000000 and dirty) == 67108864) or
                ((dirty1 and 0xe) == 4) or ((dirty1 and 0x70) == 32) or
                ((0x70000000 and dirty) == 536870912)
            var itemsBuilder = composerImpl.N()
            if (itemsInputsChanged || itemsBuilder === empty) {
                val builder = ListItemsBuilder(
                    content, sheetState, onProductClick, onQuantityClick, onIncreaseClick, onDecreaseClick,
                    onMenuClick, onSelectClick, onDeleteClick, selectedKeyState, selectKey,
                )
                composerImpl.m0(builder)
                itemsBuilder = builder
            }
            // dirty shr 9 and 0x70 moves the listState slot (bits 13–15) into the callee's second
            // slot. For example, 16384 becomes 32.
            scrollableList(
                listModifier, listState, contentPadding, null, null, null, userScrollEnabled, null,
                itemsBuilder as Function1<*, *>, composerImpl, dirty shr 9 and 0x70, 376,
            )
            // The expression moves sheetState into slot 0x70 (shr 3) and listState into slot 0x380
            // (shr 6), and sets 6 so the callee skips its box-scope check. If both are unchanged,
            // 16|6|128 = 150, and 150 and 0x93 = 146, so the overlays skip their bodies. If both
            // changed, the result is 32|6|256 = 294.
            val overlayChanged = dirty shr 3 and 0x70 or 6 or (shiftedDirty and 0x380)
            renderFooter(sheetState, listState, composerImpl, overlayChanged)
            renderHeader(sheetState, listState, composerImpl, overlayChanged)
            composerImpl.r(true)
            composerImpl.r(false)
        }
    } else {
        composerImpl.V()
    }
    val scope = composerImpl.t()
    if (scope != null) {
        // The restart captures changed and changed1 as received, together with every argument.
        scope.d = ListContentRestart(
            content, multiSelectHeader, sheetState, query, listState, onProductClick, onQuantityClick,
            onIncreaseClick, onDecreaseClick, onDeleteClick, onMenuClick, onSelectClick, modifier, changed, changed1,
        )
    }
}

/**
 * renderFooter uses the same slot layout and skip test as renderHeader. In FULL, its visibility
 * comes directly from ListScrollUtils.isAtStart, so it is requested only once the list has left
 * its start. It draws ScanListComponents.topOverlayContent with size 32 and alignment Z0.c_2.b.
 */
fun renderFooter(sheetState: ExpandState, listState: k0.v_2, composer: L0.p_2, changed: Int) {
    val composerImpl = composer as L0.u_2
    composerImpl.d0(-1662322625)
    val boxScope = androidx.compose.foundation.layout.r_2.a
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composerImpl.g(boxScope)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.e(sheetState.ordinal)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.g(listState)) 256 else 128)
    }
    var isVisible = false
    if (composerImpl.S(dirty and 1, (dirty and 0x93) != 146)) {
        if (sheetState == ExpandState.FULL) {
            composerImpl.b0(235797113)
            // The start check runs on every pass through this branch; unlike renderHeader, nothing
            // is stored for it here.
            isVisible = !ListScrollUtils.isAtStart(listState, composerImpl)
            composerImpl.r(false)
        } else {
            composerImpl.b0(-1280222852)
            composerImpl.r(false)
        }
        val enter = Z.S_2.c(null, 3)
        val exit = Z.S_2.d(null, 3)
        Z.C_2.c(
            isVisible,
            androidx.compose.foundation.layout.x0_2.d(
                androidx.compose.foundation.layout.x0_2.c(boxScope.a(Z0.q_2.a, Z0.c_2.b), 1.0f),
                32f,
            ),
            enter,
            exit,
            null,
            ScanListComponents.topOverlayContent,
            composerImpl,
            200064,
            16,
        )
    } else {
        composerImpl.V()
    }
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = OverlayRestart(sheetState, listState, changed, 1)
    }
}
