/*
 * Packs many small no-argument actions into one function object: the constructor fixes an integer
 * kind and a target, and each invoke switches on kind, casts target to the type that branch
 * expects and returns that branch's result, or Unit where there is nothing to return. An instance
 * can be invoked repeatedly and reruns its branch each time. ScanEntryComponent registers kind 0
 * with itself as target. A target of the wrong type for its kind fails with ClassCastException at
 * the cast.
 */
package app.search.filter

import android.app.NotificationChannel
import androidx.compose.ui.platform.O0_2
import androidx.compose.ui.platform.n0_2
import androidx.core.app.NotificationManagerCompat
import app.camera.ExperimentConfig
import app.core.CollectionUtils
import app.core.CoreRuntime
import app.coroutine2.ProductItemMode
import app.errors.ErrorDetailState
import app.productdetails.DispatchLambda
import app.scan.FlowTransformCoroutine
import app.scan3.ScannedProductDao
import app.scan3.ScannedProductRepository
import app.settings.ScanListRepository
import app.settings.ScanListRepositoryFactory
import bundles.Bundles
import classpath.ClasspathFileSystem
import classpath.ZipArchives
import com.braze.enums.CardKey
import com.braze.models.push.BrazeNotificationPayload
import com.braze.push.BrazeFirebaseMessagingService
import com.braze.push.BrazeNotificationActionUtils
import com.braze.push.BrazeNotificationStyleFactory
import com.braze.push.BrazeNotificationUtils
import com.braze.push.BrazePushReceiver
import com.lannotec.lannotec.scan.storage.ScannedListDatabase_Impl
import flow.chain.ObserverEntry
import flow.chain.StateNotifier
import flows.FlowOps
import geometry.PackedSize
import saveable.SaveableEntry
import saveable.SaveableRegistryOwner
import scanstore.ScanListStorage
import sizing.SizeDependent
import sqlite.AuthChildConfig
import vfs.ArchiveStore
import vfs.ClientPlugin
import vfs.FileStore
import java.io.File
import java.net.URI
import java.util.Collections
import kotlin.text.t_2
import kotlin.text.v_2

