/*
 * Holds eighteen composable bodies and callbacks in one class, where an integer chosen at
 * construction selects which body runs and two captured values supply its data. Most bodies take a
 * Compose composer and a changed-bit mask through the last two invoke arguments and skip their
 * work when the composer reports nothing to do. A few bodies are not composable: one applies a
 * resolved typeface span, one updates a flag and forwards a state change, and one picks a pager
 * snap bound. Bodies that keep values across recompositions follow the same pattern: read
 * rememberedValue, and rebuild and store the value only when it is the Empty sentinel or a key
 * input changed.
 */
package app.dordalio

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import app.animation.AnimatableValue
import app.callbacks.ClickAction
import app.collection.ProductSummary
import app.theme.AppColors
import app.components.CommonComposables
import app.compose.ComposeExtensions
import app.coroutines.LaunchScope
import app.errors.NoBranchException
import app.fling.FlingDefaults
import app.geometry.PackedOffset
import app.gesturehandlers.PressGestureHandler
import app.gesturehandlers.SearchCallback
import app.gestures.KeyedAction
import app.gestures.Orientation
import app.immutable.ItemList
import app.importflow.ImportComposables
import app.input.PointerInputs
import app.interaction.InteractionTarget
import app.lambda.ComposeNodeSetters
import app.lambdas.AnimatedVisibilityContent
import app.lifecycle.TransitionState
import app.lists.ListContentBuilder
import app.lists.ListLayoutState
import app.material.IconComposables
import app.material.TextFieldColors
import app.material.TextFields
import app.material.Texts
import app.options.OptionRows
import app.options.OptionsState
import app.output.CsvColumn
import app.output.TextOutputField
import app.pager.PagerController
import app.pager.PagerDefaults
import app.products.ProductEntry
import app.quickedit.QuickEditButtons
import app.resources.CheckboxSettingRows
import app.resources.Painters
import app.resources.RadioSettingRows
import app.util.StringResources
import app.runtime.ComposeRuntime
import app.runtime.ComposeState
import app.runtime.Composer
import app.runtime.ComposerDefaults
import app.runtime.ComposerImpl
import app.runtime.MutableState
import app.selection.SelectAction
import app.settings.CsvOutputState
import app.settings.ShareFormat
import app.settings.TextOutputState
import app.share.ShareSettingsState
import app.snapping.PagerSnapping
import app.sorting.OptionItem
import app.theme.Spacing
import app.state.FlagHolder
import app.state.ObservableHolder
import app.text.SpanStyle
import app.di2.TextStyle
import app.text.font.FontFamilyResolver
import app.text.font.FontWeight
import app.text.font.ImmutableTypefaceResult
import app.text.platform.ParagraphIntrinsics
import app.text.platform.SpanStyleApplier
import app.text.spans.CustomTypefaceSpan
import app.text.style.TextAlign
import app.textinput.ComposeGroups
import app.textinput.TextInputState
import app.theme.Dimens
import app.theme.IconSizes
import app.toggles.ToggleAction
import app.tracking.TypefaceTracker
import ui.typography.AppTextStyles
import app.ui.Alignment
import app.ui.Alignments
import app.ui.EmptyModifier
import app.ui.Modifier
import app.ui.ModifierMaterializer
import app.unit.LayoutDirection
import app.widgets.ChipRows
import app.widgets.StateChangeCallback
import com.lannotec.lannotec.collection.importflow.TextImportTestTag
import com.lannotec.lannotec.collection.productdetails.ProductDetailsTestTag
import com.lannotec.lannotec.collection.products.CollectionProductsTestTag
import com.lannotec.lannotec.core.CommonTestTag
import com.lannotec.lannotec.core.TestTag
import com.lannotec.lannotec.core.testTag
import com.lannotec.lannotec.settings.csvoutput.CSVOutputSettingsTestTag
import com.lannotec.lannotec.settings.share.ShareSettingsTestTag
import com.lannotec.lannotec.settings.textoutput.TextOutputSettingsTestTag
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Three-argument composable bodies and callbacks shared by several screens; [kind] selects
 * which body runs, [first] and [second] are its captured values.
 */
class ComposableLambda : AnimatedVisibilityContent {
    /**
     * Chooses the branch of invoke. Values 0 to 17 have their own bodies, and any other value
     * falls through to the quick-edit button body.
     */
    val kind: Int
    /**
     * first and second are cast to a different type in each branch, so a value that does not match
     * what its kind expects fails with a ClassCastException when invoke runs.
     */
    val first: Any?
    val second: Any?

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Same as the general constructor, but it takes second typed as a function. The order of the
     * assignments has no effect because both fields are only read later, in invoke.
     */
    constructor(kind: Int, first: Any?, second: Function1<*, *>) {
        this.kind = kind
        this.second = second
        this.first = first
    }

