package app.debug

import auth.SessionStore
import com.arkivanov.decompose.ComponentContext
import dialogs.ErrorDialogs

/**
 * The debug menu, opened from the app version on Settings main: it shows the signed-in user's id
 * (none when signed out) and goes back.
 */
class DebugMenuModel(
    componentContext: ComponentContext,
    sessionStore: SessionStore,
) : ErrorDialogs(componentContext) {

    /** The external user id stored at sign-in, read when the menu opens. */
    val userId: String? = sessionStore.getExternalUserId()
}
