/*
 * Gives one class many unrelated roles, chosen by the constructor that builds it: each constructor
 * fixes kind and fills the two untyped slots, primary and secondary, and each method casts those
 * slots to the types its role needs. Calling a method meant for a different constructor fails with
 * ClassCastException. Only onFailure, onResponse, onSuccess and toString branch on kind; every
 * other method trusts the slots. The roles include resource string lookup, RecyclerView pre- and
 * post-layout records, a span slot array, a lock file and database open, HTTP settings and upload
 * connections, and an in-memory scanned-product store. Several methods reassign a slot, so later
 * calls see the new value: applyEdits replaces primary, lockFile and open set and clear secondary,
 * and ensureCapacity grows primary.
 */
@file:Suppress("UNCHECKED_CAST")

package app.analytics2

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.SurfaceTexture
import android.os.BaseBundle
import android.os.Bundle
import android.util.Log
import android.util.SparseIntArray
import android.view.View
import androidx.collection.LongSparseArray
import androidx.collection.SimpleArrayMap
import androidx.compose.foundation.InteractionNode
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventReceiver
import app.camera.node.NodeOutput
import app.camera.node.NodeSpec
import app.camera.node.OutputReceiver
import app.camera.preview.PreviewCallback
import app.camera.surface.SurfaceResult
import app.checks.Checks
import app.checks.TaskResults
import app.close.CloseAction
import app.collection3.ProductKey
import app.components.RegistrarEntry
import app.crash.CrashController
import app.crashfiles.CrashFiles
import app.crashfiles.ReportStore
import app.crashsend.SendReportsStep
import app.dispatch4.IoDispatcher
import app.events.EventSink
import app.fetch.VariantFetcher
import app.flow2.FlowUtils
import app.flows.StateMappedFlow
import app.futures.ResultCallback
import app.holder.TypedHolder
import app.holders.ReceiverHolder
import app.http.RequestFactory
import app.input.PendingInteraction
import app.io.ConnectionStream
import app.lambdas.ErrorHandlerLambda
import app.layout.BoundFlags
import app.layout.BoundsCallback
import app.layout.FullSpanItem
import app.layout.InfoRecord
import app.layout.ItemHolderInfo
import app.layout.OpBuffer
import app.listeners.HolderListener
import app.locks.ExclusiveLock
import app.lambdas2.TimeoutConfig
import app.network.TimeoutErrors
import app.pool.SizedPool
import app.preconditions.Guards
import app.refs.ReferenceList
import app.registry.SharedHandler
import app.request.RequestData
import app.room.DatabaseConfig
import app.room.DriverConfig
import app.saveable.SaveScope
import app.saveable.StateSaver
import app.scan.DispatchingLambda0
import app.scan.ProductFlowMapper
import app.scan3.ScannedProduct
import app.scan3.ScannedProductRepository
import app.scanlog.ScanLog
import app.sockets.ConnectTimeoutError
import app.sqlite.DbConnection
import app.sqlite.Driver
import app.stream.StreamAdapterException
import app.tasks.PendingTask
import app.tasks.SuccessStep
import app.tasks.TaskSource
import app.textcore.AnnotatedText
import app.textcore.Ranges
import app.textcore.SelectionRange
import app.textinput.EditBuffer
import app.textinput.EditOp
import app.textinput.FieldValue
import app.textinput.OffsetMap
import app.textlog.BatchEntryFormatter
import app.util.CameraLog
import app.util.LoggerHolder
import app.util.ProductKeys
import app.util.TargetNames
import app.variant.FetchCallback
import app.variant.FetchException
import com.google.android.gms.common.GoogleApiAvailabilityLight
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.net.SocketTimeoutException
import java.nio.channels.FileChannel
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Holder whose [primary] and [secondary] fields are interpreted according to [kind].
 */
