/*
 * Draws an animated tooltip bubble. The bubble is a brand-coloured rounded row holding the message
 * and an optional close button, with an upward-pointing arrow image on its top edge. An infinite
 * transition drives a vertical offset that the outer Box applies during placement, so the bubble
 * and the arrow bob together. The anchor's ordinal decides where the arrow sits along the top
 * edge, and the dismiss button appears only when onDismiss is non-null.
 */
package app.collection5

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors
import app.theme.AppShapes
import ui.typography.AppTextStyles
import app.theme.Dimens
import app.theme.IconSizes
import com.lannotec.lannotec.R
import com.lannotec.lannotec.core.CommonTestTag
import com.lannotec.lannotec.core.testTag

/**
 * Used as the shadow elevation of the bubble, not as a gap between elements.
 */
private val TooltipSpacing = 12.dp

@Composable
fun showTooltip(
    message: String,
    tooltipPosition: TooltipAnchor,
    modifier: Modifier,
    arrowModifier: Modifier = Modifier,
    onDismiss: (() -> Unit)? = null
) {
    val tooltipOrientation = TooltipDirection.UP
    val colors = ThemeColors.tokens.current
    // The transition is remembered, so the bounce keeps running across recompositions instead of
    // restarting; the label only names it for tooling.
    val rememberInfiniteBounce = rememberInfiniteTransition("TooltipBounce")
    // The negative target moves the tooltip upward. RepeatMode.Reverse eases it back to 0 after
    // each 1000 ms cycle.
    val animateOffset = rememberInfiniteBounce.animateFloat(
        initialValue = 0f,
        targetValue = -Dimens.tooltipOffset.value,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        )
    )

    // Reading the animated value inside the offset lambda defers it to the placement phase, so
    // each frame re-places the Box without recomposing its content. The float is truncated to
    // whole pixels, so -3.7 becomes -3.
    Box(modifier = modifier.padding(vertical = Dimens.tooltipPadding).offset {
        IntOffset(0, animateOffset.value.toInt())
    }) {
        val arrowPainter = painterResource(R.drawable.ic_tooltip_arrow_up)
        // The arrow is placed along the top edge according to the tooltip position
        val arrowAlignment = when (tooltipPosition.ordinal) {
            0 -> Alignment.TopCenter
            1 -> Alignment.TopStart
            2 -> Alignment.TopEnd
            else -> throw NoWhenBranchMatchedException()
        }
        // The negative y offset lifts the arrow above the bubble's top edge. Because arrowModifier
        // comes first in the chain, the caller's modifiers apply before the alignment and the
        // offset.
        Image(
            painter = arrowPainter,
            contentDescription = null,
            modifier = arrowModifier.align(arrowAlignment).offset(y = -Dimens.tooltipArrowOffset)
        )

        Row(
            modifier = Modifier
                .shadow(TooltipSpacing, AppShapes.rounded)
                .clip(AppShapes.tooltip)
                .background(Color(colors.colorBgBrand.toULong()))
                .align(Alignment.Center),
        ) {
            // weight(1f) gives the text all the width left after the trailing button or spacer.
            // With no close button the text is centred; otherwise it is start-aligned, away from
            // the button.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = Dimens.contentPadding)
                    .padding(vertical = Dimens.tooltipPadding),
                text = message,
                color = Color(colors.colorTextPrimaryInverse.toULong()),
                textAlign = if (onDismiss == null) TextAlign.Center else TextAlign.Start,
                style = AppTextStyles.caption
            )

            if (onDismiss != null) {
                IconButton(
                    onClick = onDismiss,
                    modifier = Modifier
                        .testTag(CommonTestTag.Tooltip.Button.Dismiss)
                        .size(IconSizes.closeButton),
                ) {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = null,
                        tint = Color(colors.colorTextPrimaryInverse.toULong())
                    )
                }
            } else {
                // Mirrors the text's start padding, so a centred message has equal insets on both
                // sides when there is no close button.
                Spacer(Modifier.width(Dimens.contentPadding))
            }
        }
    }
}
