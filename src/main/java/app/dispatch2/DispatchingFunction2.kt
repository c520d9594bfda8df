/*
 * Provides one two-argument callback class that runs one of many unrelated actions chosen by an
 * integer kind, using a single captured target object. The branches cover a clipboard paste,
 * several composable wrappers, size and rectangle comparisons, bottom-sheet anchor calculation,
 * snapshot change handling for a recomposer and notifiers, main-tab child creation through Koin,
 * HTTP header writing, packed-offset alignment, and launching a scroll coroutine. Each call casts
 * target, p1 and p2 to the types its branch expects, so the caller must pair each kind with
 * matching arguments. No state is kept between calls beyond the target object that each branch
 * reads or mutates.
 */
package app.dispatch2

import app.migration.AccountState
import android.graphics.RectF
import android.util.Size
import app.coroutine2.AnchorMap
import androidx.compose.ui.platform.ClipEntry
import animation.AnimatedContent
import animation.AnimatedFloat
import app.cache.SavedStateViewModel
import channels.ObjectNotifier
import clipboard.ClipboardHelper
import collection.ScatterSet
import app.collections2.BaseComponent
import com.lannotec.lannotec.account.screen.AccountScreenKt
import com.lannotec.lannotec.collection.addproducts.AddProductsScreenKt
import com.lannotec.lannotec.collection.list.CollectionListComposables
import com.lannotec.lannotec.collection.productimage.ProductImageKt
import com.lannotec.lannotec.settings.csvoutput.CSVOutputSettingsScreenKt
import comparison.RectComparator
import component.ComponentContext
import coroutines.CancellableContinuation
import coroutines.CoroutineUtils
import di.KoinApp
import app.theme.Dimens
import dispatch1.DispatchingFunction1
import app.ui.compose.FabAction
import app.feature.FeatureBase
import geometry.Offset
import graphics.ColorRef
import headers.ForbiddenHeaders
import history.ScanHistoryComponent
import http.plugins.HeaderWriter
import input.PointerChange
import lang.ExhaustiveException
import lang.NothingValueException
import app.ui.IconComposable
import material.SheetContent
import app.ui.SheetState
import app.ui.SheetValue
import app.navigation.NavigationItem
import navigation.ProductImage
import observable.ObjectList
import observable.ScatterSetWrapper
import app.user.PageSection
import app.collection3.ProductPricingData
import app.productdetails2.LoadedDescription
import app.productdetails2.VariantPriceComparison
import app.collection.ui.PriceComparisonViews
import app.collection.ui.ProductDetailsSections
import app.collection.ui.ProductPricingScreens
import app.core.ParametersKt
import app.scan.ScreenState
import app.util.ComposeIconResource
import app.runtime.Applier
import app.runtime.ComposeRuntimeLog
import app.runtime.Composer
import app.runtime.ComposerImpl
import app.runtime.ComposerUtils
import app.runtime.ObservationRecord
import app.runtime.RecomposeScope
import app.runtime.Recomposer
import app.runtime.RecomposerState
import scan.ScanComponent
import scan.ScanController
import scanlist.ScanListComponent
import scanmode.ScanMode
import screens.ScreenComposables
import scrolling.ScopedAction
import scrolling.ScopedState
import app.review.SettingsCard
import shared.KoinContext
import app.core.Parameters
import app.core.SellerHubSections
import flow.chain.Invalidatable
import flow.chain.SnapshotContext
import flow.chain.StateNotifier
import tabs.AccountChild
import tabs.CollectionChild
import tabs.CollectionsViewModelChild
import app.home.tabs.MainTabsComponent
import tabs.PageChild
import tabs.PrimaryWebChild
import tabs.ScanChild
import app.home.tabs.ScreenConfig
import tabs.SecondaryWebChild
import app.theme.AppColors
import theme.ThemeLocals
import tracking.PersistentList
import ui.HorizontalArranger
import ui.LayoutSpec
import ui.Modifier
import ui.SizeArranger
import unit.Constraints
import unit.IntSize
import unit.LayoutDirection
import unit.PackedOffset
import app.collections4.CollectionsViewModelBase
import app.webview.ConfigHandler
import app.webview.WebViewScreens
import app.webview.WebViewUrl