class SharedStateHolder : ResultCallback, Callback, OffsetMap, Driver, ScannedProductRepository, StateSaver,
    SuccessStep {
    /**
     * Fixed at construction. It picks the branch in the callback methods and toString, and it
     * records which interpretation of primary and secondary the constructor set up.
     */
    @JvmField
    val kind: Int

    /**
     * Reassigned after construction by ensureCapacity, which grows the slot array, and by
     * applyEdits, which stores the latest field value. Reads therefore always see the newest
     * object, not the one passed to the constructor.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Reassigned by lockFile and open (file channel), releaseCompositionHost (pending interaction)
     * and resetSlots (span item list). Those methods treat null as "nothing held".
     */
    @JvmField
    var secondary: Any? = null

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    constructor(kind: Int, primary: Any?, secondary: Any?, flag: Boolean) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Leaves both slots null, so any method that casts them to a non-null type fails until a slot
     * is assigned.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Kind 20 keeps the Context itself for discoverComponentRegistrars. Every other kind checks
     * the context and stores its Resources plus a package name, which getStringByName needs.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            20 -> {
                primary = context
                secondary = null
            }
            else -> {
                Guards.checkNotNull(context)
                val resources = context.resources
                primary = resources
                // Any of the app's own resource ids yields the app's resource package name.
                secondary = resources.getResourcePackageName(2131755266)
            }
        }
    }

    /**
     * Kind 8 registers a HolderListener that receives this holder before primary is assigned, then
     * stores c1 and an empty HashSet.
     */
    constructor(d: TypedHolder, c1: SharedStateHolder) {
        kind = 8
        secondary = c1
        d.addListener(HolderListener(0, this))
        primary = HashSet<Any>()
    }

    /**
     * Kind 4 collects key=value strings through addLogItem. toString uses target only for its
     * simple class name.
     */
    constructor(target: Any?) {
        kind = 4
        secondary = target
        primary = ArrayList<Any>()
    }

    /**
     * Kind 6 pairs an empty SparseIntArray, which clearSparseArray empties, with the checked
     * availability object.
     */
    constructor(availability: GoogleApiAvailabilityLight) {
        kind = 6
        primary = SparseIntArray()
        Guards.checkNotNull(availability)
        secondary = availability
    }

    /**
     * Kind 21 serves two methods: fetchSettings builds its URL from the key in primary, and
     * openPostConnection asks the factory in secondary for an upload connection.
     */
    constructor(writeKey: String, requestFactory: RequestFactory) {
        kind = 21
        primary = writeKey
        secondary = requestFactory
    }

    /**
     * Kind 27 is the okhttp callback form that hands the outcome of one call to the suspended
     * coroutine through the stored continuation.
     */
    constructor(requestData: RequestData, continuation: CancellableContinuation<Response>) {
        kind = 27
        primary = requestData
        secondary = continuation
    }

    /**
     * Kind 18 stores the lock path, for example "app.db" becomes "app.db.lck". secondary stays
     * null until lockFile opens a channel.
     */
    constructor(filename: String) {
        kind = 18
        primary = "$filename.lck"
    }

    /**
     * Kind 17 keeps the counter that tryBlock raises and unblock2 lowers, and the AtomicBoolean
     * that tryBlock consults.
     */
    constructor(closeAction: CloseAction) {
        kind = 17
        primary = AtomicInteger(0)
        secondary = AtomicBoolean(false)
    }

    /**
     * Kind 15 wraps another Driver. open reads the DriverConfig from secondary to decide on paths
     * and file locking.
     */
    constructor(config: DriverConfig, actual: Driver) {
        kind = 15
        secondary = config
        primary = actual
    }

    /**
     * Kind 22 is the scanned-product repository. All product methods read and write the map in
     * secondary, starting from an empty map, and observeProducts runs on the dispatcher in
     * primary.
     */
    constructor(ioDispatcher: IoDispatcher) {
        kind = 22
        primary = ioDispatcher
        secondary = MutableStateFlow<Map<ProductKey, ScannedProduct>>(emptyMap())
    }

    /**
     * Kind 12 keeps one BoundFlags scratch object. isViewInBounds and findViewInRange overwrite
     * all four positions and the flags on every test, so no value carries over between calls.
     */
    constructor(callback: BoundsCallback) {
        kind = 12
        primary = callback
        val flags = BoundFlags()
        flags.flags = 0
        secondary = flags
    }

    /**
     * The int kind picks the slot pair. Kind 13 supplies the holder-to-InfoRecord map and the
     * changed-holder array that popInfo, removeInfo and addToPostLayout use. Any kind not listed
     * gets the pool and buffer pair.
     */
    constructor(i: Int) {
        kind = i
        when (kind) {
            10 -> {
                primary = SparseIntArray()
                secondary = SparseIntArray()
            }
            13 -> {
                primary = SimpleArrayMap<RecyclerView.ViewHolder, InfoRecord>(0)
                secondary = LongSparseArray<RecyclerView.ViewHolder>()
            }
            26 -> {
                primary = AtomicInteger()
                secondary = AtomicInteger()
            }
            29 -> {
                // Starts the reference list with 16 empty slots, paired with the queue that the
                // referents will be enqueued on.
                primary = ReferenceList(0, arrayOfNulls<Reference<*>>(16))
                secondary = ReferenceQueue<Any>()
            }
            else -> {
                primary = SizedPool(8)
                secondary = OpBuffer(16)
            }
        }
    }

    /**
     * Kind 28 leaves secondary null, and releaseCompositionHost acts only once a pending
     * interaction has been stored there.
     */
    constructor(node: InteractionNode) {
        kind = 28
        primary = node
    }

    fun getStringByName(string: String): String? {
        val packageName = secondary as String
        val resources = primary as Resources
        // getIdentifier returns 0 when the package has no string resource with that name. The
        // method then returns null instead of letting getString throw for a missing id.
        val identifier = resources.getIdentifier(string, "string", packageName)
        return if (identifier == 0) null else resources.getString(identifier)
    }

    /**
     * Valid only for kinds whose primary is a SparseIntArray, which the constructors set for kinds
     * 6 and 10.
     */
    fun clearSparseArray() {
        (primary as SparseIntArray).clear()
    }

    /**
     * Loads the parent start and end and the child start and end into the shared BoundFlags. It
     * then applies one fixed flag mask and leaves the decision to boundsMatch.
     */
    fun isViewInBounds(view: View): Boolean {
        val helper = secondary as BoundFlags
        val layoutManager = primary as BoundsCallback
        val paddedLeft = layoutManager.getParentStart()
        val paddedTop = layoutManager.getParentEnd()
        val childStart = layoutManager.getChildStart(view)
        val childEnd = layoutManager.getChildEnd(view)
        helper.rvStart = paddedLeft
        helper.rvEnd = paddedTop
        helper.childStart = childStart
        helper.childEnd = childEnd
        helper.flags = 24579
        return helper.boundsMatch()
    }

    /**
     * Does nothing if a channel is already held, so repeated calls take no further lock. Any
     * failure closes the partly opened channel, resets secondary to null and rethrows as
     * IllegalStateException with the path. The lock lasts until the channel is closed, which open
     * does in its finally block.
     */
    @Throws(IOException::class)
    fun lockFile() {
        val absolutePath = primary as String
        if (secondary == null) {
            try {
                val file = File(absolutePath)
                file.parentFile?.mkdirs()
                // The channel is stored before lock() is called, so the catch block can still
                // close it when locking fails. FileChannel.lock blocks until the exclusive lock is
                // granted.
                val fos = FileOutputStream(file)
                secondary = fos.channel
                (secondary as FileChannel?)?.lock()
            } catch (th: Throwable) {
                (secondary as FileChannel?)?.close()
                secondary = null
                throw IllegalStateException("Unable to lock file: '$absolutePath'.", th)
            }
        }
    }

    /**
     * Treats primary as an int array of per-position values, with -1 for empty. It shifts entries
     * at start and beyond right by count and fills the gap with -1. Example: size 20, start 1,
     * count 2 copies 17 entries from index 1 to index 3, and the last two original entries fall
     * off the end.
     */
    fun insertSlots(start: Int, count: Int) {
        // A null array means no slots have been recorded yet, and a start past the end means there
        // is nothing to shift.
        val curSlots = primary as IntArray? ?: return
        if (start >= curSlots.size) return

        // Guarantees size > start+count, so the copy length size-start-count is at least 1 and the
        // array is large enough for the shifted range.
        ensureCapacity(start + count)
        val curSlotsNonNull = primary as IntArray
        System.arraycopy(curSlotsNonNull, start, curSlotsNonNull, start + count, curSlotsNonNull.size - start - count)
        Arrays.fill(primary as IntArray, start, start + count, -1)
        val elements = secondary as ArrayList<*>? ?: return
        // Full span items at or after start move with their slots, for example position 5 becomes
        // 7 after inserting two at position 1. Items before start keep their position.
        for (index in elements.size - 1 downTo 0) {
            val spanItem = (secondary as ArrayList<*>)[index] as FullSpanItem
            if (spanItem.position >= start) {
                spanItem.position += count
            }
        }
    }

    /**
     * Shifts entries after the removed range left by count and clears the freed tail to -1. Span
     * items inside the range are dropped, and later ones move down, for example with start 2 and
     * count 3 an item at 3 is removed and an item at 6 becomes 3.
     */
    fun removeSlots(start: Int, count: Int) {
        val curSlots = primary as IntArray? ?: return
        if (start >= curSlots.size) return

        ensureCapacity(start + count)
        val curSlotsNonNull = primary as IntArray
        System.arraycopy(curSlotsNonNull, start + count, curSlotsNonNull, start, curSlotsNonNull.size - start - count)
        Arrays.fill(primary as IntArray, (primary as IntArray).size - count, (primary as IntArray).size, -1)
        val elements = secondary as ArrayList<*>? ?: return
        // Walks from the end so that removeAt does not shift items that the loop has yet to visit.
        for (index in elements.size - 1 downTo 0) {
            val spanItem = (secondary as ArrayList<*>)[index] as FullSpanItem
            if (spanItem.position >= start) {
                if (spanItem.position < start + count) {
                    (secondary as ArrayList<*>).removeAt(index)
                } else {
                    spanItem.position -= count
                }
            }
        }
    }

    fun onAnalyticsEvent(i: Int, bundle: Bundle) {
        val message = String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", i, bundle)
        // The formatted message is built on every call, but it is written only when verbose
        // logging is enabled for the tag.
        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message, null)
        }
        // An event without a "name" is ignored. Missing "params" become an empty bundle, so
        // receivers never see null.
        val string: String = bundle.getString("name") ?: return
        val bundle2: Bundle = bundle.getBundle("params") ?: Bundle()
        // When the params carry "_o" equal to "clx", the event goes to the EventSink in primary;
        // otherwise it goes to the handler in secondary. A null receiver drops the event.
        val receiver: EventReceiver? =
            if ("clx" == bundle2.getString("_o")) (primary as EventSink?) else (secondary as SharedHandler?)
        receiver?.onEvent(bundle2, string)
    }

    /**
     * flag 4 returns preInfo and flag 8 returns postInfo. The returned bit is cleared first, and
     * the record is recycled once neither bit remains. Example: flags 12, popInfo(h, 4) leaves
     * flags 8 and the record stays; a later popInfo(h, 8) leaves 0 and releases the record to the
     * pool. The result is null when the holder is absent or the requested bit is not set.
     */
    fun popInfo(holder: RecyclerView.ViewHolder, flag: Int): ItemHolderInfo? {
        val layoutMap = primary as SimpleArrayMap<RecyclerView.ViewHolder, InfoRecord>
        val indexOfKey = layoutMap.indexOfKey(holder)

        if (indexOfKey >= 0) {
            val record = layoutMap.valueAt(indexOfKey) as InfoRecord?
            if (record != null) {
                if ((record.flags and flag) != 0) {
                    record.flags = record.flags and flag.inv()
                    val item = if (flag == 4) {
                        record.preInfo
                    } else if (flag == 8) {
                        record.postInfo
                    } else {
                        throw IllegalArgumentException("Must provide flag PRE or POST")
                    }
                    // Mask 12 is bits 4 and 8 together. When both are clear, nothing can still be
                    // popped, so the record is reset and pooled.
                    if ((record.flags and 12) == 0) {
                        layoutMap.removeAt(indexOfKey)
                        record.flags = 0
                        record.preInfo = null
                        record.postInfo = null
                        InfoRecord.pool.release(record)
                    }
                    // Can be null when the bit was set without info, because addToPostLayout
                    // accepts a null info.
                    return item
                }
            }
        }
        return null
    }

    fun clearFlagPreLayout(holder: RecyclerView.ViewHolder) {
        // A holder with no record is left untouched.
        val record = (primary as SimpleArrayMap<RecyclerView.ViewHolder, InfoRecord>).get(holder) as InfoRecord? ?: return
        // Clears flag bit 1.
        record.flags = (record.flags and 1.inv())
    }

    /**
     * Removes at most one identical entry from the changed-holder array, scanning from the end.
     * The holder's record is then removed from the map, reset and returned to the pool.
     */
    fun removeInfo(holder: RecyclerView.ViewHolder) {
        val changedHolders = secondary as LongSparseArray<*>
        var i = changedHolders.size() - 1
        while (i >= 0) {
            if (holder === changedHolders.valueAt(i)) {
                changedHolders.removeAt(i)
                break
            }
            i--
        }

        val record = (primary as SimpleArrayMap<RecyclerView.ViewHolder, InfoRecord>).remove(holder) as InfoRecord?
        if (record != null) {
            record.flags = 0
            record.preInfo = null
            record.postInfo = null
            InfoRecord.pool.release(record)
        }
    }

    fun releaseCompositionHost() {
        // Acts only when a pending interaction is stored. The slot is cleared before
        // finishInteraction runs, so a nested or repeated call finds null and does nothing.
        if (secondary as PendingInteraction? != null) {
            secondary = null
            (primary as InteractionNode).finishInteraction(true)
        }
    }

    @Throws(IOException::class)
    fun fetchSettings(cdnHost: String): ConnectionStream {
        val token = primary as String
        // The project token stored in primary is placed directly in the path, so both the host and
        // the token decide which settings document is fetched.
        val httpConnection = RequestFactory.openConnection("https://$cdnHost/projects/$token/settings")
        httpConnection.setRequestProperty("Content-Type", "application/json; charset=utf-8")

        val responseCode = httpConnection.responseCode
        // Any status other than 200, redirects included, disconnects and throws with the code and
        // message.
        if (responseCode != 200) {
            httpConnection.disconnect()
            throw IOException("HTTP $responseCode: ${httpConnection.responseMessage}")
        }

        // If getting the input stream throws, the connection's error stream is returned in its
        // place, which may be null.
        val res = try {
            httpConnection.inputStream
        } catch (e: IOException) {
            httpConnection.errorStream
        }

        // Read-side result: the input stream is set and the output is null.
        return ConnectionStream(httpConnection, res, null, 0)
    }

    fun unblock2() {
        // Runs under the holder's monitor, the same one tryBlock uses, so the count seen by
        // tryBlock matches. The count is decremented before the check, so an unbalanced call
        // leaves it negative when the exception is thrown.
        synchronized(this) {
            (primary as AtomicInteger).decrementAndGet()
            if ((primary as AtomicInteger).get() < 0) {
                throw IllegalStateException("Unbalanced call to unblock() detected.")
            }
        }
    }

    @Throws(IOException::class)
    fun openPostConnection(apiHost: String): ConnectionStream {
        val httpConnection = (secondary as RequestFactory).openUploadConnection(apiHost)
        val contentEncoding = httpConnection.getRequestProperty("Content-Encoding")

        // When the connection's own request header asks for gzip, the body is compressed on the
        // way out. The caller must close the returned stream so the gzip trailer gets written.
        val outputStream = if (contentEncoding?.contains("gzip") == true) {
            GZIPOutputStream(httpConnection.outputStream)
        } else {
            httpConnection.outputStream
        }
        // Write-side result: the output stream is set and the input is null.
        return ConnectionStream(httpConnection, null, outputStream, 1)
    }

    /**
     * Kind 3 forwards the IOException unchanged to the FetchCallback. Other kinds resume the
     * awaiting coroutine with a failure, unwrapping or replacing the exception first.
     */
    override fun onFailure(call: Call, e: IOException) {
        when (kind) {
            3 -> {
                (secondary as FetchCallback).onError(e)
                return
            }
            else -> {
                val continuation = secondary as CancellableContinuation<Response>
                // A cancelled continuation is left alone; no result is delivered for it.
                if (continuation.isCancelled) {
                    return
                }

                val request = primary as RequestData
                var cause: Throwable = e
                // A StreamAdapterException is replaced by its cause when it has one, so the
                // coroutine sees the underlying error.
                if (e is StreamAdapterException) {
                    val inner = e.cause
                    if (inner != null) {
                        cause = inner
                    }
                } else if (e is SocketTimeoutException) {
                    val message = e.message
                    // Only timeout messages that mention "connect" in any letter case count as
                    // connect timeouts. The reported timeout reads "unknown" when the request has
                    // no timeout config.
                    if (message != null && message.contains("connect", ignoreCase = true)) {
                        val config = request.timeoutConfig() as TimeoutConfig?
                        val connectTimeout = config?.connectTimeoutMillis ?: "unknown"
                        cause = ConnectTimeoutError(
                            "Connect timeout has expired [url=${request.url}, connect_timeout=$connectTimeout ms]",
                            e
                        )
                    } else {
                        // Every other socket timeout is converted by TimeoutErrors. IOExceptions
                        // of any other type pass through as they are.
                        cause = TimeoutErrors.socketTimeout(request, e)
                    }
                }
                continuation.resumeWith(Result.failure(cause))
            }
        }
    }

    /**
     * Kind 1 only logs: target 2 combined with a CancellationException is logged at debug level,
     * and every other failure is a warning naming the target through TargetNames. Every other kind
     * turns the failure into an IllegalStateException.
     */
    override fun onFailure(th: Throwable) {
        when (kind) {
            1 -> {
                val target = (primary as NodeSpec).target
                if (target == 2 && th is CancellationException) {
                    CameraLog.debug("DualSurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.")
                } else {
                    CameraLog.warn(
                        "DualSurfaceProcessorNode",
                        "Downstream node failed to provide Surface. Target: ${TargetNames.nameOf(target)}",
                        th
                    )
                }
            }
            else -> {
                throw IllegalStateException("SurfaceReleaseFuture did not complete nicely.", th)
            }
        }
    }

    override fun restore(value: Any?): Any? {
        // secondary must hold a one-argument function, and restore is exactly that function
        // applied to the value.
        return (secondary as (Any?) -> Any?).invoke(value)
    }

    /**
     * Names other than ":memory:" are resolved to absolute paths under the app's database
     * directory. The thread lock is taken before the file lock and released after the channel is
     * closed, so each thread holds the file lock only while the connection is being built.
     */
    override fun open(fileName: String): DbConnection {
        val config = secondary as DriverConfig
        var path = fileName
        if (path != ":memory:") {
            path = (config.configuration as DatabaseConfig).context.getDatabasePath(path).absolutePath
        }
        // A file lock is requested only for a writable, non-in-memory database. Read-only or
        // in-memory configs never create the lock file.
        val lock = ExclusiveLock(path, !config.readOnly && !config.inMemoryOnly && path != ":memory:")
        val onLocked = DispatchingLambda0(config, this, path, 12)
        val onLockError = ErrorHandlerLambda(4, path)
        val threadLock = lock.threadLock
        threadLock.lock()
        try {
            val fileLock = lock.fileLock
            try {
                // lock.fileLock may be null, in which case only the thread lock guards the open.
                fileLock?.lockFile()
            } catch (error: Throwable) {
                onLockError.invoke(error)
                // The error handler is expected to throw.
                throw NullPointerException()
            }
            try {
                // The connection is built by the dispatching lambda only after both locks are
                // held.
                return onLocked.invoke() as DbConnection
            } finally {
                if (fileLock != null) {
                    // Closing the channel releases the file lock. Clearing secondary lets the next
                    // lockFile call open a new channel instead of returning early.
                    val channel = fileLock.secondary as FileChannel?
                    if (channel != null) {
                        try {
                            channel.close()
                        } finally {
                            fileLock.secondary = null
                        }
                    }
                }
            }
        } finally {
            threadLock.unlock()
        }
    }

    override suspend fun clearScanList() {
        ScanLog.debug("Clearing scan list")
        val state = secondary as MutableStateFlow<Map<ProductKey, ScannedProduct>>
        // MutableStateFlow.update may rerun its lambda when another writer wins the
        // compare-and-set. Every repository lambda here therefore builds a fresh map from the
        // current value instead of mutating shared state.
        state.update { emptyMap() }
    }

    override suspend fun decreaseQuantity(productKey: ProductKey) {
        ScanLog.debug("Decreasing product quantity: $productKey")
        val state = secondary as MutableStateFlow<Map<ProductKey, ScannedProduct>>
        state.update { current ->
            val map = current.toMutableMap()
            val product = map[productKey]
            if (product != null) {
                // Examples: quantity 3 becomes 2, and quantity 1 becomes 0, which removes the
                // entry. A key that is absent leaves the map unchanged.
                val quantity = (product.quantity - 1).coerceAtLeast(0)
                if (quantity > 0) {
                    map[productKey] = product.copy(quantity = quantity)
                } else {
                    map.remove(productKey)
                }
            }
            map
        }
    }

    /**
     * Merges products into the map by ProductKeys.keyOf. Quantities are summed both with an
     * existing entry and across duplicates inside the list, and no 999 cap is applied here.
     */
    override suspend fun addProducts(products: List<ScannedProduct>) {
        if (products.isEmpty()) {
            return
        }
        ScanLog.debug("Adding " + products.size + " products")
        val state = secondary as MutableStateFlow<Map<ProductKey, ScannedProduct>>
        state.update { current ->
            val remaining = current.toMutableMap()
            val added = mutableMapOf<ProductKey, ScannedProduct>()
            products.forEach { product ->
                val key = ProductKeys.keyOf(product)
                // The first product for a key takes over any existing entry, removing it from
                // remaining. Later duplicates add to the running total in added.
                val existing = added[key] ?: remaining.remove(key)
                added[key] = if (existing != null) existing.copy(quantity = existing.quantity + product.quantity) else product
            }
            // Map plus puts the remaining entries first and the added or merged ones after them.
            // Example: {A:2, C:1} with [A×1, B×3, A×4] gives {C:1, A:7, B:3}.
            remaining + added
        }
    }

    override fun save(scope: SaveScope, value: Any?): Any? {
        // primary must hold a two-argument function taking the SaveScope and the value. This
        // mirrors restore, which uses secondary.
        return (primary as (SaveScope, Any?) -> Any?).invoke(scope, value)
    }

    override suspend fun removeProducts(productKeys: Set<ProductKey>) {
        ScanLog.debug("Removing products from scanned list: $productKeys")
        val state = secondary as MutableStateFlow<Map<ProductKey, ScannedProduct>>
        // Keys that are not in the map are ignored.
        state.update { current -> current - productKeys }
    }

    override suspend fun increaseQuantity(productKey: ProductKey) {
        ScanLog.debug("Increasing product quantity: $productKey")
        val state = secondary as MutableStateFlow<Map<ProductKey, ScannedProduct>>
        state.update { current ->
            val map = current.toMutableMap()
            val product = map[productKey]
            if (product != null) {
                // Capped at 999, so 999 stays 999. A missing key leaves the map unchanged.
                map[productKey] = product.copy(quantity = (product.quantity + 1).coerceAtMost(999))
            }
            map
        }
    }

    /**
     * secondary is an int array indexed by original offset. A negative offset gives 0. An offset
     * past the end uses the last entry when it is non-negative and 0 otherwise. An empty array
     * makes last() throw NoSuchElementException.
     */
    override fun originalToTransformed(offset: Int): Int {
        if (offset >= 0) {
            val mapping = secondary as IntArray
            if (offset < mapping.size) {
                return mapping[offset]
            }
            val last = mapping.last()
            if (last >= 0) {
                return last
            }
        }
        return 0
    }

    override suspend fun replaceProduct(productKey: ProductKey, product: ScannedProduct) {
        // The new key is derived from the replacement product, so replacing can change the key. If
        // that key already belongs to another entry, that entry is overwritten without merging
        // quantities.
        val newKey = ProductKeys.keyOf(product)
        val state = secondary as MutableStateFlow<Map<ProductKey, ScannedProduct>>
        state.update { current ->
            val map = current.toMutableMap()
            ScanLog.debug("Replacing product: $productKey with new product: $product")
            map.remove(productKey)
            map[newKey] = product
            map
        }
    }

    override suspend fun addProduct(product: ScannedProduct) {
        ScanLog.debug("Adding product: $product")
        val state = secondary as MutableStateFlow<Map<ProductKey, ScannedProduct>>
        // Checks for an existing entry against the current snapshot. If one exists, the quantities
        // are summed and lastScan is taken from the new scan; otherwise the product is added as it
        // is.
        val existing = state.value[ProductKeys.keyOf(product)]
        if (existing != null) {
            ScanLog.debug("Updating existing product quantity: " + product.name)
            state.update { current ->
                val map = current.toMutableMap()
                map[ProductKeys.keyOf(product)] =
                    existing.copy(quantity = existing.quantity + product.quantity, lastScan = product.lastScan)
                map
            }
            return
        }
        state.update { current -> current + (ProductKeys.keyOf(product) to product) }
    }

    fun addLogItem(o: Any?, key: String) {
        val logList = primary as ArrayList<String>
        // A null value is written as "key=null". toString for kind 4 joins these entries.
        logList.add("$key=${o.toString()}")
    }

    override fun observeProduct(productKey: ProductKey): Flow<*> {
        val products = observeProducts()
        // Narrows the whole-map flow from observeProducts down to the single key.
        return ProductFlowMapper(products as StateFlow<*>, productKey, 14)
    }

    /**
     * value is the send decision. false deletes cached report files from the root and the queued,
     * priority and native directories, completes reportsHandled and returns a task already
     * completed with null. true completes the collection approval and chains SendReportsStep on
     * the task in primary, run on the worker's executor.
     */
    override fun then(value: Any?): PendingTask {
        val send = value as Boolean
        val controller = secondary as CrashController
        if (!send) {
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null)
            }
            val fileStore = controller.fileStore
            val filter = CrashController.REPORT_FILE_FILTER
            // Only files in the root that pass REPORT_FILE_FILTER are deleted. The three report
            // directories are emptied in full.
            for (file in CrashFiles.toFileList((fileStore.rootDir as File).listFiles(filter)) as List<File>) {
                file.delete()
            }
            val files = (controller.reporting.store as ReportStore).files
            ReportStore.deleteAll(CrashFiles.toFileList((files.queuedDir as File).listFiles()))
            ReportStore.deleteAll(CrashFiles.toFileList((files.priorityDir as File).listFiles()))
            ReportStore.deleteAll(CrashFiles.toFileList((files.nativeDir as File).listFiles()))
            controller.reportsHandled.complete(null)
            return TaskResults.forResult(null)
        }
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null)
        }
        val gate = controller.collectionGate
        if (!send) {
            throw IllegalStateException("An invalid data collection token was used.")
        }
        (gate.approval as TaskSource).complete(null)
        return (primary as PendingTask).onSuccessTask(controller.worker.executor, SendReportsStep(this))
    }

    override suspend fun removeProduct(productKey: ProductKey) {
        ScanLog.debug("Removing product to scanned list: $productKey")
        val state = secondary as MutableStateFlow<Map<ProductKey, ScannedProduct>>
        state.update { current -> current - productKey }
    }

    override fun onResponse(call: Call, response: Response) {
        when (kind) {
            3 -> {
                val callback = secondary as FetchCallback
                try {
                    val message = "Received fetch variants response: $response"
                    LoggerHolder.logger?.debug(message)
                    // A non-2xx status is turned into a FetchException. Any exception from that
                    // check, from parsing or from onResult itself reaches onError, so onError can
                    // follow an onResult that threw.
                    if (!response.isSuccessful) {
                        throw FetchException(response.code, "fetch error response: $response")
                    }
                    callback.onResult(VariantFetcher.parseResponse(primary as VariantFetcher, response))
                } catch (e: Exception) {
                    callback.onError(e)
                }
            }
            else -> {
                // For the continuation kinds, a cancelled call delivers nothing; otherwise the
                // coroutine receives the response and becomes responsible for closing it.
                if (!call.isCanceled()) {
                    val continuation = secondary as CancellableContinuation<Response>
                    continuation.resumeWith(Result.success(response))
                }
            }
        }
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            1 -> {
                // Kind 1 passes the node output to the receiver held by the ReceiverHolder in
                // secondary.
                val output = result as NodeOutput
                ((secondary as ReceiverHolder).receiver as OutputReceiver).onOutput(output)
            }
            else -> {
                // The state check fails with the "provided twice" message when the result code is
                // 3. Otherwise the SurfaceTexture is released and the preview's pending texture
                // reference is dropped.
                Checks.checkState(
                    "Unexpected result from SurfaceRequest. Surface was provided twice.",
                    (result as SurfaceResult).code != 3
                )
                CameraLog.debug("TextureViewImpl", "SurfaceTexture about to manually be destroyed")
                (primary as SurfaceTexture).release()
                val preview = (secondary as PreviewCallback).preview
                if (preview.pendingTexture != null) {
                    preview.pendingTexture = null
                }
            }
        }
    }

    override fun observeProducts(): Flow<*> {
        val state = secondary as MutableStateFlow<Map<ProductKey, ScannedProduct>>
        // The mapped view of the state flow is collected on the IO dispatcher stored in primary.
        return FlowUtils.flowOnDispatcher(StateMappedFlow(state, 20), primary as IoDispatcher)
    }

    override suspend fun setQuantity(productKey: ProductKey, quantity: Int) {
        ScanLog.debug("Setting product quantity: $productKey to $quantity")
        // Examples: 0 becomes 1 and 1500 becomes 999, so this method never removes an entry. A
        // missing key is a no-op.
        val clamped = quantity.coerceIn(1, 999)
        val state = secondary as MutableStateFlow<Map<ProductKey, ScannedProduct>>
        state.update { current ->
            val map = current.toMutableMap()
            val product = map[productKey]
            if (product != null) {
                map[productKey] = product.copy(quantity = clamped)
            }
            map
        }
    }

    /**
     * Takes a pooled record when the holder has none yet, then sets bit 8, which popInfo(holder,
     * 8) later reads and clears.
     */
    fun addToPostLayout(holder: RecyclerView.ViewHolder, info: ItemHolderInfo?) {
        val layoutMap = primary as SimpleArrayMap<RecyclerView.ViewHolder, InfoRecord>
        var record = layoutMap.get(holder) as InfoRecord?
        if (record == null) {
            record = InfoRecord.obtain()
            layoutMap.put(holder, record)
        }
        record.postInfo = info
        record.flags = record.flags or 8
    }

    /**
     * primary maps transformed offsets back to original ones. Negative offsets give 0. Offsets
     * past the end take the last entry without the non-negative check used in the other direction,
     * and an empty array throws.
     */
    override fun transformedToOriginal(offset: Int): Int {
        if (offset < 0) {
            return 0
        }
        val mapping = primary as IntArray
        if (offset >= mapping.size) {
            return mapping.last()
        }
        return mapping[offset]
    }

    fun applyEdits(commands: List<EditOp>): FieldValue {
        var lastCommand: EditOp? = null
        try {
            // Commands run in list order against the EditBuffer in secondary. If one throws, the
            // earlier edits stay applied to the buffer.
            val size = commands.size
            lastCommand = null
            for (index in 0 until size) {
                val command = commands[index]
                lastCommand = command
                command.applyTo(secondary as EditBuffer)
            }
        } catch (e: Exception) {
            // The error text records the buffer's length, composition and selection, then lists
            // every command, with the formatter given the last command attempted. It is rethrown
            // as RuntimeException with the original exception as its cause.
            val builder = StringBuilder()
            val length = (secondary as EditBuffer).text.length()
            val composition = (secondary as EditBuffer).composition().toString()
            val failedBuffer = secondary as EditBuffer
            builder.append(
                "Error while applying EditCommand batch to buffer (length=" + length + ", composition=" + composition +
                    ", selection=" +
                    SelectionRange.format(Ranges.pack(failedBuffer.selectionStart, failedBuffer.selectionEnd)) + "):"
            )
            builder.append('\n')
            commands.joinTo(builder, "\n", transform = BatchEntryFormatter(6, lastCommand, this))
            throw RuntimeException(builder.toString(), e)
        }
        val buffer = secondary as EditBuffer
        val text = AnnotatedText(buffer.text.toString())
        val packed = Ranges.pack(buffer.selectionStart, buffer.selectionEnd)
        val range = SelectionRange(packed)
        // When the previous field value in primary had a reversed selection, the new packed
        // selection is rebuilt from endOf then startOf, keeping the reversed direction. Example:
        // buffer selection 2 to 5 with a reversed previous value gives a selection packed from 5
        // and 2.
        val kept = if (!SelectionRange.isReversed((primary as FieldValue).selection)) range else null
        val selection = kept?.packedValue ?: Ranges.pack(SelectionRange.endOf(packed), SelectionRange.startOf(packed))
        val value = FieldValue(text, selection, buffer.composition())
        // Stored so the next applyEdits call compares against this result.
        primary = value
        return value
    }

    override fun toString(): String {
        return when (kind) {
            4 -> {
                val builder = StringBuilder(100)
                // Example: target of class Foo with items "a=1" and "b=2" gives "Foo{a=1, b=2}". A
                // null target throws here.
                builder.append(secondary!!.javaClass.simpleName)
                builder.append('{')
                val entries = primary as ArrayList<*>
                val size = entries.size
                for (index in 0 until size) {
                    builder.append(entries[index] as String)
                    if (index < size - 1) {
                        builder.append(", ")
                    }
                }
                builder.append('}').toString()
            }
            else -> super.toString()
        }
    }

    /**
     * Returns false once the AtomicBoolean is set. Otherwise it raises the counter under the same
     * monitor as unblock2 and returns true, and each true result should be balanced by one
     * unblock2 call.
     */
    fun tryBlock(): Boolean {
        synchronized(this) {
            if (!(secondary as AtomicBoolean).get()) {
                (primary as AtomicInteger).incrementAndGet()
                return true
            }
        }
        return false
    }

    fun resetSlots() {
        val curSlots = primary as IntArray?
        if (curSlots != null) {
            // Keeps the array's capacity and marks every slot empty, then drops the span item list
            // entirely.
            curSlots.fill(-1)
        }
        secondary = null
    }

    fun createMarkerFile() {
        val fileName = primary as String
        try {
            val crashDir = secondary as CrashFiles
            // createNewFile returns false when the marker already exists, and that result is
            // ignored. An IOException is logged, not rethrown.
            File(crashDir.rootDir as File, fileName).createNewFile()
        } catch (ioe: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: $fileName", ioe)
        }
    }

    /**
     * Reads the meta-data of the service named by the handler's service class. A missing
     * PackageManager, missing service info or NameNotFoundException each log a warning and lead to
     * an empty list.
     */
    fun discoverComponentRegistrars(): ArrayList<RegistrarEntry> {
        val registrarList = ArrayList<RegistrarEntry>()
        val discovery = secondary as SharedHandler
        val appContext = primary as Context
        val componentClass = discovery.serviceClass as Class<*>

        var metadataBundle: BaseBundle? = null
        try {
            val pm = appContext.packageManager
            if (pm == null) {
                Log.w("ComponentDiscovery", "Context has no PackageManager.")
            } else {
                val serviceInfo = pm.getServiceInfo(
                    ComponentName(appContext, componentClass),
                    PackageManager.GET_META_DATA
                )
                if (serviceInfo == null) {
                    Log.w("ComponentDiscovery", "$componentClass has no service info.")
                } else {
                    metadataBundle = serviceInfo.metaData
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.w("ComponentDiscovery", "Application info not found.")
        }

        val registrarCNames: List<String> = if (metadataBundle == null) {
            Log.w(
                "ComponentDiscovery", "Could not retrieve metadata, returning empty list of registrars."
            )
            emptyList()
        } else {
            val names = ArrayList<String>()
            for (key in metadataBundle.keySet()) {
                // An entry counts only when its value equals the registrar class name and its key
                // has the prefix. Example: key
                // "com.google.firebase.components:com.example.FooRegistrar" yields
                // "com.example.FooRegistrar".
                if ("com.google.firebase.components.ComponentRegistrar" == metadataBundle.get(key) &&
                    key.startsWith("com.google.firebase.components:")) {
                    names.add(key.substring("com.google.firebase.components:".length))
                }
            }
            names
        }

        // Each class name is wrapped in its own RegistrarEntry, in the order the bundle's key set
        // returned them.
        for (registrarCName in registrarCNames) {
            registrarList.add(RegistrarEntry(0, registrarCName))
        }
        return registrarList
    }

    /**
     * Grows primary so that index i is valid, filling every new slot with -1 and keeping existing
     * values.
     */
    fun ensureCapacity(i: Int) {
        val oldSlots = primary as IntArray?
        if (oldSlots == null) {
            // The first array has at least 11 slots. Example: i=3 gives max(3, 10)+1 = 11.
            val slots = IntArray(maxOf(i, 10) + 1)
            primary = slots
            slots.fill(-1)
        } else if (i >= oldSlots.size) {
            // Doubles until the length exceeds i. Example: length 11 with i=30 goes 22 then 44.
            var length = oldSlots.size
            while (length <= i) {
                length *= 2
            }
            val newSlots = IntArray(length)
            System.arraycopy(oldSlots, 0, newSlots, 0, oldSlots.size)
            primary = newSlots
            newSlots.fill(-1, oldSlots.size, newSlots.size)
        }
    }

    /**
     * Walks children from fromIndex toward toIndex, excluding toIndex, and returns the first child
     * that matches preferredBounds. Failing that, it returns the last child matching
     * acceptableBounds, or null. Passing 0 for either mask skips that test, and equal indices
     * return null at once.
     */
    fun findViewInRange(fromIndex: Int, toIndex: Int, preferredBounds: Int, acceptableBounds: Int): View? {
        val boundFlags = secondary as BoundFlags
        val itemCount = primary as BoundsCallback
        val paddedLeft = itemCount.getParentStart()
        val paddedTop = itemCount.getParentEnd()
        var view: View? = null
        val step = if (toIndex > fromIndex) 1 else -1
        var idx = fromIndex
        while (idx != toIndex) {
            val child = itemCount.getChildAt(idx)
            val left = itemCount.getChildStart(child)
            val top = itemCount.getChildEnd(child)
            boundFlags.rvStart = paddedLeft
            boundFlags.rvEnd = paddedTop
            boundFlags.childStart = left
            boundFlags.childEnd = top
            if (preferredBounds != 0) {
                boundFlags.flags = preferredBounds
                if (boundFlags.boundsMatch()) return child
            }
            if (acceptableBounds != 0) {
                boundFlags.flags = acceptableBounds
                if (boundFlags.boundsMatch()) {
                    view = child
                }
            }
            idx += step
        }
        return view
    }

    companion object {
        /**
         * For limit 1 or more the result equals count divided by limit, rounded down, for example
         * 5 and 2 give 2, because a trailing partial group is never counted. The final check adds
         * one only when limit is below 1, for example count 3 with limit 0 gives 4.
         */
        @JvmStatic
        fun countGroups(count: Int, limit: Int): Int {
            var groups = 0
            var counter = 0
            for (index in 0 until count) {
                counter++
                if (counter == limit) {
                    groups++
                    counter = 0
                } else if (counter > limit) {
                    groups++
                    counter = 1
                }
            }
            return if (counter + 1 > limit) groups + 1 else groups
        }
    }
}
