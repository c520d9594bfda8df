/*
 * Bundles several unrelated service adapters behind one class, and only the experiment-flag lookup
 * depends on the kind value given at construction. resolve switches on kind to read one flag and
 * convert it to Boolean, Long, Int or String. The other methods keep no per-instance state and
 * delegate to platform or library calls: CamcorderProfile lookups, MessageDigest creation, JSON
 * settings parsing, module version selection and Firelog component setup. Callers normally use the
 * shared instances in the companion object rather than constructing new ones.
 */
package app.camera

import capture.SessionConfig

import app.support.TextFieldState

import logging.LogLevel

import paths.BaseComponent
import paths.ClientPlugin
import paths.CompletableSignal

import parsing.PluginParser

import android.content.Context
import android.media.CamcorderProfile

import firelog.FirelogComponent
import firelog.FirelogComponentFactory
import firelog.FirelogComponents
import firelog.FirelogOptions

import com.google.android.gms.internal.measurement.I3_2
import com.google.android.gms.internal.measurement.K3_2
import com.google.android.gms.internal.measurement.L3_2
import com.google.android.gms.internal.measurement.N3_2
import com.google.android.gms.internal.measurement.V2_2
import com.google.android.gms.internal.measurement.W2
import com.google.android.gms.internal.measurement.X2_2
import com.google.android.gms.internal.measurement.Y2_2
import com.google.android.gms.internal.measurement.a3_2
import com.google.android.gms.internal.measurement.d4_2
import com.google.android.gms.internal.measurement.e4_2
import com.google.android.gms.internal.measurement.f4_2
import com.google.android.gms.internal.measurement.q3_2
import com.google.android.gms.internal.measurement.r3_2
import com.google.android.gms.internal.measurement.s3_2

import defaults.StringDefaults

import cache.AuthChildComponent
import cache.HealthLogger
import cache.SlotTableChecks

import deps.ComponentDependency

import filters.SessionFilter

import instances.FirelogInstance

import java.security.MessageDigest
import java.security.Provider

import module.loader.LoadResult
import module.loader.ModuleLoader
import module.loader.VersionProvider

import session.SessionSettings

import settings.FeatureSettings
import settings.Settings
import settings.SettingsTransform

import values.ValueHolder

import app.viewmodel.CreationExtrasKey

import support.EngineFactory

import transform.ValueTransformer

import compat.ComponentFactory

import scroll.ScrollListener

import org.json.JSONObject

class ExperimentConfig(@JvmField val kind: Int) : ProfileHandler, SessionFilter, EngineFactory, ValueTransformer, StringDefaults, kotlin.coroutines.f_2, ModuleLoader, CreationExtrasKey, SettingsTransform, HealthLogger, SlotTableChecks, ComponentFactory, ScrollListener {
    /**
     * Thirteen shared instances, one for each kind from 15 through 27; resolve is the only member
     * whose result differs between them.
     */
    companion object {
        @JvmField
        val PROVIDER_15 = ExperimentConfig(15)

        @JvmField
        val PROVIDER_16 = ExperimentConfig(16)

        @JvmField
        val PROVIDER_17 = ExperimentConfig(17)

        @JvmField
        val PROVIDER_18 = ExperimentConfig(18)

        @JvmField
        val PROVIDER_19 = ExperimentConfig(19)

        @JvmField
        val PROVIDER_20 = ExperimentConfig(20)

        @JvmField
        val PROVIDER_21 = ExperimentConfig(21)

        @JvmField
        val PROVIDER_22 = ExperimentConfig(22)

        @JvmField
        val PROVIDER_23 = ExperimentConfig(23)

        @JvmField
        val PROVIDER_24 = ExperimentConfig(24)

        @JvmField
        val PROVIDER_25 = ExperimentConfig(25)

        @JvmField
        val PROVIDER_26 = ExperimentConfig(26)

        @JvmField
        val PROVIDER_27 = ExperimentConfig(27)

        /**
         * Parses [s] into a [ClientPlugin].
         */
        @JvmStatic
        fun fromString(s: String): ClientPlugin {
            val component: BaseComponent = PluginParser.defaultComponent

            // The string is written into a new signal before parsing, so the parser receives the
            // signal rather than the raw text.
            val signal = CompletableSignal()
            signal.writeString(s)

            return PluginParser.parse(signal, false)
        }
    }

