/*
 * One class serves several interfaces, and kind decides what get() returns. Kinds 15 to 26 read
 * FlagRegistry.all, touch a holder object, then read and cast a single value. Any other kind takes
 * the else branch. The remaining overrides ignore kind: logging, key-factory lookup, component
 * creation, install-result logging and module version selection. The companion holds one preset
 * instance per kind from 15 to 27, plus a store factory.
 */
package app.profile

import android.content.Context
import android.util.Log
import app.components.ComponentContainer
import app.crypto.EngineFactory
import app.events.EventHandler
import app.events.LogMessage
import app.factories.ComponentFactory
import app.features.Feature
import app.features.FeatureRegistry
import app.install.DiagnosticsCallback
import app.store.MemoryStore
import app.store.NoOpStore
import app.store.Store
import app.store.StoreType
import app.store.Stores
import app.support.DelegateMarker
import app.tasks.TaskBlock
import cache.FlagRegistry
import cache.FlagSupplier
import com.google.android.gms.internal.measurement.C3_2
import com.google.android.gms.internal.measurement.D3_2
import com.google.android.gms.internal.measurement.E3_2
import com.google.android.gms.internal.measurement.I3_2
import com.google.android.gms.internal.measurement.K3_2
import com.google.android.gms.internal.measurement.L3_2
import com.google.android.gms.internal.measurement.N3_2
import com.google.android.gms.internal.measurement.Y2_2
import com.google.android.gms.internal.measurement.a3_2
import com.google.android.gms.internal.measurement.n3_2
import com.google.android.gms.internal.measurement.o3_2
import com.google.android.gms.internal.measurement.p3_2
import com.google.android.gms.internal.measurement.q3_2
import com.google.android.gms.internal.measurement.r3_2
import com.google.android.gms.internal.measurement.s3_2
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.Provider
import module.loader.LoadResult
import module.loader.ModuleLoader
import module.loader.VersionProvider

/**
 * Shared implementation of several small interfaces; [kind] selects which value [get] supplies.
 */
