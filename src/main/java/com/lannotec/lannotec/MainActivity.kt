package com.lannotec.lannotec

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.deeplink.resolveDeepLink
import app.navigation.RootComponent
import app.permissions.PermissionsControllerImpl
import app.review.RateThisAppViewModel
import app.stream.SharedEventBuffer
import com.arkivanov.decompose.defaultComponentContext
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import screens.ComponentFactory
import screens.LoadingScreen
import screens.Screen
import screens.ViewModelHost
import screens.analyticsFlagSync
import startup.StartupViewModel

/** The app's one activity: it hosts the Decompose root component and its Compose content. */
class MainActivity : ComponentActivity() {
    val startupViewModelLazy = inject<StartupViewModel>()
    val sharedEventBus by inject<SharedEventBuffer>()

    /** The rate-this-app component; its prompt is shown over the root content. */
    lateinit var rateThisAppComponent: RateThisAppViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Permission requests launch on this activity and read their answers here.
        get<PermissionsControllerImpl>().bind(this)
        // Both components are resolved from Koin on the activity's root component context.
        val componentContext = defaultComponentContext()
        val root = ComponentFactory(this, 1)(componentContext) as RootComponent
        rateThisAppComponent = ComponentFactory(this, 0)(componentContext) as RateThisAppViewModel
        intent.data?.let { lifecycleScope.launch(block = resolveDeepLink(it, this)) }
        setContent { MainContent(this, root) }
    }
}

/**
 * The activity's content: the loading screen while the start state says the app is blocked, otherwise the
 * rate-this-app prompt and the root's screens. Each new flag value is reported to analytics.
 */
@Composable
private fun MainContent(activity: MainActivity, root: RootComponent) {
    val startupViewModel = activity.startupViewModelLazy.value
    val blocked = startupViewModel.appBlocked.collectAsStateWithLifecycle()
    LaunchedEffect(blocked.value) { activity.analyticsFlagSync(blocked) }
    if (blocked.value == true) {
        LoadingScreen()
    } else {
        ViewModelHost(activity.rateThisAppComponent)
        Screen(root)
    }
}
