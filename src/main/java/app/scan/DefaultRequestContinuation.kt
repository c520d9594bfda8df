/*
 * Implements a two-argument suspend function whose behaviour is chosen by selector: most branches
 * cast both arguments and combine them into a state object, a pair or a sorted list, while
 * selector 9 merges configured request defaults into an outgoing HTTP request. Each branch casts
 * its arguments to the types it expects, so a mismatched argument throws ClassCastException.
 * Selector 9 reads block, which only the secondary constructor sets. It changes the request's
 * headers, URL and attributes in place and returns Unit. Selectors outside 0 to 10 fall through to
 * the sorting branch.
 */
package app.scan

import android.util.Size
import app.camera.CameraConfig
import app.camera.CameraQuality
import app.catalog.ProductCollection
import app.collection5.ProductItem
import app.catalog.ProductKey
import app.catalog.ProductLookup
import app.config.ConfigValue
import app.display.toDisplayItem
import app.experiment.ExperimentVariant
import app.form.InputState
import app.core.UrlBuilder
import app.http.core.UrlParametersBuilder
import app.http.defaults.DefaultsBlock
import app.http.defaults.DefaultsBuilder
import app.http.defaults.defaultRequestLogger
import app.http.request.HttpRequestBuilder
import app.http.util.AttributeKey
import app.http.values.StringValuesBuilder
import app.ids.LongId
import app.listing.sortProducts
import app.pipeline.PipelineContext
import app.preferences.DisplayPreferences
import app.paging.FetchResult as ImportSource
import app.paging.SuccessResult
import app.scanner.ScannerState
import app.shared.encodedPath
import app.shared.findEntry
import app.shared.parseQuery
import app.shared.takeFrom
import app.sorting.SortOption
import app.status.LoadStatus
import app.status.LoadedStatus
import app.status.LoadingStatus
import com.google.android.gms.internal.measurement.A1_2

/**
 * Combines two values into one result; [selector] chooses which combination is applied.
 * Selector 9 applies the configured request defaults of [block] to an outgoing request.
 */
@Suppress("UNCHECKED_CAST")
class DefaultRequestContinuation(val selector: Int) : suspend (Any?, Any?) -> Any? {

    /**
     * Stays null unless the secondary constructor is used; selector 9 dereferences it with !!, so
     * that branch needs a non-null block.
     */
    var block: DefaultsBlock? = null

    constructor(block: DefaultsBlock) : this(9) {
        this.block = block
    }

