/*
 * Draws the inside of a button in a box scope: either a fixed-size circular progress indicator or
 * an optional icon followed by the label text. The single invoke call reads its scope, composer
 * and change flags from untyped arguments. It then decides whether the body may be skipped and
 * wraps each branch in its own replace group, so the composer can tell the loading layout from the
 * label layout.
 */
package app.ui.compose

import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.u0_2
import androidx.compose.foundation.layout.x0_2
import app.functions.AnimatedVisibilityContent
import app.material.ProgressIndicators
import app.material.TextComponents
import app.runtime.Composer
import app.runtime.ComposerImpl
import app.text.style.TextAlign
import app.ui.Modifier
import app.theme.AppColors
import ui.typography.AppTextStyles
import ui.typography.Dimensions

/**
 * Button content: a progress indicator when [isIcon] is set, otherwise the optional [icon] followed by the [label] text.
 */
class ButtonLabelContent(
    val isIcon: Boolean,
    val icon: AnimatedVisibilityContent?,
    val label: String,
    val iconColor: Long
) : AnimatedVisibilityContent {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val BoxLayout = p1 as u0_2
        val composer = p2 as Composer
        var changed = p3 as Int
        // When the caller left the scope bits (mask 6) empty, the composer is asked whether
        // BoxLayout changed, and 4 (changed) or 2 (unchanged) is recorded so the skip test below
        // has a value to compare.
        if (changed and 6 == 0) changed = changed or if ((composer as ComposerImpl).changed(BoxLayout)) 4 else 2
        val composerImpl = composer as ComposerImpl
        // The second argument is false only when the flags masked with 19 equal 18, for example 2
        // from an unchanged scope plus bit 16; in every other case the body is composed.
        if (composerImpl.shouldExecute(changed and 1, changed and 19 != 18)) {
            if (!isIcon) {
                composerImpl.startReplaceGroup(1576652943)
                val iconComposable = icon
                // A null icon still opens an empty group with its own key, so the single
                // end(false) below always has a group to close and both cases keep the same group
                // structure.
                if (iconComposable == null) {
                    composerImpl.startReplaceGroup(1576671883)
                } else {
                    composerImpl.startReplaceGroup(-1334612938)
                    // Only the scope bits (mask 14) are forwarded, because the icon receives the
                    // same box scope but none of this class's other values.
                    iconComposable.invoke(
                        BoxLayout,
                        composerImpl,
                        changed and 14
                    )
                }
                composerImpl.end(false)
                val textStyle = AppTextStyles.title
                val textModifier =
                    c_2.A(BoxLayout.b(), Dimensions.textPadding, 0.0f, 2)
                TextComponents.text(
                    label,
                    textModifier,
                    0L,
                    0L,
                    null,
                    0L,
                    null,
                    TextAlign(3),
                    0L,
                    0,
                    false,
                    0,
                    0,
                    textStyle,
                    composerImpl,
                    0,
                    12582912,
                    130044
                )
                composerImpl.end(false)
            } else {
                composerImpl.startReplaceGroup(1577013597)
                val trackColor = AppColors.textColor
                ProgressIndicators.circular(
                    x0_2.j(Modifier.Companion, 24f),
                    iconColor,
                    2f,
                    trackColor,
                    0,
                    0.0f,
                    composerImpl,
                    3462,
                    48
                )
                composerImpl.end(false)
            }
        } else {
            composerImpl.skipToGroupEnd()
        }
        return Unit
    }
}
