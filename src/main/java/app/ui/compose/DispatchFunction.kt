/*
 * Runs one of many small, unrelated function bodies behind a single `Function1<Any?, Any?>`
 * object, chosen by the fixed `id` given at construction. Each branch first casts the incoming
 * value to the one type it expects, then works on it. The branches set semantics flags, look up
 * serializers, fill Koin modules with bean definitions, configure a keyframe animation, clip
 * drawing, build test tags, filter or print annotated-string ranges, and restore link styles. No
 * state is shared between calls; the result depends only on `id` and the argument, and side-effect
 * branches return `Unit`.
 */
package app.ui.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.VectorConverter
import androidx.compose.material3.SheetValue
import androidx.compose.material3.internal.ParentSemanticsNode
import androidx.compose.material3.tokens.MotionTokens
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.popup
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyleSaver
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextLinkStyles
import app.analytics.AnalyticsTracker
import app.animation.AnimatedFloatState
import app.camera2.FalconVision
import app.camera2.VisionModelLoader
import app.camera2.VisionModelLoaderImpl
import app.di.scan.ScanModuleDefinitions
import app.di.services.ServiceDefinitions
import app.filter.FilterService
import app.filter.FilterServiceImpl
import app.pricing.PriceService
import app.pricing.PriceServiceImpl
import app.scan.barcode.BarcodeReader
import app.scan.barcode.BarcodeReaderImpl
import app.scan.camera.CameraSettings
import app.scan.camera.CameraSettingsImpl
import app.scan.component.ComponentController
import app.scan.component.ComponentControllerImpl
import app.scan.component.ComponentDefinitions
import app.scan.ScanComponentBase
import app.scan.data.CatalogRepository
import app.scan.data.CatalogRepositoryImpl
import app.scan.data.CollectionRepository
import app.scan.data.CollectionRepositoryImpl
import app.scan.data.ListRepository
import app.scan.data.ListRepositoryImpl
import app.scan.data.ProductRepository
import app.scan.data.ProductRepositoryImpl
import app.scan.data.UserRepository
import app.scan.data.UserRepositoryImpl
import app.detection.CardDetector
import app.scan.detection.CardDetectorImpl
import app.scan.list.ScanListCache
import app.scan.list.ScanListExporter
import app.scan.list.ScanListExporterImpl
import app.scan.list.ScanListManager
import app.scan.list.ScanListManagerImpl
import app.scan.list.ScanListStore
import app.scan.network.ScanApi
import app.scan.network.ScanApiImpl
import app.scan.ocr.TextRecognizer
import app.scan.ocr.TextRecognizerImpl
import app.scan.preferences.PreferenceStore
import app.scan.preferences.PreferenceStoreImpl
import app.scan.result.ResultCache
import app.scan.result.ResultCacheImpl
import app.scan.result.ResultFormatter
import app.scan.result.ResultFormatterImpl
import app.scan.result.ResultStore
import app.scan.result.ResultStoreImpl
import app.scan.session.ScanHistory
import app.scan.session.ScanHistoryImpl
import app.scan.session.ScanQueue
import app.scan.session.ScanQueueImpl
import app.scan.session.ScanSession
import app.scan.session.ScanSessionFactory
import app.scan.session.ScanSessionFactoryImpl
import app.scan.session.ScanSessionImpl
import app.scan.session.ScanTracker
import app.scan.session.ScanTrackerImpl
import app.scan.settings.SettingsProvider
import app.scan.settings.SettingsProviderImpl
import app.scan.settings.SettingsStore
import app.scan.settings.SettingsStoreImpl
import app.scan.state.ScanStateHolder
import app.scan.state.ScanStateHolderImpl
import app.scan.storage.ScannedListRepository
import app.scan.storage.ScannedListRepositoryImpl
import app.scan.storage.ScannedListStorage
import app.search.SearchService
import app.search.SearchServiceImpl
import app.session.SessionAware
import com.lannotec.lannotec.core.CommonTestTag
import com.lannotec.lannotec.scan.storage.ScannedListDatabase
import com.lannotec.lannotec.scan.visionlib.FalconVisionImpl
import kotlin.reflect.KClass
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.internal.isInterface
import kotlinx.serialization.serializerOrNull
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import org.koin.dsl.bind
import org.koin.dsl.binds

