/*
 * Gives Compose code a remembered TextClassificationController and fills a context menu from its
 * cached result. rememberTextClassifier ties the controller's lifetime to its coroutine context,
 * Android context and locales. addClassificationActions never waits for a classification. It uses
 * a result only when the mutex is free and the cached text and range equal the current ones, and
 * it always passes the menu to onFallback and adds text-processing items when it has text and a
 * range.
 */
package app.dordalio

import android.app.RemoteAction
import android.content.Context
import android.text.TextUtils
import android.view.textclassifier.TextClassification
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextRange
import app.menu.ContextMenuBuilder
import app.menuitem.ClassificationMenuItem
import app.navigation.DefaultValueProvider
import app.textprocessing.TextProcessingActions
import kotlin.coroutines.CoroutineContext
import androidx.compose.ui.text.intl.LocaleList as ComposeLocaleList

object TextClassificationHelper {
    val coroutineContextLocal = staticCompositionLocalOf<CoroutineContext>(DefaultValueProvider(16))

    @Composable
    fun rememberTextClassifier(localeList: ComposeLocaleList?): TextClassificationController {
        val mode = ImportViewModel.EditableText
        val context = LocalContext.current
        val coroutineContext = coroutineContextLocal.current
        // When any of the three keys changes, a new controller is created, and the old
        // controller's cached result is not carried over.
        return remember(coroutineContext, context, localeList) {
            TextClassificationController(coroutineContext, context, mode, localeList)
        }
    }

    /**
     * Kind 0 of the factory builds a TextClassificationController from its four arguments.
     */
    val contextFactory = ComposeContentFactory(0)

    fun addClassificationActions(
        menu: ContextMenuBuilder,
        context: Context,
        editable: Boolean,
        sequence: CharSequence?,
        range: TextRange?,
        controller: TextClassificationController?,
        onFallback: (ContextMenuBuilder) -> Unit,
    ) {
        if (sequence != null && range != null && controller != null && controller is TextClassificationController) {
            val lock: Any = controller.lock
            val mutex = controller.mutex
            var cls: TextClassification? = null
            // Only reuse a cached result when the lock is free; never wait here.
            if (mutex.tryLock()) {
                val inProgress = controller.state.value
                // The cache is used only when both the range and the text equal the current
                // selection. Otherwise no classification is used.
                cls = if (inProgress != null && range == inProgress.range && sequence == inProgress.text) {
                    inProgress.classification
                } else {
                    null
                }
                mutex.unlock(null)
            }
            if (cls == null) {
                onFallback(menu)
            } else {
                // Action 0 goes first when there are actions. With no actions, index -1 is used,
                // and only when the result has an icon or label plus an intent or click listener.
                if (!cls.actions.isEmpty()) {
                    menu.items.add(ClassificationMenuItem(lock, cls, 0))
                } else if ((cls.icon != null || !TextUtils.isEmpty(cls.label)) && (cls.intent != null || cls.getOnClickListener() != null)) {
                    menu.items.add(ClassificationMenuItem(lock, cls, -1))
                }
                // The fallback items come after the primary classification item and before the
                // other actions.
                onFallback(menu)
                val actions: List<RemoteAction> = cls.actions
                val size: Int = actions.size
                // Actions from index 1 onward are appended after the fallback items, because index
                // 0 was already added above.
                for (i in 0 until size) {
                    actions[i]
                    if (i > 0) {
                        menu.items.add(ClassificationMenuItem(lock, cls, i))
                    }
                }
            }
            TextProcessingActions.addTextProcessingItems(menu, context, editable, sequence, range)
        } else {
            // Without a controller, only the fallback items are added, plus text-processing items
            // when both the text and the range are non-null.
            onFallback(menu)
            if (sequence != null && range != null) {
                TextProcessingActions.addTextProcessingItems(menu, context, editable, sequence, range)
            }
        }
    }
}