/** Two-argument callback whose behaviour is picked by [kind] and applied to [target]. */
class DispatchingFunction2(val kind: Int, val target: Any?) : Function2<Any?, Any?, Any> {

    /**
     * Secondary constructor that takes the target first and drops extra entirely, so instances
     * built either way behave only according to kind and target.
     */
    constructor(target: Any?, extra: Int, kind: Int) : this(kind, target)

    /**
     * Every branch casts its arguments without checks, so passing the wrong types for a kind fails
     * with ClassCastException; the result is Unit, a Boolean, an Int, a Pair, a PackedOffset or a
     * tab child depending on the branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any = when (kind) {
        // Paste handler: gathers the text of every clip item into one string and, when there is
        // any, shows it through ClipboardSnackbar; it always returns true.
        0 -> {
            val metrics = target as Metrics
            val entry = p1 as ClipEntry
            p2 as androidx.compose.ui.platform.f0_2
            // The metrics are prepared and the edit state committed before the clip data is read.
            metrics.prepareForPaste()
            metrics.editState.commit()
            val clipData = entry.clipData
            // First pass only decides whether any item carries text, so content stays null when
            // none do and no snackbar is shown.
            var hasText = false
            for (i in 0 until clipData.itemCount) {
                if (clipData.getItemAt(i).text != null) hasText = true
            }
            // Items are joined with a newline and items without text are skipped; for example
            // items "a", no text, "b" give "a\nb".
            val content = if (hasText) buildString {
                var hasAppended = false
                for (i in 0 until clipData.itemCount) {
                    clipData.getItemAt(i).text?.let {
                        if (hasAppended) append("\n")
                        append(it)
                        hasAppended = true
                    }
                }
            } else null
            // The helper is called whether or not any text was found.
            ClipboardHelper.handle(metrics)
            if (content != null) {
                ClipboardSnackbar.show(metrics.textState, content, false, 14)
            }
            true
        }
        1 -> {
            val viewModel = target as SavedStateViewModel
            val composer = p1 as Composer
            p2 as Int
            // Composable wrapper: p2 is only cast and ignored, and the screen receives the
            // composer plus the value from ComposerUtils.updateChangedFlags; kinds 6, 8, 13 to 16,
            // 20, 21 and 26 to 28 follow the same pattern.
            AddProductsScreenKt.AddProductsScreen(viewModel, composer, ComposerUtils.updateChangedFlags(1))
            Unit
        }
        2 -> {
            // Comparator by Manhattan distance to the target size, so sorting ascending puts the
            // closest size first.
            val targetSize = target as Size
            val sizeA = p1 as Size
            val sizeB = p2 as Size
            val distA = Math.abs(sizeA.width - targetSize.width) + Math.abs(sizeA.height - targetSize.height)
            val distB = Math.abs(sizeB.width - targetSize.width) + Math.abs(sizeB.height - targetSize.height)
            // Example with target 1920x1080: A 1280x720 gives 640+360=1000, B 1920x1088 gives
            // 0+8=8, and the result 992 is positive, so B orders before A.
            distA - distB
        }
        3 -> {
            val screenState = target as ScreenState
            val change = p1 as PointerChange
            val offset = p2 as Offset
            // The pointer change is consumed before the offset is stored, so other handlers see it
            // as already used.
            change.consume()
            // The packed value of the offset is stored as-is in showNativeLoading.
            screenState.showNativeLoading = offset.packedValue
            Unit
        }
        4 -> {
            // Optional trailing icon: with an icon resource it draws the icon tinted from the
            // theme colours with end padding, otherwise it draws nothing.
            val resId = (target as FabAction).iconRes
            val composer = p1 as Composer
            val flags = p2 as Int
            val impl = composer as ComposerImpl
            // When the flags say the composable need not run, the whole group is skipped instead.
            if (impl.shouldExecute(flags and 1, flags and 3 != 2)) {
                if (resId != null) {
                    // Each branch opens and closes its own group with a distinct key, so the two
                    // outcomes are tracked as separate groups.
                    impl.startGroup(1263719974)
                    val painter = ComposeIconResource.painterResource(resId, 0, impl)
                    val tint = (impl.consume(ThemeLocals.LocalColors) as AppColors).iconTint
                    IconComposable.Icon(
                        painter,
                        null,
                        androidx.compose.foundation.layout.c_2.C(Modifier.Empty, 0f, 0f, Dimens.iconEndPadding, 0f, 11),
                        tint,
                        impl,
                        440,
                        0
                    )
                    impl.endGroup(false)
                } else {
                    impl.startGroup(1254543664)
                    impl.endGroup(false)
                }
            } else {
                impl.skipToGroupEnd()
            }
            Unit
        }
        5 -> {
            val animation = target as AnimatedFloat
            val composer = p1 as Composer
            val flags = p2 as Int
            val impl = composer as ComposerImpl
            if (impl.shouldExecute(flags and 1, flags and 3 != 2)) {
                val painter = ComposeIconResource.painterResource(2131165321, 0, impl)
                var modifier = androidx.compose.foundation.layout.c_2.y(Modifier.Empty, Dimens.iconSize)
                // The animation's current value is read as a float and used as alpha.
                val alpha = (animation.current() as Number).toFloat()
                // The graphics layer is added only when alpha differs from 1, so a fully opaque
                // icon keeps the plain size modifier.
                if (alpha != 1f) {
                    modifier = ColorRef.graphicsLayer(modifier, 0f, 0f, 0f, 0f, alpha, null, 524031)
                }
                IconComposable.Icon(painter, null, modifier, 0L, impl, 56, 8)
            } else {
                impl.skipToGroupEnd()
            }
            Unit
        }
        6 -> {
            val content = target as SheetContent
            val composer = p1 as Composer
            p2 as Int
            // The content's own Content function is called with the composer and the flags from
            // ComposerUtils.updateChangedFlags.
            content.Content(composer, ComposerUtils.updateChangedFlags(1))
            Unit
        }
        7 -> {
            // Computes the sheet's anchor map from the measured layout size and the constraints,
            // and picks which anchor the sheet should settle on.
            val sheetState = target as SheetState
            val layoutSize = p1 as IntSize
            // Hidden is anchored at the full maximum height, i.e. the sheet offset fully off
            // screen.
            val fullHeight = Constraints.maxHeight((p2 as Constraints).value).toFloat()
            val anchors = LinkedHashMap<SheetValue, Float>()
            anchors[SheetValue.Hidden] = fullHeight
            // the layout height sits in the low 32 bits of the packed size
            if (layoutSize.packedValue.toInt() > fullHeight / 2 && !sheetState.isSkipPartiallyExpanded) {
                // Example with maxHeight 2000: height 1500 gives Hidden 2000, PartiallyExpanded
                // 1000 and Expanded 500; height 800 skips the partial anchor and gives Expanded
                // 1200.
                anchors[SheetValue.PartiallyExpanded] = fullHeight / 2f
            }
            val height = layoutSize.packedValue.toInt()
            // A zero height adds no Expanded anchor, leaving only Hidden.
            if (height != 0) {
                // maxOf keeps the Expanded offset from going negative when the content is taller
                // than the maximum height.
                anchors[SheetValue.Expanded] = maxOf(0f, fullHeight - height)
            }
            val anchorMap = AnchorMap(anchors)
            // The current value keeps its place when its anchor exists; otherwise it falls back to
            // Expanded and then Hidden, so the target always names an anchor present in the map.
            val targetValue = when ((sheetState.anchoredState.currentValue.value as SheetValue).ordinal) {
                0 -> SheetValue.Hidden
                1 -> if (anchors.containsKey(SheetValue.Expanded)) SheetValue.Expanded else SheetValue.Hidden
                2 -> if (anchors.containsKey(SheetValue.PartiallyExpanded)) SheetValue.PartiallyExpanded else if (anchors.containsKey(SheetValue.Expanded)) SheetValue.Expanded else SheetValue.Hidden
                else -> throw ExhaustiveException(0)
            }
            // Returns the new anchors together with the value to move to.
            Pair(anchorMap, targetValue)
        }
        8 -> {
            val handler = target as ConfigHandler
            val composer = p1 as Composer
            p2 as Int
            // Same wrapper pattern as the other composable branches, with the flags from
            // ComposerUtils.updateChangedFlags(49).
            WebViewScreens.Content(handler, composer, ComposerUtils.updateChangedFlags(49))
            Unit
        }
        9 -> {
            val comparator = target as RectComparator
            // Both rectangles are converted with ColorRef.toRect before comparing.
            val selection = ColorRef.toRect(p1 as RectF)
            val handle = ColorRef.toRect(p2 as RectF)
            when (comparator.mode) {
                // Mode 16 accepts any overlap; every other mode requires the handle to contain the
                // centre of the selection.
                16 -> selection.overlaps(handle)
                else -> handle.contains(selection.center())
            }
        }
        10 -> {
            // Records what happens to a remembered value: observation records, appliers and
            // recompose scopes are each handled, and a value of several of these types gets every
            // matching step.
            val list = target as PersistentList
            p1 as Int
            val value = p2
            if (value is ObservationRecord) {
                // The pending set is created lazily on the first observation record and stored
                // back on the list.
                var pending = list.pending as ScatterSet?
                if (pending == null) {
                    pending = ScatterSet()
                    list.pending = pending
                }
                pending.insert(value)
                (list.observers as ObjectList).add(value)
            }
            if (value is Applier<*>) {
                // An applier value is forgotten through the list.
                list.forget(value)
            }
            if (value is RecomposeScope) {
                // A recompose scope value is released.
                value.release()
            }
            Unit
        }
        11 -> {
            // Snapshot apply handler for the recomposer: adds changed objects that need
            // recomposition to its invalidations and resumes its waiting work if there is any.
            val recomposer = target as Recomposer
            val values = p1 as Set<*>
            p2 as SnapshotContext
            var continuation: Any? = null
            // All reads and writes of recomposer state happen under stateLock.
            synchronized(recomposer.stateLock) {
                // Changes are collected only while the state compares at or above Idle; below that
                // they are dropped.
                if ((recomposer.state.value as RecomposerState).compareTo(RecomposerState.Idle) >= 0) {
                    val toRecompose = recomposer.snapshotInvalidations
                    if (values is ScatterSetWrapper<*>) {
                        val elements = values.set.elements
                        val metadata = values.set.metadata
                        // lastIndex points at the last metadata word that holds slot bytes; a
                        // metadata array shorter than two words means nothing is scanned.
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            var i = 0
                            // walks the control bytes in groups of eight; a byte below 0x80 marks a filled slot
                            while (true) {
                                var slot = metadata[i]
                                // A group is skipped when every one of its eight bytes has the top
                                // bit set and the lowest bit clear.
                                if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                    // slotCount is 8 for every group before lastIndex and 7 for
                                    // the last group; for i equal to lastIndex, (0).inv() is -1
                                    // and its top bit shifted down gives 1.
                                    val slotCount = 8 - ((i - lastIndex).inv() ushr 31)
                                    for (j in 0 until slotCount) {
                                        if ((slot and 0xffL) < 128L) {
                                            val element = elements[(i shl 3) + j]
                                            // Plain objects are always added; Invalidatable ones
                                            // only when they have flag 1.
                                            if (element !is Invalidatable || element.hasFlag(1)) {
                                                toRecompose.add(element)
                                            }
                                        }
                                        slot = slot shr 8
                                    }
                                    // A short group is the last one, so the walk ends there.
                                    if (slotCount != 8) break
                                }
                                if (i == lastIndex) break
                                i++
                            }
                        }
                    } else {
                        // Any other set is scanned element by element with the same flag rule.
                        values.forEach { value ->
                            if (value !is Invalidatable || value.hasFlag(1)) {
                                toRecompose.add(value)
                            }
                        }
                    }
                    // The continuation is derived while still holding the lock, after the
                    // invalidations are in place.
                    continuation = recomposer.deriveStateLocked()
                }
            }
            // Resuming happens after leaving the synchronized block, so the continuation never
            // runs while stateLock is held.
            if (continuation != null) {
                (continuation as CancellableContinuation<Unit>).resumeWith(Unit)
            }
            Unit
        }
        12 -> {
            // Passes the changed set to the notifier only if at least one element is a plain
            // object or an Invalidatable carrying flag 4.
            val notifier = target as ObjectNotifier
            val objects = p1 as Set<*>
            p2 as SnapshotContext
            if (objects is ScatterSetWrapper<*>) {
                val elements = objects.set.elements
                val metadata = objects.set.metadata
                val lastIndex = metadata.size - 2
                // found starts false, so an empty set or one with no matching element is never
                // offered.
                var found = false
                if (lastIndex >= 0) {
                    var i = 0
                    // same slot walk as above, stopping at the first relevant element
                    scan@ while (true) {
                        var slot = metadata[i]
                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            val slotCount = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until slotCount) {
                                if ((slot and 0xffL) < 128L) {
                                    val element = elements[(i shl 3) + j]
                                    // Unlike the recomposer branch, flag 4 is tested here and the
                                    // walk stops at the first match.
                                    if (element !is Invalidatable || element.hasFlag(4)) {
                                        found = true
                                        break@scan
                                    }
                                }
                                slot = slot shr 8
                            }
                            if (slotCount != 8) break
                        }
                        if (i == lastIndex) break
                        i++
                    }
                }
                if (found) {
                    // The whole set is offered, not just the matching elements.
                    notifier.offer(objects)
                }
            } else {
                if (objects.any { it !is Invalidatable || it.hasFlag(4) }) {
                    notifier.offer(objects)
                }
            }
            Unit
        }
        13 -> {
            val component = target as BaseComponent
            val composer = p1 as Composer
            p2 as Int
            CollectionListComposables.CollectionList(component, composer, ComposerUtils.updateChangedFlags(49))
            Unit
        }
        14 -> {
            val comparison = target as VariantPriceComparison
            val composer = p1 as Composer
            p2 as Int
            PriceComparisonViews.PriceComparison(comparison, composer, ComposerUtils.updateChangedFlags(1))
            Unit
        }
        15 -> {
            val pricingData = target as ProductPricingData
            val composer = p1 as Composer
            p2 as Int
            ProductPricingScreens.ProductPricing(pricingData, composer, ComposerUtils.updateChangedFlags(1))
            Unit
        }
        16 -> {
            val description = target as LoadedDescription
            val composer = p1 as Composer
            p2 as Int
            ProductDetailsSections.Description(description, composer, ComposerUtils.updateChangedFlags(1))
            Unit
        }
        17 -> {
            // Queues a changed set for the notifier without a lock, using compare-and-set on its
            // pending reference.
            val notifier = target as StateNotifier
            val values = p1 as Set<*>
            p2 as SnapshotContext
            val pending = notifier.pending
            while (true) {
                val old = pending.get()
                // Nothing pending stores the set itself, one pending set becomes a two-element
                // list, and an existing list gets the set appended; any other value is logged and
                // thrown.
                val newSet: Collection<*> = when (old) {
                    null -> values
                    is Set<*> -> listOf(old, values)
                    is List<*> -> old + listOf(values)
                    else -> {
                        ComposeRuntimeLog.error("Unexpected notification")
                        throw NothingValueException(0)
                    }
                }
                // If another thread changed pending in the meantime the CAS fails and the loop
                // rebuilds from the new value.
                if (pending.compareAndSet(old, newSet)) {
                    // A follow-up callback of kind 29 is scheduled only when drainChanges returns
                    // true.
                    if (notifier.drainChanges()) {
                        notifier.scheduler.invoke(DispatchingFunction1(29, notifier))
                    }
                    break
                }
            }
            Unit
        }
        18 -> {
            // Builds the child for a main-tab config by resolving its components from Koin's root
            // scope with the component context as a parameter.
            val urls = (target as MainTabsComponent).urls
            val config = p1 as ScreenConfig
            val componentContext = p2 as ComponentContext
            // Ordinals map to children as 0 primary web, 1 scan, 2 collection, 3 collections view
            // model, 4 page, 5 secondary web and 6 account; any other ordinal throws.
            when (config.ordinal) {
                0 -> {
                    val scope = (KoinContext.get().koin as KoinApp).rootScope
                    val clazz = ParametersKt.classOf(ConfigHandler::class.java, scope, "clazz")
                    // The primary and secondary web tabs resolve the same ConfigHandler type and
                    // differ only in the URL passed.
                    val web = scope.get(clazz, Parameters.of(componentContext, WebViewUrl(urls.primaryUrl))) as ConfigHandler
                    PrimaryWebChild(web)
                }
                1 -> {
                    val scanScope = (KoinContext.get().koin as KoinApp).rootScope
                    val scanClazz = ParametersKt.classOf(ScanComponent::class.java, scanScope, "clazz")
                    // The scan component must be resolved first, because the list and the
                    // controller take it as their parameter instead of the component context.
                    val scanComponent = scanScope.get(scanClazz, Parameters.of(componentContext, ScanMode)) as ScanComponent
                    val listScope = (KoinContext.get().koin as KoinApp).rootScope
                    val listClazz = ParametersKt.classOf(ScanListComponent::class.java, listScope, "clazz")
                    val scanList = listScope.get(listClazz, Parameters.of(scanComponent, ScanMode)) as ScanListComponent
                    val controllerScope = (KoinContext.get().koin as KoinApp).rootScope
                    val controller = controllerScope.get(
                        ParametersKt.classOf(ScanController::class.java, controllerScope, "clazz"),
                        Parameters.of(scanComponent, ScanMode)
                    ) as ScanController
                    // The history component is resolved with the component context, unlike the
                    // list and the controller.
                    val historyScope = (KoinContext.get().koin as KoinApp).rootScope
                    val history = historyScope.get(
                        ParametersKt.classOf(ScanHistoryComponent::class.java, historyScope, "clazz"),
                        Parameters.of(componentContext)
                    ) as ScanHistoryComponent
                    ScanChild(controller, scanComponent, scanList, history)
                }
                2 -> {
                    val scope = (KoinContext.get().koin as KoinApp).rootScope
                    val base = scope.get(
                        ParametersKt.classOf(BaseComponent::class.java, scope, "clazz"),
                        Parameters.of(componentContext)
                    ) as BaseComponent
                    CollectionChild(base)
                }
                3 -> {
                    val scope = (KoinContext.get().koin as KoinApp).rootScope
                    val slot = scope.get(
                        ParametersKt.classOf(CollectionsViewModelBase::class.java, scope, "clazz"),
                        Parameters.of(componentContext)
                    ) as CollectionsViewModelBase
                    CollectionsViewModelChild(slot)
                }
                4 -> {
                    val scope = (KoinContext.get().koin as KoinApp).rootScope
                    val section = scope.get(
                        ParametersKt.classOf(PageSection::class.java, scope, "clazz"),
                        Parameters.of(componentContext)
                    ) as PageSection
                    PageChild(section)
                }
                5 -> {
                    val scope = (KoinContext.get().koin as KoinApp).rootScope
                    val clazz = ParametersKt.classOf(ConfigHandler::class.java, scope, "clazz")
                    val web = scope.get(clazz, Parameters.of(componentContext, WebViewUrl(urls.secondaryUrl))) as ConfigHandler
                    SecondaryWebChild(web)
                }
                6 -> {
                    val scope = (KoinContext.get().koin as KoinApp).rootScope
                    val account = scope.get(
                        ParametersKt.classOf(AccountState::class.java, scope, "clazz"),
                        Parameters.of(componentContext)
                    ) as AccountState
                    AccountChild(account)
                }
                else -> throw ExhaustiveException(0)
            }
        }
        19 -> {
            // Writes one header through the writer, skipping Content-Length and Content-Type
            // entirely.
            val writer = target as HeaderWriter
            val name = p1 as String
            val values = p2 as List<*>
            when {
                "Content-Length" == name -> Unit
                "Content-Type" == name -> Unit
                // Names in ForbiddenHeaders get one write per value.
                ForbiddenHeaders.names.contains(name) -> (values as List<String>).forEach { writer.invoke(name, it) }
                else -> writer.invoke(name, values.joinToString(if ("Cookie" == name) "; " else ","))
            }
            Unit
        }
        20 -> {
            val content = target as AnimatedContent
            val composer = p1 as Composer
            p2 as Int
            // Same pattern as the sheet content branch, for AnimatedContent.
            content.Content(composer, ComposerUtils.updateChangedFlags(1))
            Unit
        }
        21 -> {
            val section = target as PageSection
            val composer = p1 as Composer
            p2 as Int
            SellerHubSections.Section(section, composer, ComposerUtils.updateChangedFlags(49))
            Unit
        }
        22 -> {
            // Horizontal-only alignment: x comes from the arranger applied to the width, and y is
            // always 0.
            val arranger = target as HorizontalArranger
            val size = p1 as IntSize
            val direction = p2 as LayoutDirection
            // x goes into the high 32 bits, y into the low 32 bits
            PackedOffset(arranger.align(0, (size.packedValue shr 32).toInt(), direction).toLong() shl 32 or (0L and 0xFFFFFFFFL))
        }
        23 -> {
            // Vertical-only alignment: y comes from the spec applied to the height in the low 32
            // bits, x is always 0, and the layout direction is ignored.
            val spec = target as LayoutSpec
            val size = p1 as IntSize
            p2 as LayoutDirection
            PackedOffset(0L shl 32 or (spec.align(0, (size.packedValue and 0xFFFFFFFFL).toInt()).toLong() and 0xFFFFFFFFL))
        }
        24 -> {
            val arranger = target as SizeArranger
            val size = p1 as IntSize
            val direction = p2 as LayoutDirection
            // Two-axis alignment hands the whole packed size and the direction to the arranger and
            // wraps its packed result.
            PackedOffset(arranger.align(0L, size.packedValue, direction))
        }
        25 -> {
            val item = target as NavigationItem
            val composer = p1 as Composer
            val flags = p2 as Int
            val impl = composer as ComposerImpl
            if (impl.shouldExecute(flags and 1, flags and 3 != 2)) {
                // The item must be a ProductImage; its image is shown without a modifier.
                ProductImageKt.ProductImageView((item as ProductImage).image, null, impl, 0)
            } else {
                impl.skipToGroupEnd()
            }
            Unit
        }
        26 -> {
            val card = target as SettingsCard
            val composer = p1 as Composer
            p2 as Int
            ScreenComposables.SettingsCardContent(card, composer, ComposerUtils.updateChangedFlags(1))
            Unit
        }
        27 -> {
            val feature = target as FeatureBase
            val composer = p1 as Composer
            p2 as Int
            CSVOutputSettingsScreenKt.CsvOutputSettingsScreen(feature, composer, ComposerUtils.updateChangedFlags(1))
            Unit
        }
        28 -> {
            val account = target as AccountState
            val composer = p1 as Composer
            p2 as Int
            AccountScreenKt.AccountScreen(account, composer, ComposerUtils.updateChangedFlags(49))
            Unit
        }
        else -> {
            // Default branch for every other kind, including negative ones: launches a
            // ScopedAction with the previous and new values in the state's coroutine scope and
            // returns true right away, without waiting for the action.
            val state = target as ScopedState
            val prev = p1 as Float
            val new = p2 as Float
            CoroutineUtils.launch(state.coroutineScope, null, ScopedAction(state, prev, new, null), 3)
            true
        }
    }
}
