/*
 * Packs many unrelated two-argument callbacks into one function class: four captured values plus a
 * variant number, with invoke switching on the variant and casting the captured values back to the
 * types that branch expects. Most branches forward to a composable, taking the composer from p1.
 * Two branches parse zip extra-field payloads from a source into ValueRef holders, and one applies
 * a quantity action. The secondary constructors fix the variant and the slot order that invoke
 * later reads back, so a mismatched variant or slot fails with a ClassCastException at call time,
 * not at construction.
 */
package app.animation

import androidx.compose.foundation.layout.n_2
import bytes.LittleEndianSource
import collectionstate.CollectionItemHeaderState
import collectionstate.CollectionItemRowState
import collectionui.CollectionItemHeader
import collectionui.CollectionItemRow
import collectionui.LabeledValueRow
import com.lannotec.lannotec.collection.importflow.ErrorContent
import com.lannotec.lannotec.collection.importflow.ImportErrorState
import com.lannotec.lannotec.collectionv2.deckbuilder.deckdetail.SearchBarRow
import com.lannotec.lannotec.settings.csvoutput.CSVOutputSettingsContent
import com.lannotec.lannotec.settings.share.ShareSettingsScreen
import com.lannotec.lannotec.settings.textoutput.TextOutputSettingsScreen
import csvsettings.CsvOutputSettingsUiState
import deck.ProductQuantity
import dispatch.NullaryDispatch
import dispatch.UnaryDispatch
import imports.ImportFailure
import items.ItemDetails
import itemsui.ItemActionsRow
import java.io.IOException
import lambdas.ComposableBlock
import layouts.onPositioned
import material.SurfaceColors
import material.SurfaceConfig
import material.SurfaceFrame
import material.SurfaceShape
import node.NodeOps
import okio.BufferedSource
import overlay.OverlaySlot
import app.collection3.ProductKey
import quantity.AddProduct
import quantity.QuantityAction
import quantity.UpdateQuantity
import refs.ValueRef
import runtime.ComposerHandle
import runtime.ComposerSlots
import runtime.MutableValue
import runtime.SlotComposer
import runtime.applyKeyHash
import runtime.applyNodeInit
import runtime.applyNodeUpdate
import runtime.updateChangedFlags
import scan.ScanUiState
import app.share.ShareSettingsUiState
import textsettings.TextOutputSettingsUiState
import ui.Alignments
import ui.EmptyModifier
import ui.ModifierChain
import ui.materializeModifier

/**
 * Two-argument callback whose behaviour is selected by [variant]; the four captured values
 * are interpreted differently by each variant.
 */
