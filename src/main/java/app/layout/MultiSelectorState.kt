/*
 * Holds the state of a row selector: its options, the chosen option, two color values, and three
 * Animatables for the indicator's index, x offset and width. animateSelection moves all three
 * together with one 200 ms tween. Equality and hashing use only the constructor values, never the
 * animation state.
 */
package app.layout

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import kotlinx.collections.immutable.ImmutableList
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MultiSelectorStateImpl(
    val options: ImmutableList<Any?>,
    val selectedOption: Any?,
    val borderWidth: Color,
    val borderColors: Color,
) {
    val optionCount: Int = options.size
    /**
     * indexOf gives -1 when selectedOption is not in options, so the index then starts at -1f.
     */
    val indexAnimatable = Animatable(options.indexOf(selectedOption).toFloat())
    val offsetAnimatable = Animatable(0f)
    /**
     * The width starts at 0, so an indicator sized from this value has zero width until
     * animateSelection runs.
     */
    val widthAnimatable = Animatable(0f)

    init {
        // The resulting state is not kept.
        mutableStateOf(emptyList<Int>())
    }

    /**
     * The block reads no snapshot state, so its value does not change after the first calculation:
     * one position (0) and no widths.
     */
    val layoutState = derivedStateOf {
        val count = optionCount
        val optionXState = ArrayList<Int>(count + 1)
        optionXState.add(0)
        val optionWidthState = ArrayList<Int>(count)
        LayoutMeasurements(
            optionPositions = optionXState,
            optionWidths = optionWidthState,
        )
    }
    val animationSpec = tween<Float>(
        durationMillis = 200,
        delayMillis = 0,
        easing = FastOutSlowInEasing,
    )

    /**
     * Each target runs in its own coroutine, so the three animations run at the same time. A new
     * animateTo on the same Animatable cancels the one still running.
     */
    fun animateSelection(
        scope: CoroutineScope,
        index: Int,
        offset: Float,
        width: Float,
    ) {
        scope.launch { indexAnimatable.animateTo(targetValue = index.toFloat(), animationSpec = animationSpec) }
        scope.launch { offsetAnimatable.animateTo(targetValue = offset, animationSpec = animationSpec) }
        scope.launch { widthAnimatable.animateTo(targetValue = width, animationSpec = animationSpec) }
    }

    /**
     * Only the four constructor values are compared. The Animatables and layoutState are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as MultiSelectorStateImpl
        if (options != other.options) return false
        if (selectedOption != other.selectedOption) return false
        if (borderWidth != other.borderWidth) return false
        if (borderColors != other.borderColors) return false

        return true
    }

    /**
     * Kotlin's hashCode on a nullable value returns 0 for null, so a null selectedOption does not
     * throw.
     */
    override fun hashCode(): Int {
        var result = options.hashCode()
        result = 31 * result + selectedOption.hashCode()
        result = 31 * result + borderWidth.hashCode()
        result = 31 * result + borderColors.hashCode()
        return result
    }
}
