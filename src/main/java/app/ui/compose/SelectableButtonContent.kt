/*
 * Wraps ButtonSectionContent as a remembered lambda and passes it to ContentTransitions.buttonCore
 * with centre alignment, so the boolean that transition supplies decides between the progress
 * indicator and the label row.
 */
package app.ui.compose

import androidx.compose.foundation.layout.u0_2
import app.animation.ContentTransitions
import app.functions.AnimatedVisibilityContent
import app.runtime.Composer
import app.runtime.ComposerImpl
import app.runtime.internal.ComposableLambdas
import app.ui.Alignment

/**
 * Focusable button content that animates between a loading indicator and the labelled row.
 */
class SelectableButtonContent(
    val config: TcgButtonColors,
    val style: ButtonSize,
    val label: String,
    val leadingContent: Function2<*, *, *>?,
    val trailingContent: Function2<*, *, *>?,
    val changedFlags: Int
) : AnimatedVisibilityContent {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val BoxLayout = p1 as u0_2
        val composer = p2 as Composer
        val changed = p3 as Int
        val composerImpl = composer as ComposerImpl
        // A skip is possible only when the flags masked with 17 equal 16; the box scope is cast
        // but not used.
        if (composerImpl.shouldExecute(changed and 1, changed and 17 != 16)) {
            // All six constructor values are forwarded unchanged into the kind-0 section content.
            ContentTransitions.buttonCore(
                false,
                null,
                null,
                Alignment.Center,
                null,
                null,
                ComposableLambdas.rememberLambda(
                    1145758551,
                    ButtonSectionContent(
                        config,
                        style,
                        label,
                        leadingContent,
                        trailingContent,
                        changedFlags
                    ),
                    composerImpl
                ),
                composerImpl,
                1575936,
                54
            )
        } else {
            composerImpl.skipToGroupEnd()
        }
        return Unit
    }
}
