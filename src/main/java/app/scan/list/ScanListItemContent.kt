/*
 * Supplies per-row content for two product lists through a single class whose variant field picks
 * the layout. Variant 0, built from an ItemsState and an ExpandState, draws scan-list rows.
 * Variant 1, built from a CollectionItemsState and an extra callback, draws collection rows in the
 * state's view mode. Both read the shared selectedKeyState, and variant 0 plus the detail and list
 * modes of variant 1 dim rows other than the selected one. Every row is drawn by productItemRow
 * with the list's callbacks passed through. Where a row needs one, selectItem is bound to the
 * row's item in a stored ItemCallback.
 */
package app.scan.list

import app.bottomsheet.ExpandState
import app.collection.CollectionItemsState
import app.lambda.CallbackLambda
import model.ListItemMode
import app.collection5.ProductItem
import app.product.isInactive
import app.product.productItemRow
import app.product.productKeyOf
import app.collection3.ProductKey
import app.scan.model.ItemsState
import app.theme.Dimens
import app.viewmode.CompactViewMode
import app.viewmode.DetailViewMode
import app.viewmode.ListViewMode
import app.viewmode.PaddedViewMode

/**
 * Inputs are kept as loosely typed fields so one invoke can serve both layouts. invoke requires
 * items and selectedKeyState to be non-null and the position to be within range of items. extra is
 * cast to ExpandState in variant 0 and to Function1 in variant 1.
 */
class ScanListItemContent : Sc.d_2 {
    /**
     * This is 0 from the ItemsState constructor and 1 from the CollectionItemsState one. Any value
     * other than 0 takes the collection branch.
     */
    @JvmField val variant: Int
    /**
     * Rows are looked up here by position, while the divider checks use the items held by content.
     */
    @JvmField val items: List<*>?
    @JvmField val content: Any?
    @JvmField val extra: Any?
    @JvmField val onProductClick: Function1<*, *>?
    @JvmField val onQuantityClick: Function1<*, *>?
    @JvmField val onIncreaseClick: Function1<*, *>?
    @JvmField val onDecreaseClick: Function1<*, *>?
    @JvmField val onMenuClick: Function1<*, *>?
    @JvmField val onSelectClick: Function1<*, *>?
    @JvmField val onDeleteClick: Function1<*, *>?
    @JvmField val selectedKeyState: L0.e0_2?
    @JvmField val selectItem: Function2<*, *, *>?

    constructor(
        items: List<*>?,
        content: ItemsState?,
        extra: ExpandState?,
        onProductClick: Function1<*, *>?,
        onQuantityClick: Function1<*, *>?,
        onIncreaseClick: Function1<*, *>?,
        onDecreaseClick: Function1<*, *>?,
        onMenuClick: Function1<*, *>?,
        onSelectClick: Function1<*, *>?,
        onDeleteClick: Function1<*, *>?,
        selectedKeyState: L0.e0_2?,
        selectItem: Function2<*, *, *>?,
    ) {
        // In the scan-list layout, content and extra must be an ItemsState and an ExpandState (or
        // null) for the casts in invoke to succeed.
        variant = 0
        this.items = items
        this.content = content
        this.extra = extra
        this.onProductClick = onProductClick
        this.onQuantityClick = onQuantityClick
        this.onIncreaseClick = onIncreaseClick
        this.onDecreaseClick = onDecreaseClick
        this.onMenuClick = onMenuClick
        this.onSelectClick = onSelectClick
        this.onDeleteClick = onDeleteClick
        this.selectedKeyState = selectedKeyState
        this.selectItem = selectItem
    }

    constructor(
        items: List<*>?,
        content: CollectionItemsState?,
        onProductClick: Function1<*, *>?,
        onQuantityClick: Function1<*, *>?,
        onIncreaseClick: Function1<*, *>?,
        onDecreaseClick: Function1<*, *>?,
        onMenuClick: Function1<*, *>?,
        onSelectClick: Function1<*, *>?,
        onDeleteClick: Function1<*, *>?,
        extra: Function1<*, *>?,
        selectedKeyState: L0.e0_2?,
        selectItem: Function2<*, *, *>?,
    ) {
        // In the collection layout, extra carries a callback that is passed to productItemRow only
        // in the detail and list view modes.
        variant = 1
        this.items = items
        this.content = content
        this.onProductClick = onProductClick
        this.onQuantityClick = onQuantityClick
        this.onIncreaseClick = onIncreaseClick
        this.onDecreaseClick = onDecreaseClick
        this.onMenuClick = onMenuClick
        this.onSelectClick = onSelectClick
        this.onDeleteClick = onDeleteClick
        this.extra = extra
        this.selectedKeyState = selectedKeyState
        this.selectItem = selectItem
    }

