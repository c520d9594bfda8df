package com.lannotec.lannotec

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import org.koin.android.ext.android.inject
import startup.StartupViewModel

/** The app's one activity: it hosts the Decompose root component and its Compose content. */
class MainActivity : ComponentActivity() {
    val startupViewModelLazy = inject<StartupViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
    }
}
