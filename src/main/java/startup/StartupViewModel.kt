package startup

import androidx.lifecycle.LifecycleOwner

/** What the app's start runs in: [scopeOwner] is the app process's lifecycle. */
class StartupViewModel(val scopeOwner: LifecycleOwner)
