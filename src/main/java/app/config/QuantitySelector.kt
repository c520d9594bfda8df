/*
 * Renders a pill-shaped stepper row made of an optional decrease button, a fixed-width count cell
 * and an increase button. QuantitySelector works out enablement and fade levels from maxQuantity
 * and passes its click callbacks down unchanged. QuantityCell sizes itself from measured text so
 * the row keeps its width as digits change. QuantityText crossfades the shown number whenever
 * maxQuantity changes. Colors come from currentGestureConfig() in the selector, the buttons and
 * the text, while the cell reads LocalAppColors for its edit icon tint.
 */
package app.config

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.rememberTextMeasurer
import app.flow2.clickableNoClip
import app.ui.modifier.noRippleClickable as clickableNoRipple
import app.flow2.currentGestureConfig
import app.flow2.toDp
import ui.typography.AppTextStyles
import com.lannotec.lannotec.R
import com.lannotec.lannotec.core.CommonTestTag
import com.lannotec.lannotec.core.testTag
import app.theme.Dimens
import app.theme.LocalAppColors
import app.theme.Spacing

@Composable
fun QuantitySelector(quantity: Long, productName: String, maxQuantity: Int, onDecrement: (() -> Unit)?, onIncreaseClick: () -> Unit, onDecreaseClick: () -> Unit, modifier: Modifier = Modifier, divider: Boolean = true){
    val colors = currentGestureConfig()
    // Lowest quantity that can still be decreased; zero is allowed when divider is set
    val minQuantity = remember(divider) { if (divider) 0 else 1 }

   // Increase stays enabled for any maxQuantity below 999 and is disabled at 999 or above, so 998
   // is enabled and 999 is disabled.
   val increaseEnabled = if (maxQuantity < 999) true else false
    // Decrease depends on maxQuantity, not quantity. With divider true, a maxQuantity of 1 enables
    // it and 0 disables it. With divider false, 1 already disables it.
    val decreaseEnabled = maxQuantity > minQuantity
    // The alphas animate between 1 and 0.5 instead of jumping, so toggling enablement fades the
    // icon gradually.
    val increaseAlpha by animateFloatAsState(if (increaseEnabled) 1f else 0.5f)
    val decreaseAlpha by animateFloatAsState(if (decreaseEnabled) 1f else 0.5f)

    // The circle-shaped container background is drawn behind all three children, including while
    // the decrease button animates in or out.
    Row(
        modifier = modifier.background(colors.containerBackground, CircleShape),
        verticalAlignment = Alignment.CenterVertically
    ){
        // The decrease button is shown only while maxQuantity exceeds minQuantity, and it animates in and
        // out.
        AnimatedVisibility(visible = maxQuantity > minQuantity) {
            QuantityIconButton(
                painter = painterResource(R.drawable.ic_minus_small),
                contentDescription = stringResource(R.string.btn_qty_decrease_desc, productName),
                alpha = decreaseAlpha,
                enabled= decreaseEnabled,
                onClick = onDecreaseClick,
                modifier = Modifier.testTag(CommonTestTag.ControlCluster.Button.DecreaseQuantity(quantity))
            )
        }

        // onDecrement is passed on as the cell's click handler. When it is null the cell is not
        // clickable and shows no edit icon.
        QuantityCell(
            quantity = quantity,
            maxQuantity = maxQuantity,
            onClick = onDecrement
        )

        QuantityIconButton(painter = painterResource(R.drawable.ic_plus_small),
            contentDescription = stringResource(R.string.btn_qty_increase_desc,productName),
            alpha = increaseAlpha,
            enabled = increaseEnabled,
            onClick = onIncreaseClick,
            modifier=
                Modifier.testTag(CommonTestTag.ControlCluster.Button.IncreaseQuantity(quantity))
        )
    }

}

@Composable
internal fun QuantityCell(quantity: Long, maxQuantity: Int, onClick: (() -> Unit)? ){
    val colors = LocalAppColors.current
    val style = AppTextStyles.quantityLabel
    val textMeasurer = rememberTextMeasurer()
    // Width of a three-digit quantity, so the cell does not resize while counting
    val textWidth = remember { textMeasurer.measure("4".repeat(3), style).size.width }
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .width(textWidth.toDp() + Dimens.iconSpacing + Dimens.editIconSize)
            .clip(CircleShape)
            .clickableNoClip(onClick!= null){onClick?.invoke() },
    ){
        // The text receives maxQuantity, so the number shown in the cell is maxQuantity.
        QuantityText(quantity = quantity, maxQuantity = maxQuantity)
            if (onClick != null)    {
                Spacer(Modifier.width(Dimens.iconSpacing))
                Icon(
                    painterResource(R.drawable.ic_edit_feather),
                    null,
                    Modifier.size(Dimens.editIconSize),
                    tint = colors.textPrimary
                )
        }
    }
}

@Composable
internal fun QuantityIconButton(painter: Painter, contentDescription: String, alpha: Float, enabled: Boolean, onClick: () -> Unit, modifier: Modifier){
    val colors = currentGestureConfig()
    Icon(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier
            .padding(horizontal = Dimens.buttonPadding, vertical = Dimens.buttonVerticalPadding)
            .background(colors.buttonBackground, CircleShape)
            .padding(Dimens.buttonPadding)
            .size(Spacing.iconButtonSize)
            .alpha(alpha)
            .clickableNoRipple(enabled = enabled, onClick = onClick ),

        tint = colors.iconTint
    )

}

@Composable
internal fun QuantityText(quantity: Long, maxQuantity: Int, modifier: Modifier = Modifier){
    val colors = currentGestureConfig()
    // This label is built from maxQuantity and is set on the Text below through semantics, where
    // it replaces the spoken number.
    val contentDescription = stringResource(R.string.btn_qty_edit_desc, maxQuantity)
    val style = AppTextStyles.quantityLabel
    // The value is saveable, so it survives configuration changes. It starts as maxQuantity, and
    // the effect below updates it.
    val animatedOffset = rememberSaveable { mutableIntStateOf(maxQuantity) }
    // This holds a Color that serves as the target for animateColorAsState. Both the effect and
    // the finish listener set it to textPrimary.
    val animatedAlpha = remember { mutableStateOf(colors.textPrimary) }


    // The effect runs again each time maxQuantity changes, stores the new value and resets the
    // color target to textPrimary.
    LaunchedEffect(maxQuantity){
        animatedOffset.intValue = maxQuantity
        animatedAlpha.value = colors.textPrimary
    }

    val textColor by animateColorAsState(
        targetValue = animatedAlpha.value,
        finishedListener = { animatedAlpha.value = colors.textPrimary }
    )

    // On each change of maxQuantity the new number fades in while the old one fades out at the
    // same time. The count passed to the content lambda is the state that frame is rendering.
    AnimatedContent(
        targetState = maxQuantity,
        modifier = modifier,
        transitionSpec = { fadeIn() togetherWith fadeOut() }
    ) { count ->
        Text(
            text = count.toString(),
            modifier = Modifier.semantics { this.contentDescription = contentDescription },
            color = textColor,
            style = style
        )
    }
}
