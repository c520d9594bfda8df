/*
 * Routes a three-argument invoke to one of seventeen numbered bodies or a fallback, chosen by an
 * integer fixed at construction. Each body casts the captured object and the arguments to the
 * types it needs. The bodies cover selection requests for two kinds of text field and building a
 * search result flow. They also compose the results header, badges, price rows, listing headers
 * and the scan overlay, attach a remembered minimum-size text layout, and run completion handlers
 * that release a mutex or a semaphore. Case 13 creates a case 14 instance over its MinSizeCache
 * and uses it as the measure policy, so those two numbers must stay paired. The composable cases
 * take the Composer as the second argument and either run or skip to the end of the group,
 * depending on masked change flags.
 */
package app.dispatch2

import animation.VisibilityScope
import cards.CardRepositoryImpl
import cards.SearchFlow
import collections.CollectionUtils
import collections.ListUtils
import com.lannotec.lannotec.scan.ScanScreens
import common.SortedFlow
import app.scan.SwitchAction
import composables.ComposableBlock
import design.Theme
import app.theme.Dimens
import font.FontLoader
import font.FontLoaderImpl
import font.FontWeight
import functions.AnimatedVisibilityContent
import game.category.GameCategory
import geometry.Point
import immutable.ItemList
import app.collection3.TextValue
import lists.ItemScope
import listing.ListingHeaderState
import listing.ListingHeaders
import app.ui.Button
import measure.LayoutModifiers
import measure.MeasurableNode
import measure.MeasureContext
import model.Badge
import model.IconBadge
import model.TextBadge
import model.Variant
import model.VariantPrices
import pointer.PointerChange
import prices.PriceRows
import resources.Images
import resources.Strings
import richtext.TextBuilder
import richtext.TextRangeInfo
import richtext.TextRanges
import richtext.TextSpanStyle
import richtext.TextStyleSpec
import app.runtime.ComposeState
import app.runtime.Composer
import app.runtime.ComposerImpl
import runtime.Composers
import runtime.MovableContentHolder
import runtime.MutableValue
import runtime.StateFactory
import scanning.ScanOverlayState
import search.ListItem
import search.ResultsHeader
import search.SearchTransform
import search.SearchViewModel
import selection.HandleModifier
import selection.SelectionKeys
import selection.SizeCallback
import selection.TextSelectionManager
import app.theme.Shapes
import sorting.SortType
import storage.CardStore
import streams.FlowOps
import sync.LockWaiter
import sync.MutexImpl
import sync.SemaphoreImpl
import textfield.HandleState
import textfield.MinSizeCache
import textfield.TextSizes
import theme.Colors
import app.theme.Sizes
import app.theme.Spacing
import app.theme.Typography
import toolbar.ToolbarMode
import app.theme.TextStyles
import ui.ModifierChains
import ui.ModifierCompanion
import ui.UiModifier
import unit.Constraints
import unit.Density
import unit.Direction
import unit.PackedSize
import java.text.NumberFormat
import java.util.Locale
import kotlin.coroutines.CoroutineContext

// Three-argument callbacks bundled in one class; [case_index] selects the body that runs.
class LambdaDispatcher2(@JvmField val case_index: Int, @JvmField val capture: Any?) : AnimatedVisibilityContent {

    /**
     * Builds the case 16 dispatcher with the mutex as its capture; the waiter argument is not
     * stored, so only the mutex reaches the unlock body.
     */
    constructor(mutex: MutexImpl?, waiter: LockWaiter?) : this(16, mutex)

