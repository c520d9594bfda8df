/*
 * Renders the body of the product variant sheet inside a column scope: a top spacer, a scrollable
 * ProductVariantCard and, when a footer is given, an action row between two spacers. The quantity
 * and the finish, condition and language selections are read from the shared states at render
 * time. The callbacks that change them are SelectionChangeHandler, StateClearLambda, ClearLambda
 * and MultiActionThunk instances, each taken from u.N() and replaced through u.m0 when rebuilt. A
 * callback is rebuilt only when a check on something it captures returns true or when u.N() gives
 * back o_2.a.
 */
package ui.compose2

import L0.l0_2
import L0.o_2
import L0.u_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.w
import androidx.compose.foundation.layout.x0_2
import androidx.compose.foundation.y_2
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.animation.StateClearLambda
import app.collection3.EntryCondition
import app.collection3.EntryLanguage
import app.collection3.EntryVariant
import app.collection3.ProductVariants
import app.config.ProductVariantCard
import app.ui.compose.ClickableActionRow
import com.lannotec.lannotec.core.TestTag
import com.lannotec.lannotec.core.optionalTestTag
import content.AnimatedVisibilityContent
import dispatch.MultiActionThunk
import lambdas.ClearLambda
import app.theme.Dimens

internal class SheetContent(
    onQuantityClick: ((Int) -> Unit)?,
    productId: Long,
    productName: String,
    isEnabled: Boolean,
    variants: ProductVariants,
    variantState: MutableState<EntryVariant?>,
    conditionState: MutableState<EntryCondition?>,
    languageState: MutableState<EntryLanguage?>,
    quantityState: l0_2,
    isCollapsed: Boolean,
    onDismiss: () -> Unit,
    showActions: Boolean,
    title: String,
    onConfirm: (() -> Unit)?,
    footer: AnimatedVisibilityContent?,
    testTag: TestTag,
    buttonTag: String
) : AnimatedVisibilityContent {
    private val onQuantityClick: ((Int) -> Unit)? = onQuantityClick
    private val productId: Long = productId
    private val productName: String = productName
    private val isEnabled: Boolean = isEnabled
    private val variants: ProductVariants = variants
    private val variantState: MutableState<EntryVariant?> = variantState
    private val conditionState: MutableState<EntryCondition?> = conditionState
    private val languageState: MutableState<EntryLanguage?> = languageState
    private val quantityState: l0_2 = quantityState
    private val isCollapsed: Boolean = isCollapsed
    private val onDismiss: () -> Unit = onDismiss
    private val showActions: Boolean = showActions
    private val title: String = title
    private val onConfirm: (() -> Unit)? = onConfirm
    private val footer: AnimatedVisibilityContent? = footer
    private val testTag: TestTag = testTag
    private val buttonTag: String = buttonTag

    @Suppress("UNCHECKED_CAST")
    override fun renderContent(scope: Any?, composer: Any?, flags: Any?): Any? {
        val columnScope = scope as w
        var changed = flags as Int
        // When bits 2 and 4 of flags are both clear, one of them is set from u.g(columnScope): 4
        // if it returns true, 2 otherwise. For example, flags 0 and a false result give changed 2.
        if ((changed and 6) == 0) {
            changed = changed or if ((composer as u_2).g(columnScope)) 4 else 2
        }
        val u = composer as u_2
        // Skips the content when nothing it depends on has changed
        if (u.S(changed and 1, (changed and 0x13) != 18)) {
            c_2.g(u, x0_2.d(Modifier, Dimens.sheetTopSpacing))
            val quantityState = this.quantityState
            // All inputs are read before the card call, so the card sees the quantity and the
            // three selections as they stand in this render. An empty selection state yields null.
            val currentQuantity = quantityState.g()
            val variantState = this.variantState
            val value2 = (variantState.value as EntryVariant?)?.value
            val conditionState = this.conditionState
            val value3 = (conditionState.value as EntryCondition?)?.value
            val languageState = this.languageState
            val value5 = (languageState.value as EntryLanguage?)?.value
            val onQuantityClick = this.onQuantityClick
            val empty = o_2.a
            var onClear: (() -> Unit)? = null
            // Without an onQuantityClick the card gets a null onQuantityChange. Otherwise a
            // ClearLambda capturing onQuantityClick and quantityState is rebuilt when either u.g
            // check returns true or u.N() gives o_2.a. Each branch passes its own key to u.b0, and
            // both are followed by the same u.r(false).
            if (onQuantityClick == null) {
                u.b0(1219308842)
            } else {
                u.b0(1219308843)
                val clearInvalid = u.g(onQuantityClick) or u.g(quantityState)
                var remembered = u.N()
                if (clearInvalid || remembered === empty) {
                    remembered = ClearLambda(1, onQuantityClick, quantityState)
                    u.m0(remembered)
                }
                onClear = remembered as () -> Unit
            }
            u.r(false)
            val scrollModifier = y_2.t(Modifier, y_2.s(u), true, true)
            val horizontalPadding = Dimens.horizontalPadding
            val cardModifier = columnScope.a(c_2.y(scrollModifier, horizontalPadding), 1.0f, false)
            // The kind passed to each SelectionChangeHandler picks the type it casts to. So 0, 1
            // and 2 must stay paired with variantState, conditionState and languageState.
            val variantChanged = u.g(variantState)
            var selectionChangeHandler = u.N()
            if (variantChanged || selectionChangeHandler === empty) {
                selectionChangeHandler = SelectionChangeHandler(variantState, 0)
                u.m0(selectionChangeHandler)
            }
            val onFinishChange = selectionChangeHandler as (Any?) -> Unit
            val conditionChanged = u.g(conditionState)
            var selectionChangeHandler2 = u.N()
            if (conditionChanged || selectionChangeHandler2 === empty) {
                selectionChangeHandler2 = SelectionChangeHandler(conditionState, 1)
                u.m0(selectionChangeHandler2)
            }
            val onConditionChange = selectionChangeHandler2 as (Any?) -> Unit
            val languageChanged = u.g(languageState)
            var selectionChangeHandler3 = u.N()
            if (languageChanged || selectionChangeHandler3 === empty) {
                selectionChangeHandler3 = SelectionChangeHandler(languageState, 2)
                u.m0(selectionChangeHandler3)
            }
            val onLanguageChange = selectionChangeHandler3 as (Any?) -> Unit
            val quantityChanged = u.g(quantityState)
            var clearClick = u.N()
            if (quantityChanged || clearClick === empty) {
                // StateClearLambda captures only quantityState, so only that state's check can
                // force a new one.
                clearClick = StateClearLambda(quantityState, 1)
                u.m0(clearClick)
            }
            val onClearSelections = clearClick as () -> Unit
            val quantityChanged2 = u.g(quantityState)
            val isCollapsed = this.isCollapsed
            // The thunk captures onDismiss, quantityState and isCollapsed. A true result from any
            // of u.g, u.h or u.g on them forces a new MultiActionThunk.
            val dismissInvalid = quantityChanged2 or u.h(isCollapsed)
            val onDismiss = this.onDismiss
            val thunkInvalid = dismissInvalid or u.g(onDismiss)
            var multiActionThunk = u.N()
            if (thunkInvalid || multiActionThunk === empty) {
                multiActionThunk = MultiActionThunk(5, onDismiss, quantityState, isCollapsed)
                u.m0(multiActionThunk)
            }
            val onDismissClick = multiActionThunk as () -> Unit
            // onQuantityChange receives onClear, which is null when no onQuantityClick was given;
            // onConfirm passes through unchanged and may also be null.
            ProductVariantCard(
                productId = this.productId,
                productName = this.productName,
                quantity = currentQuantity,
                isEnabled = this.isEnabled,
                variants = this.variants,
                selectedFinish = value2,
                selectedCondition = value3,
                selectedLanguage = value5,
                onFinishChange = onFinishChange,
                onConditionChange = onConditionChange,
                onLanguageChange = onLanguageChange,
                onQuantityChange = onClear,
                onClearSelections = onClearSelections,
                onDismiss = onDismissClick,
                modifier = cardModifier,
                showActions = this.showActions,
                title = this.title,
                onConfirm = this.onConfirm,
                u,
                0
            )
            // When footer is not null, the card is followed by a horizontalPadding spacer, a
            // ClickableActionRow and a sheetBottomSpacing spacer. The row calls onDismiss, shows
            // buttonTag as its label, is passed isEnabled false and is tagged with testTag through
            // optionalTestTag.
            if (footer != null) {
                u.b0(1219699536)
                c_2.g(u, x0_2.d(Modifier, horizontalPadding))
                ClickableActionRow(
                    onClick = onDismiss,
                    modifier = optionalTestTag(
                        c_2.A(x0_2.c(Modifier, 1f), horizontalPadding, 0.0f, 2),
                        this.testTag
                    ),
                    isEnabled = false,
                    iconRes = null,
                    contentDescription = null,
                    label = this.buttonTag,
                    testTag = null,
                    shape = null,
                    colors = null,
                    u,
                    0,
                    956
                )
                c_2.g(u, x0_2.d(Modifier, Dimens.sheetBottomSpacing))
            } else {
                u.b0(1213212507)
            }
            u.r(false)
        } else {
            // When u.S returns false, u.V() runs instead and none of the callbacks above is
            // created on that pass.
            u.V()
        }
        return Unit
    }
}
