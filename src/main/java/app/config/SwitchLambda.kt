/*
 * Packs many unrelated one-argument callbacks into one class, choosing the behaviour by the
 * variant number given at construction. One variant builds an enter/exit transition pair whose
 * direction depends on comparing two values from its scope. Several others fill a module with
 * definitions: each is built with a singleton or factory kind and is either handed to the module
 * on its own or paired with one or more interface classes. The remaining variants negate an Int,
 * set flags on a builder or properties object, update shadow parameters, or only check the
 * argument's type. Each call casts its argument to the type its variant expects, so passing the
 * wrong type throws ClassCastException.
 */
package app.config

import Z.H_2
import Z.S_2
import Z.k0_2
import Z.s_2

import app.account.AccountActions
import app.account.AccountActionsImpl
import app.account.AccountCache
import app.account.AccountObserver
import app.account.AccountReader
import app.account.AccountRepository
import app.account.AccountStore
import app.account.AccountValidator
import app.account.AccountValidatorImpl
import app.account.AccountWriter
import app.account.DefaultAccountRepository
import app.auth.AuthRepository
import app.auth.DefaultAuthRepository
import di.ModuleDefinition
import app.cart.CartApi
import app.cart.CartCache
import app.cart.CartRepository
import app.cart.CartService
import app.cart.CartSync
import app.cart.DefaultCartApi
import app.cart.DefaultCartRepository
import app.cart.DefaultCartService
import app.cart.DefaultCartSync
import app.catalog.CatalogCache
import app.catalog.CatalogRepository
import app.catalog.DefaultCatalogCache
import app.catalog.DefaultCatalogRepository
import app.consent.ConsentManager
import app.consent.DefaultConsentManager
import app.core.CoreService
import app.core.CoreStore
import app.diagnostics.DiagnosticsStore
import app.events.EventLogger
import app.events.EventTracker
import app.factories.FactoryLambda
import app.flow2.ClickModifiersKt
import app.layout.Size
import app.logging.LoggingService
import app.di6.DefinitionFactory
import app.network.ConnectivityMonitor
import app.network.HeaderProvider
import app.network.HttpClientProvider
import app.offsets.TransitionLambda2
import app.prefs.Preferences
import app.prefs.PreferencesImpl
import app.remoteconfig.RemoteConfig
import app.review.ReviewPrompt
import app.review.ReviewPromptImpl
import app.search.DefaultSearchRepository
import app.search.SearchRepository
import app.settings.DefaultSettingsRepository
import app.settings.SettingsRepository
import app.tracking.TrackingService
import app.transitions.TransitionLambda

/**
 * The variant is fixed per instance, and every invocation of that instance takes the same branch;
 * other code in this file creates SwitchLambda(1) for its negation behaviour.
 */
class SwitchLambda(@JvmField val variant: Int) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        when (variant) {
            0 -> {
                val scope = it as s_2
                val transform: H_2
                // When scope.c() is greater than scope.b(), TransitionLambda(25) drives the enter
                // side and this class's negating variant the exit side. Otherwise
                // TransitionLambda2(29) enters and TransitionLambda(25) exits, so the two branches
                // produce opposite directions. Equal values take the else branch.
                if ((scope.c() as Number).toInt() > (scope.b() as Number).toInt()) {
                    val enter = S_2.j(1, TransitionLambda(25))
                    // Variant 1 returns the negated value, so the exit runs mirrored relative to
                    // whatever offset it is given.
                    val exit = S_2.k(SwitchLambda(1))
                    transform = H_2(enter, exit)
                } else {
                    val enter = S_2.j(1, TransitionLambda2(29))
                    val exit = S_2.k(TransitionLambda(25))
                    transform = H_2(enter, exit)
                }
                // The same k0_2(false) value is set on the transform in both branches.
                transform.d = k0_2(false)
                return transform
            }

            1 -> {
                val value = it as Int
                // For example, 40 returns -40. Int.MIN_VALUE negates to itself because Int
                // arithmetic wraps on overflow.
                return -value
            }

            2 -> {
                // Only the cast happens here, so this variant does nothing except throw for an
                // argument of another type; variant 7 behaves the same for Size.
                it as y1.f0_2
                return Unit
            }

