/*
 * Springs the animatable toward an item's list index as a float, with low bounce and medium-low
 * stiffness. scrollToItem suspends until the animation ends or is cancelled.
 */
package app.collection5

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import model.BaseModel

class ScrollToItemContinuation(
    private val scrollAnimatable: Animatable<Float, AnimationVector1D>,
    private val items: List<BaseModel>,
    private val item: BaseModel,
) {
    suspend fun scrollToItem() {
        // indexOf matches by equals and gives -1 for an absent item, and that -1 then becomes the
        // target.
        val index = items.indexOf(item).toFloat()
        scrollAnimatable.animateTo(
            targetValue = index,
            animationSpec = spring(
                dampingRatio = Spring.DampingRatioLowBouncy,
                stiffness = Spring.StiffnessMediumLow,
            )
        )
    }
}