    /**
     * The index arrives as a Number and the changed flags as a Number. Both branches return Unit,
     * and the collection branch throws for an unknown view mode.
     */
    override fun invoke(itemScope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        when (variant) {
            0 -> {
                // ScanList layout
                val scope = itemScope as k0.b_2
                val position = (index as Number).toInt()
                val composerImpl = composer as L0.u_2
                val changedFlags = (changed as Number).toInt()
                val state = content as ItemsState
                // Bit flags recording which arguments changed since the last composition
                var dirty: Int
                // Two slots are used: 6 for the item scope and 0x30 for the position. A slot the
                // caller has set is kept; otherwise it gets 4 or 32 on a change and 2 or 16 when
                // unchanged.
                if ((changedFlags and 6) == 0) {
                    dirty = (if (composerImpl.g(scope)) 4 else 2) or changedFlags
                } else {
                    dirty = changedFlags
                }
                if ((changedFlags and 0x30) == 0) {
                    dirty = dirty or (if (composerImpl.e(position)) 32 else 16)
                }
                val shouldCompose = (dirty and 0x93) != 146
                if (composerImpl.S(dirty and 1, shouldCompose)) {
                    val item = items!![position] as ProductItem
                    composerImpl.b0(-2032842718)
                    // A null key means nothing is selected, so otherSelected is false for every
                    // row. If item B's key is stored, row A gets otherSelected true and row B
                    // false.
                    val selectedKey = selectedKeyState!!.value as ProductKey?
                    val otherSelected = selectedKey != null && selectedKey != productKeyOf(item)
                    val mode = ListItemMode.SCAN_LIST
                    // Inactive items never get a divider. Active ones get one unless their
                    // position equals Ec.x_2.j of the state's items.
                    val showDivider = !isInactive(item.status) && position != Ec.x_2.j(state.items)
                    val options = state.displayOptions
                    // Scan rows also dim when the sheet state passed in extra is MINIMAL, even
                    // when no item is selected.
                    val dimmed = (extra as ExpandState?) == ExpandState.MINIMAL || otherSelected
                    val itemModifier = k0.b_2.a(scope)
                    val itemChanged = composerImpl.g(item)
                    // The ItemCallback binds selectItem to this row's item. It is replaced only
                    // when the item differs from the one seen last pass or N returns the L0.o_2.a
                    // marker, so an unchanged row keeps the same callback object.
                    var itemCallback = composerImpl.N()
                    if (itemChanged || itemCallback === L0.o_2.a) {
                        itemCallback = ItemCallback(selectItem, item, 0)
                        composerImpl.m0(itemCallback)
                    }
                    // The scan layout passes the state's display options and ListViewMode, and
                    // null where the collection modes pass their extra callback.
                    productItemRow(
                        item, mode, onProductClick, onQuantityClick, onIncreaseClick, onDecreaseClick, onMenuClick,
                        itemModifier, options, onSelectClick, null, itemCallback as Function1<*, *>, onDeleteClick,
                        ListViewMode, showDivider, false, dimmed, composerImpl, 48, 3072, 36864,
                    )
                    composerImpl.r(false)
                } else {
                    composerImpl.V()
                }
                return Unit
            }
            else -> {
                // Collection layout
                val scope = itemScope as l0.h_2
                val position = (index as Number).toInt()
                val composerImpl = composer as L0.u_2
                val changedFlags = (changed as Number).toInt()
                val state = content as CollectionItemsState
                var dirty: Int
                if ((changedFlags and 6) == 0) {
                    dirty = (if (composerImpl.g(scope)) 4 else 2) or changedFlags
                } else {
                    dirty = changedFlags
                }
                if ((changedFlags and 0x30) == 0) {
                    dirty = dirty or (if (composerImpl.e(position)) 32 else 16)
                }
                val shouldCompose = (dirty and 0x93) != 146
                if (composerImpl.S(dirty and 1, shouldCompose)) {
                    val item = items!![position] as ProductItem
                    composerImpl.b0(1131606566)
                    val selectedKey = selectedKeyState!!.value as ProductKey?
                    val otherSelected = selectedKey != null && selectedKey != productKeyOf(item)
                    val viewMode = state.viewMode
                    val stateItems = state.items
                    val compactMode = CompactViewMode
                    val isCompact = viewMode == compactMode
                    val empty = L0.o_2.a
                    val onSelect = onSelectClick
                    // View modes are matched in the order compact, padded, detail and list.
                    if (isCompact) {
                        composerImpl.b0(1131688777)
                        val mode = ListItemMode.COLLECTION
                        val itemModifier = l0.h_2.a(scope)
                        val selectChanged = composerImpl.g(onSelect)
                        var selectCallback = composerImpl.N()
                        if (selectChanged || selectCallback === empty) {
                            // Each view mode wraps onSelect in a CallbackLambda with its own code
                            // (10 to 13). The wrapper is rebuilt only when onSelect changes or
                            // nothing is stored yet.
                            selectCallback = CallbackLambda(10, onSelect)
                            composerImpl.m0(selectCallback)
                        }
                        // Compact rows get no divider and no dimming, and pass null for the
                        // options, the extra callback and the item callback.
                        productItemRow(
                            item, mode, onProductClick, onQuantityClick, onIncreaseClick, onDecreaseClick,
                            onMenuClick, itemModifier, null, selectCallback as Function1<*, *>, null, null,
                            onDeleteClick, compactMode, false, false, false, composerImpl, 48, 3072, 118016,
                        )
                        composerImpl.r(false)
                    } else {
                        val paddedMode = PaddedViewMode
                        if (viewMode == paddedMode) {
                            composerImpl.b0(1132401219)
                            val mode = ListItemMode.COLLECTION
                            // Padded rows are the compact layout plus Dimens.gridHorizontalPadding
                            // applied to the scope's modifier.
                            val itemModifier = androidx.compose.foundation.layout.c_2.A(
                                l0.h_2.a(scope), Dimens.gridHorizontalPadding, 0.0f, 2,
                            )
                            val selectChanged = composerImpl.g(onSelect)
                            var selectCallback = composerImpl.N()
                            if (selectChanged || selectCallback === empty) {
                                selectCallback = CallbackLambda(11, onSelect)
                                composerImpl.m0(selectCallback)
                            }
                            productItemRow(
                                item, mode, onProductClick, onQuantityClick, onIncreaseClick, onDecreaseClick,
                                onMenuClick, itemModifier, null, selectCallback as Function1<*, *>, null, null,
                                onDeleteClick, paddedMode, false, false, false, composerImpl, 48, 3072, 118016,
                            )
                            composerImpl.r(false)
                        } else {
                            val isDetail = viewMode == DetailViewMode
                            val select = selectItem
                            if (isDetail) {
                                composerImpl.b0(1133215527)
                                val mode = ListItemMode.COLLECTION
                                val itemModifier = l0.h_2.a(scope)
                                val showDivider =
                                    !isInactive(item.status) && position != Ec.x_2.j(stateItems)
                                // Detail and list rows dim inactive items as well as rows other
                                // than the selected one. The scan layout instead dims when the
                                // sheet is MINIMAL.
                                val dimmed = isInactive(item.status) || otherSelected
                                val selectChanged = composerImpl.g(onSelect)
                                var selectCallback = composerImpl.N()
                                if (selectChanged || selectCallback === empty) {
                                    selectCallback = CallbackLambda(12, onSelect)
                                    composerImpl.m0(selectCallback)
                                }
                                val extraCallback = extra as Function1<*, *>?
                                val itemChanged = composerImpl.g(item)
                                var itemCallback = composerImpl.N()
                                if (itemChanged || itemCallback === empty) {
                                    itemCallback = ItemCallback(select, item, 1)
                                    composerImpl.m0(itemCallback)
                                }
                                // Detail passes null where the list mode passes ListViewMode, and
                                // 0 where it passes 3072 in the flags after the composer.
                                productItemRow(
                                    item, mode, onProductClick, onQuantityClick, onIncreaseClick, onDecreaseClick,
                                    onMenuClick, itemModifier, null, selectCallback as Function1<*, *>,
                                    extraCallback, itemCallback as Function1<*, *>, onDeleteClick, null,
                                    showDivider, false, dimmed, composerImpl, 48, 0, 41216,
                                )
                                composerImpl.r(false)
                            } else {
                                val listMode = ListViewMode
                                if (viewMode != listMode) {
                                    // Any view mode other than the four handled here ends in a
                                    // throw, so a new mode needs its own branch.
                                    throw A0.a_2.g(composerImpl, -517682481, false)
                                }
                                composerImpl.b0(1134184494)
                                val mode = ListItemMode.COLLECTION
                                val dimmed = isInactive(item.status) || otherSelected
                                val itemModifier = l0.h_2.a(scope)
                                val showDivider =
                                    !isInactive(item.status) && position != Ec.x_2.j(stateItems)
                                val selectChanged = composerImpl.g(onSelect)
                                var selectCallback = composerImpl.N()
                                if (selectChanged || selectCallback === empty) {
                                    selectCallback = CallbackLambda(13, onSelect)
                                    composerImpl.m0(selectCallback)
                                }
                                val extraCallback = extra as Function1<*, *>?
                                val itemChanged = composerImpl.g(item)
                                var itemCallback = composerImpl.N()
                                if (itemChanged || itemCallback === empty) {
                                    itemCallback = ItemCallback(select, item, 2)
                                    composerImpl.m0(itemCallback)
                                }
                                productItemRow(
                                    item, mode, onProductClick, onQuantityClick, onIncreaseClick, onDecreaseClick,
                                    onMenuClick, itemModifier, null, selectCallback as Function1<*, *>,
                                    extraCallback, itemCallback as Function1<*, *>, onDeleteClick, listMode,
                                    showDivider, false, dimmed, composerImpl, 48, 3072, 33024,
                                )
                                composerImpl.r(false)
                            }
                        }
                    }
                    // Closes the outer b0(1131606566) group after whichever mode branch ran.
                    composerImpl.r(false)
                } else {
                    composerImpl.V()
                }
                return Unit
            }
        }
    }
}
