package app.util

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.res.stringResource as composeStringResource

/** Reads a string resource in composition, under the names the screens call it by. */
object StringResources {
    @Composable
    @ReadOnlyComposable
    fun string(@StringRes id: Int): String = composeStringResource(id)

    @Composable
    @ReadOnlyComposable
    fun getString(@StringRes id: Int): String = composeStringResource(id)

    @Composable
    @ReadOnlyComposable
    fun stringResource(@StringRes id: Int): String = composeStringResource(id)
}