            3 -> {
                // Each definition below is built from the scope in ne.a_2.c, the concrete class, a
                // factory lambda, a kind and Ec.H_2.a. The result is then either passed to
                // module.a alone, or paired through Z.a_2.m with an interface class via g4.g.a, or
                // with several classes via g4.g.b.
                val module = it as je.a_2
                val rootScope = ne.a_2.c
                val singleton = fe.b_2.Singleton
                val noSecondaryTypes = Ec.H_2.a
                val coreService = he.d_2(
                    fe.a_2(rootScope, Tc.I_2.a(CoreService::class.java), FactoryLambda(11), singleton, noSecondaryTypes),
                    0
                )
                module.a(coreService)
                val settingsRepository = he.d_2(
                    fe.a_2(rootScope, Tc.I_2.a(DefaultSettingsRepository::class.java), DefinitionFactory(15), singleton, noSecondaryTypes),
                    0
                )
                // DefaultSettingsRepository is created under its implementation class and
                // additionally paired with SettingsRepository, so both classes refer to the same
                // singleton definition.
                g4.g.a(
                    Z.a_2.m(module, settingsRepository, module, settingsRepository, "<this>"),
                    Tc.I_2.a(SettingsRepository::class.java)
                )
                val coreStore = he.d_2(
                    fe.a_2(rootScope, Tc.I_2.a(CoreStore::class.java), FactoryLambda(12), singleton, noSecondaryTypes),
                    0
                )
                module.a(coreStore)
                val trackingService = he.d_2(
                    fe.a_2(rootScope, Tc.I_2.a(TrackingService::class.java), DefinitionFactory(16), singleton, noSecondaryTypes),
                    0
                )
                // A single TrackingService definition is paired with two types at once,
                // EventTracker and EventLogger. The last branch pairs LoggingService with the same
                // two types.
                g4.g.b(
                    Z.a_2.m(module, trackingService, module, trackingService, "<this>"),
                    arrayOf<ad.b_2>(Tc.I_2.a(EventTracker::class.java), Tc.I_2.a(EventLogger::class.java))
                )
                return Unit
            }

            4 -> {
                val module = it as je.a_2
                val rootScope = ne.a_2.c
                val singleton = fe.b_2.Singleton
                val noSecondaryTypes = Ec.H_2.a
                val preferences = he.d_2(
                    fe.a_2(rootScope, Tc.I_2.a(PreferencesImpl::class.java), DefinitionFactory(18), singleton, noSecondaryTypes),
                    0
                )
                g4.g.a(
                    Z.a_2.m(module, preferences, module, preferences, "<this>"),
                    Tc.I_2.a(Preferences::class.java)
                )
                val catalogRepository = he.d_2(
                    fe.a_2(rootScope, Tc.I_2.a(DefaultCatalogRepository::class.java), DefinitionFactory(19), singleton, noSecondaryTypes),
                    0
                )
                g4.g.a(
                    Z.a_2.m(module, catalogRepository, module, catalogRepository, "<this>"),
                    Tc.I_2.a(CatalogRepository::class.java)
                )
                val catalogCache = he.d_2(
                    fe.a_2(rootScope, Tc.I_2.a(DefaultCatalogCache::class.java), DefinitionFactory(20), singleton, noSecondaryTypes),
                    0
                )
                g4.g.a(
                    Z.a_2.m(module, catalogCache, module, catalogCache, "<this>"),
                    Tc.I_2.a(CatalogCache::class.java)
                )
                val searchRepository = he.d_2(
                    fe.a_2(rootScope, Tc.I_2.a(DefaultSearchRepository::class.java), DefinitionFactory(21), singleton, noSecondaryTypes),
                    0
                )
                g4.g.a(
                    Z.a_2.m(module, searchRepository, module, searchRepository, "<this>"),
                    Tc.I_2.a(SearchRepository::class.java)
                )
                // From here the kind switches from Singleton to Factory, and definitions are built
                // with he.a_2 without the extra 0 argument and paired through Z.a_2.l instead of
                // Z.a_2.m.
                val factoryKind = fe.b_2.Factory
                val reviewPrompt = he.a_2(
                    fe.a_2(rootScope, Tc.I_2.a(ReviewPromptImpl::class.java), DefinitionFactory(17), factoryKind, noSecondaryTypes)
                )
                g4.g.a(
                    Z.a_2.l(module, reviewPrompt, module, reviewPrompt, "<this>"),
                    Tc.I_2.a(ReviewPrompt::class.java)
                )
                return Unit
            }

