/*
 * Bundles many small callbacks behind one three-argument invoke and picks the body from the
 * integer fixed at construction. The bodies fall into groups. Composable content draws tooltips,
 * icons, text, dividers, gradients and progress indicators. Measure blocks take a LayoutScope, a
 * measurable and constraints and return whatever LayoutScope.layout gives. A dispatcher maps each
 * Route subtype to its screen, two wrappers turn a BackEvent into a BackGestureState, and three
 * relays pass a new and a previous state value to an onTransition callback. Each body casts p1, p2
 * and p3 to the types it expects, so arguments that don't match the index throw
 * ClassCastException.
 */
package app.scan

import app.animation.AnimatedScope
import app.animation.AnimatedVisibilityContent
import app.backanim.BackGestureState
import app.backnav.BackEvent
import app.camera.FeatureFlagSource
import app.camera.Modifiers
import app.collection.ui.ProductPricingScreens
import app.collections.CollectionUtils2
import app.collection5.BounceTooltip
import app.collection5.ProductComposablesKt
import app.components.TooltipAlignment
import app.components.TooltipDirection
import app.core.ComponentSpacer
import app.debug.ScanDebugMenuScreens
import app.theme.AppTheme
import app.theme.Dimens
import app.fileimport.FileImportScreens
import app.graphics.ColorRef
import app.graphics.ColorStatics
import app.grid.GridItemScope
import app.home.HomeScreens
import app.importing.ImportToCollectionScreens
import app.inset.CoroutineLayout
import app.inset.InsetDefaults
import app.layout.LayoutMeasurable
import app.layout.LayoutScope
import app.lazy.CardListItem
import app.machine.MachineEvent
import app.machine.MachineState
import app.navigation.AddProductsRoute
import app.navigation.CameraPermissionRoute
import app.navigation.CollectionProductsRoute
import app.navigation.CreateCollectionRoute
import app.navigation.CreateDeckRoute
import app.navigation.CsvOutputSettingsRoute
import app.navigation.DeckDetailRoute
import app.navigation.EditCollectionRoute
import app.navigation.FileImportRoute
import app.navigation.HelpCenterRoute
import app.navigation.HomeRoute
import app.navigation.ImportCollectionRoute
import app.navigation.ImportToCollectionRoute
import app.navigation.LandingRoute
import app.navigation.LegalRoute
import app.navigation.MainRoute
import app.navigation.MainSettingsRoute
import app.navigation.ProductDetailsRoute
import app.navigation.Route
import app.navigation.ScanDebugMenuRoute
import app.navigation.ScanRoute
import app.navigation.ScanSettingsRoute
import app.navigation.SelectCollectionsRoute
import app.navigation.ShareSettingsRoute
import app.navigation.SplashRoute
import app.navigation.TextImportRoute
import app.navigation.TextOutputSettingsRoute
import app.navigation.WebViewRoute
import app.lambda.ComposeNodeSetters
import app.onboarding.ListState
import app.placement.PlaceableOffset
import app.process.ProcessEvent
import app.process.ProcessState
import app.runtime.Composer
import app.runtime.ComposerEmpty
import app.runtime.ComposerImpl
import app.runtime.ComposerUtils
import app.runtime.DispatchingFunction
import app.selection.SelectionColors
import app.selection.TextSelectionLocals
import app.selector.SelectorDefaults
import app.selector.SelectorItem
import app.splash.SplashScreens
import app.navigation.NavigationBase
import app.theme.BrandColors
import app.style.Colors
import app.theme.DialogTextColor
import app.style.IndicatorColors
import app.theme.Spacing
import app.theme.Typography
import app.dordalio.TextFormatter
import app.textimport.TextImportScreens
import app.theme.AppColors
import app.theme.AppColors as ThemeColors
import app.ui.Alignment
import app.ui.Button
import app.ui.CardComponent
import app.ui.ComposedModifier
import app.ui.DividerComponent
import app.ui.EmptyModifier
import app.ui.IconComposable
import app.ui.Modifier
import ui.typography.DisplayTextStyles
import app.unit.Dp
import app.unit.DpMath
import app.unit.LayoutConstraints
import app.util.ComposeIconResource
import app.util.CreateDeckScreens
import app.util.EditCollectionScreens
import app.util.ImportCollectionScreens
import app.util.StringResources
import app.workflow.WorkflowEvent
import app.workflow.WorkflowState
import com.lannotec.lannotec.account.screen.landing.LandingScreens
import com.lannotec.lannotec.collection.addproducts.AddProductsScreens
import com.lannotec.lannotec.collection.productdetails.ProductDetailsScreens
import com.lannotec.lannotec.collection.products.CollectionProductsScreens
import com.lannotec.lannotec.collection.select.SelectCollectionsScreens
import com.lannotec.lannotec.collectionv2.deckbuilder.deckdetail.DeckDetailScreens
import com.lannotec.lannotec.core.testTag
import com.lannotec.lannotec.main.MainScreens
import com.lannotec.lannotec.permissions.camera.CameraPermissionScreens
import com.lannotec.lannotec.scan.ScanScreenTestTag
import com.lannotec.lannotec.scan.ScanScreens
import com.lannotec.lannotec.settings.csvoutput.CsvOutputSettingsScreens
import com.lannotec.lannotec.settings.help.HelpCenterScreens
import com.lannotec.lannotec.settings.legal.LegalScreens
import com.lannotec.lannotec.settings.main.SettingsScreens
import com.lannotec.lannotec.settings.scan.ScanSettingsScreens
import com.lannotec.lannotec.settings.share.ShareSettingsScreens
import com.lannotec.lannotec.settings.textoutput.TextOutputSettingsScreens
import com.lannotec.lannotec.webview.WebViewScreens
import kotlin.Unit

