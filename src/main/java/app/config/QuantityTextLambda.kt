/*
 * Shows the count received from an animated-content slot as text, with a test tag built from the
 * quantity field and a content description attached through semantics. The font size is scaled
 * down whenever the scale read from the composition exceeds 1.15, and the semantics lambda is
 * cached in the composer between recompositions.
 */
package app.config

import H0.X1_2
import J1.Y_2
import L0.k1_2
import V1.c_2
import V1.o_2
import Z.n_2
import Z0.q_2

import androidx.compose.ui.platform.l0_2

import app.flow2.ClickModifiersKt
import app.lambdas.StringLambda
import ui.typography.BodyTextStyles

import com.lannotec.lannotec.core.CommonTestTag
import com.lannotec.lannotec.core.testTag

import app.util.Q4_2

import kotlin.math.min

/**
 * Quantity text shown inside the control cluster's `AnimatedContent`, tagged with the
 * quantity test tag.
 */
class QuantityTextLambda(
    @JvmField val quantity: Long,
    @JvmField val contentDescription: String,
    @JvmField val style: Y_2,
    @JvmField val colorState: k1_2,
) : Sc.d_2 {
    override fun invoke(contentReceiver: Any?, count: Any?, composer: Any?, changed: Any?): Any? {
        contentReceiver as n_2
        count as Int
        composer as L0.p_2
        changed as Int
        // The shown text comes from the count argument, not from the quantity field, which feeds
        // only the test tag.
        val quantityText = "$count"
        val textColor = (colorState.value as g1.u_2).a
        val baseFontSize = BodyTextStyles.bodyLarge.a.b
        val padding = ClickModifiersKt.DefaultPadding
        val composerImpl = composer as L0.u_2
        composerImpl.b0(-1063300921)
        // Caps the font scale applied to the quantity text at 1.15.
        val maxQuantityScale = 1.15f
        val currentScale = composerImpl.k(l0_2.h) as c_2
        // Capped scale divided by current scale gives the correction factor: at 1.3 it is 1.15 /
        // 1.3 ≈ 0.885, so base × 1.3 × 0.885 equals base × 1.15; at or below 1.15 the factor is 1.
        val actualScale = min(
            currentScale.T(),
            maxQuantityScale,
        ) / currentScale.T()
        val textSize = Q4_2.c(o_2.c(baseFontSize) * actualScale, 4294967296L)
        composerImpl.r(false)
        val quantityTag = CommonTestTag.ControlCluster.Text.Quantity(quantity)
        val modifier = q_2.a.testTag(quantityTag)
        val description = contentDescription
        // The lambda is rebuilt and stored only when the description changed or the slot still
        // holds L0.o_2.a; otherwise the stored instance is reused.
        val descriptionChanged = composerImpl.g(description)
        var semanticsBlock = composerImpl.N()
        if (descriptionChanged || semanticsBlock == L0.o_2.a) {
            semanticsBlock = StringLambda(description, 14)
            composerImpl.m0(semanticsBlock)
        }
        X1_2.b(
            quantityText,
            androidx.compose.ui.semantics.p_2.b(modifier, false, semanticsBlock as Function1<*, *>),
            textColor,
            textSize,
            null,
            0L,
            null,
            U1.k_2(5),
            0L,
            0,
            false,
            0,
            0,
            style,
            composerImpl,
            0,
            12582912,
            130024,
        )
        return Unit
    }
}