// Runs the deferred call selected by [kind] against [target].
class DeferredAction(
    val kind: Int,
    val target: Any?
) : () -> Any? {

    /**
     * Kinds 0 to 28 each have their own branch; every other value, negative ones included, reaches
     * the else branch, which expects a StateNotifier.
     */
    private fun invoke_HELPER(): Any? {
        return when (kind) {
            0 -> {
                val scanEntryComponent = target as ScanEntryComponent
                // Wraps the component's category state flow in a transform that holds the
                // component itself.
                FlowOps.transformWith(
                    scanEntryComponent.categoryFlow,
                    FlowTransformCoroutine(null, scanEntryComponent, 5)
                )
            }

            1 -> {
                val productItemMode = target as ProductItemMode
                val floatValue: Float = productItemMode.invoke()
                // Snaps the mode's value to two levels: 0.99 maps to 0.3, while 1.0 and 1.5 both
                // map to 1.0.
                val result = if (floatValue >= 1.0f) 1.0f else 0.3f
                result
            }

            2 -> {
                // A null target is allowed; the call is skipped and the branch still yields Unit.
                val productItem = target as O0_2?
                productItem?.let {
                    (it as n0_2).a()
                }
                Unit
            }

            3 -> {
                // Kinds 3 to 13 each only cast the target and hand it to one static helper,
                // returning whatever that helper returns.
                val remoteMessage = target as com.google.firebase.messaging.x_2
                BrazeFirebaseMessagingService.g(
                    remoteMessage
                )
            }

            4 -> {
                val actionButton = target as BrazeNotificationPayload.ActionButton
                BrazeNotificationActionUtils.a(actionButton)
            }

            5 -> {
                val conversationMessage =
                    target as BrazeNotificationPayload.ConversationMessage
                BrazeNotificationStyleFactory.r(conversationMessage)
            }

            6 -> {
                val notificationChannel = target as NotificationChannel
                BrazeNotificationUtils.w(notificationChannel)
            }

            7 -> {
                val notificationManagerCompat = target as NotificationManagerCompat
                BrazePushReceiver.d(notificationManagerCompat)
            }

            8 -> {
                val request = target as com.braze.requests.n_2
                com.braze.requests.h_2.a(request)
            }

            9 -> {
                val request = target as com.braze.requests.framework.h_2
                com.braze.requests.framework.b_2.a(request)
            }

            10 -> {
                val request = target as com.braze.requests.framework.g
                com.braze.requests.framework.e_2.a(request)
            }

            11 -> {
                val response = target as com.braze.models.response.a_2
                com.braze.requests.framework.f_2.b(response)
            }

            12 -> {
                val request = target as com.braze.requests.m_2
                com.braze.requests.framework.queue.d_2.a(request)
            }

            13 -> {
                val util = target as com.braze.requests.util.b_2
                com.braze.requests.util.b_2.a(util)
            }

            14 -> {
                val errorDetailState = target as ErrorDetailState
                // Floating-point division, so current 3 of total 4 gives 0.75, and a total of 0
                // gives Infinity, or NaN when current is also 0, instead of throwing.
                errorDetailState.current.toFloat() / errorDetailState.total
            }

            15 -> {
                val storage = target as com.braze.storage.e0_2
                com.braze.storage.e0_2.a(storage)
            }

            16 -> {
                val cardKey = target as CardKey
                com.braze.storage.p_2.a(true, cardKey)
            }

            17 -> {
                val entry = target as Map.Entry<*, *>
                com.braze.storage.t_2.a(entry)
            }

            18 -> {
                val sizeDependent = target as SizeDependent
                val sizeState = sizeDependent.sizeState
                // Builds from the packed size only when it differs from one specific packed
                // constant and is not empty; otherwise the branch yields null.
                if ((sizeState.value as PackedSize).packed != 9205357640488583168L &&
                    !PackedSize.isEmpty((sizeState.value as PackedSize).packed)
                ) {
                    sizeDependent.factory.create((sizeState.value as PackedSize).packed)
                } else null
            }

            19 -> {
                val authChildConfig = target as AuthChildConfig
                // In SQLite, ":memory:" names a database held only in memory, so nothing is
                // written to a file.
                authChildConfig.open(":memory:")
            }

            20 -> {
                val action = target as com.braze.triggers.actions.f_2
                com.braze.triggers.actions.f_2.a(action)
            }

            21 -> {
                val repositoryFactory = target as ScanListRepositoryFactory
                // The factory's source must be a ScannedProductRepository or the cast throws; its
                // dao and dispatcher feed a new storage and repository on every call.
                val productRepository = repositoryFactory.source as ScannedProductRepository
                val dao = productRepository.dao
                val dispatcher = productRepository.dispatcher
                val storage = ScanListStorage(dao, dispatcher)
                ScanListRepository(storage)
            }

            22 -> {
                val scannedListDatabaseImpl = target as ScannedListDatabase_Impl
                ScannedProductDao(scannedListDatabaseImpl)
            }

            // Collects roots from classpath directories and from jars holding a manifest.
            23 -> {
                val fileSystem = target as ClasspathFileSystem
                val contextCL: ClassLoader = fileSystem.classLoader
                val m2: FileStore = fileSystem.system

                val items: ArrayList<Pair<FileStore, ClientPlugin>> = ArrayList()
                // Resources under the empty path are the class loader's root locations; only file
                // URLs are kept, turned into a path string, parsed and paired with the system file
                // store, so directory roots come before jar roots in the result.
                for (url in Collections.list(contextCL.getResources(""))) {
                    val element: Pair<FileStore, ClientPlugin>? =
                        (if (url.getProtocol() != "file") null else {
                            File(url.toURI()).toString()
                        })?.let(ExperimentConfig::fromString)?.let { Pair(m2, it) }
                    if (element != null) {
                        items.add(element)
                    }
                }

                val dest: ArrayList<Pair<ArchiveStore, ClientPlugin>> = ArrayList()
                // Jars are found through their manifests, so a jar without META-INF/MANIFEST.MF is
                // not collected.
                for (url in Collections.list(contextCL.getResources("META-INF/MANIFEST.MF"))) {
                    var str: String = url.toString()
                    var index = -1

                    // A URL is used only if it passes the check against "jar:file:" and the search
                    // for "!" stores a position other than -1 in index; otherwise it is skipped.
                    val element: Pair<ArchiveStore, ClientPlugin>? =
                        if (!t_2.t(str, "jar:file:", false) || v_2.F(6, str, "!")
                                .also { index = it } == -1
                        ) {
                            null
                        } else {
                            // Starting at 4 drops "jar:", and ending at index stops before the
                            // "!", so "jar:file:/libs/a.jar!/META-INF/MANIFEST.MF" becomes
                            // "file:/libs/a.jar".
                            var str2 = str.substring(4, index)
                            // The jar is opened as an archive over the system file store and
                            // paired with the shared classpath root.
                            File(URI.create(str2)).toString()
                                .let(ExperimentConfig::fromString)
                                .let { ZipArchives.open(it, m2, DispatchLambda(7)) }
                                .let { Pair(it, ClasspathFileSystem.root) }
                        }
                    if (element != null) {
                        dest.add(element)
                    }
                }

                CollectionUtils.concat(items, dest)
            }

            24 -> {
                val entry = target as SaveableEntry
                // A null value throws IllegalArgumentException instead of being saved.
                entry.saver.save(
                    entry,
                    entry.value ?: throw IllegalArgumentException("Value should be initialized")
                )
            }

            25 -> {
                val privateQueryParams = target as SaveableRegistryOwner
                val trackingData = privateQueryParams.stateController
                // With no state controller the branch yields null; otherwise the runtime is
                // initialized first, an empty bundle is filled by performSave, and an empty result
                // also yields null.
                trackingData?.let {
                    CoreRuntime.initialize()
                    val arguments = Bundles.of(*arrayOf<Pair<String, Any?>>())
                    trackingData.performSave(arguments)
                    arguments.takeIf { !it.isEmpty }
                }
            }

            26 -> {
                val fileArray = target as Array<File>
                com.braze.triggers.managers.a_2.a(fileArray)
            }

            27 -> {
                val action = target as com.braze.triggers.actions.g
                com.braze.triggers.managers.f_2.a(action)
            }

            28 -> {
                val action = target as com.braze.triggers.actions.h_2
                com.braze.triggers.managers.f_2.e(action)
            }

            // Delivers pending changes to every observer until none remain.
            else -> {
                val fork = target as StateNotifier
                do {
                    synchronized(fork.lock) {
                        // The flag keeps a second pass from starting while one is under way; the
                        // monitor alone would not, since a callback on the same thread can
                        // re-enter it.
                        if (!fork.isNotifying) {
                            fork.isNotifying = true
                            try {
                                val pending = fork.pending
                                val entries = pending.items
                                val size = pending.size

                                for (i in 0 until size) {
                                    val entry = entries[i] as ObserverEntry
                                    val changed = entry.changedValues
                                    val onChanged = entry.onChanged
                                    changed.forEach { element ->
                                        onChanged.invoke(element)
                                    }
                                    // Clearing after delivery keeps the same values from reaching
                                    // onChanged again on a later pass.
                                    changed.clear()
                                }
                            } finally {
                                // Reset in finally, so a callback that throws does not leave the
                                // flag set and block later passes.
                                fork.isNotifying = false
                            }
                        }
                        Unit
                    }
                } while (fork.hasPendingChanges())
                Unit
            }
        }
    }

    override fun invoke(): Any? {
        return invoke_HELPER()
    }

}
