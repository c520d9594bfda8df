/*
 * Renders the body of an animated-visibility overlay for the import screen: a column with
 * ImportHeader on top, then a scrollable inner column holding the category section and a bottom
 * inset spacer. All inputs arrive through the constructor, and renderLoadingOverlay writes them
 * straight into the composer, creating or reusing one layout node per column. Each
 * startReusableNode is matched by an end(true) at the bottom, so the two columns nest and must
 * close in reverse order.
 */
package app.gamecategory

import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.h_2
import androidx.compose.foundation.layout.q_2
import androidx.compose.foundation.layout.t_2
import androidx.compose.foundation.layout.x0_2
import androidx.compose.foundation.y_2
import app.collection.importscreen.ImportHeader
import app.collection.importscreen.ImportSection
import app.collection.importscreen.ImportSectionState
import app.theme.Dimens
import app.holder.ScreenState
import collection.service.ComposerHelper
import content.AnimatedVisibilityContent
import insets.BottomInsetSpacer
import node.ComposeUiNode
import node.NodeSetters
import app.runtime.Composer
import app.runtime.ComposerImpl
import runtime.Updater
import ui.Alignments
import ui.ModifierCompanion
import ui.ModifierMaterializer

class LoadingOverlayContent(
    private val title: String,
    private val description: String,
    private val actionLabel: String,
    private val isLoading: Boolean,
    private val onClick: () -> Unit,
    private val onDismiss: () -> Unit,
    private val contentState: GameCategorySection,
    private val listState: ScreenState,
    private val scrollState: ScreenState,
    private val content: Function1<Any?, Any?>
) : AnimatedVisibilityContent {
    /**
     * Casts its untyped arguments to the box scope, composer and change flags; a wrong type throws
     * ClassCastException, so callers must pass exactly these.
     */
    override fun renderLoadingOverlay(box: Any?, composer: Any?, changed: Any?): Any {
        val boxScope = box as q_2
        val composerBase = composer as Composer
        val flags = changed as Int
        val notSkipped = (flags and 0x11) != 16
        val composerImpl = composerBase as ComposerImpl
        // When shouldExecute reports that nothing needs composing, the whole body is skipped
        // through skipToGroupEnd below.
        if (composerImpl.shouldExecute(flags and 1, notSkipped)) {
            val verticalArrangement = h_2.c
            val start = Alignments.start
            val measurePolicy = t_2.a(verticalArrangement, start, composerImpl, 0)
            val keyHash = java.lang.Long.hashCode(composerImpl.compoundKeyHash)
            val locals = composerImpl.currentCompositionLocalMap()
            val modifierCompanion = ModifierCompanion.instance
            val modifier = ModifierMaterializer.materialize(composerImpl, modifierCompanion)
            ComposeUiNode.companion.javaClass
            val factory = NodeSetters.constructor
            composerImpl.startReusableNode()
            // On first composition a new node is built from the factory; on later passes the
            // existing node is reused and only its properties are updated.
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = NodeSetters.setMeasurePolicy
            // Measure policy, composition locals, key hash, reconcile and modifier are applied to
            // the current node in this order, before any child content is emitted.
            Updater.set(composerImpl, measurePolicy, setMeasurePolicy)
            val setLocals = NodeSetters.setLocals
            Updater.set(composerImpl, locals, setLocals)
            val setKeyHash = NodeSetters.setKeyHash
            Updater.setKeyHash(composerImpl, keyHash, setKeyHash)
            val reconcile = NodeSetters.reconcile
            Updater.reconcile(composerImpl, reconcile)
            val setModifier = NodeSetters.setModifier
            Updater.set(composerImpl, modifier, setModifier)
            val headerModifier = x0_2.c(modifierCompanion, 1.0f)
            // The same onClick is handed to the header here and to ImportSection below, so both
            // trigger one action.
            ImportHeader.Content(
                title,
                description,
                actionLabel,
                isLoading,
                onClick,
                onDismiss,
                headerModifier,
                composerImpl,
                1572864
            )

            // Scrollable column below the header
            val bottomSpacing = Dimens.screenPadding
            val scrollModifier = y_2.t(
                c_2.A(modifierCompanion, bottomSpacing, 0.0f, 2),
                y_2.s(composerImpl),
                true,
                true
            )
            // The inner column repeats the outer node steps with the scroll modifier, reusing the
            // factory and setters fetched above, while applyKeyHash folds the key hash and
            // reconcile steps into one call.
            val columnPolicy = t_2.a(verticalArrangement, start, composerImpl, 0)
            val columnKeyHash = java.lang.Long.hashCode(composerImpl.compoundKeyHash)
            val columnLocals = composerImpl.currentCompositionLocalMap()
            val columnModifier = ModifierMaterializer.materialize(composerImpl, scrollModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            Updater.set(composerImpl, columnPolicy, setMeasurePolicy)
            Updater.set(composerImpl, columnLocals, setLocals)
            ComposerHelper.applyKeyHash(columnKeyHash, composerImpl, setKeyHash, composerImpl, reconcile)
            Updater.set(composerImpl, columnModifier, setModifier)
            c_2.g(composerImpl, x0_2.d(modifierCompanion, bottomSpacing))
            // Categories and selection come from the GameCategorySection held by this instance,
            // and the third ImportSectionState argument is fixed to false.
            val selectionState = contentState.section
            ImportSection.Content(
                ImportSectionState(selectionState.categories, selectionState.selection, false),
                listState,
                scrollState,
                content,
                onClick,
                null,
                composerImpl,
                0
            )
            BottomInsetSpacer.Content(null, composerImpl, 0)
            // Closes the inner scrollable column first, then the outer column; dropping either
            // call would leave the composer's node groups unbalanced.
            composerImpl.end(true)
            composerImpl.end(true)
        } else {
            composerImpl.skipToGroupEnd()
        }
        // The interface declares Any, so Unit is returned explicitly.
        return Unit
    }
}