    /**
     * Gives the three arguments a different meaning in each branch. In composable bodies
     * senderType is the composer and senderId is the changed-bit mask. Branch 7 takes a span style
     * and a start and end index, branch 12 takes new state, previous state and a flag, and branch
     * 15 takes a velocity and two bounds. Every branch returns Unit except 0 and 16, which return
     * a Modifier, and 15, which returns a Float.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(target: Any?, senderType: Any?, senderId: Any?): Any? {
        when (kind) {
            0 -> {
                // first supplies the target offset and second turns an offset provider into the
                // returned Modifier.
                val calculation = first as Function0<*>
                val modifierFactory = second as Function1<Any?, Any?>
                val composer = senderType as ComposerImpl
                // Every value remembered below sits inside this replace group, which
                // composer.end(false) closes just before the return. Dropping either call would
                // shift the slot positions of the values remembered around it.
                composer.startReplaceGroup(759876635)
                var rememberedState = composer.rememberedValue()
                val empty = ComposerDefaults.Empty
                // The derived state is created once and reused. Its value is read again each time
                // the effect asks for it, so the offset is not captured when the state is made.
                if (rememberedState === empty) {
                    rememberedState = ComposeRuntime.derivedStateOf(calculation)
                    composer.updateRememberedValue(rememberedState)
                }
                val targetState = rememberedState as ComposeState
                var rememberedAnimatable = composer.rememberedValue()
                if (rememberedAnimatable === empty) {
                    // Seeds the animatable with the derived state's current packed offset. On its
                    // first frame it therefore starts at the target and does not animate in from
                    // zero.
                    val packed = (targetState.getValue() as PackedOffset).packedValue
                    val initial = PackedOffset(packed)
                    val converter = OffsetAnimationDefaults.offsetConverter
                    val threshold = OffsetAnimationDefaults.visibilityThreshold
                    val visibilityThreshold = PackedOffset(threshold)
                    rememberedAnimatable = AnimatableValue(initial, converter, visibilityThreshold, 8)
                    composer.updateRememberedValue(rememberedAnimatable)
                }
                val animatable = rememberedAnimatable as AnimatableValue
                // The effect lambda is rebuilt only when the animatable instance changes or
                // nothing has been stored yet. Both keep the same targetState object because it is
                // remembered with no key.
                val animatableChanged = composer.changedInstance(animatable)
                var effect = composer.rememberedValue()
                if (animatableChanged || effect === empty) {
                    effect = AnimateOffsetEffect(targetState, animatable, null)
                    composer.updateRememberedValue(effect)
                }
                // The effect runs with Unit as its key and gets the effect lambda that captures
                // the derived target and the animatable.
                ComposeRuntime.launchedEffect(composer, Unit, effect as Function2<*, *, *>)
                val animationState = animatable.internalState
                val stateChanged = composer.changed(animationState)
                var provider = composer.rememberedValue()
                if (stateChanged || provider === empty) {
                    // The provider reads from the animatable's internal state, not from a snapshot
                    // of its value. A new provider is built only when that state object changes.
                    provider = OffsetProvider(animationState, 0)
                    composer.updateRememberedValue(provider)
                }
                // The caller's factory builds the Modifier from the provider, and this branch
                // returns that Modifier to the caller.
                val result = modifierFactory.invoke(provider as Function0<*>) as Modifier
                composer.end(false)
                return result
            }
            1 -> {
                // Draws a fixed icon resource, centred and sized to IconSizes.small, tagged with
                // the given test tag and tinted with the primary icon colour.
                val tag = first as CommonTestTag
                val colors = second as AppColors
                val composer = senderType as Composer
                val painter = Painters.painterResource(2131165466, 0, composer)
                val center = Alignments.center
                IconComposables.icon(
                    painter, null,
                    androidx.compose.foundation.layout.x0_2.j(
                        androidx.compose.foundation.layout.H0_2(center), IconSizes.small
                    ).testTag(tag),
                    colors.iconPrimary, composer, 56, 0
                )
                return Unit
            }
            2 -> {
                val onClick = second as Function1<*, *>
                val colors = first as AppColors
                val composer = senderType as Composer
                val modifier = androidx.compose.foundation.layout.x0_2.j(EmptyModifier.INSTANCE, Spacing.large)
                val composerImpl = composer as ComposerImpl
                // ClickAction wraps onClick. Rebuilding it only when onClick changes keeps the
                // same instance across recompositions, so the clickable modifier below receives a
                // stable callback.
                val callbackChanged = composerImpl.changed(onClick)
                var clickAction = composerImpl.rememberedValue()
                if (callbackChanged || clickAction === ComposerDefaults.Empty) {
                    clickAction = ClickAction(3, onClick)
                    composerImpl.updateRememberedValue(clickAction)
                }
                // The clickable modifier is applied on top of the large-spacing modifier before it
                // is handed to the secondary-tinted icon.
                val clickableModifier =
                    ComposeExtensions.clickable(3, composerImpl, modifier, clickAction as Function0<*>, false)
                IconComposables.icon(
                    Painters.painterResource(2131165463, 0, composerImpl), null, clickableModifier,
                    colors.iconSecondary, composerImpl, 56, 0
                )
                return Unit
            }
            3 -> {
                val tag = first as TestTag
                val alignment = second as Alignment
                val composer = senderType as Composer
                // Draws the indicator under a placeholder modifier tagged with the given test tag,
                // aligned by the captured Alignment.
                CommonComposables.indicator(
                    ComposeExtensions.placeholder(
                        composer,
                        EmptyModifier.INSTANCE.testTag(tag).then(androidx.compose.foundation.layout.x0_2.c)
                    ),
                    alignment, composer, 0, 0
                )
                return Unit
            }
            4 -> {
                val label = first as String
                val style = second as TextStyle
                val scope = target as androidx.compose.foundation.layout.u0_2
                val composer = senderType as Composer
                // senderId is the caller's changed mask. When bits 2 and 4 are both clear, the
                // scope's change state is unknown, so it is checked here and recorded as 4
                // (changed) or 2 (same).
                var changed = senderId as Int
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as ComposerImpl).changed(scope)) 4 else 2
                }
                // The body renders unless bits 16 and 2 are set and bit 1 is clear. For an
                // incoming mask of 16 with an unchanged scope, the mask becomes 18, 18 and 19
                // gives 18, and the body can be skipped.
                val shouldRender = (changed and 0x13) != 18
                val skipFlag = changed and 1
                val composerImpl = composer as ComposerImpl
                // Only when shouldExecute declines is the group skipped with skipToGroupEnd.
                // Otherwise the label is drawn with the scope's modifier and TextAlign(3).
                if (composerImpl.shouldExecute(skipFlag, shouldRender)) {
                    Texts.text(
                        label, scope.b(), 0L, 0L, null, 0L, null, TextAlign(3), 0L, 0, false, 1, 0, style,
                        composerImpl, 0, 24576, 113660
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                val state = first as OptionsState
                val onSelect = second as Function1<*, *>
                val composer = senderType as Composer
                val changed = senderId as Int
                // The captured values are not compared, so only the mask decides. A mask of 16
                // gives 16 and the body may skip. A mask of 17 gives 17, and the low bit forces
                // rendering.
                val shouldRender = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(skipFlag, shouldRender)) {
                    // Draws one full-width row per option. A row counts as selected only when it
                    // is the very same object as state.selected, since the check uses identity,
                    // not equality.
                    for (option in state.options as Iterable<OptionItem>) {
                        val modifier = androidx.compose.foundation.layout.x0_2.c(EmptyModifier.INSTANCE, 1.0f)
                        OptionRows.optionRow(option, option === state.selected, onSelect, modifier, composerImpl, 3072)
                    }
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                val input = first as TextInputState
                val colors = second as TextFieldColors
                val composer = senderType as Composer
                // Shows the current text of the import input as a text field tagged
                // TextImportTestTag.Input.TextList, with the captured colours and the shared
                // label.
                TextFields.textField(
                    input.value,
                    androidx.compose.foundation.layout.x0_2.b(
                        androidx.compose.foundation.layout.x0_2.c(EmptyModifier.INSTANCE, 1.0f), 0.0f, 96, 1
                    ).testTag(TextImportTestTag.Input.TextList),
                    false, null, null, ImportComposables.textListLabel, null, null, null, null, colors, null,
                    composer, 12582912
                )
                return Unit
            }
            7 -> {
                val spannable = first as Spannable
                val applier = second as SpanStyleApplier
                val spanStyle = target as SpanStyle
                val start = senderType as Int
                val end = senderId as Int
                // Resolves a typeface for the span's font attributes. A missing weight becomes
                // FontWeight.Normal, a missing style becomes 0, and a missing synthesis becomes
                // 65535.
                val fontFamily = spanStyle.fontFamily
                val weight = spanStyle.fontWeight
                val fontWeight = weight ?: FontWeight.Normal
                val style = spanStyle.fontStyle
                val fontStyle = if (style != null) style.value else 0
                val synthesis = spanStyle.fontSynthesis
                val fontSynthesis = if (synthesis != null) synthesis.value else 65535
                val intrinsics = applier.intrinsics as ParagraphIntrinsics
                val result = (intrinsics.fontFamilyResolver as FontFamilyResolver)
                    .resolve(fontFamily, fontWeight, fontStyle, fontSynthesis)
                val typeface: Typeface
                // An ImmutableTypefaceResult gives its typeface straight away. Any other result is
                // wrapped in a TypefaceTracker chained to the previous resolvedTypefaces, and the
                // tracker becomes the new head of that chain.
                if (result !is ImmutableTypefaceResult) {
                    // Remember the resolved result so later font loads can be tracked.
                    val previous = intrinsics.resolvedTypefaces
                    val tracker = TypefaceTracker(result, previous)
                    intrinsics.resolvedTypefaces = tracker
                    typeface = tracker.typeface as Typeface
                } else {
                    typeface = result.value as Typeface
                }
                // Applies the typeface over the start to end range of the spannable, so the span
                // covers exactly the indices the caller passed in.
                spannable.setSpan(CustomTypefaceSpan(1, typeface), start, end, 33)
                return Unit
            }
            8 -> {
                val cardType = first as String
                val chips = second as ItemList
                val composer = senderType as Composer
                val changed = senderId as Int
                val shouldRender = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(skipFlag, shouldRender)) {
                    // Draws the card-type label in the secondary text colour. Below it comes a
                    // small spacer and the chips, but only when the chip list is not empty.
                    val style = AppTextStyles.label
                    val modifier = EmptyModifier.INSTANCE
                    Texts.text(
                        cardType, modifier.testTag(ProductDetailsTestTag.CardType),
                        ComposeExtensions.colors(composerImpl).textSecondary, 0L, null, 0L, null, null, 0L, 0,
                        false, 0, 0, style, composerImpl, 0, 12582912, 131064
                    )
                    if (!chips.isEmpty()) {
                        // Each branch opens a replace group with its own key. The single
                        // end(false) after the if closes whichever group was opened, so both
                        // branches must start exactly one group.
                        composerImpl.startReplaceGroup(698275061)
                        androidx.compose.foundation.layout.c_2.g(
                            composerImpl,
                            androidx.compose.foundation.layout.x0_2.n(modifier, Spacing.small)
                        )
                        ChipRows.chips(chips, null, composerImpl, 0)
                    } else {
                        composerImpl.startReplaceGroup(688771329)
                    }
                    composerImpl.end(false)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                val product = first as ProductSummary
                val colors = second as AppColors
                val composer = senderType as Composer
                // Builds the node for this column by hand. It starts a reusable node, creates the
                // node when inserting or reuses the existing one otherwise, and then sets the
                // measure policy, the composition locals, the key hash and the modifier in that
                // order.
                val measurePolicy = androidx.compose.foundation.layout.t_2.a(
                    androidx.compose.foundation.layout.h_2.c, Alignments.start, composer, 0
                )
                val composerImpl = composer as ComposerImpl
                val keyHash = composerImpl.compoundKeyHash.hashCode()
                val localMap = composerImpl.currentCompositionLocalMap()
                val modifierBase = EmptyModifier.INSTANCE
                val materialized = ModifierMaterializer.materialize(composer, modifierBase)
                val factory = ComposeNodeSetters.constructor
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                ComposeRuntime.set(composer, measurePolicy, ComposeNodeSetters.setMeasurePolicy)
                ComposeRuntime.set(composer, localMap, ComposeNodeSetters.setCompositionLocalMap)
                ComposeRuntime.setInt(composer, keyHash, ComposeNodeSetters.setCompositeKeyHash)
                ComposeRuntime.reconcileNode(composer, ComposeNodeSetters.setInitialState)
                ComposeRuntime.set(composer, materialized, ComposeNodeSetters.setModifier)
                val description = product.description
                // A null or blank description adds no text. Only its own replace group is opened,
                // so the slot structure still matches the non-empty case.
                if (description != null && !description.isBlank()) {
                    composerImpl.startReplaceGroup(1326476419)
                    val descriptionModifier = androidx.compose.foundation.layout.x0_2.c(
                        androidx.compose.foundation.layout.c_2.A(
                            androidx.compose.foundation.layout.c_2.C(
                                modifierBase.testTag(CollectionProductsTestTag.Text.Description),
                                0.0f, Spacing.small, 0.0f, 0.0f, 13
                            ),
                            Spacing.medium, 0.0f, 2
                        ),
                        1.0f
                    )
                    val descriptionText = product.description
                    val style = AppTextStyles.body
                    Texts.text(
                        descriptionText, descriptionModifier, colors.textSecondary, 0L, null, 0L, null,
                        TextAlign(5), 0L, 0, false, 0, 0, style, composer, 0, 12582912, 130040
                    )
                } else {
                    composerImpl.startReplaceGroup(1301416515)
                }
                composerImpl.end(false)
                // Spacers come after the description and after the quantity line, sized by
                // Spacing.small and Spacing.medium.
                androidx.compose.foundation.layout.c_2.g(
                    composer,
                    androidx.compose.foundation.layout.x0_2.d(modifierBase, Spacing.small)
                )
                val quantityTagged = modifierBase.testTag(CollectionProductsTestTag.Text.Quantity)
                val horizontalPadding = Spacing.medium
                val quantityModifier = androidx.compose.foundation.layout.x0_2.c(
                    androidx.compose.foundation.layout.c_2.A(quantityTagged, horizontalPadding, 0.0f, 2), 1.0f
                )
                // The quantity line is assembled inside its own replace group. That group is
                // closed by the second end(false), after the nested price group has been closed.
                composerImpl.startReplaceGroup(-2008375528)
                val builder = SpannableStringBuilder()
                val args = arrayOfNulls<Any>(1)
                val quantity = product.quantity
                args[0] = quantity
                // The plural resource is looked up with the quantity both as the count and as its
                // only format argument, so a quantity of 3 picks the plural form for 3 and fills
                // in 3.
                builder.append(StringResources.pluralString(2131623944, quantity, args, composerImpl))
                val price = product.price
                // When there is a price, it follows the quantity after two spaces, giving text
                // such as "3 items  $4.50". With no price the line holds only the quantity.
                if (price != null) {
                    composerImpl.startReplaceGroup(2039802985)
                    builder.append("  ")
                    builder.append(StringResources.formattedString(2131755211, arrayOf<Any?>(price), composerImpl))
                } else {
                    composerImpl.startReplaceGroup(-1235358769)
                }
                composerImpl.end(false)
                val spanned = SpannedString(builder)
                composerImpl.end(false)
                // Only the plain text of the built string reaches Texts.text, so any spans on the
                // builder are not passed on.
                val quantityText = spanned.toString()
                val captionStyle = AppTextStyles.caption
                Texts.text(
                    quantityText, quantityModifier, colors.textTertiary, 0L, null, 0L, null, TextAlign(5), 0L, 0,
                    false, 0, 0, captionStyle, composer, 0, 12582912, 130040
                )
                androidx.compose.foundation.layout.c_2.g(
                    composer,
                    androidx.compose.foundation.layout.x0_2.d(modifierBase, horizontalPadding)
                )
                // end(true) closes the node started by startReusableNode, which has to come after
                // all of the column's children.
                composerImpl.end(true)
                return Unit
            }
            10 -> {
                val state = first as CsvOutputState
                val onToggle = second as Function2<*, *, *>
                val composer = senderType as Composer
                val changed = senderId as Int
                val shouldRender = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(skipFlag, shouldRender)) {
                    for (column in CsvColumn.all as Iterable<CsvColumn>) {
                        // Each column gets a movable group keyed by column.key. Its remembered
                        // toggle then follows the column, not the column's position in the loop.
                        composerImpl.startMovableGroup(334161846, column.key)
                        val title = StringResources.string(composerImpl, column.titleRes)
                        val checked = state.selectedColumns.contains(column)
                        val testTag: CSVOutputSettingsTestTag.Item = column.testTag
                        val description = StringResources.string(composerImpl, column.descriptionRes)
                        // The toggle is rebuilt when either the callback or the column's ordinal
                        // changes. Using or rather than || makes both changed checks run, so the
                        // composer records both inputs each time.
                        val callbackChanged = composerImpl.changed(onToggle) or composerImpl.changedInt(column.ordinal)
                        var toggle = composerImpl.rememberedValue()
                        if (callbackChanged || toggle === ComposerDefaults.Empty) {
                            toggle = ToggleAction(26, onToggle, column)
                            composerImpl.updateRememberedValue(toggle)
                        }
                        CheckboxSettingRows.checkboxSetting(
                            title, checked, testTag, description, toggle as Function1<*, *>, null, composerImpl, 0
                        )
                        // Closes the movable group that was opened for this column. Every pass of
                        // the loop must open and close exactly one group.
                        composerImpl.end(false)
                    }
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                val buildContent = second as Function1<Any?, Any?>
                val layoutState = first as ListLayoutState
                val composer = senderType as Composer
                val changed = senderId as Int
                val shouldRender = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(skipFlag, shouldRender)) {
                    // The builder is remembered with no key, so one instance lives for as long as
                    // this body stays in the composition.
                    var rememberedBuilder = composerImpl.rememberedValue()
                    if (rememberedBuilder === ComposerDefaults.Empty) {
                        rememberedBuilder = ListContentBuilder()
                        composerImpl.updateRememberedValue(rememberedBuilder)
                    }
                    val contentBuilder = rememberedBuilder as ListContentBuilder
                    // The entries are cleared before buildContent refills them. Without this, each
                    // recomposition would add the same entries again on top of the ones from the
                    // last pass.
                    contentBuilder.entries.clear()
                    buildContent.invoke(contentBuilder)
                    contentBuilder.content(layoutState, composerImpl, 0)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            12 -> {
                val holder: ObservableHolder = first as FlagHolder
                val listener = second as StateChangeCallback
                val newState = target as TransitionState
                val previousState = senderType as TransitionState
                val flag = senderId as Boolean
                // Writes the flag through the holder's first delegated property. Because this
                // comes before the listener call, the listener already sees the new flag.
                holder.delegate.setValue(holder, ObservableHolder.properties[0], flag)
                // Forwards the new state and then the previous state to the listener, in that
                // order.
                listener.invoke(newState, previousState)
                return Unit
            }
            13 -> {
                val state = first as ShareSettingsState
                val onSelect = second as Function1<*, *>
                val composer = senderType as Composer
                val changed = senderId as Int
                val shouldRender = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(skipFlag, shouldRender)) {
                    (state.formats as Iterable<ShareFormat>).forEachIndexed { _, format ->
                        composerImpl.startMovableGroup(-1076375014, format)
                        // Ordinal 0 maps to the plain-text title and test tag, and ordinal 1 maps
                        // to CSV. Any other ordinal throws NoBranchException.
                        val pair: Pair<Int, ShareSettingsTestTag.Item> = when (format.ordinal) {
                            0 -> Pair(2131755877, ShareSettingsTestTag.Item.PlainText)
                            1 -> Pair(2131755876, ShareSettingsTestTag.Item.CSVText)
                            else -> throw NoBranchException(0)
                        }
                        val titleRes = pair.first
                        val testTag = pair.second
                        val descriptionOrdinal = format.ordinal
                        val groupKey: Int
                        val descriptionRes: Int
                        // Reads the description string inside a group whose key depends on the
                        // branch taken. An ordinal other than 0 or 1 throws from inside that
                        // group.
                        if (descriptionOrdinal != 0) {
                            if (descriptionOrdinal != 1) {
                                throw ComposeGroups.noBranchInGroup(composerImpl, -1076361889, false)
                            }
                            groupKey = -1076356641
                            descriptionRes = 2131755081
                        } else {
                            groupKey = -1076359867
                            descriptionRes = 2131755082
                        }
                        val description =
                            ComposeGroups.stringInGroup(composerImpl, groupKey, descriptionRes, composerImpl, false)
                        val title = StringResources.string(composerImpl, titleRes)
                        // A format counts as selected only when it is the identical object stored
                        // in state.selectedFormat.
                        val selected = format === state.selectedFormat
                        // A new SelectAction is built when the callback or the format's ordinal
                        // changes, and it carries both so it can report which format was chosen.
                        val callbackChanged = composerImpl.changed(onSelect) or composerImpl.changedInt(format.ordinal)
                        var select = composerImpl.rememberedValue()
                        if (callbackChanged || select === ComposerDefaults.Empty) {
                            select = SelectAction(29, onSelect, format)
                            composerImpl.updateRememberedValue(select)
                        }
                        RadioSettingRows.radioSetting(
                            title, selected, testTag, description, select as Function0<*>, null, null,
                            composerImpl, 0, 96
                        )
                        composerImpl.end(false)
                    }
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            14 -> {
                val state = first as TextOutputState
                val onToggle = second as Function2<*, *, *>
                val composer = senderType as Composer
                val changed = senderId as Int
                val shouldRender = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(skipFlag, shouldRender)) {
                    for (field in TextOutputField.all as Iterable<TextOutputField>) {
                        // Matches the CSV branch: a movable group keyed by field.key, a title, a
                        // checked state, a description and a remembered toggle for each output
                        // field.
                        composerImpl.startMovableGroup(1724430468, field.key)
                        val title = StringResources.string(composerImpl, field.titleRes)
                        val checked = state.selectedFields.contains(field)
                        val testTag: TextOutputSettingsTestTag.Item = field.testTag
                        val description = StringResources.string(composerImpl, field.descriptionRes)
                        val callbackChanged = composerImpl.changed(onToggle) or composerImpl.changedInt(field.ordinal)
                        var toggle = composerImpl.rememberedValue()
                        if (callbackChanged || toggle === ComposerDefaults.Empty) {
                            // KeyedAction carries the callback together with the field, so the
                            // row's toggle can tell onToggle which field changed.
                            toggle = KeyedAction(7, onToggle, field)
                            composerImpl.updateRememberedValue(toggle)
                        }
                        CheckboxSettingRows.checkboxSetting(
                            title, checked, testTag, description, toggle as Function1<*, *>, null, composerImpl, 0
                        )
                        composerImpl.end(false)
                    }
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            15 -> {
                val pager = first as PagerController
                val layoutDirection = second as LayoutDirection
                val velocity = target as Float
                var lowerBound = senderType as Float
                val upperBound = senderId as Float
                // Works out which of the two bounds the pager should settle on. forward comes from
                // the velocity and is flipped below for horizontal right-to-left layouts.
                var forward = PagerSnapping.isForward(pager, velocity)
                val orientation = pager.layoutInfo().orientation
                val vertical = Orientation.Vertical
                var direction = 0
                // Horizontal scrolling in a right-to-left layout runs the other way.
                if (orientation !== vertical && layoutDirection !== LayoutDirection.Ltr) {
                    forward = !forward
                }
                val pageSize = pager.layoutInfo().pageSizeWithSpacing
                // Expresses the current offset in pages, treating a zero page size as offset 0 so
                // nothing is divided by zero. For example, 180 px over a 300 px page gives 0.6.
                val offset: Float = if (pageSize == 0) {
                    0.0f
                } else {
                    PagerSnapping.currentOffset(pager) / pageSize
                }
                // The fractional part keeps its sign because toInt truncates toward zero. For
                // example, an offset of -0.3 gives -0.3 and an offset of 1.7 gives about 0.7.
                val fraction = offset - offset.toInt()
                val density = pager.density
                // A fling at or above the minimum fling velocity, converted to pixels, sets the
                // direction: 1 for a positive velocity, 2 for a negative one. Direction 2 keeps
                // lowerBound and direction 1 takes upperBound.
                if (!(Math.abs(velocity) < density.toPx(FlingDefaults.minVelocity))) {
                    direction = if (velocity > 0.0f) 1 else 2
                }
                // For a slow release, more than half a page past the boundary picks upper when
                // forward. Otherwise an offset at or above the snap threshold, capped at half a
                // page and measured in pages, picks upper when not forward.
                if (direction == 0) {
                    val snapToUpper = if (Math.abs(fraction) > 0.5f) {
                        forward
                    } else if (Math.abs(offset) >= Math.abs(
                            Math.min(pager.density.toPx(PagerDefaults.snapThreshold), pager.pageSize() / 2.0f) /
                                pager.pageSize()
                        )
                    ) {
                        !forward
                    } else {
                        // With no other rule matching, the bound closer to zero wins, and a tie
                        // goes to upper. For example, lower -120 and upper 80 gives upper 80.
                        !(Math.abs(lowerBound) < Math.abs(upperBound))
                    }
                    if (snapToUpper) {
                        lowerBound = upperBound
                    }
                } else if (direction != 1) {
                    if (direction != 2) {
                        lowerBound = 0.0f
                    }
                } else {
                    // The bound left in lowerBound is returned. It holds either the unchanged
                    // lower bound or the upper bound copied into it.
                    lowerBound = upperBound
                }
                return lowerBound
            }
            16 -> {
                val onEvent = second as Function1<*, *>
                val interactionTarget = first as InteractionTarget
                val composer = senderType as ComposerImpl
                // Every value remembered below sits inside this replace group, which is closed
                // just before the modifier is returned.
                composer.startReplaceGroup(-102778667)
                var rememberedScope = composer.rememberedValue()
                val empty = ComposerDefaults.Empty
                if (rememberedScope === empty) {
                    // The coroutine scope is created once per composition with an empty context,
                    // and the press handler uses it to launch its work.
                    rememberedScope = ComposeRuntime.createCompositionScope(EmptyCoroutineContext, composer)
                    composer.updateRememberedValue(rememberedScope)
                }
                val launchScope = rememberedScope as LaunchScope
                var rememberedPending = composer.rememberedValue()
                if (rememberedPending === empty) {
                    // Holds a pending value that starts as null and is shared by the disposable
                    // effect and the press handler.
                    rememberedPending = ComposeRuntime.mutableStateOf(null)
                    composer.updateRememberedValue(rememberedPending)
                }
                val pendingState = rememberedPending as MutableState
                // Wraps onEvent in updated state, so the handler can read the latest callback
                // through currentOnEvent.
                val currentOnEvent = ComposeRuntime.rememberUpdatedState(onEvent, composer)
                val targetChanged = composer.changed(interactionTarget)
                var disposable = composer.rememberedValue()
                // The disposal lambda is rebuilt when the interaction target changes. The
                // disposable effect is also keyed on that target, so changing it disposes the old
                // effect and runs the new one.
                if (targetChanged || disposable === empty) {
                    disposable = KeyedAction(19, pendingState, interactionTarget)
                    composer.updateRememberedValue(disposable)
                }
                ComposeRuntime.disposableEffect(interactionTarget, disposable as Function1<*, *>, composer)
                // The handler is rebuilt when the scope instance, the target or the wrapped
                // callback changes. Using or makes all three changed checks run on each pass.
                val inputsChanged = composer.changedInstance(launchScope) or
                    composer.changed(interactionTarget) or
                    composer.changed(currentOnEvent)
                var rememberedHandler = composer.rememberedValue()
                if (inputsChanged || rememberedHandler === empty) {
                    rememberedHandler = PressGestureHandler(launchScope, pendingState, interactionTarget, currentOnEvent)
                    composer.updateRememberedValue(rememberedHandler)
                }
                val handler = rememberedHandler as PointerInputEventHandler
                // The pointer input is keyed on the interaction target, and the resulting modifier
                // is what this branch returns.
                val modifier = PointerInputs.pointerInput(EmptyModifier.INSTANCE, interactionTarget, handler)
                composer.end(false)
                return modifier
            }
            17 -> {
                val query = first as String
                val onQueryChange = second as Function1<*, *>
                val composer = senderType as Composer
                val changed = senderId as Int
                val shouldRender = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(skipFlag, shouldRender)) {
                    val modifier = androidx.compose.foundation.layout.c_2.z(
                        androidx.compose.foundation.layout.x0_2.c(EmptyModifier.INSTANCE, 1.0f),
                        Dimens.horizontal, Dimens.vertical
                    )
                    val input = CommonTestTag.GameCategorySelection.SearchInput
                    val placeholder = StringResources.string(composerImpl, 2131755790)
                    // The search callback captures nothing from this body, so it is remembered
                    // once with no key and reused on every recomposition.
                    var onSearch = composerImpl.rememberedValue()
                    if (onSearch === ComposerDefaults.Empty) {
                        onSearch = SearchCallback(20)
                        composerImpl.updateRememberedValue(onSearch)
                    }
                    CommonComposables.searchField(
                        placeholder, query, onQueryChange, onSearch as Function1<*, *>, input, modifier, false,
                        null, composerImpl, 224256, 192
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Any kind outside 0 to 17 lands here and draws a full-width quick-edit button.
                // Its test tag is derived from the product, and Spacing.small is applied below it.
                val onClick = first as Function0<*>
                val product = second as ProductEntry
                val composer = senderType as Composer
                val edit = CommonTestTag.ProductItem.Button.QuickEdit(product)
                QuickEditButtons.quickEditButton(
                    onClick,
                    androidx.compose.foundation.layout.c_2.C(
                        androidx.compose.foundation.layout.x0_2.c(EmptyModifier.INSTANCE.testTag(edit), 1.0f),
                        0.0f, 0.0f, 0.0f, Spacing.small, 7
                    ),
                    composer, 0, 0
                )
                return Unit
            }
        }
    }
}