class ComposableDispatch(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val variant: Int,
) : (Any?, Any?) -> Any? {

    /**
     * Stores onThird in second and onFirst, onSecond in third, fourth, exactly the slots variant 1
     * reads them from, so the parameters round-trip in their declared roles.
     */
    constructor(
        item: ItemDetails,
        onFirst: () -> Unit,
        onSecond: () -> Unit,
        onThird: () -> Unit,
    ) : this(item, onThird, onFirst, onSecond, 1)

    /**
     * Puts onClick in third and state in fourth, matching where variant 9 reads them back.
     */
    constructor(
        error: ImportFailure,
        message: String,
        state: ImportErrorState,
        onClick: () -> Unit,
    ) : this(error, message, onClick, state, 9)

    // The fifth argument is ignored; only the variant is stored.
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        marker: Int,
        variant: Int,
    ) : this(first, second, third, fourth, variant)

    /**
     * Every branch returns Unit or throws. The meaning of p1 and p2 depends on the variant:
     * composer and changed flags for the UI branches, header id and data size for the zip
     * branches, and product key and quantity for variant 12.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> {
                val state = first as ScanUiState
                val onChange = second as (Any?) -> Unit
                val onFirst = third as () -> Unit
                val onSecond = fourth as () -> Unit
                // p2 is never read here; the changed flags come from updateChangedFlags(1) instead
                // of from the caller.
                ScanOverlay(state, onChange, onFirst, onSecond, p1 as ComposerHandle, updateChangedFlags(1))
                return Unit
            }
            1 -> {
                val item = first as ItemDetails
                val onFirst = third as () -> Unit
                val onSecond = fourth as () -> Unit
                val onThird = second as () -> Unit
                val changed = p2 as Int
                val composer = p1 as SlotComposer
                // Passes the lowest bit of changed, and whether its low two bits differ from 2, to
                // shouldExecute. For example, changed = 2 gives 0 and false. When the group is not
                // executed, skipToGroupEnd keeps the composer's slot position consistent.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    ItemActionsRow(item, onFirst, onSecond, onThird, EmptyModifier, composer, 0, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val config = first as SurfaceConfig
                val colors = second as SurfaceColors
                val shape = third as SurfaceShape
                val content = fourth as ComposableBlock
                // Like variant 0, this ignores p2 and derives its flags from
                // updateChangedFlags(7).
                SurfaceFrame(config, colors, shape, content, p1 as ComposerHandle, updateChangedFlags(7))
                return Unit
            }
            3 -> {
                // Zip extended timestamp extra field (header id 0x5455).
                val source = first as BufferedSource
                val lastModified = second as ValueRef
                val lastAccessed = third as ValueRef
                val created = fourth as ValueRef
                val headerId = p1 as Int
                val dataSize = p2 as Long
                // Any other header id is passed over without reading from the source, so the
                // caller stays responsible for skipping that field's bytes.
                if (headerId == 21589) {
                    var required = 1L
                    // The flags byte alone needs one byte, so an empty payload is rejected before
                    // anything is read.
                    if (dataSize < 1L) {
                        throw IOException("bad zip: extended timestamp extra too short")
                    }
                    // Bits 0, 1 and 2 of the flags byte independently mark the presence of the
                    // modified, accessed and created values, and the values are read in that
                    // order.
                    val flags = source.readByte().toInt()
                    val hasModified = (flags and 1) == 1
                    val hasAccessed = (flags and 2) == 2
                    val hasCreated = (flags and 4) == 4
                    if (hasModified) {
                        required = 5L
                    }
                    if (hasAccessed) {
                        required += 4L
                    }
                    // The required size is 1 for the flags byte plus 4 for each flagged value. For
                    // example, flags 0b101 gives 5 and then 9 with created, so dataSize must be at
                    // least 9. When the check fails, nothing past the flags byte has been
                    // consumed.
                    if (dataSize < (if (hasCreated) required + 4L else required)) {
                        throw IOException("bad zip: extended timestamp extra too short")
                    }
                    if (hasModified) {
                        // Only flagged values are written; unflagged holders keep whatever they
                        // held before.
                        lastModified.value = source.h0()
                    }
                    if (hasAccessed) {
                        lastAccessed.value = source.h0()
                    }
                    if (hasCreated) {
                        created.value = source.h0()
                    }
                }
                return Unit
            }
            4 -> {
                // Zip NTFS extra field, attribute tag 0x0001.
                val lastModified = first as ValueRef
                val source = second as LittleEndianSource
                val lastAccessed = third as ValueRef
                val created = fourth as ValueRef
                val tag = p1 as Int
                val size = p2 as Long
                if (tag == 1) {
                    // A non-null lastModified shows this tag has already been parsed for this
                    // field, so a second occurrence is rejected instead of overwriting the values.
                    if (lastModified.value != null) {
                        throw IOException("bad zip: NTFS extra attribute tag 0x0001 repeated")
                    }
                    // The tag's payload must be exactly three little-endian longs (3 × 8 = 24
                    // bytes); any other size throws before reading.
                    if (size != 24L) {
                        throw IOException("bad zip: NTFS extra attribute tag 0x0001 size != 24")
                    }
                    // The read order fixes the meaning: modified, then accessed, then created.
                    lastModified.value = source.readLongLe()
                    lastAccessed.value = source.readLongLe()
                    created.value = source.readLongLe()
                }
                return Unit
            }
            5 -> {
                val state = first as CollectionItemRowState
                val onFirst = second as (Any?) -> Unit
                val onSecond = third as (Any?) -> Unit
                val modifier = fourth as ModifierChain
                CollectionItemRow(state, onFirst, onSecond, modifier, p1 as ComposerHandle, updateChangedFlags(1))
                return Unit
            }
            6 -> {
                val state = first as CollectionItemHeaderState
                val onFirst = second as (Any?) -> Unit
                val onSecond = third as (Any?) -> Unit
                val modifier = fourth as ModifierChain
                CollectionItemHeader(state, onFirst, onSecond, modifier, p1 as ComposerHandle, updateChangedFlags(1))
                return Unit
            }
            7 -> {
                val label = first as String
                val value = second as String
                val detail = third as String
                val modifier = fourth as ModifierChain
                LabeledValueRow(label, value, detail, modifier, p1 as ComposerHandle, updateChangedFlags(1))
                return Unit
            }
            8 -> {
                val state = first as CsvOutputSettingsUiState
                val onChange = second as (Any?, Any?) -> Unit
                val onBack = third as () -> Unit
                val modifier = fourth as ModifierChain
                CSVOutputSettingsContent(state, onChange, onBack, modifier, p1 as ComposerHandle, updateChangedFlags(1))
                return Unit
            }
            9 -> {
                val error = first as ImportFailure
                val message = second as String
                val state = fourth as ImportErrorState
                val onClick = third as () -> Unit
                val changed = p2 as Int
                val composer = p1 as SlotComposer
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    ErrorContent(error, message, state, null, onClick, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                val state = first as ShareSettingsUiState
                val onChange = second as (Any?) -> Unit
                val onBack = third as () -> Unit
                val modifier = fourth as ModifierChain
                ShareSettingsScreen(state, onChange, onBack, modifier, p1 as ComposerHandle, updateChangedFlags(1))
                return Unit
            }
            11 -> {
                val state = first as TextOutputSettingsUiState
                val onChange = second as (Any?, Any?) -> Unit
                val onBack = third as () -> Unit
                val modifier = fourth as ModifierChain
                TextOutputSettingsScreen(state, onChange, onBack, modifier, p1 as ComposerHandle, updateChangedFlags(1))
                return Unit
            }
            12 -> {
                val action = first as QuantityAction
                val onUpdate = second as (Int) -> Unit
                val onAdd = third as (ProductQuantity) -> Unit
                val selection = fourth as MutableValue
                // In this branch p1 and p2 are data, not a composer and flags.
                val productKey = p1 as ProductKey
                val quantity = p2 as Int
                // An UpdateQuantity action passes only the quantity, while AddProduct pairs it
                // with p1's key. Any other action throws before the selection is cleared.
                when (action) {
                    is UpdateQuantity -> onUpdate(quantity)
                    AddProduct -> onAdd(ProductQuantity(productKey, quantity))
                    else -> throw NoWhenBranchMatchedException()
                }
                // Clears the selection after either handled action, so the caller's selected item
                // is reset once the quantity is applied.
                selection.value = null
                return Unit
            }
            13 -> {
                val query = first as String
                val onQueryChange = second as (Any?) -> Unit
                val onClear = third as () -> Unit
                val modifier = fourth as ModifierChain
                SearchBarRow(query, onQueryChange, onClear, modifier, p1 as ComposerHandle, updateChangedFlags(1))
                return Unit
            }
            else -> {
                val modifier = first as ModifierChain
                val state = second as MutableValue
                val content = third as ComposableBlock
                val overlay = fourth as OverlaySlot
                val changed = p2 as Int
                val composer = p1 as SlotComposer
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Remembered slot values are read in composition order. This first slot holds
                    // the positioning callback, created once with state and then reused on later
                    // recompositions.
                    var callback = composer.rememberedValue()
                    val empty = ComposerSlots.EMPTY
                    if (callback === empty) {
                        callback = UnaryDispatch(state, 19)
                        composer.updateRememberedValue(callback)
                    }
                    // The callback is attached through onPositioned, which gives it access to the
                    // layout node's positioning, and the node is built from this wrapped modifier.
                    val positionedModifier = onPositioned(modifier, callback as (Any?) -> Unit)
                    val measureRule = n_2.d(Alignments.defaultAlignment, true)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocalMap()
                    // Measure rule, local map, key hash and materialized modifier are all computed
                    // before the node starts, because they are applied to it right after it is
                    // created or reused.
                    val materialized = materializeModifier(composer, positionedModifier)
                    val factory = NodeOps.create
                    // Emits a layout node holding the content and the overlay.
                    composer.startReusableNode()
                    // A new node is created only while the composer is inserting; on recomposition
                    // the existing node is reused and only updated.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Each applyNodeUpdate pairs a value with a NodeOps setter, so the node
                    // receives its measure rule, locals, key hash, initialization and modifier in
                    // this fixed order.
                    applyNodeUpdate(composer, measureRule, NodeOps.setMeasureRule)
                    applyNodeUpdate(composer, locals, NodeOps.setLocalValues)
                    applyKeyHash(composer, keyHash, NodeOps.setKeyHash)
                    applyNodeInit(composer, NodeOps.initialize)
                    applyNodeUpdate(composer, materialized, NodeOps.setModifier)
                    // Content and overlay are emitted between startReusableNode and end, which
                    // makes them children of this node.
                    content.invoke(composer, 0)
                    // This second remembered slot must stay after the first one; swapping the two
                    // reads would hand each call the other's stored value on recomposition.
                    var onDismiss = composer.rememberedValue()
                    if (onDismiss === empty) {
                        onDismiss = NullaryDispatch(state, 26)
                        composer.updateRememberedValue(onDismiss)
                    }
                    // The overlay gets the remembered dismiss callback built from state, so both
                    // callbacks act on the same MutableValue.
                    overlay.render(onDismiss as () -> Unit, composer, 6)
                    // Closes the node opened by startReusableNode; the two calls must stay paired.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
