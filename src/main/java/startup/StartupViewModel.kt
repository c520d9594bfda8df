package startup

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow

/** What the app's start runs in: [scopeOwner] is the app process's lifecycle. */
class StartupViewModel(val scopeOwner: LifecycleOwner) {
    /**
     * Whether the app's access check (the age-signals gate) blocks the app; null until the check has
     * answered. MainActivity shows the loading screen while it holds true.
     */
    val appBlocked = MutableStateFlow<Boolean?>(null)
}
