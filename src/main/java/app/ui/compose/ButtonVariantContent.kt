/*
 * Renders a button's label text for one of three variants chosen by switchIndex. Variant 0 checks
 * whether its scope changed, then draws the label in the title style with the scope's modifier and
 * an explicit text alignment. Any other index draws the label in the bold emphasis style with no
 * modifier and no alignment. Every branch falls back to skipToGroupEnd when shouldExecute returns
 * false.
 */
package app.ui.compose

import androidx.compose.foundation.layout.u0_2
import app.functions.AnimatedVisibilityContent
import app.material.TextComponents
import app.runtime.Composer
import app.runtime.ComposerImpl
import app.text.style.TextAlign
import ui.typography.AppTextStyles

/**
 * Text content of a button; [switchIndex] selects the focusable, outlined or plain button variant.
 */
class ButtonVariantContent(
    val label: String,
    val switchIndex: Int
) : AnimatedVisibilityContent {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (switchIndex) {
            0 -> {
                val BoxLayout = p1 as u0_2
                val composer = p2 as Composer
                var changed = p3 as Int
                // Only variant 0 asks the composer about the scope: with the scope bits unset, a
                // changed scope adds 4 and an unchanged one adds 2, so the mask-19 test below can
                // reach 18 and allow a skip.
                if (changed and 6 == 0) changed = changed or if ((composer as ComposerImpl).changed(BoxLayout)) 4 else 2
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, changed and 19 != 18)) {
                    val textStyle = AppTextStyles.title
                    // The text takes the modifier from BoxLayout.b() with no extra padding, unlike
                    // ButtonLabelContent, which pads it with Dimensions.textPadding.
                    val textModifier = BoxLayout.b()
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
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            // Index 1 and the fallback branch have identical bodies. The scope is cast but unused,
            // and a skip is possible only when the flags masked with 17 equal 16.
            1 -> {
                val BoxLayout = p1 as u0_2
                val composer = p2 as Composer
                val changed = p3 as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, changed and 17 != 16)) {
                    TextComponents.text(
                        label,
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        AppTextStyles.emphasisBold,
                        composerImpl,
                        0,
                        12582912,
                        131070
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            else -> {
                // Every index other than 0 and 1 lands here.
                val BoxLayout = p1 as u0_2
                val composer = p2 as Composer
                val changed = p3 as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, changed and 17 != 16)) {
                    TextComponents.text(
                        label,
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        AppTextStyles.emphasisBold,
                        composerImpl,
                        0,
                        12582912,
                        131070
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