    // Each instance yields the flag value selected by its kind; 15 and 27 share the default branch.
    override fun resolve(): Any? {
        // Boolean and Long branches unwrap with !!, so a null flag value throws
        // NullPointerException instead of returning null; only the String branches (17, 20 and 23)
        // can return null.
        return when (kind) {
            16 -> {
                val all = AuthChildComponent.all
                val flags = d4_2.b.a.a as e4_2
                (f4_2.b.b() as Boolean?)!!
            }
            17 -> {
                val all = AuthChildComponent.all
                Y2_2.b.get()
                a3_2.u0.b() as String?
            }
            // Kinds 18, 22 and 24 narrow a Long with toInt, which keeps only the low 32 bits, so a
            // value above Int.MAX_VALUE wraps to a different number.
            18 -> {
                val all = AuthChildComponent.all
                Y2_2.b.get()
                (a3_2.K.b() as Long?)!!.toInt()
            }
            // Kind 19 returns the Long as is, with no narrowing.
            19 -> {
                val all = AuthChildComponent.all
                Y2_2.b.get()
                (a3_2.v0.b() as Long?)!!
            }
            20 -> {
                val all = AuthChildComponent.all
                Y2_2.b.get()
                a3_2.h.b() as String?
            }
            21 -> {
                val all = AuthChildComponent.all
                I3_2.b.get()
                (K3_2.a.b() as Boolean?)!!
            }
            22 -> {
                val all = AuthChildComponent.all
                Y2_2.b.get()
                (a3_2.q.b() as Long?)!!.toInt()
            }
            23 -> {
                val all = AuthChildComponent.all
                Y2_2.b.get()
                a3_2.a0.b() as String?
            }
            24 -> {
                val all = AuthChildComponent.all
                Y2_2.b.get()
                (a3_2.X.b() as Long?)!!.toInt()
            }
            25 -> {
                val all = AuthChildComponent.all
                val flags = q3_2.b.a.a as r3_2
                (s3_2.c.b() as Boolean?)!!
            }
            26 -> {
                val all = AuthChildComponent.all
                L3_2.b.get()
                (N3_2.f.b() as Boolean?)!!
            }
            else -> {
                val all = AuthChildComponent.all
                val flags = V2_2.b.a.a as W2
                (X2_2.a.b() as Boolean?)!!
            }
        }
    }

    override fun getCamcorderProfile(cameraId: Int, quality: Int): CamcorderProfile? = CamcorderProfile.get(cameraId, quality)

    override fun shouldSkip(sessionConfig: SessionConfig): Boolean = false

    /**
     * With a null provider the lookup searches all installed providers; either call throws
     * NoSuchAlgorithmException when the algorithm name is not available.
     */
    override fun getMessageDigest(name: String, provider: Provider?): Any? {
        return if (provider == null) {
            MessageDigest.getInstance(name)
        } else {
            MessageDigest.getInstance(name, provider)
        }
    }

    override fun hasCamcorderProfile(cameraId: Int, quality: Int): Boolean = CamcorderProfile.hasProfile(cameraId, quality)

    inline fun logDebug(log: () -> String) {
        if (LogLevel.ERROR <= LogLevel.DEBUG) {
            println("DEBUG [Experiment] " + log())
        }
    }

    /**
     * Both blocks lock the FirelogComponents class, so concurrent callers cannot create the shared
     * factory twice; intrinsic locks are reentrant, so the inner synchronized on the same class
     * does not deadlock.
     */
    override fun buildFirelogEvent(container: TextFieldState): Any? {
        val dependency = container.get(ComponentDependency::class.java) as ComponentDependency?

        synchronized(FirelogComponents::class.java) {
            val presentMask = (1 or 2).toByte()

            check(presentMask == (1 or 2).toByte()) {
                buildString {
                    if (presentMask.toInt() and 1 == 0) {
                        append(" enableFirelog")
                    }

                    if (presentMask.toInt() and 2 == 0) {
                        append(" firelogEventType")
                    }
                }.let {
                    "Missing required properties:$it"
                }
            }

            val options = FirelogOptions()

            synchronized(FirelogComponents::class.java) {
                // The factory is created on the first call and reused afterwards, but every call
                // still builds a component from a new default options object.
                if (FirelogComponents.factory == null) {
                    FirelogComponents.factory = FirelogComponentFactory(0)
                }
                val component = FirelogComponents.factory.create(options) as FirelogComponent
            }
        }
        // Each call returns a new FirelogInstance.
        return FirelogInstance(0)
    }

