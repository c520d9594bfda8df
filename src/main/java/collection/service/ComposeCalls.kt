@file:JvmName("ComposeCalls")

package collection.service

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

// Compose calls for ComposerHelper: Java can't name these library functions, since their JVM
// names are mangled for the Dp and Updater value classes.

fun heightModifier(modifier: Modifier, height: Float): Modifier = modifier.height(Dp(height))

fun <T> updaterSet(composer: Composer, value: Int, setter: T.(Int) -> Unit) = Updater<T>(composer).set(value, setter)

fun <T> updaterReconcile(composer: Composer, update: T.() -> Unit) = Updater<T>(composer).reconcile(update)