    override suspend fun invoke(first: Any?, second: Any?): Any? {
        when (selector) {
            0 -> {
                val currentScannedProducts = first as List<*>
                val savedProducts = second as List<*>?
                val hasChanges = if (savedProducts != null) savedProducts != currentScannedProducts else currentScannedProducts.isNotEmpty()
                return UnsavedChangesState(hasChanges)
            }

            1 -> {
                val scannerState = first as ScannerState
                val preferences = second as DisplayPreferences
                return ScanScreenState(scannerState, preferences)
            }

            2 -> {
                val collection = first as ProductCollection
                val source = second as ImportSource<*>
                return Pair(collection, source)
            }

            3 -> {
                val quality = first as ConfigValue<*>
                val experiment = second as ConfigValue<*>
                // Maps the quality by ordinal, so reordering CameraQuality entries changes which
                // configuration each quality gets; an ordinal above 2 throws.
                val cameraConfig: CameraConfig = when ((quality.value as CameraQuality).ordinal) {
                    0 -> CameraConfig(Size(1280, 720), Size(1280, 720), 8)
                    1 -> CameraConfig(Size(1280, 720), Size(640, 360), 10)
                    2 -> CameraConfig(Size(1920, 1080), Size(1280, 720), 60)
                    else -> throw NoWhenBranchMatchedException()
                }
                return CameraSetup(cameraConfig, experiment.value == ExperimentVariant.TREATMENT)
            }

            4 -> {
                val products = first as List<*>
                val source = second as ImportSource<*>
                return Pair(products, source)
            }

            5 -> {
                val firstText = first as String
                val secondText = second as String
                return InputState(firstText.isNotBlank() || secondText.isNotBlank())
            }

            6 -> {
                val previous = first as Pair<*, *>
                val latest = second as Pair<*, *>
                // Keeps the newest pair only when its second value is true; otherwise the
                // previously accepted pair is kept.
                return if (latest.second as Boolean) latest else previous
            }

            7 -> {
                val key = first as ProductKey
                val collection = second as ProductCollection
                val entry = findEntry(collection.items, ProductLookup(key.productId, key.variant, key.language))
                return Pair(entry, LongId(collection.id))
            }

            8 -> {
                val key = first as ProductKey?
                val fallback = second as ImportSource<*>
                // A non-null key becomes a success result; a null key passes the fallback source
                // through unchanged.
                return if (key != null) SuccessResult(key) else fallback
            }

            9 -> {
                val context = first as PipelineContext<*, *>
                val originalUrl: String = (context.context as HttpRequestBuilder).url.toString()
                val builder: DefaultsBuilder = DefaultsBuilder()
                val request = context.context as HttpRequestBuilder
                val requestHeaders = request.headers
                val defaultHeaders = builder.headers

                A1_2.b(defaultHeaders, requestHeaders)
                // Snapshot of the headers before block configures the builder, so the loop below
                // can compare the earlier values with the configured ones.
                val originalHeaders = defaultHeaders.build()
                block!!.configure(builder)

                // For each snapshot header, values that are missing after configuration are
                // restored; values that differ are rewritten as the snapshot values followed by
                // any configured values not already present, so for a header with [x] before and
                // [y, x] after, the result is [x, y].
                for ((key, value) in originalHeaders.entries()) {
                    val defaultValues = defaultHeaders.getAll(key)
                    if (defaultValues == null) {
                        defaultHeaders.appendAll(key, value)
                        continue
                    }
                    if (defaultValues != value) {
                        // Cookie headers that differ are left as the configured block produced
                        // them instead of being merged.
                        if (key == "Cookie") {
                            continue
                        }
                        defaultHeaders.remove(key)
                        defaultHeaders.appendAll(key, value)
                        // Append only the configured values that the request does not already carry.
                        val existingValues: Set<String> = defaultHeaders.values[key]?.toSet() ?: emptySet()
                        defaultHeaders.appendAll(key, defaultValues.filter { it !in existingValues })
                    }
                }

                val defaultUrl = builder.url.build()
                val defaultProtocol = defaultUrl.protocol
                val requestUrl = request.url
                // A request without its own protocol takes the default URL's protocol.
                if (requestUrl.protocol == null) {
                    requestUrl.protocol = defaultProtocol
                }
                // The URL is rebuilt from the defaults only when the request names no host; a
                // request with a host keeps its own URL apart from the protocol fallback above.
                if (requestUrl.host.length <= 0) {
                    val resultUrl = UrlBuilder()
                    resultUrl.protocol = defaultProtocol
                    resultUrl.host = defaultUrl.host
                    // A specified port of 0 counts as unset and falls back to the protocol's
                    // default port.
                    resultUrl.port = defaultUrl.specifiedPort.takeUnless { it == 0 } ?: defaultUrl.protocolOrDefault.defaultPort
                    resultUrl.encodedPath = defaultUrl.encodedPath
                    resultUrl.encodedUser = defaultUrl.encodedUser
                    resultUrl.encodedPassword = defaultUrl.encodedPassword
                    val copiedParameters = UrlParametersBuilder(7)
                    copiedParameters.appendAll(parseQuery(defaultUrl.encodedQuery))
                    resultUrl.encodedParameters = copiedParameters
                    resultUrl.encodedFragment = defaultUrl.encodedFragment
                    resultUrl.trailingQuery = defaultUrl.trailingQuery

                    // The request's protocol wins here, and it has already been defaulted above if
                    // it was missing.
                    resultUrl.protocol = requestUrl.protocol
                    val requestPort = requestUrl.port
                    // A request port of 0 means none was given, so the default port stays.
                    if (requestPort != 0) {
                        resultUrl.port = requestPort
                    }

                    // An absolute request path replaces the default path; a relative one replaces its last segment.
                    var pathSegments: List<String> = resultUrl.encodedPathSegments
                    val requestSegments: List<String> = requestUrl.encodedPathSegments
                    if (!requestSegments.isEmpty()) {
                        if (pathSegments.isEmpty() || requestSegments.first().length == 0) {
                            pathSegments = requestSegments
                        } else {
                            val parentSegments = pathSegments
                            // Drops the last default segment and appends the request segments, so
                            // default segments [a, b] with request segments [c] give [a, c].
                            pathSegments = buildList(parentSegments.size + requestSegments.size - 1) {
                                for (index in 0 until parentSegments.size - 1) {
                                    add(parentSegments[index])
                                }
                                addAll(requestSegments)
                            }
                        }
                    }
                    resultUrl.encodedPathSegments = pathSegments

                    // An empty request fragment keeps the default fragment.
                    if (requestUrl.encodedFragment.length > 0) {
                        resultUrl.encodedFragment = requestUrl.encodedFragment
                    }

                    val defaultParameters: StringValuesBuilder = UrlParametersBuilder(7)
                    // Default query parameters are set aside so the request's parameters can take
                    // their place first.
                    A1_2.b(defaultParameters, resultUrl.encodedParameters)
                    resultUrl.encodedParameters = requestUrl.encodedParameters
                    // Default keys are added only when the request lacks them, so defaults
                    // ?a=1&b=2 with a request ?b=3 give b=3 followed by a=1.
                    for ((key, values) in defaultParameters.entries()) {
                        if (!resultUrl.encodedParameters.contains(key)) {
                            resultUrl.encodedParameters.appendAll(key, values)
                        }
                    }
                    requestUrl.takeFrom(resultUrl)
                }

                val defaultAttributes = builder.attributes
                // Keys are copied into a list first so the attribute map is not walked while the
                // request's attributes are being changed; request attributes win over defaults.
                for (key in defaultAttributes.map.keys.toList() as List<AttributeKey<Any>>) {
                    if (!request.attributes.contains(key)) {
                        request.attributes.put(key, defaultAttributes.get(key))
                    }
                }

                // Replaces every request header with the merged set built above.
                requestHeaders.clear()
                requestHeaders.appendAll(defaultHeaders.build())

                defaultRequestLogger.trace("Applied DefaultRequest to $originalUrl. New url: ${request.url}")
                return Unit
            }

            10 -> {
                val previous = first as LoadStatus
                val latest = second as LoadStatus
                return if (previous is LoadedStatus && latest is LoadingStatus) previous else latest
            }

            else -> {
                val pair = first as Pair<*, *>
                val sortOption = second as SortOption
                return sortProducts(pair.second as List<ProductItem>, sortOption).map { toDisplayItem(it) }
            }
        }
    }
}
