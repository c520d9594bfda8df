package app.navigation

import account.user.AuthRepository
import app.flow2.collectOnceOrNull
import app.paging.AppLaunchStore
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

internal class LoadStackCoroutine(private val appSessionTracker: AppLaunchStore, private val authRepository: AuthRepository, private val rootComponent: RootComponent) {
    suspend operator fun invoke() {
        val flow = appSessionTracker.history
        val flow2 = authRepository.colors
        // Read once before the stack flow starts, so later changes to the launch flag never
        // rebuild the stack.
        val booleanValue = flow.map { it.hasLaunchedBefore }.distinctUntilChanged().collectOnceOrNull<Boolean>()
        // Each new authentication source cancels the stack flow built for the previous source.
        val flow3 = flow2.map { it.authenticationSource }
        // Builds the initial stack from the first-launch flag and the stored launch state
        val initialStack = flow3.flatMapLatest { source -> appSessionTracker.initialStack(source, booleanValue) }
        initialStack.collect(NavigationActionHandler(rootComponent, 0))
    }
}