class MultiTypeDelegate(@JvmField val kind: Int) :
    EngineFactory,
    ComponentFactory,
    DiagnosticsCallback,
    DelegateMarker,
    kotlin.coroutines.f_2,
    ModuleLoader,
    EventHandler,
    FlagSupplier {

    /**
     * The block is not stored. kind is fixed at 2, so get() on such an instance takes the else
     * branch.
     */
    constructor(block: TaskBlock) : this(2)

    /**
     * The result's runtime type depends on kind: Long, Int, Double or Boolean. Each "as" cast
     * throws ClassCastException if the stored value has another type.
     */
    override fun get(): Any = when (kind) {
        15 -> {
            // The results of FlagRegistry.all and the following get() are discarded. They run only
            // for the effect of reading them, and always before the value is read.
            FlagRegistry.all
            Y2_2.b.get()
            a3_2.b.b() as Long
        }
        16 -> {
            FlagRegistry.all
            Y2_2.b.get()
            (a3_2.k0.b() as Long).toInt()
        }
        17 -> {
            FlagRegistry.all
            Y2_2.b.get()
            a3_2.U.b() as Long
        }
        18 -> {
            FlagRegistry.all
            Y2_2.b.get()
            a3_2.I.b() as Long
        }
        19 -> {
            FlagRegistry.all
            Y2_2.b.get()
            a3_2.V.b() as Long
        }
        20 -> {
            FlagRegistry.all
            Y2_2.b.get()
            (a3_2.t.b() as Long).toInt()
        }
        21 -> {
            FlagRegistry.all
            I3_2.b.get()
            // Kind 21 is the only Double. It reads through the I3_2 and K3_2 pair instead of Y2_2
            // and a3_2.
            K3_2.c.b() as Double
        }
        22 -> {
            FlagRegistry.all
            Y2_2.b.get()
            (a3_2.p.b() as Long).toInt()
        }
        23 -> {
            FlagRegistry.all
            Y2_2.b.get()
            (a3_2.r0.b() as Long).toInt()
        }
        24 -> {
            FlagRegistry.all
            // The cast result is discarded. The cast still runs and throws if the value is not an
            // r3_2.
            q3_2.b.a.a as r3_2
            s3_2.b.b() as Boolean
        }
        25 -> {
            FlagRegistry.all
            n3_2.b.a.a as o3_2
            p3_2.b.b() as Boolean
        }
        26 -> {
            FlagRegistry.all
            L3_2.b.get()
            N3_2.e.b() as Boolean
        }
        else -> {
            C3_2.b.a.a as D3_2
            E3_2.a.b() as Boolean
        }
    }

    override fun onLog(log: LogMessage) {
        // A log with level INFO and message "x" prints "[Segment INFO x" to standard output.
        val s = "[Segment " + log.level + " " + log.message
        println(s)
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun getInstance(algorithm: String, provider: Provider?): Any {
        if (provider == null) {
            return KeyFactory.getInstance(algorithm)
        }
        return KeyFactory.getInstance(algorithm, provider)
    }

    override fun create(container: ComponentContainer): Any {
        // Wraps the Feature fetched from the container in a new FeatureRegistry on each call.
        return FeatureRegistry(container.get(Feature::class.java))
    }

    override fun onDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun onResult(code: Int, data: Any?) {
        // Code 9 and any unlisted code map to an empty message, which is still logged.
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 log at error level with data as the Throwable, and non-Throwable data
        // throws ClassCastException. All other codes log at debug level and ignore data.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
            return
        }
        Log.e("ProfileInstaller", message, data as Throwable?)
    }

    // Prefers the remote version (selection 1), otherwise the local one (selection -1).
    override fun select(context: Context, moduleId: String, versions: VersionProvider): LoadResult {
        // The remote version is asked first. If it is nonzero, selection becomes 1 and the local
        // version is never queried. If remote is 0 and local is 3, selection becomes -1. If both
        // are 0, selection keeps LoadResult's default.
        val result = LoadResult()
        result.remoteVersion = versions.getRemoteVersion(context, moduleId, true)
        if (result.remoteVersion != 0) {
            result.selection = 1
            return result
        }
        result.localVersion = versions.getLocalVersion(context, moduleId)
        if (result.localVersion != 0) {
            result.selection = -1
        }
        return result
    }

    companion object {
        /**
         * Starts null, and nothing in this class assigns it.
         */
        @JvmField
        var instance: MultiTypeDelegate? = null

        /**
         * Each preset fixes one kind from 15 to 27, and its name gives the type that get()
         * returns. booleanFlag4 uses kind 27, which reaches the else branch.
         */
        @JvmField
        val longFlag1 = MultiTypeDelegate(15)

        @JvmField
        val intFlag1 = MultiTypeDelegate(16)

        @JvmField
        val longFlag2 = MultiTypeDelegate(17)

        @JvmField
        val longFlag3 = MultiTypeDelegate(18)

        @JvmField
        val longFlag4 = MultiTypeDelegate(19)

        @JvmField
        val intFlag2 = MultiTypeDelegate(20)

        @JvmField
        val doubleFlag = MultiTypeDelegate(21)

        @JvmField
        val intFlag3 = MultiTypeDelegate(22)

        @JvmField
        val intFlag4 = MultiTypeDelegate(23)

        @JvmField
        val booleanFlag1 = MultiTypeDelegate(24)

        @JvmField
        val booleanFlag2 = MultiTypeDelegate(25)

        @JvmField
        val booleanFlag3 = MultiTypeDelegate(26)

        @JvmField
        val booleanFlag4 = MultiTypeDelegate(27)

        @JvmStatic
        fun createStore(type: StoreType): Store {
            return when (type) {
                StoreType.MEMORY -> {
                    val store = MemoryStore()
                    store.source = null
                    Stores.ensureLoaded()
                    store.values = HashMap()
                    store
                }
                StoreType.DEFAULT -> NoOpStore(0)
                else -> NoOpStore(0)
            }
        }
    }
}
