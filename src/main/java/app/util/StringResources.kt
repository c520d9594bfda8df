package app.util

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.res.stringResource

/** Reads a string resource in composition, under the names the screens call it by. */
object StringResources {
    @Composable
    @ReadOnlyComposable
    fun string(@StringRes id: Int): String = stringResource(id)

    @Composable
    @ReadOnlyComposable
    fun getString(@StringRes id: Int): String = stringResource(id)
}
