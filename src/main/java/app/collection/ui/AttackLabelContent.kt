package app.collection.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import app.theme.Dimens
import com.lannotec.lannotec.R
import com.lannotec.lannotec.collection.productdetails.ProductDetailsTestTag

/**
 * Content for an attack label, showing the attack's HTML text under a numbered title.
 */
internal fun attackLabelContent(
    attackIndex: Int,
): @Composable AnimatedVisibilityScope.(String) -> Unit = { value ->
    val attackNumber = attackIndex + 1
    LabeledAnnotatedValue(
        label = stringResource(R.string.product_details_attack_label, attackNumber),
        value = AnnotatedString.fromHtml(value),
        tag = ProductDetailsTestTag.Pokemon.Attack(attackNumber),
        modifier = Modifier.padding(top = Dimens.contentSpacing),
    )
}
