/*
 * Bundles five composable bodies behind one three-argument function, with kind choosing which one
 * runs: menu rows with check icons (0), a quantity selector that picks one or two columns from
 * measured text (1), the products search bar (2), the deck toolbar (3) and the game category list
 * (4). The five untyped fields are slots that each kind uses differently, and invoke casts them
 * back. The constructor that set kind must therefore have filled the slots in the layout that
 * branch expects. Callbacks handed to children are remembered through the composer and rebuilt
 * only when their keyed inputs change.
 */
package app.ui.compose

import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.s_2
import androidx.compose.foundation.layout.w
import app.animation.AnimatedVisibilityScope
import app.collection5.SelectionCallbackAdapter
import game.category.CategorySearchState
import game.category.GameCategory
import app.collection.components.CategorySelectAction
import app.collection.components.CollectionComponents
import app.collection5.GameCategoryUi
import app.collection3.ProductKey
import app.collection2.ProductsUiState
import app.collection2.ProductsViewMode
import app.collection2.StateAction
import app.collection2.StateSetterAction
import app.functions.AnimatedVisibilityContent
import app.items.ItemFormatter
import app.material.ActionRefs
import app.runtime.Composer
import app.runtime.ComposerEmpty
import app.runtime.ComposerImpl
import app.runtime.MutableState
import app.runtime.State
import app.runtime.internal.ComposableLambdas
import app.text.TextMeasurer
import app.ui.Modifier
import app.ui.content.ItemLabelContent
import app.ui.grid.GridItemsContent
import app.unit.ConstraintsUtils
import app.unit.Density
import app.util.StringResources
import collections.persistent.ImmutableList
import collections.persistent.ImmutableMap
import com.lannotec.lannotec.collection.products.CollectionProductsTestTag
import com.lannotec.lannotec.collectionv2.deckbuilder.deckdetail.DeckDetailComposablesKt
import com.lannotec.lannotec.core.TestTag
import com.lannotec.lannotec.core.optionalTestTag
import deck.DeckHeader
import ui.dimensions.SelectorDimensions
import app.theme.Spacing
import app.theme.TextStyles

/**
 * Composable content for dropdown menu rows, the product grid, the search and deck toolbars
 * and the category bottom sheet; [kind] selects which one is drawn.
 */
class DropdownMenuContent : AnimatedVisibilityContent {
    /**
     * Only 2 and 4 have dedicated constructors, so 0, 1 and 3 can only come from the general
     * constructor; any value outside 0 to 3 falls into the category-list branch.
     */
    val kind: Int
    val source: Any?
    val scope: Any?
    val primary: Any?
    val secondary: Any?
    val state: Any?

    constructor(
        category: GameCategory,
        searchState: CategorySearchState,
        onTitle: Function1<*, *>,
        onSelect: Function1<*, *>,
        selection: MutableState<*>
    ) {
        // The title and select callbacks go to primary and secondary, the search state to scope
        // and the selection state to state, matching the casts in the last branch.
        kind = 4
        source = category
        scope = searchState
        primary = onTitle
        secondary = onSelect
        state = selection
    }

    constructor(
        uiState: ProductsUiState,
        query: String,
        onQueryChange: Function1<*, *>,
        onAction: Function0<*>,
        expanded: MutableState<*>
    ) {
        // The query goes to secondary, the query callback to primary and the action to scope,
        // which is how branch 2 casts them back.
        kind = 2
        source = uiState
        secondary = query
        primary = onQueryChange
        scope = onAction
        state = expanded
    }