            5 -> {
                val module = it as je.a_2
                val rootScope = ne.a_2.c
                val singleton = fe.b_2.Singleton
                val noSecondaryTypes = Ec.H_2.a
                // The first four definitions in this variant use FactoryLambda with numbers 13 to
                // 17 and are passed to module.a without an interface pairing. The later ones use
                // DefinitionFactory or ModuleDefinition and are mostly paired with an interface.
                val httpClientProvider = he.d_2(
                    fe.a_2(rootScope, Tc.I_2.a(HttpClientProvider::class.java), FactoryLambda(13), singleton, noSecondaryTypes),
                    0
                )
                module.a(httpClientProvider)
                val headerProvider = he.d_2(
                    fe.a_2(rootScope, Tc.I_2.a(HeaderProvider::class.java), FactoryLambda(14), singleton, noSecondaryTypes),
                    0
                )
                module.a(headerProvider)
                val connectivityMonitor = he.d_2(
                    fe.a_2(rootScope, Tc.I_2.a(ConnectivityMonitor::class.java), FactoryLambda(15), singleton, noSecondaryTypes),
                    0
                )
                module.a(connectivityMonitor)
                val json = he.d_2(
                    fe.a_2(rootScope, Tc.I_2.a(Kd.d_2::class.java), FactoryLambda(16), singleton, noSecondaryTypes),
                    0
                )
                module.a(json)
                val authRepository = he.d_2(
                    fe.a_2(rootScope, Tc.I_2.a(DefaultAuthRepository::class.java), DefinitionFactory(24), singleton, noSecondaryTypes),
                    0
                )
                g4.g.a(
                    Z.a_2.m(module, authRepository, module, authRepository, "<this>"),
                    Tc.I_2.a(AuthRepository::class.java)
                )
                // AccountActionsImpl and, further down, AccountValidatorImpl use the Factory kind,
                // while everything else in this variant stays Singleton.
                val factoryKind = fe.b_2.Factory
                val accountActions = he.a_2(
                    fe.a_2(rootScope, Tc.I_2.a(AccountActionsImpl::class.java), DefinitionFactory(22), factoryKind, noSecondaryTypes)
                )
                g4.g.a(
                    Z.a_2.l(module, accountActions, module, accountActions, "<this>"),
                    Tc.I_2.a(AccountActions::class.java)
                )
                val cartRepository = he.d_2(
                    fe.a_2(rootScope, Tc.I_2.a(DefaultCartRepository::class.java), DefinitionFactory(25), singleton, noSecondaryTypes),
                    0
                )
                g4.g.a(
                    Z.a_2.m(module, cartRepository, module, cartRepository, "<this>"),
                    Tc.I_2.a(CartRepository::class.java)
                )
                val cartCache = he.d_2(
                    fe.a_2(rootScope, Tc.I_2.a(CartCache::class.java), DefinitionFactory(26), singleton, noSecondaryTypes),
                    0
                )
                // CartCache has no interface pairing; it is passed to module.a and then to fe.c_2
                // with the same definition, a pattern repeated for AccountCache at the end of this
                // variant.
                module.a(cartCache)
                fe.c_2(module, cartCache)
                val remoteConfig = he.d_2(
                    fe.a_2(rootScope, Tc.I_2.a(RemoteConfig::class.java), FactoryLambda(17), singleton, noSecondaryTypes),
                    0
                )
                module.a(remoteConfig)
                val cartSync = he.d_2(
                    fe.a_2(rootScope, Tc.I_2.a(DefaultCartSync::class.java), DefinitionFactory(27), singleton, noSecondaryTypes),
                    0
                )
                g4.g.a(
                    Z.a_2.m(module, cartSync, module, cartSync, "<this>"),
                    Tc.I_2.a(CartSync::class.java)
                )
                val cartService = he.d_2(
                    fe.a_2(rootScope, Tc.I_2.a(DefaultCartService::class.java), DefinitionFactory(28), singleton, noSecondaryTypes),
                    0
                )
                g4.g.a(
                    Z.a_2.m(module, cartService, module, cartService, "<this>"),
                    Tc.I_2.a(CartService::class.java)
                )
                val accountRepository = he.d_2(
                    fe.a_2(rootScope, Tc.I_2.a(DefaultAccountRepository::class.java), DefinitionFactory(29), singleton, noSecondaryTypes),
                    0
                )
                g4.g.a(
                    Z.a_2.m(module, accountRepository, module, accountRepository, "<this>"),
                    Tc.I_2.a(AccountRepository::class.java)
                )
                // AccountStore is the only definition here paired with three types, AccountReader,
                // AccountWriter and AccountObserver, all tied to one singleton definition.
                val accountStore = he.d_2(
                    fe.a_2(rootScope, Tc.I_2.a(AccountStore::class.java), ModuleDefinition(0), singleton, noSecondaryTypes),
                    0
                )
                g4.g.b(
                    Z.a_2.m(module, accountStore, module, accountStore, "<this>"),
                    arrayOf<ad.b_2>(
                        Tc.I_2.a(AccountReader::class.java),
                        Tc.I_2.a(AccountWriter::class.java),
                        Tc.I_2.a(AccountObserver::class.java)
                    )
                )
                val accountValidator = he.a_2(
                    fe.a_2(rootScope, Tc.I_2.a(AccountValidatorImpl::class.java), DefinitionFactory(23), factoryKind, noSecondaryTypes)
                )
                g4.g.a(
                    Z.a_2.l(module, accountValidator, module, accountValidator, "<this>"),
                    Tc.I_2.a(AccountValidator::class.java)
                )
                // ModuleDefinition numbers 0 to 2 are used in this variant and 3 to 4 in the last
                // branch, so each number belongs to exactly one registration.
                val cartApi = he.d_2(
                    fe.a_2(rootScope, Tc.I_2.a(DefaultCartApi::class.java), ModuleDefinition(1), singleton, noSecondaryTypes),
                    0
                )
                g4.g.a(
                    Z.a_2.m(module, cartApi, module, cartApi, "<this>"),
                    Tc.I_2.a(CartApi::class.java)
                )
                val accountCache = he.d_2(
                    fe.a_2(rootScope, Tc.I_2.a(AccountCache::class.java), ModuleDefinition(2), singleton, noSecondaryTypes),
                    0
                )
                module.a(accountCache)
                fe.c_2(module, accountCache)
                return Unit
            }

