/*
 * Packs several unrelated no-argument actions into one function object whose six Any? fields are
 * cast according to kind when it is invoked. Kind 0, built by the secondary constructor, applies
 * the chosen game with its filter labels. Kind 1 picks the ExpandState a bottom sheet settles in
 * after a drag. Kind 2 refreshes a W0.b_2 holder and drops its holder.f entry when the key or
 * registry changed. Every other kind forwards the fields to r.d0_2.a and returns its result.
 */
package app.search.filter

import app.bottomsheet.ExpandState
import app.bottomsheet.SheetAnchors
import app.bottomsheet.animation.SnapBackAnimation
import app.collection3.EntryCondition
import app.collection3.EntryLanguage
import app.collection3.EntryVariant
import app.collection3.PreferredVariant
import app.ui.SheetDefaults
import game.category.GameCategory
import kotlin.math.abs

// Holds the captured values of several no-argument callbacks; [kind] selects the one that runs.
class SheetActionLambda(
    val state: Any?,
    val condition: Any?,
    val language: Any?,
    val variant: Any?,
    val onConfirm: Any?,
    val onGameSelected: Any?,
    val kind: Int,
) : () -> Any? {

    /**
     * Stores onGameSelected, the second argument, in the last field and fixes kind at 0, which is
     * the layout that the kind-0 branch casts back.
     */
    constructor(
        state: L0.e0_2<GameCategory?>,
        onGameSelected: (GameCategory, PreferredVariant) -> Unit,
        condition: L0.e0_2<EntryCondition?>,
        language: L0.e0_2<EntryLanguage?>,
        variant: L0.e0_2<EntryVariant?>,
        onConfirm: L0.e0_2<Boolean>,
    ) : this(state, condition, language, variant, onConfirm, onGameSelected, 0)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val gameState = this.state as L0.e0_2<GameCategory?>
                val onSelected = this.onGameSelected as (GameCategory, PreferredVariant) -> Unit
                val conditionState = this.condition as L0.e0_2<EntryCondition?>
                val languageState = this.language as L0.e0_2<EntryLanguage?>
                val variantState = this.variant as L0.e0_2<EntryVariant?>
                val confirmed = this.onConfirm as L0.e0_2<Boolean>
                val gameCategory: GameCategory? = gameState.value
                if (gameCategory != null) {
                    onSelected.invoke(
                        gameCategory,
                        PreferredVariant(
                            conditionState.value?.label,
                            languageState.value?.label,
                            variantState.value?.label
                        )
                    )
                    // Reached only with a non-null game, and only after the callback returns, so a
                    // throwing callback leaves onConfirm unchanged.
                    confirmed.value = true
                }
                return Unit
            }

            1 -> {
                // Decides where the sheet settles after a drag.
                val density = this.state as V1.c_2
                val currentState = this.condition as () -> ExpandState
                val anchors = this.language as SheetAnchors
                val minimalOffset = anchors.minimalOffset
                val midOffset = anchors.midOffset
                val fullOffset = anchors.fullOffset
                val offset = this.variant as a0.d_2<*, *>
                val onStateChange = this.onConfirm as (ExpandState) -> Unit
                val scope = this.onGameSelected as jd.D_2
                val baseOffset = SheetDefaults.baseOffset
                // Both thresholds come from density.Z; the worked numbers below assume they give
                // 40 and 120.
                val smallThreshold = density.Z(40)
                val largeThreshold = density.Z(120)
                val current = currentState.invoke()
                val anchor = when (current) {
                    ExpandState.MINIMAL -> minimalOffset
                    ExpandState.MID -> midOffset
                    ExpandState.FULL -> fullOffset
                }
                // drag is positive when offset.d() is greater than the current state's anchor;
                // with midOffset 500, an offset of 350 gives -150.
                val drag = (offset.d() as Number).toFloat() - anchor
                val target = when (current) {
                    // From MINIMAL the sign is ignored: with minimalOffset 800 and midOffset 500,
                    // a magnitude over 420 goes to FULL, over 40 goes to MID, and anything smaller
                    // stays.
                    ExpandState.MINIMAL -> if (abs(drag) > minimalOffset - midOffset + largeThreshold) {
                        ExpandState.FULL
                    } else if (abs(drag) > smallThreshold) {
                        ExpandState.MID
                    } else {
                        ExpandState.MINIMAL
                    }

                    // From MID, drag -150 passes the large test and gives FULL, drag 50 gives
                    // MINIMAL, and drag 30 stays MID.
                    ExpandState.MID -> if (-drag > largeThreshold) {
                        ExpandState.FULL
                    } else if (drag > smallThreshold) {
                        ExpandState.MINIMAL
                    } else {
                        ExpandState.MID
                    }

                    // The MINIMAL test must come first because any drag passing it also passes the
                    // MID test; with fullOffset 100, a drag of 450 gives MINIMAL and 200 gives
                    // MID.
                    ExpandState.FULL -> if (drag > midOffset - fullOffset + smallThreshold) {
                        ExpandState.MINIMAL
                    } else if (drag > largeThreshold) {
                        ExpandState.MID
                    } else {
                        ExpandState.FULL
                    }
                }
                // When the state stays the same, a SnapBackAnimation built from offset and the
                // same anchor is passed with scope to jd.G_2.w.
                if (target != current) {
                    onStateChange.invoke(target)
                } else {
                    jd.G_2.w(scope, null, SnapBackAnimation(offset, anchor, null), 3)
                }
                return Unit
            }

            2 -> {
                val holder = this.state as W0.b_2<Any?>
                val saver = this.condition as W0.k_2<Any?, Any>
                val registry = this.language as W0.g
                val key = this.variant as String
                val inputs = this.onGameSelected as Array<Any?>
                var registryChanged = false
                // The registry is compared by identity and the key by equality; needsReregister
                // ends true when the key changed, or when the key is equal but the registry is a
                // different object.
                if (holder.b !== registry) {
                    holder.b = registry
                    registryChanged = true
                }
                var needsReregister = true
                if (holder.c != key) {
                    holder.c = key
                } else {
                    needsReregister = registryChanged
                }
                // These fields are replaced on every call, before the check below, so they already
                // hold the new values when holder.d() runs.
                holder.a = saver
                holder.d = this.onConfirm
                holder.e = inputs
                val entry = holder.f
                // A null holder.f skips this block even after a key or registry change.
                if (entry != null && needsReregister) {
                    (entry as bc.c_2).W()
                    holder.f = null
                    holder.d()
                }
                return Unit
            }

            else -> return (this.state as r.d0_2).a(
                this.condition as r.d_2,
                this.language as List<*>,
                this.variant as HashMap<*, *>,
                this.onConfirm as ArrayList<*>,
                this.onGameSelected as ArrayList<*>
            )
        }
    }
}
