/*
 * Each instance runs one fixed branch, chosen by the variant given at construction, as a
 * one-argument function. Every branch first casts the input to the type that branch expects, so an
 * input of the wrong type throws instead of being ignored. Some branches change the input in
 * place: they set configuration fields, focus flags or module registrations. Others return a
 * derived value, such as a destination check, a state label, a transition spec, a grid span or a
 * conversion between Offset and Vector2. The rest only check the type and return Unit. Any variant
 * outside 0 to 28 does the same as 28.
 */
package app.analytics

import androidx.compose.ui.semantics.B_2
import androidx.compose.ui.semantics.y_2
import app.animation.Vector2
import app.animation.VectorDefaults
import app.cache.PageState
import app.cache.ProductsState
import app.cache.TargetContentEmpty
import app.cache.TargetContentList
import app.cache.TargetContentOther
import app.services.AlertDependencies
import app.collection3.ProductDetails
import app.collection5.ProductItem
import app.collection5.ProductItemMenuData
import app.di.BeanDefinition
import app.di.BeanKind
import app.di.Bindings
import app.di.ModuleBuilder
import app.di.ScopeRegistry
import app.di.SingleProvider
import app.scan.ModuleLambda
import app.focus.FocusPropertiesScope
import app.geometry.Bounds
import app.geometry.Offset
import app.grid.CollectionEntryId
import app.grid.GridSpan
import app.holder.ModuleHelpers
import app.holder.ProductsStateAnimated
import app.holder.ScaffoldParams
import app.holder.TransitionDefaults
import app.holder.TransitionSpec
import app.http.HttpEngineConfig
import app.http.stream.FrameSettings
import app.http.stream.LogVerbosity
import app.lambdas2.TimeoutConfig
import app.logging.LoggerAdapter
import app.navigation.CollectionProducts2
import app.navigation.Main
import app.navigation.NavigationDestination
import app.network.api.ApiUrls
import app.network.api.AppContextHolder
import app.network.api.AppContextSource
import app.network.api.NetworkInfoProvider
import app.network.api.NetworkInfoSource
import app.network.factory.FactoryArgs
import app.productdetails.PluginHost
import app.productdetails.PluginRegistry
import app.session.SessionCleaner
import app.span.SpanUtils
import app.state.Updatable
import app.textinput.InputUpdate
import app.textinput.SlotTableChecks
import app.url.AuthChildComponent
import app.url.UrlScheme
import okhttp3.OkHttpClient

/**
 * Small function objects whose behaviour is selected by [variant].
 */