/**
 * Function object shared by several small lambdas; [id] selects which body runs.
 */
class DispatchFunction(@JvmField val id: Int) : Function1<Any?, Any?> {

    /**
     * Builds the instance whose `id` is 2, the branch that clears a serial descriptor builder's
     * annotations.
     */
    constructor(owner: ContextualSerializer<*>) : this(2)

    /**
     * The generic casts below, such as to `KClass<Any>`, `List<Any?>` or
     * `KeyframesSpecConfig<Float>`, cannot be checked at run time, so type mistakes there show up
     * later as a ClassCastException at the point of use.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // `id` never changes after construction, so one instance always takes the same branch; any
        // `id` outside 0 to 28, negatives included, falls through to the link-style restore at the
        // end.
        return when (id) {
            0 -> {
                // If the argument is not a `SemanticsPropertyReceiver`, the cast throws
                // ClassCastException; every branch fails in the same way on the wrong input type.
                val receiver = value as SemanticsPropertyReceiver
                // Overwrites any content description on the node with the literal given here.
                receiver.contentDescription = ""
                Unit
            }
            1 -> {
                // Only checks that the argument is a `DrawScope`; nothing is drawn and `Unit` is
                // returned.
                value as DrawScope
                Unit
            }
            2 -> {
                val builder = value as ClassSerialDescriptorBuilder
                // Leaves the descriptor being built with no annotations at all.
                builder.annotations = emptyList()
                Unit
            }
            3 -> {
                val kClass = value as KClass<Any>
                // Uses the class's own generated serializer when there is one; otherwise an
                // interface gets a `PolymorphicSerializer` that resolves the concrete subtype at
                // run time, and any other class yields null.
                kClass.serializerOrNull() ?: if (kClass.isInterface()) PolymorphicSerializer(kClass) else null
            }
            4 -> {
                val kClass = value as KClass<Any>
                // Same lookup as branch 3, so the same rules apply for interfaces and classes
                // without a serializer.
                val serializer = kClass.serializerOrNull()
                    ?: if (kClass.isInterface()) PolymorphicSerializer(kClass) else null
                // Wraps a found serializer so it also accepts null values; if the lookup gave
                // null, the safe call keeps the result null.
                serializer?.nullable
            }
            5 -> {
                // Koin module: scan session services
                val module = value as Module
                // Each definition is registered in the root scope, so it resolves from the global
                // Koin context.
                val rootQualifier = ScopeRegistry.rootScopeQualifier
                val singleton = Kind.Singleton
                // Definitions start with no secondary types; the `bind` and `binds` calls below
                // add the interfaces they can also be looked up by.
                val noSecondaryTypes = emptyList<KClass<*>>()

                // A singleton definition: `SingleInstanceFactory` creates the instance on first
                // request and hands back that same instance every time after. The qualifier is
                // null, so only the type identifies it.
                val scanSession = SingleInstanceFactory(
                    BeanDefinition(rootQualifier, ScanSessionImpl::class, null, ScanModuleDefinitions(3), singleton, noSecondaryTypes)
                )
                // Indexes the definition under its implementation class; this must happen before
                // `bind`, which adds further index entries for the same factory.
                module.indexPrimaryType(scanSession)
                // After this, asking Koin for `ScanSession` returns the same singleton as asking
                // for `ScanSessionImpl`.
                KoinDefinition(module, scanSession) bind ScanSession::class

                val scanHistory = SingleInstanceFactory(
                    BeanDefinition(rootQualifier, ScanHistoryImpl::class, null, ScanModuleDefinitions(4), singleton, noSecondaryTypes)
                )
                module.indexPrimaryType(scanHistory)
                KoinDefinition(module, scanHistory) bind ScanHistory::class

                val scanQueue = SingleInstanceFactory(
                    BeanDefinition(rootQualifier, ScanQueueImpl::class, null, ScanModuleDefinitions(5), singleton, noSecondaryTypes)
                )
                module.indexPrimaryType(scanQueue)
                KoinDefinition(module, scanQueue) bind ScanQueue::class

                // From here some definitions use `Kind.Factory`, paired with
                // `FactoryInstanceFactory`, which builds a new instance on every request instead
                // of caching one.
                val factoryKind = Kind.Factory
                val scanSessionFactory = FactoryInstanceFactory(
                    BeanDefinition(rootQualifier, ScanSessionFactoryImpl::class, null, ScanModuleDefinitions(2), factoryKind, noSecondaryTypes)
                )
                module.indexPrimaryType(scanSessionFactory)
                // Each lookup of `ScanSessionFactory` therefore gets a fresh
                // `ScanSessionFactoryImpl`.
                KoinDefinition(module, scanSessionFactory) bind ScanSessionFactory::class

                val resultStore = SingleInstanceFactory(
                    BeanDefinition(rootQualifier, ResultStoreImpl::class, null, ScanModuleDefinitions(6), singleton, noSecondaryTypes)
                )
                module.indexPrimaryType(resultStore)
                KoinDefinition(module, resultStore) bind ResultStore::class

                val priceService = SingleInstanceFactory(
                    BeanDefinition(rootQualifier, PriceServiceImpl::class, null, ScanModuleDefinitions(7), singleton, noSecondaryTypes)
                )
                module.indexPrimaryType(priceService)
                // `binds` adds two secondary types, so this one singleton is returned both for
                // `PriceService` and among the `SessionAware` instances Koin collects.
                KoinDefinition(module, priceService) binds arrayOf(PriceService::class, SessionAware::class)
                // Registration is the only effect; the module is changed in place and nothing
                // useful is returned.
                Unit
            }
            6 -> {
                // Koin module: scanner components, repositories and storage
                val module = value as Module
                // Same registration pattern as branch 5: root scope, no qualifier, implementation
                // class indexed first, then interface bindings.
                val rootQualifier = ScopeRegistry.rootScopeQualifier
                val factoryKind = Kind.Factory
                val noSecondaryTypes = emptyList<KClass<*>>()

                // `ScanComponentBase` is registered as a factory, so each lookup builds a new
                // component.
                val scanComponent = FactoryInstanceFactory(
                    BeanDefinition(rootQualifier, ScanComponentBase::class, null, ComponentDefinitions(15), factoryKind, noSecondaryTypes)
                )
                module.indexPrimaryType(scanComponent)
                // No `bind` follows, so this component resolves only by `ScanComponentBase`
                // itself.
                KoinDefinition(module, scanComponent)

                val cameraSettings = FactoryInstanceFactory(
                    BeanDefinition(rootQualifier, CameraSettingsImpl::class, null, ScanModuleDefinitions(17), factoryKind, noSecondaryTypes)
                )
                module.indexPrimaryType(cameraSettings)
                KoinDefinition(module, cameraSettings) bind CameraSettings::class

                // Factory kind, so every consumer gets its own state holder rather than a shared
                // one.
                val scanStateHolder = FactoryInstanceFactory(
                    BeanDefinition(rootQualifier, ScanStateHolderImpl::class, null, ScanModuleDefinitions(18), factoryKind, noSecondaryTypes)
                )
                module.indexPrimaryType(scanStateHolder)
                KoinDefinition(module, scanStateHolder) bind ScanStateHolder::class

                val componentController = FactoryInstanceFactory(
                    BeanDefinition(rootQualifier, ComponentControllerImpl::class, null, ScanModuleDefinitions(19), factoryKind, noSecondaryTypes)
                )
                module.indexPrimaryType(componentController)
                KoinDefinition(module, componentController) bind ComponentController::class

                // Repositories and services below are singletons, shared by all consumers of this
                // Koin context.
                val singleton = Kind.Singleton
                val collectionRepository = SingleInstanceFactory(
                    BeanDefinition(rootQualifier, CollectionRepositoryImpl::class, null, ScanModuleDefinitions(26), singleton, noSecondaryTypes)
                )
                module.indexPrimaryType(collectionRepository)
                KoinDefinition(module, collectionRepository) bind CollectionRepository::class

                val productRepository = SingleInstanceFactory(
                    BeanDefinition(rootQualifier, ProductRepositoryImpl::class, null, ScanModuleDefinitions(27), singleton, noSecondaryTypes)
                )
                module.indexPrimaryType(productRepository)
                KoinDefinition(module, productRepository) bind ProductRepository::class

                // Resolved through the vision interface bound on the next statement, or through
                // the implementation class.
                val falconVision = SingleInstanceFactory(
                    BeanDefinition(rootQualifier, FalconVisionImpl::class, null, ScanModuleDefinitions(28), singleton, noSecondaryTypes)
                )
                module.indexPrimaryType(falconVision)
                KoinDefinition(module, falconVision) bind FalconVision::class

                val cardDetector = SingleInstanceFactory(
                    BeanDefinition(rootQualifier, CardDetectorImpl::class, null, ScanModuleDefinitions(29), singleton, noSecondaryTypes)
                )
                module.indexPrimaryType(cardDetector)
                KoinDefinition(module, cardDetector) bind CardDetector::class

                // These four definitions take their construction lambdas from `ServiceDefinitions`
                // rather than `ScanModuleDefinitions`; registration works the same way.
                val visionModelLoader = SingleInstanceFactory(
                    BeanDefinition(rootQualifier, VisionModelLoaderImpl::class, null, ServiceDefinitions(0), singleton, noSecondaryTypes)
                )
                module.indexPrimaryType(visionModelLoader)
                KoinDefinition(module, visionModelLoader) bind VisionModelLoader::class

                val textRecognizer = SingleInstanceFactory(
                    BeanDefinition(rootQualifier, TextRecognizerImpl::class, null, ServiceDefinitions(1), singleton, noSecondaryTypes)
                )
                module.indexPrimaryType(textRecognizer)
                KoinDefinition(module, textRecognizer) bind TextRecognizer::class

                val barcodeReader = SingleInstanceFactory(
                    BeanDefinition(rootQualifier, BarcodeReaderImpl::class, null, ServiceDefinitions(2), singleton, noSecondaryTypes)
                )
                module.indexPrimaryType(barcodeReader)
                KoinDefinition(module, barcodeReader) bind BarcodeReader::class

                val scanApi = SingleInstanceFactory(
                    BeanDefinition(rootQualifier, ScanApiImpl::class, null, ServiceDefinitions(3), singleton, noSecondaryTypes)
                )
                module.indexPrimaryType(scanApi)
                KoinDefinition(module, scanApi) bind ScanApi::class

                val settingsStore = SingleInstanceFactory(
                    BeanDefinition(rootQualifier, SettingsStoreImpl::class, null, ServiceDefinitions(4), singleton, noSecondaryTypes)
                )
                module.indexPrimaryType(settingsStore)
                KoinDefinition(module, settingsStore) bind SettingsStore::class

                val listRepository = SingleInstanceFactory(
                    BeanDefinition(rootQualifier, ListRepositoryImpl::class, null, ScanModuleDefinitions(21), singleton, noSecondaryTypes)
                )
                module.indexPrimaryType(listRepository)
                KoinDefinition(module, listRepository) bind ListRepository::class

                // The database and its storage are registered only under their own concrete
                // classes, with no interface binding.
                val scannedListDatabase = SingleInstanceFactory(
                    BeanDefinition(rootQualifier, ScannedListDatabase::class, null, ComponentDefinitions(16), singleton, noSecondaryTypes)
                )
                module.indexPrimaryType(scannedListDatabase)
                KoinDefinition(module, scannedListDatabase)

                val scannedListStorage = SingleInstanceFactory(
                    BeanDefinition(rootQualifier, ScannedListStorage::class, null, ComponentDefinitions(17), singleton, noSecondaryTypes)
                )
                module.indexPrimaryType(scannedListStorage)
                KoinDefinition(module, scannedListStorage)

                val scannedListRepository = SingleInstanceFactory(
                    BeanDefinition(rootQualifier, ScannedListRepositoryImpl::class, null, ScanModuleDefinitions(22), singleton, noSecondaryTypes)
                )
                module.indexPrimaryType(scannedListRepository)
                KoinDefinition(module, scannedListRepository) bind ScannedListRepository::class

                // Factory kind: a new `SettingsProviderImpl` per lookup, while the settings store
                // above stays a singleton.
                val settingsProvider = FactoryInstanceFactory(
                    BeanDefinition(rootQualifier, SettingsProviderImpl::class, null, ScanModuleDefinitions(20), factoryKind, noSecondaryTypes)
                )
                module.indexPrimaryType(settingsProvider)
                KoinDefinition(module, settingsProvider) bind SettingsProvider::class

                val catalogRepository = SingleInstanceFactory(
                    BeanDefinition(rootQualifier, CatalogRepositoryImpl::class, null, ScanModuleDefinitions(23), singleton, noSecondaryTypes)
                )
                module.indexPrimaryType(catalogRepository)
                KoinDefinition(module, catalogRepository) bind CatalogRepository::class

                val analyticsTracker = SingleInstanceFactory(
                    BeanDefinition(rootQualifier, AnalyticsTracker::class, null, ScanModuleDefinitions(24), singleton, noSecondaryTypes)
                )
                module.indexPrimaryType(analyticsTracker)
                // Bound only to `SessionAware`, so besides its own class this singleton is found
                // only through `SessionAware`.
                KoinDefinition(module, analyticsTracker) bind SessionAware::class

                val userRepository = SingleInstanceFactory(
                    BeanDefinition(rootQualifier, UserRepositoryImpl::class, null, ScanModuleDefinitions(25), singleton, noSecondaryTypes)
                )
                module.indexPrimaryType(userRepository)
                // Registered under both `UserRepository` and `SessionAware`, like the price
                // service in branch 5.
                KoinDefinition(module, userRepository) binds arrayOf(UserRepository::class, SessionAware::class)
                Unit
            }
            7 -> {
                // Koin module: vision, scan list and search services
                val module = value as Module
                // Third module, built with the same pattern; its definitions come from
                // `ScanModuleDefinitions` and `ComponentDefinitions`.
                val rootQualifier = ScopeRegistry.rootScopeQualifier
                val singleton = Kind.Singleton
                val noSecondaryTypes = emptyList<KClass<*>>()

                val visionModelLoader = SingleInstanceFactory(
                    BeanDefinition(rootQualifier, VisionModelLoaderImpl::class, null, ScanModuleDefinitions(9), singleton, noSecondaryTypes)
                )
                module.indexPrimaryType(visionModelLoader)
                KoinDefinition(module, visionModelLoader) bind VisionModelLoader::class

                val falconVision = SingleInstanceFactory(
                    BeanDefinition(rootQualifier, FalconVisionImpl::class, null, ScanModuleDefinitions(10), singleton, noSecondaryTypes)
                )
                module.indexPrimaryType(falconVision)
                KoinDefinition(module, falconVision) bind FalconVision::class

                val cardDetector = SingleInstanceFactory(
                    BeanDefinition(rootQualifier, CardDetectorImpl::class, null, ScanModuleDefinitions(11), singleton, noSecondaryTypes)
                )
                module.indexPrimaryType(cardDetector)
                KoinDefinition(module, cardDetector) bind CardDetector::class

                val scanListManager = SingleInstanceFactory(
                    BeanDefinition(rootQualifier, ScanListManagerImpl::class, null, ScanModuleDefinitions(12), singleton, noSecondaryTypes)
                )
                module.indexPrimaryType(scanListManager)
                KoinDefinition(module, scanListManager) bind ScanListManager::class

                // Cache and store are singletons registered under their own classes only.
                val scanListCache = SingleInstanceFactory(
                    BeanDefinition(rootQualifier, ScanListCache::class, null, ComponentDefinitions(18), singleton, noSecondaryTypes)
                )
                module.indexPrimaryType(scanListCache)
                KoinDefinition(module, scanListCache)

                val scanListStore = SingleInstanceFactory(
                    BeanDefinition(rootQualifier, ScanListStore::class, null, ComponentDefinitions(19), singleton, noSecondaryTypes)
                )
                module.indexPrimaryType(scanListStore)
                KoinDefinition(module, scanListStore)

                val factoryKind = Kind.Factory
                // Exporter is a factory, so each export gets a new `ScanListExporterImpl`.
                val scanListExporter = FactoryInstanceFactory(
                    BeanDefinition(rootQualifier, ScanListExporterImpl::class, null, ComponentDefinitions(20), factoryKind, noSecondaryTypes)
                )
                module.indexPrimaryType(scanListExporter)
                KoinDefinition(module, scanListExporter) bind ScanListExporter::class

                val preferenceStore = SingleInstanceFactory(
                    BeanDefinition(rootQualifier, PreferenceStoreImpl::class, null, ScanModuleDefinitions(13), singleton, noSecondaryTypes)
                )
                module.indexPrimaryType(preferenceStore)
                KoinDefinition(module, preferenceStore) bind PreferenceStore::class

                // Formatter is also a factory; `factoryKind` is reused from the exporter
                // definition above.
                val resultFormatter = FactoryInstanceFactory(
                    BeanDefinition(rootQualifier, ResultFormatterImpl::class, null, ScanModuleDefinitions(8), factoryKind, noSecondaryTypes)
                )
                module.indexPrimaryType(resultFormatter)
                KoinDefinition(module, resultFormatter) bind ResultFormatter::class

                val scanTracker = SingleInstanceFactory(
                    BeanDefinition(rootQualifier, ScanTrackerImpl::class, null, ScanModuleDefinitions(14), singleton, noSecondaryTypes)
                )
                module.indexPrimaryType(scanTracker)
                KoinDefinition(module, scanTracker) bind ScanTracker::class

                val resultCache = SingleInstanceFactory(
                    BeanDefinition(rootQualifier, ResultCacheImpl::class, null, ScanModuleDefinitions(15), singleton, noSecondaryTypes)
                )
                module.indexPrimaryType(resultCache)
                KoinDefinition(module, resultCache) bind ResultCache::class

                val searchService = SingleInstanceFactory(
                    BeanDefinition(rootQualifier, SearchServiceImpl::class, null, ScanModuleDefinitions(16), singleton, noSecondaryTypes)
                )
                module.indexPrimaryType(searchService)
                KoinDefinition(module, searchService) bind SearchService::class
                Unit
            }
            8 -> {
                val receiver = value as SemanticsPropertyReceiver
                // Marks the node as a button for accessibility services.
                receiver.role = Role.Button
                Unit
            }
            9 -> {
                value as SheetValue
                // Returns true for any sheet value, so callers that check the result never see a
                // rejection.
                true
            }
            10 -> {
                val receiver = value as SemanticsPropertyReceiver
                // Flags the node as a heading, so screen readers can jump between headings.
                receiver.heading()
                Unit
            }
            11 -> {
                val receiver = value as SemanticsPropertyReceiver
                // Marks the node as a popup for accessibility.
                receiver.popup()
                Unit
            }
            12 -> {
                val config = value as KeyframesSpec.KeyframesSpecConfig<Float>
                with(config) {
                    // One cycle lasts 6000 ms, made of four 1500 ms steps, each turning 90 degrees
                    // in 300 ms and then holding for 1200 ms.
                    durationMillis = 6000
                    // First step: from the animation's start value to 90 by 300 ms, with the
                    // emphasized-decelerate easing attached to this keyframe.
                    90f at 300 using MotionTokens.EasingEmphasizedDecelerateCubicBezier
                    // Holding the same value from 300 to 1500 ms keeps the rotation still for 1200
                    // ms.
                    90f at 1500
                    // Second quarter turn, 90 to 180 between 1500 and 1800 ms.
                    180f at 1800
                    180f at 3000
                    // Third quarter turn, 180 to 270 between 3000 and 3300 ms.
                    270f at 3300
                    270f at 4500
                    // Last turn reaches 360 at 4800 ms and holds until 6000 ms.
                    360f at 4800
                    360f at 6000
                }
                Unit
            }
            13 -> {
                val receiver = value as SemanticsPropertyReceiver
                // Groups the node's children so accessibility traversal visits them together
                // before moving on.
                receiver.isTraversalGroup = true
                Unit
            }
            14 -> {
                // Only checks the argument type; the layout result is ignored.
                value as TextLayoutResult
                Unit
            }
            15 -> {
                // Type check only; the builder is left unchanged.
                value as ClassSerialDescriptorBuilder
                Unit
            }
            16 -> {
                // Branches 16 to 18 each only check that the argument is a semantics receiver and
                // set nothing.
                value as SemanticsPropertyReceiver
                Unit
            }
            17 -> {
                value as SemanticsPropertyReceiver
                Unit
            }
            18 -> {
                value as SemanticsPropertyReceiver
                Unit
            }
            19 -> {
                val node = value as TraversableNode
                // The node is cast a second time; any `TraversableNode` that is not a
                // `ParentSemanticsNode` throws ClassCastException here.
                val parentNode = node as ParentSemanticsNode
                // Turns off clearing of descendant semantics on this parent.
                parentNode.isClearingSemantics = false
                // The flag alone does not refresh the semantics tree; invalidating the layout
                // node's semantics makes the change visible to accessibility.
                parentNode.requireLayoutNode().invalidateSemantics()
                // Returning false ends the traversal at this first matching node, since Compose's
                // traverse helpers stop when the block returns false.
                false
            }
            20 -> {
                val properties = value as FocusProperties
                // The element can no longer receive focus from touch, keyboard or accessibility
                // focus moves.
                properties.canFocus = false
                Unit
            }
            // Branches 21 to 23 each wrap the given string in a test tag type; a non-string
            // argument throws ClassCastException.
            21 -> CommonTestTag.ControlCluster.Text.Variant(value as String)
            22 -> CommonTestTag.ControlCluster.Text.Condition(value as String)
            23 -> CommonTestTag.ControlCluster.Text.Language(value as String)
            24 -> {
                // Koin module: filter service
                val module = value as Module
                // Same root-scope registration as the other module branches.
                val rootQualifier = ScopeRegistry.rootScopeQualifier
                val factoryKind = Kind.Factory
                val noSecondaryTypes = emptyList<KClass<*>>()

                // Factory kind: each lookup of `FilterService` builds a new `FilterServiceImpl`.
                val filterService = FactoryInstanceFactory(
                    BeanDefinition(rootQualifier, FilterServiceImpl::class, null, ServiceDefinitions(5), factoryKind, noSecondaryTypes)
                )
                module.indexPrimaryType(filterService)
                KoinDefinition(module, filterService) bind FilterService::class
                Unit
            }
            25 -> {
                // Draws the content clipped to the half-plane below y = 0.
                val scope = value as ContentDrawScope
                // Clip only the top edge; the content may overflow on every other side
                scope.clipRect(
                    left = -Float.MAX_VALUE,
                    top = 0f,
                    right = Float.MAX_VALUE,
                    bottom = Float.MAX_VALUE
                ) {
                    // For example, a child drawn at y = -10 is cut off above the top edge, while
                    // parts past the left, right or bottom bounds still show.
                    scope.drawContent()
                }
                Unit
            }
            26 -> {
                // The argument must be a boxed Float; an Int or Double throws ClassCastException
                // rather than being converted.
                val initialValue = value as Float
                // The `Animatable` starts at the given value and animates it as a single float
                // channel through `Float.VectorConverter`.
                AnimatedFloatState(Animatable(initialValue, Float.VectorConverter))
            }
            // Returns true for every annotation except paragraph styles, so it can be used to
            // filter them out.
            27 -> (value as AnnotatedString.Annotation) !is ParagraphStyle
            28 -> {
                // Formats a range as a half-open interval; a range with start 2 and end 5 becomes
                // "[2, 5)".
                val range = value as AnnotatedString.Range<*>
                "[${range.start}, ${range.end})"
            }
            else -> {
                // Restores link styles saved as a list of four span styles
                val list = value as List<Any?>
                // The list holds, in order, the plain, focused, hovered and pressed span styles;
                // fewer than four entries throws IndexOutOfBoundsException.
                val saver = SpanStyleSaver
                val first = list[0]
                // A false or null entry stands for a style that was not set and restores to null;
                // anything else goes through `SpanStyleSaver`.
                val style = if (first == false || first == null) null else saver.restore(first)
                val second = list[1]
                // Focused style, second entry, restored the same way as the first.
                val focusedStyle = if (second == false || second == null) null else saver.restore(second)
                val third = list[2]
                // Hovered style, third entry.
                val hoveredStyle = if (third == false || third == null) null else saver.restore(third)
                val fourth = list[3]
                // Pressed style, fourth entry.
                val pressedStyle = if (fourth == false || fourth == null) null else saver.restore(fourth)
                // Builds the link styles in the same order the entries were read; any of the four
                // may be null.
                TextLinkStyles(style, focusedStyle, hoveredStyle, pressedStyle)
            }
        }
    }
}