/**
 * switchIndex is read on every invoke and never changes after construction. Values 0 through 26
 * select a named branch. Every other value, negative ones included, falls through to the final
 * measure block.
 */
class ScreenContentLambda(@JvmField val switchIndex: Int) : AnimatedVisibilityContent {
    /**
     * The roles of p1, p2 and p3 depend on switchIndex. Content branches get a scope and a
     * composer, measure blocks get a scope, a measurable and constraints, and the transition
     * relays get an event plus the new and previous state. The result also varies: Unit for
     * content, a String for 5 and 26, a Modifier for 22, a BackGestureState for 15 and 16, and the
     * layout result for measure blocks.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        return when (switchIndex) {
            0 -> {
                val animatedScope = p1 as AnimatedScope
                val composer = p2 as Composer
                val s = StringResources.stringResource(composer, 2131755836)
                val direction = TooltipDirection.UP
                val colorRef = TooltipAlignment.CENTER
                // Each modifier step wraps the previous result, so the chain order is x0_2.c, then
                // c_2.A, then c_2.C, then the test tag.
                val baseModifier = androidx.compose.foundation.layout.x0_2.c(EmptyModifier, 1f)
                val modifier = androidx.compose.foundation.layout.c_2.A(baseModifier, Dimens.screenPadding, 0f, 2)
                val modifier2 = androidx.compose.foundation.layout.c_2.C(modifier, 0f, 0f, 0f, Spacing.large, 7)
                // The tag is applied last, so it sits on the full modifier chain. It is what lets
                // the tooltip be found by ScanScreenTestTag.ScanCategoryTooltip.
                val finalModifier = testTag(modifier2, ScanScreenTestTag.ScanCategoryTooltip)
                // The tooltip receives the looked-up string, TooltipAlignment.CENTER and the
                // tagged modifier, with null for the next two arguments.
                BounceTooltip.showTooltip(s, colorRef, finalModifier, null, null, composer, 432, 48)
                Unit
            }

            // Case 12 has exactly the same body. The CardListItem is cast but never read, so every
            // item gets the same spacer.
            1 -> {
                val item = p1 as CardListItem
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                // The lowest bit of changed is the first argument. The second argument is false
                // only when bit 0x10 is set and bit 0x1 is clear. Example: changed = 16 gives 16
                // and 0x11 = 16, so false; changed = 17 gives 17, so true.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    ProductComposablesKt.SectionSpacer(null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            2 -> {
                val animatedScope = p1 as AnimatedScope
                val composer = p2 as Composer
                // The painter is resolved through the composer from a fixed drawable id. It is
                // then drawn with BrandColors.accent on a modifier sized from Spacing.large via
                // x0_2.j.
                val resourceId = ComposeIconResource.painterResource(2131165466, 0, composer)
                val badgeTint = BrandColors.accent
                IconComposable.Icon(
                    resourceId, null, androidx.compose.foundation.layout.x0_2.j(
                        EmptyModifier,
                        Spacing.large
                    ), badgeTint, composer, 3512, 0
                )
                Unit
            }

            3 -> {
                val measureScope = p1 as LayoutScope
                val measurable = p2 as LayoutMeasurable
                val constraints = p3 as Dp
                // The horizontal inset is rounded to whole pixels once and counted for both sides.
                // Example: an inset that rounds to 12 px gives paddingTotal = 24, and
                // LayoutConstraints.offset receives 24 as its first argument and 0 as its second.
                val padding = measureScope.roundToPx(InsetDefaults.horizontal)
                val minWidth = constraints.value
                val paddingTotal = padding * 2
                val constraints2 = LayoutConstraints.offset(paddingTotal, 0, minWidth)
                val placeable = measurable.measure(constraints2)
                // The reported width is the measured width minus both insets, and the height is
                // passed through unchanged. Example: a 300 px wide placeable with paddingTotal =
                // 24 reports 276 px.
                val width = placeable.width - paddingTotal
                val height = placeable.height
                // CoroutineLayout gets the one-side padding, the flag 1 and the placeable. Case 4
                // builds it with 0 instead, and that flag is how the two placement lambdas differ.
                val lambda = CoroutineLayout(padding, 1, placeable)
                LayoutScope.layout(measureScope, width, height, lambda)
            }

            4 -> {
                val measureScope = p1 as LayoutScope
                val measurable = p2 as LayoutMeasurable
                val constraints = p3 as Dp
                // This mirrors case 3 on the other axis. The vertical inset goes into the second
                // offset argument, and the height, not the width, is reduced. Example: an inset
                // rounding to 8 px and a 100 px tall placeable report a height of 84 px.
                val padding = measureScope.roundToPx(InsetDefaults.vertical)
                val minWidth = constraints.value
                val paddingTotal = padding * 2
                val constraints2 = LayoutConstraints.offset(0, paddingTotal, minWidth)
                val placeable = measurable.measure(constraints2)
                val width = placeable.width
                val height = placeable.height - paddingTotal
                val lambda = CoroutineLayout(padding, 0, placeable)
                LayoutScope.layout(measureScope, width, height, lambda)
            }

            5 -> {
                val listState = p1 as ListState
                val composer = p2 as ComposerImpl
                // The resource lookup is wrapped in its own replace group, and end(false) closes
                // that group before the string is returned. Each ListState supplies its own
                // labelRes, so the text follows the state passed in.
                composer.startReplaceGroup(-1118660645)
                val s = StringResources.stringResource(composer, listState.labelRes)
                composer.end(false)
                s
            }

            6 -> {
                val animatedScope = p1 as AnimatedScope
                val composer = p2 as Composer
                val baseModifier = androidx.compose.foundation.layout.x0_2.c
                // The array is created with null slots, but both slots are filled before listOf,
                // so the gradient list never holds a null.
                val stops = arrayOfNulls<ColorStatics>(2)
                val colorInt = Colors.overlay
                // The first stop is Colors.overlay as is and the second is the same color with
                // alpha 0.0. Case 7 lists the same two stops in the reverse order.
                stops[0] = ColorStatics(colorInt)
                val color2 = ColorStatics.withAlpha(0.0f, colorInt)
                stops[1] = ColorStatics(color2)
                val gradient = CollectionUtils2.listOf(stops)
                val brush = FeatureFlagSource.verticalGradient(gradient)
                val modifier = androidx.compose.foundation.y_2.e(baseModifier, brush)
                androidx.compose.foundation.layout.n_2.a(modifier, composer, 6)
                Unit
            }

            7 -> {
                val animatedScope = p1 as AnimatedScope
                val composer = p2 as Composer
                val baseModifier = androidx.compose.foundation.layout.x0_2.c
                val stops = arrayOfNulls<ColorStatics>(2)
                val colorInt = Colors.overlay
                // The stops here are the transparent color first, then the opaque overlay. This is
                // the reverse of case 6, and the two branches differ only in that.
                val color2 = ColorStatics.withAlpha(0.0f, colorInt)
                stops[0] = ColorStatics(color2)
                stops[1] = ColorStatics(colorInt)
                val gradient = CollectionUtils2.listOf(stops)
                val brush = FeatureFlagSource.verticalGradient(gradient)
                val modifier = androidx.compose.foundation.y_2.e(baseModifier, brush)
                androidx.compose.foundation.layout.n_2.a(modifier, composer, 6)
                Unit
            }

            8 -> {
                @Suppress("UNCHECKED_CAST")
                val content = p1 as Function2<Any?, Any?, Any?>
                val composer = p2 as ComposerImpl
                var changed = p3 as Int
                // When bits 0x2 and 0x4 of changed are both clear, the caller has given no verdict
                // on content. The composer is then asked whether this instance differs from the
                // recorded one, and 4 is ORed in if it does, 2 if not. Example: changed = 0 with a
                // new lambda becomes 4.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changedInstance(content)) 4 else 2
                }
                // The second argument is false only when bits 0x10 and 0x2 are set and 0x1 is
                // clear. Example: changed = 16 with an unchanged lambda becomes 18, and 18 and
                // 0x13 = 18 gives false; changed = 16 with a new lambda becomes 20, and 20 and
                // 0x13 = 16 gives true.
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    val baseModifier = androidx.compose.foundation.layout.x0_2.c(EmptyModifier, 1f)
                    val padding1 = androidx.compose.foundation.layout.c_2.z(baseModifier, Dimens.screenPadding, Dimens.contentPadding)
                    val arrangement = androidx.compose.foundation.layout.h_2.c
                    val alignment = Alignment.start
                    // The measure policy is built from h_2.c and Alignment.start before the node
                    // is opened, because it is one of the values written into the node below.
                    val columnPolicy = androidx.compose.foundation.layout.t_2.a(arrangement, alignment, composer, 0)
                    // The key hash, the current composition local map and the materialized
                    // modifier are all read before startNode and written into the node after it.
                    val groupKey = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val modifier = ComposedModifier.materialize(composer, padding1)
                    val factory = ComposeNodeSetters.factory
                    // Emits the column layout node, creating it only while inserting
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The setters run in a fixed order: measure policy, locals, key hash, the
                    // onUpdate hook, then the modifier. Each ComposerUtils.set call takes the
                    // value and the setter that applies it to the current node.
                    ComposerUtils.set(composer, columnPolicy, ComposeNodeSetters.setMeasurePolicy)
                    ComposerUtils.set(composer, localMap, ComposeNodeSetters.setLocals)
                    ComposerUtils.setKeyHash(composer, groupKey, ComposeNodeSetters.setKeyHash)
                    ComposerUtils.applyUpdate(composer, ComposeNodeSetters.onUpdate)
                    ComposerUtils.set(composer, modifier, ComposeNodeSetters.setModifier)
                    // content runs after the node is configured and before end(true), so whatever
                    // it emits is placed inside this node. It receives only bits 0x2, 0x4 and 0x8
                    // of changed, the part computed above for the content parameter.
                    content.invoke(composer, changed and 0xe)
                    // end(true) pairs with startNode. The replace groups in other branches close
                    // with end(false) instead.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            9 -> {
                val animatedScope = p1 as AnimatedScope
                val composer = p2 as Composer
                val s = StringResources.stringResource(composer, 2131755184)
                val style = DisplayTextStyles.label
                val colors = ThemeColors.tokens
                // The composer must be a ComposerImpl here because consume is called on it; any
                // other Composer implementation makes this cast throw.
                val composerImpl0 = composer as ComposerImpl
                val tokens = composerImpl0.consume(colors) as AppColors
                // The text is drawn in the consumed tokens' secondaryText color with
                // DisplayTextStyles.label. Case 13 shows the same string resource with
                // Typography.body and DialogTextColor.
                Button.Text(s, null, tokens.secondaryText, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, style, composerImpl0, 0, 12582912, 131066)
                Unit
            }

            10 -> {
                val rowScope = p1 as androidx.compose.foundation.layout.u0_2
                val composer = p2 as ComposerImpl
                var changed = p3 as Int
                // The bit handling matches case 8, except that the flag here reflects whether the
                // row scope changed rather than a content lambda.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(rowScope)) 4 else 2
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    val resourceId = ComposeIconResource.painterResource(2131165489, 0, composer)
                    // The icon's modifier starts from rowScope.b(), so it depends on the scope
                    // supplied by the caller. It is then passed through c_2.A with
                    // Spacing.extraSmall, while case 23 uses Dimens.iconSpacing with the same
                    // drawable id.
                    val modifier = androidx.compose.foundation.layout.c_2.A(rowScope.b(), Spacing.extraSmall, 0f, 2)
                    androidx.compose.foundation.y_2.c(resourceId, null, modifier, null, null, 0f, null, composer, 56, 120)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            11 -> {
                val animatedScope = p1 as AnimatedScope
                val composer = p2 as Composer
                val hColor = Dimens.sectionSpacing
                // Only the second float slot of c_2.C is given a value, Dimens.sectionSpacing; the
                // other three are 0f. PricingBanner receives the resulting modifier.
                val modifier = androidx.compose.foundation.layout.c_2.C(EmptyModifier, 0f, hColor, 0f, 0f, 13)
                ProductPricingScreens.PricingBanner(modifier, composer, 6)
                Unit
            }

            12 -> {
                val item = p1 as CardListItem
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    ProductComposablesKt.SectionSpacer(null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            13 -> {
                val animatedScope = p1 as AnimatedScope
                val composer = p2 as Composer
                val hColor = Spacing.medium
                // Spacing.medium feeds both steps: the first float slot of c_2.A and the second
                // slot of c_2.C. Spacing.small goes into the fourth slot of c_2.C.
                val baseModifier = androidx.compose.foundation.layout.c_2.A(EmptyModifier, hColor, 0f, 2)
                val modifier = androidx.compose.foundation.layout.c_2.C(baseModifier, 0f, hColor, 0f, Spacing.small, 5)
                val s = StringResources.stringResource(composer, 2131755184)
                val style = Typography.body
                val textColor = DialogTextColor.value
                Button.Text(s, modifier, textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, style, composer, 432, 12582912, 131064)
                Unit
            }

            14 -> {
                val route = p1 as NavigationBase
                val composer = p2 as ComposerImpl
                // The route comes from NavigationBase.instance and must be a Route. The checks run
                // top to bottom and the first matching subtype wins. Each branch opens a replace
                // group with its own key and closes it with end(false) right after the screen
                // call.
                val routeValue = route.instance as Route
                if (routeValue is SplashRoute) {
                    composer.startReplaceGroup(-1059413320)
                    SplashScreens.SplashScreen(composer, 0)
                    composer.end(false)
                } else if (routeValue is LandingRoute) {
                    composer.startReplaceGroup(-1059411980)
                    LandingScreens.LandingScreen(routeValue.component, null, composer, 0)
                    composer.end(false)
                } else if (routeValue is MainRoute) {
                    composer.startReplaceGroup(-1059409871)
                    MainScreens.MainScreen(routeValue.component, null, composer, 0)
                    composer.end(false)
                } else if (routeValue is CollectionProductsRoute) {
                    composer.startReplaceGroup(-1059407393)
                    CollectionProductsScreens.CollectionProductsScreen(routeValue.component, null, composer, 0)
                    composer.end(false)
                } else {
                    // isDeckDetail is evaluated once here and read again by a later check in the
                    // same chain.
                    val isDeckDetail = routeValue is DeckDetailRoute
                    if (isDeckDetail) {
                        composer.startReplaceGroup(-1059404745)
                        DeckDetailScreens.DeckDetailScreen((routeValue as DeckDetailRoute).component, null, composer, 0)
                        composer.end(false)
                    } else if (routeValue is SelectCollectionsRoute) {
                        composer.startReplaceGroup(-1059402114)
                        SelectCollectionsScreens.SelectCollectionsScreen(routeValue.component, null, composer, 0)
                        composer.end(false)
                    } else if (routeValue is AddProductsRoute) {
                        composer.startReplaceGroup(-1059399464)
                        AddProductsScreens.AddProductsScreen(routeValue.component, composer, 0)
                        composer.end(false)
                    } else if (routeValue is ImportCollectionRoute) {
                        composer.startReplaceGroup(-1059396841)
                        ImportCollectionScreens.ImportCollectionScreen(routeValue.component, null, composer, 0)
                        composer.end(false)
                    } else if (routeValue is ImportToCollectionRoute) {
                        composer.startReplaceGroup(-1059394441)
                        ImportToCollectionScreens.ImportToCollectionScreen(routeValue.component, null, composer, 0)
                        composer.end(false)
                    } else if (isDeckDetail) {
                        // Unreachable: deck detail routes are handled above
                        composer.startReplaceGroup(-1059392041)
                        DeckDetailScreens.DeckDetailScreen((routeValue as DeckDetailRoute).component, null, composer, 0)
                        composer.end(false)
                    } else if (routeValue is EditCollectionRoute) {
                        composer.startReplaceGroup(-1059389509)
                        EditCollectionScreens.EditCollectionScreen(routeValue.component, null, composer, 0)
                        composer.end(false)
                    } else if (routeValue is FileImportRoute) {
                        composer.startReplaceGroup(-1059386787)
                        FileImportScreens.FileImportScreen(routeValue.component, null, composer, 0)
                        composer.end(false)
                    } else if (routeValue is TextImportRoute) {
                        composer.startReplaceGroup(-1059383937)
                        TextImportScreens.TextImportScreen(routeValue.component, null, composer, 0)
                        composer.end(false)
                    } else if (routeValue is ScanRoute) {
                        composer.startReplaceGroup(-1059381218)
                        // ScanScreen takes three route-specific components ahead of the general
                        // component. Its trailing integer arguments are 0 and 16, while the other
                        // screens end with a single 0.
                        ScanScreens.ScanScreen(
                            routeValue.saveScanProductsComponent,
                            routeValue.scanListComponent,
                            routeValue.scannerVerificationLevelComponent,
                            routeValue.component,
                            null,
                            composer,
                            0,
                            16
                        )
                        composer.end(false)
                    } else if (routeValue is CameraPermissionRoute) {
                        composer.startReplaceGroup(-1059370435)
                        CameraPermissionScreens.CameraPermissionScreen(routeValue.component, composer, 0)
                        composer.end(false)
                    } else if (routeValue is MainSettingsRoute) {
                        composer.startReplaceGroup(-1059367783)
                        SettingsScreens.SettingsScreen(routeValue.component, null, composer, 0)
                        composer.end(false)
                    } else if (routeValue is CreateCollectionRoute) {
                        composer.startReplaceGroup(-1059365354)
                        // The create-collection route renders through ComponentSpacer.Content with
                        // the route's component.
                        ComponentSpacer.Content(routeValue.component, null, composer, 0)
                        composer.end(false)
                    } else if (routeValue is CreateDeckRoute) {
                        composer.startReplaceGroup(-1059362886)
                        CreateDeckScreens.CreateDeckScreen(routeValue.component, null, composer, 0)
                        composer.end(false)
                    } else if (routeValue is TextOutputSettingsRoute) {
                        composer.startReplaceGroup(-1059360129)
                        TextOutputSettingsScreens.TextOutputSettingsScreen(routeValue.component, composer, 0)
                        composer.end(false)
                    } else if (routeValue is CsvOutputSettingsRoute) {
                        composer.startReplaceGroup(-1059357250)
                        CsvOutputSettingsScreens.CsvOutputSettingsScreen(routeValue.component, composer, 0)
                        composer.end(false)
                    } else if (routeValue is ShareSettingsRoute) {
                        composer.startReplaceGroup(-1059354534)
                        ShareSettingsScreens.ShareSettingsScreen(routeValue.component, composer, 0)
                        composer.end(false)
                    } else if (routeValue is HelpCenterRoute) {
                        composer.startReplaceGroup(-1059352041)
                        HelpCenterScreens.HelpCenterScreen(routeValue.component, null, composer, 0)
                        composer.end(false)
                    } else if (routeValue is ProductDetailsRoute) {
                        composer.startReplaceGroup(-1059349509)
                        ProductDetailsScreens.ProductDetailsScreen(routeValue.component, null, composer, 0)
                        composer.end(false)
                    } else if (routeValue is WebViewRoute) {
                        composer.startReplaceGroup(-1059347084)
                        WebViewScreens.WebViewScreen(routeValue.component, null, composer, 0)
                        composer.end(false)
                    } else if (routeValue is ScanSettingsRoute) {
                        composer.startReplaceGroup(-1059344315)
                        ScanSettingsScreens.ScanSettingsScreen(routeValue.component, composer, 0)
                        composer.end(false)
                    } else if (routeValue is LegalRoute) {
                        composer.startReplaceGroup(-1059341646)
                        LegalScreens.LegalScreen(routeValue.component, null, composer, 0)
                        composer.end(false)
                    } else if (routeValue is ScanDebugMenuRoute) {
                        composer.startReplaceGroup(-1059339401)
                        ScanDebugMenuScreens.ScanDebugMenuScreen(routeValue.component, null, composer, 0)
                        composer.end(false)
                    } else {
                        // HomeRoute is checked last. A Route subtype that matches none of the
                        // checks and is not HomeRoute throws the error built by
                        // TextFormatter.invalidBranch, with key -1059412848, before any group is
                        // opened.
                        if (routeValue !is HomeRoute) {
                            throw TextFormatter.invalidBranch(composer, -1059412848, false)
                        }
                        composer.startReplaceGroup(-1059337001)
                        HomeScreens.HomeScreen(routeValue.component, null, composer, 0)
                        composer.end(false)
                    }
                }
                Unit
            }

            15 -> {
                val backEvent = p1 as BackEvent
                // Cases 15 and 16 have the same body. They ignore p2 and p3 and return the new
                // BackGestureState wrapping the event instead of Unit.
                BackGestureState(backEvent)
            }

            16 -> {
                val backEvent = p1 as BackEvent
                BackGestureState(backEvent)
            }

            17 -> {
                val animatedScope = p1 as AnimatedScope
                val composer = p2 as Composer
                CardComponent.HorizontalDivider(null, 0f, AppTheme.colors(composer).outline, composer, 0, 3)
                Unit
            }

            18 -> {
                val dropdown = p1 as SelectorItem
                val composer = p2 as ComposerImpl
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(dropdown)) 4 else 2
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    val baseModifier = androidx.compose.foundation.layout.c_2.A(EmptyModifier, 0f, SelectorDefaults.verticalPadding, 1)
                    val fillModifier = androidx.compose.foundation.layout.x0_2.c(baseModifier, 1f)
                    val sizeModifier = androidx.compose.foundation.layout.x0_2.d(fillModifier, SelectorDefaults.height)
                    val colorInt = dropdown.color
                    val brush = ColorRef.rectangle
                    val finalModifier = androidx.compose.foundation.y_2.f(sizeModifier, colorInt, brush)
                    androidx.compose.foundation.layout.n_2.a(finalModifier, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            19 -> {
                val diffLambda = p1 as MachineEvent
                val state = p2 as MachineState
                val previousState = p3 as MachineState
                // onTransition receives the new state's value first and the previous state's value
                // second. Cases 20 and 21 follow the same order for WorkflowState and
                // ProcessState.
                diffLambda.onTransition.invoke(state.value, previousState.value)
                Unit
            }

            20 -> {
                val diffLambda = p1 as WorkflowEvent
                val state = p2 as WorkflowState
                val previousState = p3 as WorkflowState
                diffLambda.onTransition.invoke(state.value, previousState.value)
                Unit
            }

            21 -> {
                val diffLambda = p1 as ProcessEvent
                val state = p2 as ProcessState
                val previousState = p3 as ProcessState
                diffLambda.onTransition.invoke(state.value, previousState.value)
                Unit
            }

            22 -> {
                val modifier = p1 as Modifier
                val composer = p2 as ComposerImpl
                composer.startReplaceGroup(-2126899193)
                // The handle color is read from TextSelectionLocals.local at this point in the
                // composition, so a provider above this call can change it.
                val selectionColors = composer.consume(TextSelectionLocals.local) as SelectionColors
                val handleColor = selectionColors.handleColor
                // composer.changed is called on every run, so the recorded color is compared and
                // refreshed each time, whatever the remembered slot holds.
                val colorChanged = composer.changed(handleColor)
                var inlineLambda = composer.rememberedValue()
                // The draw lambda is rebuilt only when the handle color changed or on the first
                // run, when the slot still holds ComposerEmpty.EMPTY. Otherwise the stored
                // DispatchingFunction is reused, so drawBehind keeps the same lambda instance
                // across recompositions.
                if (colorChanged || inlineLambda === ComposerEmpty.EMPTY) {
                    inlineLambda = DispatchingFunction(7, handleColor)
                    composer.updateRememberedValue(inlineLambda)
                }
                @Suppress("UNCHECKED_CAST")
                val croppedModifier = modifier.then(Modifiers.drawBehind(EmptyModifier, inlineLambda as Function1<Any?, Unit>))
                composer.end(false)
                // The combined modifier is returned only after end(false) has closed the replace
                // group opened above.
                croppedModifier
            }

            23 -> {
                val rowScope = p1 as androidx.compose.foundation.layout.u0_2
                val composer = p2 as ComposerImpl
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(rowScope)) 4 else 2
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // Apart from the spacing value taken from Dimens.iconSpacing, this body
                    // matches case 10, including the row-scope changed check and the drawable id.
                    val resourceId = ComposeIconResource.painterResource(2131165489, 0, composer)
                    val baseModifier = rowScope.b()
                    val leftModifier = Dimens.iconSpacing
                    val modifier = androidx.compose.foundation.layout.c_2.A(baseModifier, leftModifier, 0f, 2)
                    androidx.compose.foundation.y_2.c(resourceId, null, modifier, null, null, 0f, null, composer, 56, 120)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            24 -> {
                val itemScope = p1 as GridItemScope
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                // The changed test is the same as in case 1. When it passes, a divider in
                // Colors.divider is drawn on a modifier built by c_2.A with Spacing.medium.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val colors = Colors.divider
                    val modifier = androidx.compose.foundation.layout.c_2.A(EmptyModifier, Spacing.medium, 0f, 2)
                    CardComponent.HorizontalDivider(modifier, 0f, colors, composer, 390, 2)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            25 -> {
                val animatedScope = p1 as AnimatedScope
                // This branch casts the composer straight to ComposerImpl and consults no changed
                // flag, so it emits its node on every invocation.
                val composer = p2 as ComposerImpl
                val baseModifier = androidx.compose.foundation.layout.x0_2.c(EmptyModifier, 1f)
                // n_2.d with Alignment.topStart and false provides the measure policy written into
                // the node. The node's setters run in the same order as in case 8.
                val alignment = androidx.compose.foundation.layout.n_2.d(Alignment.topStart, false)
                val groupKey = composer.compoundKeyHash.hashCode()
                val boxMeasureScope = composer.currentCompositionLocalMap()
                val modifier = ComposedModifier.materialize(composer, baseModifier)
                val factory = ComposeNodeSetters.factory
                // Emits the box layout node, creating it only while inserting
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposerUtils.set(composer, alignment, ComposeNodeSetters.setMeasurePolicy)
                ComposerUtils.set(composer, boxMeasureScope, ComposeNodeSetters.setLocals)
                ComposerUtils.setKeyHash(composer, groupKey, ComposeNodeSetters.setKeyHash)
                val onAfterUpdate = ComposeNodeSetters.onUpdate
                ComposerUtils.applyUpdate(composer, onAfterUpdate)
                ComposerUtils.set(composer, modifier, ComposeNodeSetters.setModifier)
                // The indicator's modifier is x0_2.j with 24f, followed by r_2.a.a with
                // Alignment.center.
                val paddedModifier = androidx.compose.foundation.layout.x0_2.j(EmptyModifier, 24f)
                val alignArg = Alignment.center
                val dividerModifier = androidx.compose.foundation.layout.r_2.a.a(paddedModifier, alignArg)
                val styleToken = IndicatorColors.primary
                // The indicator is emitted between the node setters and end(true), so it becomes
                // this node's child. It uses IndicatorColors.primary, 2f and Colors.track.
                DividerComponent.CircularProgressIndicator(dividerModifier, styleToken, 2f, Colors.track, 0, 0f, composer, 3504, 48)
                composer.end(true)
                Unit
            }

            26 -> {
                val textState = p1 as String
                val composer = p2 as ComposerImpl
                // The string is returned untouched. Only an empty replace group with its own key
                // is recorded around it.
                composer.startReplaceGroup(-133078094)
                composer.end(false)
                textState
            }

            else -> {
                // This block runs for every switchIndex not listed above. It reads
                // Dimens.screenPadding on each measure pass.
                val padding2 = Dimens.screenPadding
                val measureScope = p1 as LayoutScope
                val measurable = p2 as LayoutMeasurable
                val constraints = p3 as Dp
                // The check runs before any pixel conversion or measuring. Zero passes, and any
                // negative padding throws IllegalArgumentException.
                if (DpMath.compare(padding2, 0f) < 0) {
                    throw IllegalArgumentException("Padding should be zero or positive")
                }
                val paddingDp = measureScope.roundToPx(padding2)
                val startPadding = paddingDp * 2
                val minWidth = constraints.value
                // Measures with the maximum width enlarged by the padding on both sides
                val baseValue = startPadding + Dp.maxWidth(minWidth)
                val constraints2 = Dp.copy(0, baseValue, 0, 0, 13, minWidth)
                val placeable = measurable.measure(constraints2)
                // The layout reports the placeable's own width and height without subtracting the
                // padding, unlike cases 3 and 4, which reduce one dimension.
                val width = placeable.width
                val height = placeable.height
                // PlaceableOffset receives the placeable and 13, and it is handed to
                // LayoutScope.layout as the placement block.
                val lambda = PlaceableOffset(placeable, 13)
                LayoutScope.layout(measureScope, width, height, lambda)
            }
        }
    }
}