    /**
     * Stores every slot as given, with no checks; a mismatch between kind and slot contents shows
     * up only as a ClassCastException inside invoke.
     */
    constructor(source: Any?, primary: Any?, secondary: Any?, scope: Any?, state: Any?, kind: Int) {
        this.kind = kind
        this.source = source
        this.primary = primary
        this.secondary = secondary
        this.scope = scope
        this.state = state
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
            0 -> {
                val items = source as ImmutableList<*>
                val areChecked = primary as Function1<Any?, Any?>
                val getTestTag = secondary as Function1<Any?, Any?>
                val onItemClick = scope as Function1<*, *>
                val itemFormatter = state as ItemFormatter
                val composer = p1 as w
                val composerArg = p2 as Composer
                var changed2 = p3 as Int
                // With the scope bits (mask 6) empty, the composer's change check on the column
                // scope records 4 or 2, so the later test can see 18 and allow a skip.
                if (changed2 and 6 == 0) changed2 = changed2 or if ((composerArg as ComposerImpl).changed(composer)) 4 else 2
                val changed = composerArg as ComposerImpl
                if (changed.shouldExecute(changed2 and 1, changed2 and 19 != 18)) {
                    for (sharingStarted in items) {
                        // Each row sits in a movable group keyed by the item itself, so rows keep
                        // their remembered values when the list is reordered; the end(false) at
                        // the bottom of the loop closes the group.
                        changed.startMovableGroup(-728702939, sharingStarted)
                        // Both per-item callbacks must return exactly the types cast here, Boolean
                        // and TestTag, or the cast fails.
                        val nonNull = areChecked.invoke(sharingStarted) as Boolean
                        val tag = getTestTag.invoke(sharingStarted) as TestTag
                        val testTag = Modifier.Companion.optionalTestTag(tag)
                        val lambda = ComposableLambdas.rememberLambda(
                            1645818078,
                            ItemLabelContent(7, itemFormatter, sharingStarted),
                            changed
                        )
                        // The click action is rebuilt when the click callback or the item instance
                        // changes; otherwise the action remembered in the previous composition is
                        // reused.
                        val z = changed.changed(onItemClick) or changed.changedInstance(sharingStarted)
                        var rememberedValue = changed.rememberedValue()
                        if (z || rememberedValue === ComposerEmpty.Empty) {
                            rememberedValue = ItemClickAction(
                                0,
                                sharingStarted,
                                onItemClick
                            )
                            changed.updateRememberedValue(rememberedValue)
                        }
                        // Each row gets the remembered label lambda, the click action, the test
                        // tag and a remembered check icon built from the column scope and the
                        // checked flag.
                        ActionRefs.menuItem(
                            lambda,
                            rememberedValue as Function0<*>,
                            testTag,
                            ComposableLambdas.rememberLambda(
                                1730156514,
                                SelectionCheckIcon(
                                    composer,
                                    nonNull
                                ),
                                changed
                            ),
                            false,
                            null,
                            null,
                            changed,
                            24582,
                            488
                        )
                        changed.end(false)
                    }
                } else {
                    changed.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val getCount = source as ImmutableMap<*, *>
                val getKey = primary as List<*>
                val listItems = secondary as LinkedHashMap<Any?, Any?>
                val styleId = scope as TextMeasurer
                val textStyle = state as Density
                val BoxLayout = p1 as s_2
                val composer = p2 as Composer
                var changed2 = p3 as Int
                if (changed2 and 6 == 0) changed2 = changed2 or if ((composer as ComposerImpl).changed(BoxLayout)) 4 else 2
                val changed = composer as ComposerImpl
                if (changed.shouldExecute(changed2 and 1, changed2 and 19 != 18)) {
                    // The remembered column count is keyed on the constraints' maximum width and
                    // on the count map, so it is recomputed only after a resize or when a
                    // different map arrives.
                    val rememberedValue = ConstraintsUtils.maxWidth(BoxLayout.b)
                    val mapChanged = changed.changed(getCount)
                    val z = changed.changed(rememberedValue) or mapChanged
                    var rememberedValue2 = changed.rememberedValue()
                    if (z || rememberedValue2 === ComposerEmpty.Empty) {
                        val rememberedValue3 = ConstraintsUtils.maxWidth(BoxLayout.b)
                        val edgePadding = SelectorDimensions.edgePadding
                        val two = 2f
                        // z3 is the fixed horizontal chrome in pixels: twice the edge padding plus
                        // the three gaps and the extra width.
                        val z3 = textStyle.toPx(
                            edgePadding * two +
                                SelectorDimensions.firstGap +
                                SelectorDimensions.secondGap +
                                SelectorDimensions.thirdGap +
                                SelectorDimensions.extraWidth
                        )
                        // zZ is half of what remains after the side inset; for example, a 1000 px
                        // maximum width with a 40 px inset gives 480 px per column.
                        val zZ =
                            (rememberedValue3 - textStyle.toPx(SelectorDimensions.sideInset)) / two
                        // Entries come from getKey, each a map entry of a String label and a
                        // ProductKey; any other element type fails the cast.
                        val it = getKey.iterator()
                        // Widest key/value text pair, or null when there are no entries.
                        val widest: Float?
                        if (!it.hasNext()) {
                            widest = null
                        } else {
                            val next = it.next() as Map.Entry<*, *>
                            val key = next.key as String
                            val id = next.value as ProductKey
                            // Widths are the high 32 bits of each packed measured size, and a
                            // row's width is its key text plus its value text.
                            val keyWidth = TextMeasurer.measure(styleId, key, TextStyles.keyStyle).size
                            // A ProductKey missing from listItems, or mapped to null, is measured
                            // as an empty string.
                            val id2 = listItems[id] as String?
                            var bA = (
                                (keyWidth shr 32).toInt() +
                                    (TextMeasurer.measure(styleId, id2 ?: "", TextStyles.valueStyle).size shr 32).toInt()
                                ).toFloat()
                            while (it.hasNext()) {
                                val sharingStarted = it.next() as Map.Entry<*, *>
                                val key2 = sharingStarted.key as String
                                val id3 = sharingStarted.value as ProductKey
                                val keyWidth2 = TextMeasurer.measure(styleId, key2, TextStyles.keyStyle).size
                                val id4 = listItems[id3] as String? ?: ""
                                bA =
                                    Math.max(
                                        bA,
                                        (
                                            (keyWidth2 shr 32).toInt() +
                                                (TextMeasurer.measure(styleId, id4, TextStyles.valueStyle).size shr 32).toInt()
                                            ).toFloat()
                                    )
                            }
                            // For example, a widest pair of 300 px plus 150 px of chrome makes 450
                            // px, which fits the 480 px column and yields 2. With no entries,
                            // widest counts as 0, so only the chrome is compared.
                            widest = bA
                        }
                        // Two columns when the widest entry fits into half of the available width.
                        rememberedValue2 = if ((widest ?: 0.0f) + z3 <= zZ) 2 else 1
                        changed.updateRememberedValue(rememberedValue2)
                    }
                    // The selector receives the chosen column count and the number of map entries,
                    // and its grid items are drawn from the same entry list getKey.
                    CollectionComponents.QuantitySelector(
                        (rememberedValue2 as Number).toInt(),
                        getCount.size,
                        null,
                        null,
                        null,
                        ComposableLambdas.rememberLambda(526026889, GridItemsContent(8, getKey), changed),
                        changed,
                        196608
                    )
                } else {
                    changed.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val header = source as ProductsUiState
                val query = secondary as String
                val onOpenPreview = primary as Function1<*, *>
                val onResetConfirm = scope as Function0<*>
                val state2 = state as MutableState<*>
                val AnimatedVisibility = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                // Branch 2 has no skip check and runs on every call; the expanded state is read
                // each time and passed on as bar visibility.
                val areBarsVisible = state2.value as Boolean
                // The view-mode flag is true only when the UI state is a ProductsViewMode
                // instance.
                val i = header is ProductsViewMode
                val spacing = Spacing.sectionPadding
                val modifierA = c_2.A(
                    c_2.C(Modifier.Companion, 0.0f, 0.0f, 0.0f, spacing, 7),
                    spacing,
                    0.0f,
                    2
                )
                // The bar's text comes from a string resource looked up through the composer on
                // every call.
                val string = StringResources.get(composer, 2131755671)
                val searchQuery = CollectionProductsTestTag.SearchQuery
                val actions = CollectionProductsTestTag.Button.Actions
                val changed = composer as ComposerImpl
                var rememberedValue = changed.rememberedValue()
                // The state setter is remembered without keys, so the instance built in the first
                // composition is kept even if a different state object arrives later.
                if (rememberedValue === ComposerEmpty.Empty) {
                    rememberedValue = StateSetterAction(state2, 1)
                    changed.updateRememberedValue(rememberedValue)
                }
                CollectionComponents.SearchBar(
                    query,
                    areBarsVisible,
                    onOpenPreview,
                    onResetConfirm,
                    rememberedValue as Function1<*, *>,
                    searchQuery,
                    actions,
                    modifierA,
                    i,
                    string,
                    changed,
                    14376960,
                    0
                )
                return Unit
            }
            3 -> {
                val header = source as DeckHeader
                val onEdit = primary as Function0<*>
                val showShareSheet = secondary as MutableState<*>
                val showManageSheet: State<*> = scope as MutableState<*>
                val showMoreMenu = state as MutableState<*>
                val AnimatedVisibility = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                val boolean = showManageSheet.value as Boolean
                val changed = composer as ComposerImpl
                // The share action is rebuilt whenever the share-sheet state changes, while the
                // more-menu action below is created once and reused from then on.
                val z = changed.changed(showShareSheet)
                var rememberedValue = changed.rememberedValue()
                val empty = ComposerEmpty.Empty
                if (z || rememberedValue === empty) {
                    rememberedValue = StateAction(showShareSheet, 13)
                    changed.updateRememberedValue(rememberedValue)
                }
                val function0 = rememberedValue as Function0<*>
                var rememberedValue2 = changed.rememberedValue()
                if (rememberedValue2 === empty) {
                    rememberedValue2 = StateAction(showMoreMenu, 15)
                    changed.updateRememberedValue(rememberedValue2)
                }
                // The toolbar receives the deck header, the manage-sheet flag, the edit callback
                // and both remembered actions.
                DeckDetailComposablesKt.DeckToolbar(
                    header,
                    boolean,
                    onEdit,
                    function0,
                    rememberedValue2 as Function0<*>,
                    changed,
                    24576
                )
                return Unit
            }
            else -> {
                val state2 = source as GameCategory
                val groupedItems = scope as CategorySearchState
                val getTitle = primary as Function1<*, *>
                val containsKey = secondary as Function1<*, *>
                val extraLongKeyWithoutHash = state as MutableState<*>
                val columnScope = p1 as w
                val composerArg = p2 as Composer
                val changed2 = p3 as Int
                val composer = composerArg as ComposerImpl
                // A skip is possible only when the flags masked with 17 equal 16; no scope change
                // check is added in this branch.
                if (composer.shouldExecute(changed2 and 1, changed2 and 17 != 16)) {
                    // The selection string may be null and is passed unchanged to the category
                    // list.
                    val str = extraLongKeyWithoutHash.value as String?
                    val z = composer.changed(getTitle)
                    var rememberedValue = composer.rememberedValue()
                    val empty = ComposerEmpty.Empty
                    // The title wrapper depends only on getTitle. The select adapter that follows
                    // is keyed on both the select callback and the selection state, so replacing
                    // either one rebuilds it.
                    if (z || rememberedValue === empty) {
                        rememberedValue = CategorySelectAction(0, getTitle)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val function1 = rememberedValue as Function1<*, *>
                    val z2 = composer.changed(containsKey) or composer.changed(extraLongKeyWithoutHash)
                    var rememberedValue2 = composer.rememberedValue()
                    if (z2 || rememberedValue2 === empty) {
                        rememberedValue2 =
                            SelectionCallbackAdapter(
                                containsKey,
                                extraLongKeyWithoutHash,
                                16
                            )
                        composer.updateRememberedValue(rememberedValue2)
                    }
                    GameCategoryUi.GameCategoryList(
                        state2,
                        groupedItems,
                        str,
                        function1,
                        rememberedValue2 as Function1<*, *>,
                        null,
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
