package account.user

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The signed-in session source. [scope] gets a Unit whenever the stored session changes (restored,
 * signed out or cleared), so the auth state is read again.
 */
interface AuthenticationSource {
    val scope: MutableSharedFlow<Unit>
}
