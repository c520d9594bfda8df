/*
 * Builds a bottom sheet whose body is a SheetContent; both are AnimatedVisibilityContent and draw
 * through renderContent. The constructor arguments are kept in private fields, and renderContent
 * splits them into two groups. Title, onDismiss, modifier and the visibility state go to
 * BaseComponent.bottomSheet. The rest are forwarded into a SheetContent wrapped by k_2.d. Some
 * arguments change name on the way: buttonLabel becomes the inner title, onActionClick the inner
 * onDismiss and testTagName the inner buttonTag.
 */
package ui.compose2

import L0.l0_2
import L0.o_2
import L0.u_2
import T0.k_2
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.collection2.ClickLambda
import app.collection3.EntryCondition
import app.collection3.EntryLanguage
import app.collection3.EntryVariant
import app.collection3.ProductVariants
import com.lannotec.lannotec.core.TestTag
import content.AnimatedVisibilityContent
import sheet.BaseComponent

internal class AnimatedSheet(
    title: String,
    onDismiss: () -> Unit,
    modifier: Modifier,
    isVisibleState: MutableState<Boolean?>,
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
    onActionClick: () -> Unit,
    showActions: Boolean,
    buttonLabel: String,
    onDoneClick: (() -> Unit)?,
    footer: AnimatedVisibilityContent?,
    testTag: TestTag,
    testTagName: String
) : AnimatedVisibilityContent {
    private val title: String = title
    private val onDismiss: () -> Unit = onDismiss
    private val modifier: Modifier = modifier
    private val isVisibleState: MutableState<Boolean?> = isVisibleState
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
    private val onActionClick: () -> Unit = onActionClick
    private val showActions: Boolean = showActions
    private val buttonLabel: String = buttonLabel
    private val onDoneClick: (() -> Unit)? = onDoneClick
    private val footer: AnimatedVisibilityContent? = footer
    private val testTag: TestTag = testTag
    private val testTagName: String = testTagName

    @Suppress("UNCHECKED_CAST")
    override fun renderContent(scope: Any?, composer: Any?, flags: Any?): Any? {
        val isVisibleState = this.isVisibleState
        // The visibility is read once per render and reaches bottomSheet only as its fifth
        // argument, so a later change shows up on the next render.
        val bool = isVisibleState.value as Boolean
        val u = composer as u_2
        // A new ClearLambda tied to isVisibleState is built and handed to u.m0 only when u.N()
        // returns the o_2.a object. Any other result from u.N() is reused as the callback, so the
        // same instance survives later renders.
        var clickLambda = u.N()
        if (clickLambda === o_2.a) {
            clickLambda = ClickLambda(isVisibleState, 28)
            u.m0(clickLambda)
        }
        val onVisibilityChange = clickLambda as () -> Unit
        // The SheetContent is rebuilt on every call from the current field values and passed with
        // u to k_2.d under a fixed key. The result becomes the sixth argument of bottomSheet.
        val sheetContent = k_2.d(
            -2038234041,
            SheetContent(
                onQuantityClick = onQuantityClick,
                productId = productId,
                productName = productName,
                isEnabled = isEnabled,
                variants = variants,
                variantState = variantState,
                conditionState = conditionState,
                languageState = languageState,
                quantityState = quantityState,
                isCollapsed = isCollapsed,
                onDismiss = onActionClick,
                showActions = showActions,
                title = buttonLabel,
                onConfirm = onDoneClick,
                footer = footer,
                testTag = testTag,
                buttonTag = testTagName
            ),
            u
        )
        // Here the sheet's own title and onDismiss are used; buttonLabel and onActionClick reach
        // only the inner content.
        BaseComponent.bottomSheet(this.title, this.onDismiss, onVisibilityChange, this.modifier, bool, sheetContent, u, 196992)
        return Unit
    }
}