            6 -> {
                // Sets flags d, a and c on the builder to true and leaves its other fields as they
                // were.
                val builder = it as Kd.g
                builder.d = true
                builder.a = true
                builder.c = true
                return Unit
            }

            7 -> {
                it as Size
                return Unit
            }

            8 -> {
                // Variants 8, 9 and 11 have identical bodies, each calling d(true), so a change to
                // one does not carry over to the others.
                val properties = it as e1.p_2
                properties.d(true)
                return Unit
            }

            9 -> {
                val properties = it as e1.p_2
                properties.d(true)
                return Unit
            }

            10 -> {
                val shadowScope = it as d1.b_2
                // Both the vertical offset and the radius below scale with the scope's density.
                // For example, a density of 2 with a distance of 4 gives an offsetY of 8.
                val offsetY = shadowScope.density * ClickModifiersKt.ScrollDistance
                // Packs Offset(0f, offsetY): x in the high 32 bits, y in the low 32 bits.
                val offset = (offsetY.toRawBits().toLong() and 0xffffffffL) or ((0.0f).toRawBits().toLong() shl 32)
                // Each field is written, and followed by its own call, only when the new value
                // differs from the stored one. Invoking again with unchanged density therefore
                // makes none of the three follow-up calls.
                if (!f1.b_2.d(shadowScope.h, offset)) {
                    shadowScope.h = offset
                    A1.m_2.k(shadowScope)
                }
                // The radius is the density multiplied by ClickModifiersKt.ScrollThreshold, and it
                // triggers J0 only when it differs from g.
                val radius = shadowScope.density * ClickModifiersKt.ScrollThreshold
                if (shadowScope.g != radius) {
                    shadowScope.g = radius
                    shadowScope.J0()
                }
                // j is compared with a fixed 0.08f, so once set, later invocations leave it alone
                // and skip the call.
                if (shadowScope.j != 0.08f) {
                    shadowScope.j = 0.08f
                    shadowScope.J0()
                }
                return Unit
            }

            11 -> {
                val properties = it as e1.p_2
                properties.d(true)
                return Unit
            }

            else -> {
                // Reached for every variant outside 0 to 11, including negative numbers, so a
                // mistyped variant ends up here and fails the cast unless the argument is a je.a_2
                // module.
                val module = it as je.a_2
                val rootScope = ne.a_2.c
                val singleton = fe.b_2.Singleton
                val noSecondaryTypes = Ec.H_2.a
                val loggingService = he.d_2(
                    fe.a_2(rootScope, Tc.I_2.a(LoggingService::class.java), FactoryLambda(20), singleton, noSecondaryTypes),
                    0
                )
                module.a(loggingService)
                // The value returned by fe.c_2 is passed to g4.g.b here in place of a Z.a_2.m
                // result, pairing LoggingService with EventLogger and EventTracker.
                g4.g.b(
                    fe.c_2(module, loggingService),
                    arrayOf<ad.b_2>(Tc.I_2.a(EventLogger::class.java), Tc.I_2.a(EventTracker::class.java))
                )
                val diagnosticsStore = he.d_2(
                    fe.a_2(rootScope, Tc.I_2.a(DiagnosticsStore::class.java), ModuleDefinition(3), singleton, noSecondaryTypes),
                    0
                )
                // DiagnosticsStore is paired with its own class as the interface type, unlike the
                // other pairings, which name a separate interface.
                g4.g.a(
                    Z.a_2.m(module, diagnosticsStore, module, diagnosticsStore, "<this>"),
                    Tc.I_2.a(DiagnosticsStore::class.java)
                )
                val consentManager = he.d_2(
                    fe.a_2(rootScope, Tc.I_2.a(DefaultConsentManager::class.java), ModuleDefinition(4), singleton, noSecondaryTypes),
                    0
                )
                g4.g.a(
                    Z.a_2.m(module, consentManager, module, consentManager, "<this>"),
                    Tc.I_2.a(ConsentManager::class.java)
                )
                return Unit
            }
        }
    }
}
