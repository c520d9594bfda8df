package startup

import android.content.ComponentName
import android.content.Context
import androidx.startup.InitializationProvider
import com.google.mlkit.common.sdkinternal.MlKitContext
import org.koin.core.context.GlobalContext

/**
 * The start steps built into the app, which a packaged app otherwise gets from the providers of
 * its merged manifest: [kind] 0 starts the AndroidX startup components that the manifest lists
 * (the process lifecycle, emoji support), 1 sets up ML Kit for the scanner.
 */
class BuiltInStartupTask(private val kind: Int) : StartupTask {
    override fun run() {
        val context = GlobalContext.get().get<Context>()
        if (kind == 0) {
            val provider = ComponentName(context, InitializationProvider::class.java)
            InitializationProvider().attachInfo(context, context.packageManager.getProviderInfo(provider, 0))
        } else {
            MlKitContext.initializeIfNeeded(context)
        }
    }
}
