/*
 * Runs one of three layout steps for a measure delegate, chosen by tag: tag 0 lays out the
 * children, tag 1 measures again, and any other tag places the outer coordinator. The tag 0 path
 * saves and resets each child's place order and usage flags, lets the inner coordinator's measure
 * result place the children, and then compares the new place orders with the saved ones. A child
 * whose order changed invalidates ordering and layers, and a child left unplaced is marked as not
 * placed. The placement path picks a placement scope, preferring the wrapper's, and places with a
 * layer, a layer block or neither.
 */
package app.lambda

import base.LambdaBase
import collection.ItemVector
import collection.VectorListView
import layout.PlaceableBase
import layout.PlacingScope
import units.PackedOffsets

/**
 * 无参 lambda，按 [tag] 对 [owner] 执行不同的布局步骤。
 */
class LayoutPassLambda(@JvmField val owner: MeasureDelegate, @JvmField val tag: Int) : LambdaBase(0), Function0<Any> {
    /**
     * Every branch returns Unit, so all of the work is done through side effects on the owner's
     * layout delegate and its children.
     */
    override operator fun invoke(): Any = when (tag) {
        0 -> { val delegate = owner.layoutDelegate
            delegate.nextPlaceOrder = 0
            val children = delegate.layoutNode.childrenVector()
            val childContent = children.content
            val size = children.size
            for (i in 0 until size) {
                val childMeasure = (childContent[i] as LayoutNodeBase).delegate.measureDelegate
                // The current order is saved into previousPlaceOrder before being reset to
                // Int.MAX_VALUE, so the comparison after placement can see which children moved; a
                // child still at Int.MAX_VALUE afterwards was not placed in this pass.
                childMeasure.previousPlaceOrder = childMeasure.currentPlaceOrder
                childMeasure.currentPlaceOrder = Int.MAX_VALUE
                childMeasure.placedInPass = false
                // InLayoutBlock usage falls back to NotUsed here, so it holds after this pass only
                // if placement sets it again.
                if (childMeasure.usage == UsageKind.InLayoutBlock) { childMeasure.usage = UsageKind.NotUsed } }
            val n0Children = delegate.layoutNode
            val layoutNode = delegate.layoutNode
            val sourceElement = n0Children.childrenVector()
            val n0Container = sourceElement.content
            val n0Size = sourceElement.size
            // A second walk over the same children resets usedByParent on each child's alignment
            // lines.
            for (i in 0 until n0Size) {
                (n0Container[i] as LayoutNodeBase).delegate.measureDelegate.lines.usedByParent = false }
            // While the inner coordinator places for alignment, the flag is copied to every
            // child's outer coordinator and cleared again by the matching block after
            // placeChildren; the two blocks must stay paired or children would keep the flag set.
            if (owner.innerCoordinator().placingForAlignment) {
                val list = layoutNode.childList() as VectorListView
                val count = (list.vector as ItemVector).size
                for (i in 0 until count) {
                    ((list.get(i) as LayoutNodeBase).chain.outerCoordinator as NodeCoordinator).placingForAlignment = true
                }
            }
            // Children are placed here, and this call must stay between the reset loops above and
            // the order comparison below.
            owner.innerCoordinator().measureResult().placeChildren()
            if (owner.innerCoordinator().placingForAlignment) {
                val list = layoutNode.childList() as VectorListView
                val count = (list.vector as ItemVector).size
                for (i in 0 until count) {
                    ((list.get(i) as LayoutNodeBase).chain.outerCoordinator as NodeCoordinator).placingForAlignment = false
                }
            }
            val nv = layoutNode.childrenVector()
            val nvContent = nv.content
            val nvSize = nv.size
            for (i in 0 until nvSize) {
                val nvChild = nvContent[i] as LayoutNodeBase
                val s = nvChild.delegate
                // A changed order, for example previous 2 and now 0, invalidates the parent's
                // ordering and layers, and Int.MAX_VALUE marks a child that this pass skipped.
                if (s.measureDelegate.previousPlaceOrder != nvChild.placeOrder()) {
                    layoutNode.invalidateOrdering()
                    layoutNode.invalidateLayers()
                    // 本次未被放置的子节点
                    if (nvChild.placeOrder() == Int.MAX_VALUE) {
                        // Lookahead placement is cleared only when lookahead is active or the node
                        // requires it, and the !! assumes lookaheadPass exists in that case.
                        if (s.lookaheadActive || NodeChecks.requiresLookahead(nvChild)) {
                            val lookaheadPass = s.lookaheadPass!!
                            lookaheadPass.updatePlaced(false)
                        }
                        s.measureDelegate.markNotPlaced()
                    }
                }
            }
            val finished = layoutNode.childrenVector()
            val finishedContent = finished.content
            val finishedSize = finished.size
            for (i in 0 until finishedSize) {
                val lines = (finishedContent[i] as LayoutNodeBase).delegate.measureDelegate.lines
                // Usage flags are cleared before placement, so those set during it are kept.
                lines.usedByParent }
            Unit }
        1 -> {
            // Tag 1 measures the outer coordinator again against the constraints stored on the
            // owner.
            owner.layoutDelegate.outerCoordinator().measureWith(owner.constraints)
            Unit }
        else -> { val delegate = owner.layoutDelegate
            val wrapper = delegate.outerCoordinator().wrapper
            // The wrapper's placement scope wins when both the wrapper and its scope exist;
            // otherwise the scope comes from the node's owner, which requireOwner demands.
            val scope = if (wrapper == null || wrapper.placementScope == null) {
                NodeOwners.requireOwner(delegate.layoutNode).getPlacementScope() } else { wrapper.placementScope!! }
            val layerBlock = owner.layerBlock
            val layer = owner.layer
            // An explicit layer takes precedence over a layer block, and with neither, placeAt
            // gets null. Each variant first notes the placement on the scope and then adds the
            // coordinator's apparentToRealOffset to the owner's position.
            if (layer != null) {
                val coordinator = delegate.outerCoordinator()
                val position = owner.position
                val zIndex = owner.zIndex
                PlacingScope.notePlacement(scope, coordinator)
                coordinator.placeWithLayer(PackedOffsets.plus(position, coordinator.apparentToRealOffset), zIndex, layer) }
            else if (layerBlock == null) {
                val placeable: PlaceableBase = delegate.outerCoordinator()
                val position = owner.position
                val zIndex = owner.zIndex
                PlacingScope.notePlacement(scope, placeable)
                placeable.placeAt(PackedOffsets.plus(position, placeable.apparentToRealOffset), zIndex, null) }
            else {
                val placeable: PlaceableBase = delegate.outerCoordinator()
                val position = owner.position
                val zIndex = owner.zIndex
                PlacingScope.notePlacement(scope, placeable)
                placeable.placeAt(PackedOffsets.plus(position, placeable.apparentToRealOffset), zIndex, layerBlock) }
            Unit } }
}
