/*
 * Hands sourceFetcher the stored user state, the account fetch call, a mapper to AuthenticatedUser
 * and a saver back to storage, then shares the resulting auth event stream on the IO dispatcher.
 * authState is derived from that single shared stream.
 */
package account.user

import app.paging.CacheFlowFactory
import app.dispatch4.IoDispatcher
import flowutil.shareOn
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import app.user.storage.UserStorage
import app.account.UserInfoApi

class UserRepositoryImpl(
    ioDispatcher: IoDispatcher,
    sourceFetcher: CacheFlowFactory,
    userStorage: UserStorage,
    accountService: UserInfoApi
) : UserRepository {
    private val userFlow: md.f0_2<AuthEvent> = shareOn(
        md.m_2.m(
            sourceFetcher.create(
                userStorage.userState,
                accountService::fetchUser,
                { it.toAuthenticated() },
                // A missing event is stored as signed out.
                { input: AuthEvent? -> userStorage.saveUser(input ?: Unauthenticated) }
            )
        ),
        ioDispatcher
    )

    /**
     * Any event that is not an AuthenticatedUser, such as Unauthenticated, becomes null and is
     * filtered out, so this stream never emits a signed-out state.
     */
    override val authState: md.f0_2<AuthenticatedUser> =
        shareOn(md.m_2.m(userFlow.map { it as? AuthenticatedUser }.filterNotNull()), ioDispatcher)
}
