package app.navigation

import account.user.AuthenticatedUser
import account.user.AuthenticationSource
import app.paging.AppLaunchStore
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

internal class LoadStackCoroutine(private val appSessionTracker: AppLaunchStore, private val authRepository: AuthenticationSource, private val rootComponent: RootComponent) {
    suspend operator fun invoke() {
        val history = appSessionTracker.history
        // One value per session: at start and whenever the stored session changes.
        val sessions = authRepository.scope.onStart { emit(Unit) }
        // Read once before the stack flow starts, so later changes to the launch flag never
        // rebuild the stack.
        val hasLaunchedBefore = history.map { it.hasLaunchedBefore }.distinctUntilChanged().firstOrNull()
        // Each new authentication source cancels the stack flow built for the previous source.
        val isAuthenticatedFlows = sessions.map { rootComponent.userStorage.userState.map { it is AuthenticatedUser }.distinctUntilChanged() }
        // Builds the initial stack from the first-launch flag and the stored launch state
        val initialStack = isAuthenticatedFlows.flatMapLatest { source -> appSessionTracker.initialStack(source, hasLaunchedBefore) }
        initialStack.collect(NavigationActionHandler(rootComponent, 0))
    }
}
