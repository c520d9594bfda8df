/*
 * Groups many small, unrelated functions behind one function object and picks among them by the
 * integer id fixed at construction. Each call to invoke casts its single argument to the type that
 * id expects. It then registers dependency definitions into a Koin Module, filters or reshapes a
 * value, or does nothing and returns Unit. The Koin branches register implementations as single
 * (one shared instance per container) or factory (a new instance per lookup), and bind each one to
 * its interface. Passing an argument of the wrong type for the id throws ClassCastException, and
 * no state is kept between calls.
 */
package app.di5

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import agegate.AgeGateDependencies
import app.agegate.AgeGateDependenciesImpl
import app.valvolix.ValvoLixRepository
import app.valvolix.ValvoLixRepositoryImpl
import app.valvolix.ValvoLixClient
import app.agesignalsapi.ValvoLixClientImpl
import app.auth.AuthStorage
import app.auth.AuthStorageImpl
import cardsets.CardSetService
import app.cardset.CardSetServiceImpl
import collection.exporter.CardSetRepository
import app.cardsetdata.CardSetRepositoryImpl
import deck.CollectionComponent
import app.collection.CollectionComponentImpl
import app.collections4.CollectionPickerComponent
import app.collectionpicker.CollectionPickerComponentImpl
import app.common.DependencyMarker
import app.crashlytics.CrashlyticsService
import app.crashlytics.CrashlyticsServiceImpl
import app.definitions.DefinitionLambda
import app.export.CollectionExporter
import app.export.CollectionExporterImpl
import app.collection.export.ExportCollectionUseCase
import app.exporting.ExportCollectionUseCaseImpl
import app.export2.ContextHolder
import app.files.ContextHolderImpl
import app.export2.FileExporter
import app.files.FileExporterImpl
import app.flow.LegacyCollectionsExportUseCase
import app.flow.LegacyCollectionExporter as LegacyCollectionsExportUseCaseImpl
import app.di6.DefinitionFactory
import app.network.NetworkHelper
import app.network.NetworkHelperImpl
import app.permissions.PermissionsController
import app.permissions.PermissionsControllerImpl
import app.permissions3.PermissionsRepository
import app.permissions3.PermissionsRepositoryImpl
import app.permissions4.PermissionsComponent
import app.permissionsui.PermissionsComponentImpl
import app.collection.prefs.CollectionPreferences
import app.preferences.CollectionPreferencesImpl
import app.preferences.PreferencesSource
import app.preferences.PreferencesSourceImpl
import app.profile.ProfileRepository
import app.profile.ProfileRepositoryImpl
import app.profiledata.ProfileDataSource
import app.profiledata.ProfileDataSourceImpl
import app.retry.RetryHandler
import app.retry.RetryHandlerImpl
import app.security.EncryptedStorageProvider
import app.securestorage.EncryptedStorageProviderImpl
import app.sound.SoundPlayer
import app.sound.SoundPlayerImpl
import k0.n_2
import kotlin.coroutines.CoroutineContext
import kotlinx.serialization.json.JsonBuilder
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.binds

/**
 * Shared function object whose behaviour is selected by [id]: Koin module bodies,
 * saved-state restorers and small callbacks.
 */
class KoinDefinitions(@JvmField val id: Int) : (Any?) -> Any? {

    // The given id is ignored; this form always selects the no-op callback (7).
    constructor(id: Int, marker: n_2) : this(7)