@Suppress("UNCHECKED_CAST")
class ConfigLambda(val variant: Int) : (Any?) -> Any? {
    /**
     * The return type depends on the branch: Boolean for 1, 10 and 16, a String or the state
     * object for 13, a key for 21, built values for 4, 12, 14, 15, 24 and 25, and Unit elsewhere.
     * Branches that only cast still throw ClassCastException on a wrong input, so they act as type
     * checks.
     */
    override fun invoke(input: Any?): Any? = when (variant) {
        0 -> { (input as AnalyticsConfig).enabled = true; Unit }
        // Returns true for every destination except CollectionProducts2; variant 16 uses the same
        // test against Main.
        1 -> (input as NavigationDestination) !is CollectionProducts2
        2 -> { input as ProductItemMenuData; Unit }
        3 -> { input as ProductItem; Unit }
        // The default duration is read but not used; enter and exit are both built with null and
        // 3, and variant 12 returns the same spec.
        4 -> { input as ProductsStateAnimated; val enter = ScaffoldParams.enterTransition(null, 3); val exit = ScaffoldParams.exitTransition(null, 3); TransitionDefaults.defaultDuration; TransitionSpec(enter, exit) }
        5 -> { input as Long; Unit }
        6 -> { input as Long; Unit }
        7 -> { (input as Updatable).update(null); Unit }
        8 -> { input as List<*>; Unit }
        9 -> { input as InputUpdate; Unit }
        // The cast is to a nullable type, so a null input returns true rather than throwing.
        10 -> (input as Bounds?) == null
        11 -> { input as Boolean; Unit }
        12 -> { input as ProductsStateAnimated; val enter = ScaffoldParams.enterTransition(null, 3); val exit = ScaffoldParams.exitTransition(null, 3); TransitionDefaults.defaultDuration; TransitionSpec(enter, exit) }
        // The match is exhaustive over four shapes: list and page states map to fixed strings, and
        // the two singleton states are returned unchanged, so the caller gets either a String or a
        // ProductsState.
        13 -> when (input as ProductsState) {
            is TargetContentList -> "ProductsToAdd"
            is PageState -> "SearchedProducts"
            TargetContentEmpty -> TargetContentEmpty
            TargetContentOther -> TargetContentOther
        }
        // The entry only has its type checked; the span always comes from
        // CollectionEntryId.defaultSpan, so every entry gets the same width (likewise variant 15).
        14 -> { input as CollectionEntryId; GridSpan(SpanUtils.toSpan(CollectionEntryId.defaultSpan)) }
        15 -> { input as CollectionEntryId; GridSpan(SpanUtils.toSpan(CollectionEntryId.defaultSpan)) }
        16 -> (input as NavigationDestination) !is Main
        17 -> { input as PluginRegistry; Unit }
        18 -> { val r = input as FrameSettings; val v = LogVerbosity.INFO; r.level = v; r.logger = LoggerAdapter(2); Unit }
        // checkTimeout runs before the assignment, so if it throws, timeoutMillis keeps its old
        // value.
        19 -> { val r = input as TimeoutConfig; val v: Long? = 60_000L; TimeoutConfig.checkTimeout(v); r.timeoutMillis = v; Unit }
        20 -> { val r = input as AuthChildComponent; val v = UrlScheme.defaultScheme; r.scheme = v; Unit }
        21 -> (input as ProductDetails).key
        22 -> { val r = input as FocusPropertiesScope; r.setFocusable(false); Unit }
        23 -> {
            val module = input as ModuleBuilder
            val qualifier = ScopeRegistry.rootQualifier
            val kind = BeanKind.Singleton
            val secondaryTypes = emptyList<Any>()
            // All eight registrations share the root qualifier, the Singleton kind, no secondary
            // types and the index 0; they differ only in the bound class and the factory lambda.
            module.register(SingleProvider(BeanDefinition(qualifier, ApiUrls::class, ModuleLambda(4), kind, secondaryTypes), 0))
            module.register(SingleProvider(BeanDefinition(qualifier, PluginHost::class, ModuleLambda(5), kind, secondaryTypes), 0))
            module.register(SingleProvider(BeanDefinition(qualifier, AlertDependencies::class, ModuleLambda(6), kind, secondaryTypes), 0))
            module.register(SingleProvider(BeanDefinition(qualifier, SessionCleaner::class, ModuleLambda(7), kind, secondaryTypes), 0))
            val networkInfo = SingleProvider(BeanDefinition(qualifier, NetworkInfoProvider::class, FactoryArgs(0), kind, secondaryTypes), 0)
            // Network info and app context go through registerFactory, and its result is also
            // bound to an interface type, so each can be resolved as NetworkInfoSource or
            // AppContextSource as well as by its own class.
            Bindings.bind(ModuleHelpers.registerFactory(module, networkInfo, module, networkInfo, "<this>"), NetworkInfoSource::class)
            val appContext = SingleProvider(BeanDefinition(qualifier, AppContextHolder::class, FactoryArgs(1), kind, secondaryTypes), 0)
            Bindings.bind(ModuleHelpers.registerFactory(module, appContext, module, appContext, "<this>"), AppContextSource::class)
            module.register(SingleProvider(BeanDefinition(qualifier, OkHttpClient::class, ModuleLambda(8), kind, secondaryTypes), 0))
            module.register(SingleProvider(BeanDefinition(qualifier, HttpEngineConfig::class, ModuleLambda(9), kind, secondaryTypes), 0))
            Unit
        }
        // An Offset packs x's float bits in the high 32 bits and y's in the low 32. The mask
        // clears both sign bits, and one fixed packed value maps to VectorDefaults.unspecified
        // instead of being split. Example: 0x3F80000040000000 gives Vector2(1f, 2f).
        24 -> { val o = input as Offset; val packed = o.packedValue; if ((packed and 0x7fffffff7fffffffL) != 9205357640488583168L) { Vector2(Float.fromBits((packed shr 32).toInt()), Float.fromBits((o.packedValue and 0xffffffffL).toInt())) } else VectorDefaults.unspecified }
        // This is the inverse of 24. Masking y to 32 bits stops a negative y's sign extension from
        // overwriting x in the high half. Example: x = 1f, y = -0f gives 0x3F80000080000000.
        25 -> { val p = input as Vector2; val x = p.x; val y = p.y; Offset((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)) }
        26 -> { input as SlotTableChecks; Unit }
        // Makes the scope focusable; variant 22 is the same call with false.
        27 -> { val r = input as FocusPropertiesScope; r.setFocusable(true); Unit }
        // Variant 28 and every unlisted variant make the same call with an empty string.
        28 -> { val r = input as B_2; y_2.d(r, ""); Unit }
        else -> { val r = input as B_2; y_2.d(r, ""); Unit }
    }
}
