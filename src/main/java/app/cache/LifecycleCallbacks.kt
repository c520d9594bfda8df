/*
 * Dispatches lifecycle callbacks to one of several targets. An integer classId picks the
 * behaviour, and obj holds the target, which each branch casts to the type that branch expects.
 * Teardown work (callbacks, teardown actions, ordered entry release, scope cancellation, dialog
 * release) happens in a(). Component jobs are launched in e(). For classId 5, every callback
 * forwards a matching l4.c_2 state to a stored lambda.
 */
package app.cache

import app.collections2.CollectionLoadJob
import app.collections2.CollectionsComponent
import app.collections4.CollectionPickerComponent
import app.collections4.TogglesLoadAction
import app.core.Releaser
import app.feature.SettingsComponent
import app.feature.SettingsCountTracker
import app.home.tabs.MainTabsComponent
import app.home.tabs.TabsResumeJob
import app.scanner.ExportCollectionLambda
import app.scanner.ScanListComponent
import com.google.firebase.messaging.z_2
import deck.CollectionComponent
import deck.CollectionResumeJob
import dialogs.ErrorDialogs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.datetime.Clock
import registry.ActiveEntry
import registry.Entry
import registry.PassiveEntry
import teardown.TeardownAction

/**
 * If classId and the runtime type of obj disagree, the mismatch only shows up as a
 * ClassCastException when a callback reaches that branch.
 */
class LifecycleCallbacks : l4.b_2 {
    /**
     * Values 0 to 10 have explicit branches. Any other value makes a() treat obj as ErrorDialogs
     * and release it, and makes the other callbacks do nothing.
     */
    val classId: Int
    val obj: Any?

    constructor(classId: Int, obj: Any?) {
        this.classId = classId
        this.obj = obj
    }

    /**
     * Stores errorDialogs as obj. With a classId outside 0..10, a() later calls release on it.
     */
    constructor(lifecycle: l4.d_2?, errorDialogs: ErrorDialogs?, classId: Int) {
        this.classId = classId
        this.obj = errorDialogs
    }

    /**
     * Fixing classId at 5 routes every callback to the lambda, so it sees DESTROYED, CREATED,
     * RESUMED and STARTED as they arrive.
     */
    constructor(onStateChanged: (l4.c_2) -> Unit) {
        this.classId = 5
        this.obj = onStateChanged
    }

    /**
     * Only classIds 5 to 8 and the fallback do work here; 0 to 4, 9 and 10 are no-ops.
     */
    override fun a() {
        when (classId) {
            0, 1, 2, 3, 4 -> {}
            5 -> (obj as (l4.c_2) -> Unit).invoke(l4.c_2.DESTROYED)
            6 -> (obj as TeardownAction).perform()
            7 -> {
                // The entry list is read from obj's c field with an unchecked cast, so a list
                // holding other element types fails only while iterating.
                val entries = (obj as z_2).c as ArrayList<Entry>
                // Entries are released in reverse order of registration
                for (entry in entries.asReversed()) {
                    when (entry) {
                        is ActiveEntry -> {
                            // The handle is disposed before its resource is released. Passive
                            // entries are left alone, and any other Entry subtype throws.
                            entry.handle.dispose()
                            Releaser.release(entry.resource)
                        }
                        is PassiveEntry -> {}
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            // Cancelling the scope cancels every coroutine still running in it.
            8 -> (obj as CoroutineScope).cancel(null)
            9, 10 -> {}
            else -> (obj as ErrorDialogs).release()
        }
    }

    /**
     * Both b() and c() report CREATED for classId 5.
     */
    override fun b() {
        when (classId) {
            5 -> (obj as (l4.c_2) -> Unit).invoke(l4.c_2.CREATED)
            else -> {}
        }
    }

    override fun c() {
        when (classId) {
            5 -> (obj as (l4.c_2) -> Unit).invoke(l4.c_2.CREATED)
            else -> {}
        }
    }

    /**
     * Each call launches a fresh job for the component branches, so repeated calls start repeated
     * loads.
     */
    override fun e() {
        when (classId) {
            0 -> {
                val viewModel = obj as AddProductsViewModel
                viewModel.launch(LoadLambda(viewModel))
            }
            1 -> {
                val scanListComponent = obj as ScanListComponent
                scanListComponent.launch(ExportCollectionLambda(scanListComponent))
                // The timestamp is taken right after the export is handed to launch, on every call
                // for this case.
                scanListComponent.lastUpdateMillis = Clock.System.now().toEpochMilliseconds()
            }
            2 -> {
                val collectionsComponent = obj as CollectionsComponent
                collectionsComponent.launch(CollectionLoadJob(collectionsComponent, null))
            }
            3 -> {
                val mainTabsComponent = obj as MainTabsComponent
                mainTabsComponent.launch(TabsResumeJob(mainTabsComponent, null))
            }
            4 -> {
                val settingsComponent = obj as SettingsComponent
                settingsComponent.launch(SettingsCountTracker(settingsComponent, null))
            }
            5 -> (obj as (l4.c_2) -> Unit).invoke(l4.c_2.RESUMED)
            6, 7, 8 -> {}
            9 -> {
                val collectionComponent = obj as CollectionComponent
                collectionComponent.launch(CollectionResumeJob(collectionComponent, null))
            }
            10 -> {
                val collectionPickerComponent = obj as CollectionPickerComponent
                collectionPickerComponent.launch(TogglesLoadAction(collectionPickerComponent))
            }
            else -> {}
        }
    }

    /**
     * Both f() and g() report STARTED for classId 5.
     */
    override fun f() {
        when (classId) {
            5 -> (obj as (l4.c_2) -> Unit).invoke(l4.c_2.STARTED)
            else -> {}
        }
    }

    override fun g() {
        when (classId) {
            5 -> (obj as (l4.c_2) -> Unit).invoke(l4.c_2.STARTED)
            else -> {}
        }
    }
}