    /**
     * The Definition casts are unchecked because of generic erasure. At runtime only the function
     * shape is verified, not the type the lambda produces, so a lambda that builds the wrong type
     * fails only when Koin resolves that binding.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        // Every branch starts with a hard cast of o, so the caller must pair each id with the
        // matching argument type. Module branches return Unit, and the other branches return a
        // computed value, null or Unit.
        return when (id) {
            0 -> {
                val module = o as Module
                // Because of the bind, consumers resolve CollectionExporter, not the Impl type,
                // and every consumer in the container gets the same instance.
                module.single(definition = DefinitionLambda(20) as Definition<CollectionExporterImpl>) bind CollectionExporter::class
                module.single(definition = DefinitionLambda(21) as Definition<CardSetServiceImpl>) bind CardSetService::class
                module.single(definition = DefinitionLambda(22) as Definition<CardSetRepositoryImpl>) bind CardSetRepository::class
                // The two use cases are factories, so each lookup builds a fresh object, while the
                // exporter and card set types above are shared singletons.
                module.factory(definition = DefinitionLambda(18) as Definition<ExportCollectionUseCaseImpl>) bind ExportCollectionUseCase::class
                module.factory(definition = DefinitionLambda(19) as Definition<LegacyCollectionsExportUseCaseImpl>) bind LegacyCollectionsExportUseCase::class
                Unit
            }
            1 -> {
                val module = o as Module
                // The component is rebuilt on every lookup, while the controller and repository
                // below are single instances shared by all components.
                module.factory(definition = DefinitionLambda(23) as Definition<PermissionsComponentImpl>) bind PermissionsComponent::class
                module.single(definition = DefinitionLambda(24) as Definition<PermissionsControllerImpl>) bind PermissionsController::class
                module.single(definition = DefinitionLambda(25) as Definition<PermissionsRepositoryImpl>) bind PermissionsRepository::class
                Unit
            }
            2 -> {
                val element = o as CoroutineContext.Element
                // The safe cast makes this branch a type filter: the element comes back if it is
                // of that type, or null otherwise. Branch 3 does the same for another type.
                element as? jd.z_2
            }
            3 -> {
                val element = o as CoroutineContext.Element
                element as? jd.f0_2
            }
            4 -> {
                // The cast only checks that the argument is an Int; the value is discarded and the
                // result is always null.
                o as Int
                null
            }
            5 -> {
                // Like branches 7, 9, 17, 24, 26, 27 and 28, this is a no-op callback whose only
                // effect is the type check.
                o as y1.f0_2
                Unit
            }
            6 -> {
                val list = o as List<*>
                // Both entries go through Number.toInt, so a stored Long or Float is accepted and
                // truncated; for example, 3.9f becomes 3. A list with fewer than two entries
                // throws IndexOutOfBoundsException.
                val index = (list[0] as Number).toInt()
                val offset = (list[1] as Number).toInt()
                k0.v_2(index, offset)
            }
            7 -> {
                o as m0.r0_2
                Unit
            }
            8 -> {
                // Indents a line by four spaces. "ab" becomes "    ab". A blank line shorter than
                // four characters, such as "" or "  ", is replaced by exactly four spaces. A blank
                // line of four or more characters is returned unchanged, so whitespace-only lines
                // are never lengthened past their own size.
                var line = o as String
                if (line.isBlank()) {
                    if (line.length < 4) {
                        line = "    "
                    }
                } else {
                    line = "    " + line
                }
                line
            }
            9 -> {
                o as y1.f0_2
                Unit
            }
            10 -> {
                // Same decoding as branch 6, with the resulting pair of ints handed to a different
                // constructor.
                val list = o as List<*>
                val index = (list[0] as Number).toInt()
                val offset = (list[1] as Number).toInt()
                l0.v_2(index, offset)
            }
            11 -> {
                o as Int
                // Returns a new empty list on each call regardless of the Int given.
                emptyList<Any?>()
            }
            12 -> {
                o as Int
                -1
            }
            13 -> {
                // Formats a key/value pair. Pair("a", 1) gives "a=1", while Pair("a", null) gives
                // just "a", with no trailing "=". The first element must be a String or the cast
                // throws.
                val pair = o as Pair<*, *>
                val key = pair.first as String
                val value = pair.second
                if (value != null) "$key=$value" else key
            }
            14 -> {
                val module = o as Module
                // All four age-gate related types are singletons, so the repository, client, retry
                // handler and dependency holder are each created once per container.
                module.single(definition = DefinitionLambda(26) as Definition<ValvoLixRepositoryImpl>) bind ValvoLixRepository::class
                module.single(definition = DefinitionLambda(27) as Definition<ValvoLixClientImpl>) bind ValvoLixClient::class
                module.single(definition = DefinitionLambda(28) as Definition<RetryHandlerImpl>) bind RetryHandler::class
                module.single(definition = DefinitionLambda(29) as Definition<AgeGateDependenciesImpl>) bind AgeGateDependencies::class
                Unit
            }
            15 -> {
                val module = o as Module
                // Every binding in this module uses single, so each platform service is created at
                // most once, on first resolution.
                module.single(definition = DefinitionFactory(0) as Definition<AuthStorageImpl>) bind AuthStorage::class
                module.single(definition = DefinitionFactory(1) as Definition<ContextHolderImpl>) bind ContextHolder::class
                module.single(definition = DefinitionFactory(2) as Definition<FileExporterImpl>) bind FileExporter::class
                module.single(definition = DefinitionFactory(3) as Definition<SoundPlayerImpl>) bind SoundPlayer::class
                module.single(definition = DefinitionFactory(4) as Definition<EncryptedStorageProviderImpl>) bind EncryptedStorageProvider::class
                module.single(definition = DefinitionFactory(5) as Definition<NetworkHelperImpl>) bind NetworkHelper::class
                module.single(definition = DefinitionFactory(6) as Definition<CrashlyticsServiceImpl>) bind CrashlyticsService::class
                Unit
            }
            16 -> {
                val list = o as List<*>
                // Unlike branches 6 and 10, these casts are exact: list[0] must be an Int and
                // list[1] a Float, so a Double or Long here throws ClassCastException. The whole
                // list is also passed on as the third argument.
                val page = list[0] as Int
                val pageOffset = list[1] as Float
                n0.b_2(page, pageOffset, C4.p_2(7, list))
            }
            17 -> {
                o as y1.f0_2
                Unit
            }
            18 -> {
                val builder = o as JsonBuilder
                // Sets the builder's k flag to true and changes nothing else in the JsonBuilder.
                builder.k = true
                Unit
            }
            19 -> {
                val module = o as Module
                module.single(definition = DefinitionFactory(7) as Definition<ProfileRepositoryImpl>) bind ProfileRepository::class
                module.single(definition = DefinitionFactory(8) as Definition<ProfileDataSourceImpl>) bind ProfileDataSource::class
                Unit
            }
            20 -> {
                val sequence = o as CharSequence
                // Returns the length as an Int; for example, "abc" gives 3.
                sequence.length
            }
            21 -> {
                val entry = o as lc.t_2
                // Returns the length of the entry's a field.
                entry.a.length
            }
            22 -> {
                val module = o as Module
                // The binds call registers one singleton under both CollectionPreferences and
                // DependencyMarker, so resolving either type yields the same instance.
                module.single(definition = DefinitionFactory(11) as Definition<CollectionPreferencesImpl>) binds arrayOf(CollectionPreferences::class, DependencyMarker::class)
                module.single(definition = DefinitionFactory(12) as Definition<PreferencesSourceImpl>) bind PreferencesSource::class
                // The picker and collection components are factories that share the singleton
                // preferences declared just above.
                module.factory(definition = DefinitionFactory(9) as Definition<CollectionPickerComponentImpl>) bind CollectionPickerComponent::class
                module.factory(definition = DefinitionFactory(10) as Definition<CollectionComponentImpl>) bind CollectionComponent::class
                Unit
            }
            23 -> {
                val receiver = o as SemanticsPropertyReceiver
                // Sets a semantics property key to Unit on the receiver, which acts as a flag with
                // no payload.
                receiver[androidx.compose.ui.semantics.w.e] = Unit
                Unit
            }
            24 -> {
                o as qc.i
                Unit
            }
            25 -> {
                // Any non-empty query, including one made only of spaces, gets the 300 ms delay,
                // because only a length of zero is checked.
                val query = o as String
                // No debounce for an empty query
                if (query.length == 0) 0L else 300L
            }
            26 -> {
                o as J1.U_2
                Unit
            }
            27 -> {
                o as y1.f0_2
                Unit
            }
            28 -> {
                o as y1.f0_2
                Unit
            }
            else -> {
                // Any id outside 0 to 28, including negative ones, lands here and is treated as a
                // no-op that only checks the argument type.
                o as O1.w
                Unit
            }
        }
    }
}