    /**
     * The three parameters mean something different in each case; a capture or argument of the
     * wrong type for the chosen case fails at that branch's cast with an exception.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Cases 4 and 13 compare rememberedValue against this marker by identity, and when they
        // match they create the remembered object and store it with updateRememberedValue.
        val empty = Composers.EMPTY
        // Cases 3, 9 and 13 start their modifier chains from this companion.
        val modifier = ModifierCompanion.INSTANCE
        when (case_index) {
            // Applies a requested selection to a SettingsChildConfig field. It returns true only
            // when the field is editable, the range differs from the current one and both ends lie
            // within 0..text length.
            0 -> {
                val node = capture as SettingsChildConfig
                var selectionStart = p1 as Int
                var selectionEnd = p2 as Int
                val isStartOffset = p3 as Boolean
                // When the flag is false, both ends are mapped through offsetMapping.toOriginal
                // before any check, so the comparisons below are made in original-text offsets.
                if (!isStartOffset) {
                    selectionStart = node.offsetMapping.toOriginal(selectionStart)
                }
                if (!isStartOffset) {
                    selectionEnd = node.offsetMapping.toOriginal(selectionEnd)
                }
                // A non-editable field rejects every request before the selection is read, and its
                // toolbar and handles are left untouched.
                if (!node.editable) {
                    return false
                }
                val selection = node.value.selection
                val marker = TextRangeInfo.marker
                // The selection packs start in the high 32 bits and end in the low 32. A request
                // identical to it returns false without touching the toolbar or the handles.
                if (selectionStart == (selection shr 32).toInt() && selectionEnd == (selection and 0xffffffffL).toInt()) {
                    return false
                } else if (minOf(selectionStart, selectionEnd) >= 0 && maxOf(selectionStart, selectionEnd) <= node.value.annotatedText.text.length) {
                    // A non-collapsed range reached with the flag false enters selection mode. A
                    // collapsed range, or any request with the flag true, hides the floating
                    // toolbar and clears the handles instead.
                    if (!isStartOffset && selectionStart != selectionEnd) {
                        node.selectionManager.enterSelectionMode(true)
                    } else {
                        val manager = node.selectionManager
                        manager.updateFloatingToolbar(false)
                        manager.setHandleState(HandleState.None)
                    }
                    // The new value keeps the current annotated text and carries only the new
                    // packed range, so the text itself is never changed here.
                    val updated = node.textState.onValueChange
                    val annotated = node.value.annotatedText
                    val textRange = TextRanges.pack(selectionStart, selectionEnd)
                    updated.invoke(TextValue(annotated, textRange, null))
                    return true
                } else {
                    // An out-of-range request, such as (2, 7) on a 5-character text, hides the
                    // toolbar and handles and is rejected.
                    val manager = node.selectionManager
                    manager.updateFloatingToolbar(false)
                    manager.setHandleState(HandleState.None)
                    return false
                }
            }
            // Handles the same request for a DrawModifier-backed field. The flag chooses between
            // the source snapshot and the visible snapshot, and the new range is written back to
            // the same side.
            1 -> {
                val drawModifier = capture as DrawModifier
                val selectionStart = p1 as Int
                val selectionEnd = p2 as Int
                val isStartOffset = p3 as Boolean
                val selectionState = if (isStartOffset) drawModifier.textFieldState.source.snapshot() else drawModifier.textFieldState.visibleSnapshot()
                val savedSelection = selectionState.selection
                // Unlike case 0, a request equal to the current selection still returns true. Only
                // a disabled field, or an end outside 0..text length, returns false, and then
                // nothing is changed.
                if (drawModifier.enabled && minOf(selectionStart, selectionEnd) >= 0 && maxOf(selectionStart, selectionEnd) <= selectionState.text.length) {
                    val marker = TextRangeInfo.marker
                    if (selectionStart != (savedSelection shr 32).toInt() || selectionEnd != (savedSelection and 0xffffffffL).toInt()) {
                        val textSelection = TextRanges.pack(selectionStart, selectionEnd)
                        // Selection toolbar mode is set only for a non-collapsed range on the
                        // visible side; every other change sets ToolbarMode.None.
                        if (!isStartOffset && selectionStart != selectionEnd) {
                            drawModifier.toolbar.setMode(ToolbarMode.Selection)
                        } else {
                            drawModifier.toolbar.setMode(ToolbarMode.None)
                        }
                        if (isStartOffset) {
                            drawModifier.textFieldState.selectSource(textSelection)
                        } else {
                            drawModifier.textFieldState.selectVisible(textSelection)
                        }
                    }
                    return true
                }
                return false
            }
            // Builds the result flow for one query, sort type and category.
            2 -> {
                val viewModel = capture as SearchViewModel
                val searchQuery = p1 as String
                val sortType = p2 as SortType
                val gameCategory = p3 as GameCategory
                // When v_2.E holds for the query, the view model's default results are sorted by
                // the given type. Otherwise a SearchFlow over the card store's state is mapped
                // through SearchTransform, which receives the query and the category, so the
                // category only affects this second path.
                val source = if (kotlin.text.v_2.E(searchQuery)) {
                    SortedFlow(viewModel.defaultResults, sortType, 4)
                } else {
                    val repository = viewModel.repository
                    val filterEnabled = viewModel.filterEnabled
                    // The repository is cast to CardRepositoryImpl and its store to CardStore, so
                    // any other implementation fails here.
                    val repositoryImpl = repository as CardRepositoryImpl
                    val subBrand = (repositoryImpl.store as CardStore).state
                    val query = SearchFlow(subBrand, repositoryImpl, searchQuery, filterEnabled, sortType)
                    FlowOps.mapWith(query, SearchTransform(null, viewModel, searchQuery, gameCategory))
                }
                // Both paths pass through FlowOps.distinct before being returned.
                return FlowOps.distinct(source)
            }
            // Composes the results header line as one annotated text: the count, a plural noun,
            // the quoted query and an optional category phrase.
            3 -> {
                val header = capture as ListItem
                val h = p1 as ItemScope
                val p = p2 as Composer
                val useStickyHeight = p3 as Int
                // With useStickyHeight 16 the masked value is 16, so shouldExecute gets false and
                // may skip; with 0 or 17 it gets true.
                val flag = (useStickyHeight and 0x11) != 16
                val skip = useStickyHeight and 1
                val composer = p as ComposerImpl
                if (composer.shouldExecute(skip, flag)) {
                    val timerState = (header as ResultsHeader).summary
                    val productPrice = timerState.count
                    // Groups must pair. This outer group closes at the last end before rendering,
                    // the plural group closes right after its append, and the category branch
                    // opens its own group under one of two keys, so a null category and a present
                    // one are told apart.
                    composer.startReplaceGroup(-1174369245)
                    val annotatedString = TextBuilder()
                    val price = Colors.textColor
                    val strong = FontWeight.STRONG
                    // Each pushStyle is popped in finally with the index it returned, so an append
                    // that throws still leaves the style stack balanced for the next segment.
                    var segmentStart = annotatedString.pushStyle(TextSpanStyle(price, 0L, strong, null, null, null, null, 0L, null, null, null, 0L, null, null, 65530))
                    try {
                        // The count uses US number grouping plus a trailing space, so 1234 appears
                        // in bold as 1,234 followed by a space.
                        annotatedString.append("${NumberFormat.getNumberInstance(Locale.US).format(productPrice)} ")
                    } finally {
                        annotatedString.pop(segmentStart)
                    }
                    composer.startReplaceGroup(-1174359678)
                    val normal = FontWeight.NORMAL
                    segmentStart = annotatedString.pushStyle(TextSpanStyle(price, 0L, normal, null, null, null, null, 0L, null, null, null, 0L, null, null, 65530))
                    try {
                        // The plural string resource is chosen by the same count and drawn in
                        // normal weight.
                        annotatedString.append(Strings.plural(2131623937, productPrice, composer))
                    } finally {
                        annotatedString.pop(segmentStart)
                    }
                    composer.end(false)
                    segmentStart = annotatedString.pushStyle(TextSpanStyle(price, 0L, strong, null, null, null, null, 0L, null, null, null, 0L, null, null, 65530))
                    try {
                        // The query is drawn in bold between two copies of the same quote
                        // character, with a space on each outer side.
                        annotatedString.append(" \u201d${timerState.query}\u201d ")
                    } finally {
                        annotatedString.pop(segmentStart)
                    }
                    // With a null category, only the empty branch group is opened and closed.
                    // Otherwise a string formatted with the category fills a normal-weight
                    // segment.
                    val timerText = timerState.category
                    if (timerText == null) {
                        composer.startReplaceGroup(2133068946)
                    } else {
                        composer.startReplaceGroup(2133068947)
                        composer.startReplaceGroup(-623927185)
                        segmentStart = annotatedString.pushStyle(TextSpanStyle(price, 0L, normal, null, null, null, null, 0L, null, null, null, 0L, null, null, 65530))
                        try {
                            annotatedString.append(Strings.format(2131755126, arrayOf<Any?>(timerText), composer))
                        } finally {
                            annotatedString.pop(segmentStart)
                        }
                        composer.end(false)
                    }
                    composer.end(false)
                    val richText = annotatedString.toAnnotated()
                    composer.end(false)
                    val style = Typography.body
                    // The modifier is built from Spacing.medium and 1.0f, and the text uses
                    // Typography.body.
                    Button.renderAnnotated(richText,
                            androidx.compose.foundation.layout.x0_2.c(androidx.compose.foundation.layout.c_2.y(modifier,
                            Spacing.medium), 1.0f), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, null, style, composer, 48,
                            100663296, 262140)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Extends the incoming modifier with handle positioning for a TextSelectionManager and
            // returns the extended modifier rather than Unit.
            4 -> {
                val manager = capture as TextSelectionManager
                val h = p1 as UiModifier
                val p = p2 as Composer
                val composer = p as ComposerImpl
                composer.startReplaceGroup(1980580247)
                val frameClock = composer.consume(androidx.compose.ui.platform.l0_2.h) as Density
                // One MutableValue holding PackedSize(0L) is created in the first composition and
                // reused afterwards. Both callbacks below capture it, so the show action and the
                // size callback share one position.
                var positionState = composer.rememberedValue()
                if (positionState === empty) {
                    positionState = StateFactory.mutableOf(PackedSize(0L))
                    composer.updateRememberedValue(positionState)
                }
                val globalPositions = positionState as MutableValue<*>
                // The show action is rebuilt only when a different manager instance arrives, and
                // the size callback only when the density changes. Otherwise the remembered
                // objects are handed to HandleModifier again.
                val positionProvider = composer.changedInstance(manager)
                var next = composer.rememberedValue()
                if (positionProvider || next === empty) {
                    next = SwitchAction(21, manager, globalPositions)
                    composer.updateRememberedValue(next)
                }
                val onShow = next as Function0<*>
                val gesture = composer.changed(frameClock)
                var sizeNext = composer.rememberedValue()
                if (gesture || sizeNext === empty) {
                    sizeNext = SizeCallback(frameClock, globalPositions, 0)
                    composer.updateRememberedValue(sizeNext)
                }
                val onSize = sizeNext as Function1<*, *>
                val key = SelectionKeys.MAGNIFIER
                val finalModifier = ModifierChains.append(h, HandleModifier(0, onShow as Any, onSize as Any))
                composer.end(false)
                return finalModifier
            }
            // Runs the captured block with the composer and 0; the visibility scope is not passed
            // on.
            5 -> {
                val block = capture as ComposableBlock
                val scope = p1 as VisibilityScope
                val p = p2 as Composer
                block.invoke(p, 0)
                return Unit
            }
            // Inserts the captured movable content, with p1 as its parameter.
            6 -> {
                val content = capture as MovableContentHolder<Any?>
                val p = p2 as Composer
                var flags = p3 as Int
                // If neither bit in 6 is set, the change state of p1 is computed here. Bit 8 picks
                // an instance comparison over an equality comparison, and the result adds 2 when
                // p1 is unchanged or 4 when it changed.
                if ((flags and 6) == 0) {
                    flags = flags or (if (!(if ((flags and 8) == 0) (p as ComposerImpl).changed(p1) else (p as ComposerImpl).changedInstance(p1))) 2 else 4)
                }
                // Only when bits 16 and 2 are set and bit 1 is clear does shouldExecute get false;
                // for example, flags 16 with p1 unchanged become 18, and 18 masked with 0x13 stays
                // 18.
                val shouldSkip = (flags and 0x13) != 18
                val composer = p as ComposerImpl
                if (composer.shouldExecute(flags and 1, shouldSkip)) {
                    // The composer's current local map is passed, so the content sees the
                    // composition locals in effect at this point.
                    composer.insertMovableContent(content, composer.currentLocalMap(), p1, false)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Forwards the Variant and the int to the captured two-argument function; the Unit
            // argument is dropped.
            7 -> {
                val fn = capture as Function2<Any?, Any?, Any?>
                val unit = p1 as Unit
                val p = p2 as Variant
                val bottomPadding = p3 as Int
                fn.invoke(p, bottomPadding)
                return Unit
            }
            // Shows one price row for the entry at the given index of the captured list of map
            // entries.
            8 -> {
                val cards = capture as List<*>
                val index = p1 as Int
                val p = p2 as Composer
                var flags = p3 as Int
                // Uses the same flag scheme as case 6, with changedInt comparing the index.
                if ((flags and 6) == 0) {
                    flags = flags or (if (!(p as ComposerImpl).changedInt(index)) 2 else 4)
                }
                val shouldSkip = (flags and 0x13) != 18
                val composer = p as ComposerImpl
                if (composer.shouldExecute(flags and 1, shouldSkip)) {
                    // A null entry composes nothing, and the body returns early.
                    val card = CollectionUtils.getOrNull(index, cards) as Map.Entry<*, *>?
                    if (card == null) {
                        return Unit
                    }
                    // The entry's key becomes the row label and its value the VariantPrices;
                    // entries holding any other types fail these casts.
                    PriceRows.show(card.key as String, card.value as VariantPrices, null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Composes each badge in order, an IconBadge as a bordered image and a TextBadge as a
            // styled label.
            9 -> {
                val badges: Iterable<*> = capture as ItemList<*>
                val m = p1 as androidx.compose.foundation.layout.M_2
                val paddingValues = p2 as Composer
                val bottomPadding = p3 as Int
                // Uses the same skip test as case 3: only a masked value of 16 makes shouldExecute
                // get false.
                val shouldSkip = (bottomPadding and 0x11) != 16
                val composer = paddingValues as ComposerImpl
                if (composer.shouldExecute(bottomPadding and 1, shouldSkip)) {
                    var position = 0
                    for (element in badges) {
                        val nextPosition = position + 1
                        // The counter turns negative only after passing Int.MAX_VALUE, and this
                        // branch then always ends in a throw.
                        if (position < 0) {
                            ListUtils.throwIndexOverflow()
                            throw NullPointerException()
                        }
                        val item = element as Badge
                        if (item is IconBadge) {
                            composer.startReplaceGroup(-456733569)
                            val imageResolver = Images.painter(item.iconRes, 0, composer)
                            // Each icon is offset by position * -3, so the first three sit at 0,
                            // -3 and -6. Each is sized by Sizes.icon and gets a Dimens.borderWidth
                            // border in the theme's border color on a rectangle shape.
                            val imageModifier = androidx.compose.foundation.y_2.g(androidx.compose.foundation.layout.x0_2.j(androidx.compose.foundation.layout.c_2.w(modifier,
                                    (position * -3).toFloat(), 0.0f, 2), Sizes.icon), Dimens.borderWidth, Theme.colors(composer).border, Shapes.RECTANGLE)
                            androidx.compose.foundation.y_2.c(imageResolver, null, imageModifier, null, null, 0.0f, null, composer, 56, 120)
                            composer.end(false)
                        } else {
                            // Any Badge other than these two subtypes throws from
                            // ComposeErrors.invalidBranch instead of being skipped.
                            if (item !is TextBadge) {
                                throw textcore.ComposeErrors.invalidBranch(composer, -456735048, false)
                            }
                            // Each badge branch opens and closes its own group under a distinct
                            // key.
                            composer.startReplaceGroup(-1273412220)
                            val label = item.label
                            val labelStyle = TextStyles.label
                            Button.render(label, null, Theme.colors(composer).text, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                                    labelStyle, composer, 0, 12582912, 131066)
                            composer.end(false)
                        }
                        position = nextPosition
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Shows the scan overlay from the captured state's status, message and two callbacks;
            // the visibility scope is not passed on.
            10 -> {
                val h = capture as ScanOverlayState
                val scope = p1 as VisibilityScope
                val p = p2 as Composer
                ScanScreens.overlay(h.status, h.message, h.onAction, h.onDismiss, ModifierCompanion.INSTANCE, p, 24576, 0)
                return Unit
            }
            // Only the current change's position is wrapped in a Point and passed on; the previous
            // change and the offset argument are ignored.
            11 -> {
                val fn = capture as Function1<Any?, Any?>
                val previous = p1 as PointerChange?
                val current = p2 as PointerChange
                val offset = p3 as Point?
                fn.invoke(Point(current.position))
                return Unit
            }
            // Passes the throwable, possibly null, to the captured function; the context is
            // ignored.
            12 -> {
                val fn = capture as kotlin.text.g
                val throwable = p1 as Throwable?
                val context = p3 as CoroutineContext?
                fn.invoke(throwable)
                return Unit
            }
            // Returns a layout modifier that enforces a minimum size derived from the text style,
            // plus the density, font loader and layout direction read through composer.consume.
            13 -> {
                val text = capture as TextStyleSpec
                val h = p1 as UiModifier?
                val p = p2 as Composer
                val composer = p as ComposerImpl
                composer.startReplaceGroup(1582736677)
                val radius = composer.consume(androidx.compose.ui.platform.l0_2.h) as Density
                val font = composer.consume(androidx.compose.ui.platform.l0_2.k) as FontLoader
                val isRtl = composer.consume(androidx.compose.ui.platform.l0_2.n) as Direction
                // The resolved style is recomputed when the style or the layout direction changes;
                // the direction is compared by its ordinal.
                val styleChanged = composer.changed(text) or composer.changedInt(isRtl.ordinal)
                var resolved = composer.rememberedValue()
                if (styleChanged || resolved === empty) {
                    resolved = TextRanges.resolveDefaults(text, isRtl)
                    composer.updateRememberedValue(resolved)
                }
                val resolvedStyle = resolved as TextStyleSpec
                // The typeface state is resolved again when the font loader or the resolved style
                // changes. A missing weight falls back to FontWeight.NORMAL, a missing style to 0
                // and a missing synthesis to 65535.
                val fontChanged = composer.changed(font) or composer.changed(resolvedStyle)
                var typefaceState = composer.rememberedValue()
                if (fontChanged || typefaceState === empty) {
                    val spanStyle = resolvedStyle.spanStyle
                    val family = spanStyle.fontFamily
                    val weight = spanStyle.fontWeight ?: FontWeight.NORMAL
                    val fontStyle = spanStyle.fontStyle
                    val styleValue = if (fontStyle != null) fontStyle.value else 0
                    val synthesis = spanStyle.fontSynthesis
                    val synthesisValue = if (synthesis != null) synthesis.value else 65535
                    typefaceState = (font as FontLoaderImpl).resolve(family, weight, styleValue, synthesisValue)
                    composer.updateRememberedValue(typefaceState)
                }
                val typeface = typefaceState as ComposeState<*>
                var cacheValue = composer.rememberedValue()
                // The cache is created once for this slot and afterwards mutated in place, so
                // input changes never produce a new instance.
                if (cacheValue === empty) {
                    val value = typeface.value
                    val newCache = MinSizeCache()
                    cacheValue = newCache
                    newCache.direction = isRtl
                    newCache.density = radius
                    newCache.fontLoader = font
                    newCache.style = text
                    newCache.typeface = value
                    newCache.minSize = TextSizes.computeMinSize(text, radius, font)
                    composer.updateRememberedValue(cacheValue)
                }
                val cache = cacheValue as MinSizeCache
                val value = typeface.value
                // Any differing input (direction by identity, the rest by equality) overwrites all
                // five fields and recomputes minSize from the resolved style, so after this block
                // minSize matches the stored inputs.
                if (isRtl !== cache.direction || radius != cache.density || font != cache.fontLoader || resolvedStyle != cache.style
                        || value != cache.typeface) {
                    cache.direction = isRtl
                    cache.density = radius
                    cache.fontLoader = font
                    cache.style = resolvedStyle
                    cache.typeface = value
                    cache.minSize = TextSizes.computeMinSize(resolvedStyle, radius, font)
                }
                // Because the cache is mutated rather than replaced, the same case 14 policy keeps
                // reading its current minSize on each measure.
                val cacheChanged = composer.changedInstance(cache)
                var measurePolicy = composer.rememberedValue()
                if (cacheChanged || measurePolicy === empty) {
                    measurePolicy = LambdaDispatcher2(14, cache)
                    composer.updateRememberedValue(measurePolicy)
                }
                // The layout is attached to a fresh companion modifier rather than to the incoming
                // one.
                val result = LayoutModifiers.layout(modifier, measurePolicy as AnimatedVisibilityContent)
                composer.end(false)
                return result
            }
            // Measure policy for case 13: the child is measured with constraints whose minimum
            // width and height are raised toward the cached minSize.
            14 -> {
                val cache = capture as MinSizeCache
                val h = p1 as MeasureContext
                val p = p2 as MeasurableNode
                val constraints = p3 as Constraints
                // minSize packs the width in the high 32 bits and the height in the low 32, as the
                // shifts below read them.
                val minSize = cache.minSize
                val packed = constraints.value
                val minWidth = Constraints.minWidth(packed)
                val current = constraints.value
                // Grow the minimum size up to the cached one, bounded by the incoming constraints
                val placeable = p.measure(Constraints.copy(kotlin.ranges.f_2.c((minSize shr 32).toInt(), minWidth, Constraints.maxWidth(current)), 0,
                        kotlin.ranges.f_2.c((minSize and 0xffffffffL).toInt(), Constraints.minHeight(current), Constraints.maxHeight(current)), 0, 10, packed))
                // The reported layout size is the placeable's own, and PlaceAction places it.
                return MeasureContext.layoutResult(h, placeable.width, placeable.height, PlaceAction(placeable, 10))
            }
            // Composes the listing header from the captured state, passing the item count rather
            // than the list itself.
            15 -> {
                val h = capture as ListingHeaderState
                val scope = p1 as ItemScope
                val p = p2 as Composer
                val flags = p3 as Int
                val changed = (flags and 0x11) != 16
                val composer = p as ComposerImpl
                if (composer.shouldExecute(flags and 1, changed)) {
                    ListingHeaders.show(h.title, h.items.size, h.selection, h.mode, h.onSelect, h.onModeChange, h.onClear, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Clears the mutex owner through its OWNER field updater, then calls unlock with a
            // null owner, whatever p1 holds.
            16 -> {
                val mutex = capture as MutexImpl
                val throwable = p1 as Throwable?
                val unit = p2 as Unit?
                val context = p3 as CoroutineContext?
                MutexImpl.OWNER.set(mutex, null)
                mutex.unlock(null)
                return Unit
            }
            else -> {
                // Every case_index outside 0..16, negatives included, releases the captured
                // semaphore once per call and ignores the throwable.
                val semaphore = capture as SemaphoreImpl
                val throwable = p1 as Throwable?
                val unit = p2 as Unit?
                val context = p3 as CoroutineContext?
                semaphore.release()
                return Unit
            }
        }
    }
}
