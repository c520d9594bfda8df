/*
 * Chooses one of three composable bodies by kind and casts the constructor's untyped captures to
 * the types that body needs. Kind 0 and the default kind follow the Compose restart protocol. They
 * ask shouldExecute whether to run, remember callback objects keyed on the inputs those objects
 * capture, then call the target composable, and otherwise skip to the group end. Kind 1 forwards
 * its captures straight to productListContent with no skip check. The rememberedValue and changed
 * calls must run in the same order on every composition, because the composer matches slots by
 * position.
 */
package app.cache

import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.x0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.collection.addproducts.addProductsContent
import app.collection.products.productListContent
import app.collection2.CtaState
import app.collection2.ProductsAction
import app.collection5.collectionActionsSheet
import app.scan.MappingFunction
import app.scan.PairRunner
import app.scan.SwitchAction

/**
 * Composable content lambdas: the add-products list inside a loading overlay (kind 0),
 * the products list inside an animated visibility (kind 1) and the actions bottom sheet (other kinds).
 */
class ComposeContentLambda(
    val state: Any?,
    val item: Any?,
    val callback: Any?,
    val onDismiss: Function<*>,
    val onSelect: Function<*>,
    val onAction: Function<*>,
    val modifier: Any?,
    val kind: Int
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * No branch reads p1. p2 is the Composer, and p3, where it is read, is the changed bitmask.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val loadedState = state as LoadedState
                val addProductsState = item as AddProductsState
                val actions = callback as ProductActions
                val onDismissFn = onDismiss as Function1<*, *>
                val onSelectFn = onSelect as Function1<*, *>
                val onActionFn = onAction as Function1<*, *>
                // In kind 0 the modifier slot carries a MutableState, which is captured both by
                // the confirm runner and by the quantity setter.
                val pendingQuantity = modifier as MutableState<Any?>
                val composer = p2 as Composer
                val changed = p3 as Int
                // With changed = 16, masking with 0x11 gives 16, so the first argument is false
                // and bit 0 is clear. That lets the composer skip this body, and the else branch
                // then runs.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val fullSize = x0_2.c(Modifier, 1.0f)
                    // Only actions is checked as a key here, so a different pendingQuantity on its
                    // own does not rebuild the remembered runner.
                    val actionsChanged = composer.changed(actions)
                    var confirm = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (actionsChanged || confirm === empty) {
                        confirm = PairRunner(17, actions, pendingQuantity)
                        composer.updateRememberedValue(confirm)
                    }
                    var quantitySetter = composer.rememberedValue()
                    // This setter has no key and is created only on first composition, so it keeps
                    // the pendingQuantity it captured then.
                    if (quantitySetter === empty) {
                        quantitySetter = StateSetterLambda(pendingQuantity, 0)
                        composer.updateRememberedValue(quantitySetter)
                    }
                    // onActionFn is checked once per remembered slot. Each changed call consumes
                    // its own slot, so the two checks cannot be merged without shifting the slots
                    // that follow.
                    val firstActionChanged = composer.changed(onActionFn)
                    var firstMapping = composer.rememberedValue()
                    if (firstActionChanged || firstMapping === empty) {
                        firstMapping = MappingFunction(4, onActionFn)
                        composer.updateRememberedValue(firstMapping)
                    }
                    val secondActionChanged = composer.changed(onActionFn)
                    var secondMapping = composer.rememberedValue()
                    if (secondActionChanged || secondMapping === empty) {
                        secondMapping = MappingFunction(5, onActionFn)
                        composer.updateRememberedValue(secondMapping)
                    }
                    addProductsContent(
                        loadedState,
                        addProductsState,
                        confirm as Function0<*>,
                        onDismissFn,
                        onSelectFn,
                        quantitySetter as Function2<*, *, *>,
                        firstMapping as Function1<*, *>,
                        secondMapping as Function1<*, *>,
                        fullSize,
                        composer,
                        100859904
                    )
                } else {
                    // On skip the remembered slots above are not touched, and the output from the
                    // previous composition is kept.
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                // This branch neither reads p3 nor calls shouldExecute. It passes 0 as the changed
                // flags, so no stability information about its arguments is forwarded to
                // productListContent.
                productListContent(
                    state as CtaState,
                    item as ProductsAction,
                    callback as Function0<*>,
                    onDismiss as Function0<*>,
                    onSelect as Function0<*>,
                    onAction as Function0<*>,
                    modifier as Function0<*>,
                    c_2.u(Modifier),
                    p2 as Composer,
                    0
                )
            }
            else -> {
                // In the default kind, every capture is a zero-argument function.
                val stateFn = state as Function0<*>
                val itemFn = item as Function0<*>
                val callbackFn = callback as Function0<*>
                val onDismissFn = onDismiss as Function0<*>
                val onSelectFn = onSelect as Function0<*>
                val onActionFn = onAction as Function0<*>
                val modifierFn = modifier as Function0<*>
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Each action is rebuilt when either of its two captured functions changes.
                    // Using or instead of || makes both changed calls run every time, so the
                    // composer consumes the same number of slots on each pass.
                    val firstChanged = composer.changed(itemFn) or composer.changed(stateFn)
                    var firstAction = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (firstChanged || firstAction === empty) {
                        firstAction = SwitchAction(itemFn, stateFn, 13)
                        composer.updateRememberedValue(firstAction)
                    }
                    val secondChanged = composer.changed(callbackFn) or composer.changed(stateFn)
                    var secondAction = composer.rememberedValue()
                    if (secondChanged || secondAction === empty) {
                        secondAction = SwitchAction(callbackFn, stateFn, 14)
                        composer.updateRememberedValue(secondAction)
                    }
                    // The sheet receives the original stateFn alongside the two combined actions
                    // built from it.
                    collectionActionsSheet(
                        stateFn,
                        firstAction as Function0<*>,
                        secondAction as Function0<*>,
                        onDismissFn,
                        onSelectFn,
                        onActionFn,
                        modifierFn,
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
