package com.lannotec.lannotec

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.lifecycleScope
import app.deeplink.resolveDeepLink
import app.stream.SharedEventBuffer
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import startup.StartupViewModel

/** The app's one activity: it hosts the Decompose root component and its Compose content. */
class MainActivity : ComponentActivity() {
    val startupViewModelLazy = inject<StartupViewModel>()
    val sharedEventBus by inject<SharedEventBuffer>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        intent.data?.let { lifecycleScope.launch(block = resolveDeepLink(it, this)) }
    }
}