    override fun extractStringValue(o: Any): Any {
        // A null value in the holder becomes an empty string; o must be a ValueHolder, or the cast
        // throws ClassCastException.
        return ((o as ValueHolder).value as String?).orEmpty()
    }

    override fun getDefaultString(key: String?, defaultValue: String?): String? {
        return null
    }

    override fun parseSettings(connection: AnalyticsConnection, `object`: JSONObject): Settings {
        `object`.optInt("settings_version", 0)
        // Missing keys fall back to defaults: 3600 seconds of cache, 10.0 uploads per minute, a
        // backoff base of 1.2 and a 60-second backoff step.
        val optInt = `object`.optInt("cache_duration", 3600)
        val optDouble = `object`.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val optDouble2 = `object`.optDouble("on_demand_backoff_base", 1.2)
        val optInt2 = `object`.optInt("on_demand_backoff_step_duration_seconds", 60)
        // Without a session object, an empty JSONObject supplies the default of 8 events, so both
        // branches produce the same shape; the second argument is 4 either way.
        val sessionSettings = if (`object`.has("session")) {
            SessionSettings(`object`.getJSONObject("session").optInt("max_custom_exception_events", 8), 4)
        } else {
            SessionSettings(JSONObject().optInt("max_custom_exception_events", 8), 4)
        }

        // Unlike the other keys, features is required: getJSONObject throws JSONException when it
        // is absent, and the three flags inside default to true, false and false.
        val jsonObject = `object`.getJSONObject("features")

        val optBoolean = jsonObject.optBoolean("collect_reports", true)
        val optBoolean2 = jsonObject.optBoolean("collect_anrs", false)
        val optBoolean3 = jsonObject.optBoolean("collect_build_ids", false)

        val features = FeatureSettings(optBoolean, optBoolean2, optBoolean3)
        // Without expires_at, expiry is now plus cache_duration converted to milliseconds; with
        // the default 3600 that is the current time plus 3,600,000 ms, one hour later.
        val optLong = if (`object`.has("expires_at")) {
            `object`.optLong("expires_at")
        } else {
            optInt * 1000L + System.currentTimeMillis()
        }

        return Settings(optLong, sessionSettings, features, optDouble, optDouble2, optInt2)
    }

    inline fun logVerbose(log: () -> String) {
        if (LogLevel.ERROR <= LogLevel.VERBOSE) {
            println("VERBOSE [Experiment] " + log())
        }
    }

    /**
     * The remote version is stored as resultCode. The local lookup passes true as its third
     * argument only when the remote version is 0.
     */
    override fun loadModule(context: Context, s: String, versions: VersionProvider): LoadResult {
        val loadResult = LoadResult()
        val remoteVersion = versions.getRemoteVersion(context, s)
        loadResult.resultCode = remoteVersion
        val localVersion: Int
        if (remoteVersion != 0) {
            localVersion = versions.getLocalVersion(context, s, false)
            loadResult.localVersion = localVersion
        } else {
            localVersion = versions.getLocalVersion(context, s, true)
            loadResult.localVersion = localVersion
        }
        val resultCode = loadResult.resultCode
        // When both versions are 0, the result is marked 0 and returned early. When only the
        // remote version is 0, the comparison below uses 0 as its base.
        val baseVersion = if (resultCode == 0) {
            if (localVersion == 0) {
                loadResult.remoteVersion = 0
                return loadResult
            }
            0
        } else {
            resultCode
        }
        val useLocal = -1
        // The field is set to -1 when the base is at least the local version, and to 1 otherwise.
        // For example, remote 5 and local 3 give -1, remote 3 and local 3 give -1, and remote 0
        // and local 2 give 1.
        loadResult.remoteVersion = if (baseVersion >= localVersion) useLocal else 1
        return loadResult
    }

    /**
     * Both scroll callbacks ignore their arguments and do nothing.
     */
    override fun onScrollLimit(first: Int, second: Int, third: Int, flag: Boolean) = Unit
    override fun onScrollProgress(first: Int, second: Int, third: Int, fourth: Int) = Unit
}
