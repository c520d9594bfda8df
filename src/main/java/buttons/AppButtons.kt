package buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.compose.LabeledTextButton
import app.ui.compose.PaddedTextButton
import app.ui.compose.TextActionButton

/** The filled, primary button (TextActionButton) with [title] as its label. */
@Composable
fun AppPrimaryButton(onClick: () -> Unit, title: String, modifier: Modifier = Modifier) {
    TextActionButton(title, onClick, modifier)
}

/** The outlined, secondary button (LabeledTextButton) with [title] as its label. */
@Composable
fun AppSecondaryButton(onClick: () -> Unit, title: String, modifier: Modifier = Modifier) {
    LabeledTextButton(title, onClick, modifier)
}

/** The text-only button (PaddedTextButton) with [title] as its label. */
@Composable
fun AppTextButton(onClick: () -> Unit, title: String, modifier: Modifier = Modifier) {
    PaddedTextButton(title, onClick, modifier)
}
