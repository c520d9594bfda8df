/*
 * Checks and requests Android runtime permissions for coroutine callers. bind publishes the
 * current activity and a multiple-permission launcher into two state flows. The other members read
 * those flows and wait up to two seconds for a bind before throwing. providePermission launches a
 * request under a mutex and suspends on resultFlow, where the launcher callback emits one outcome
 * per answer. It then turns that outcome into a normal return or an exception. Rationale checks
 * branch on SDK level, with reflection used only on Android 12.
 */
package app.permissions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.exceptions.RequestCanceledException
import java.lang.reflect.InvocationTargetException
import java.util.UUID
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

class PermissionsControllerImpl(
    private val applicationContext: Context
) : PermissionsController {

    @PublishedApi
    internal val controllerId = UUID.randomUUID().toString()

    /**
     * Null until bind and again after that activity is destroyed. As a StateFlow it wakes any
     * getter that is waiting for a bind.
     */
    private val activityFlow = MutableStateFlow<Activity?>(null)
    /**
     * Lets only one providePermission await resultFlow at a time. Without it, two concurrent
     * requests could take each other's answer.
     */
    private val mutex = Mutex()

    /**
     * Returns the bound activity at once if there is one. Otherwise it waits up to 2,000 ms for
     * the first non-null value, then throws IllegalStateException.
     */
    private suspend fun getActivity(): Activity = activityFlow.value
        ?: withTimeoutOrNull(2_000) { activityFlow.filterNotNull().first() }
        ?: throw IllegalStateException("activity is null, `bind` function was never called, consider calling permissionsController.bind(activity) or BindEffect(permissionsController) in the composable function, check the documentation for more info: https://github.com/icerockdev/moko-permissions/blob/master/README.md")

    private val launcherFlow = MutableStateFlow<ActivityResultLauncher<Array<String>>?>(null)

    /**
     * Follows the same wait-then-throw rule as getActivity.
     */
    private suspend fun getActivityResultLauncher(): ActivityResultLauncher<Array<String>> = launcherFlow.value
        ?: withTimeoutOrNull(2_000) { launcherFlow.filterNotNull().first() }
        ?: throw IllegalStateException("activityResultLauncher is null, `bind` function was never called, consider calling permissionsController.bind(activity) or BindEffect(permissionsController) in the composable function, check the documentation for more info: https://github.com/icerockdev/moko-permissions/blob/master/README.md")

    /**
     * No replay, so a result emitted while nobody collects is lost. The one-slot buffer lets the
     * non-suspending tryEmit hand a result to a waiting collector.
     */
    private val resultFlow = MutableSharedFlow<PermissionRequestResult>(extraBufferCapacity = 1)

    /**
     * Resolution order: a non-null state from the descriptor wins; then Granted if every required
     * permission is granted; otherwise the rationale check below decides.
     */
    override suspend fun getPermissionState(permission: Permission): PermissionState {
        // check if extra permission defined
        permission.descriptor().getState(applicationContext)?.let {
            return it
        }

        // check raw status
        val permissionNames = permission.descriptor().requiredPermissions
        val permissionStatuses = permissionNames.map {
            ContextCompat.checkSelfPermission(applicationContext, it)
        }
        // An empty requiredPermissions list also reaches Granted, because all() on an empty list
        // is true.
        if (permissionStatuses.all { it == PackageManager.PERMISSION_GRANTED }) return PermissionState.Granted

        // compute status
        val isAllRationale = permissionNames.all { shouldShowRationale(it) }
        // Needs a bound activity, so this may wait or throw. Example: with two permissions, if
        // both would show a rationale the result is Denied; if only one would, it is NotGranted.
        return if (isAllRationale) PermissionState.Denied else PermissionState.NotGranted
    }

    /**
     * The lock is held from launch until the answer arrives, so queued requests run one after
     * another.
     */
    override suspend fun providePermission(permission: Permission): Unit = mutex.withLock {
        val activityResultLauncher = getActivityResultLauncher()
        activityResultLauncher.launch(permission.descriptor().requiredPermissions.toTypedArray())
        // Takes the next result emitted after this subscription. Anything emitted earlier is not
        // replayed.
        val result = resultFlow.first()
        // GRANTED returns normally. Every other outcome throws its matching exception carrying the
        // permission.
        when (result) {
            PermissionRequestResult.GRANTED -> {}
            PermissionRequestResult.DENIED -> throw PermissionDeniedException(permission)
            PermissionRequestResult.CANCELLED -> throw RequestCanceledException(permission)
            PermissionRequestResult.DENIED_ALWAYS -> throw PermissionDeniedAlwaysException(permission)
        }
    }

    /**
     * Publishes [activity] and a permission launcher registered on its result registry under
     * controllerId; both are withdrawn when the activity is destroyed. The launcher's answer goes
     * to resultFlow: no answer is CANCELLED, all granted GRANTED, else DENIED when the first
     * denied permission would show a rationale, DENIED_ALWAYS when not.
     */
    fun bind(activity: ComponentActivity) {
        activityFlow.value = activity
        val launcher = activity.activityResultRegistry.register(
            controllerId,
            ActivityResultContracts.RequestMultiplePermissions(),
        ) { permissions ->
            val result = when {
                // An empty answer map is treated as a cancelled request.
                permissions.isEmpty() -> PermissionRequestResult.CANCELLED
                permissions.values.all { it } -> PermissionRequestResult.GRANTED
                // Only the first denied key, in the map's iteration order, is checked. Example:
                // with {CAMERA=true, RECORD_AUDIO=false}, RECORD_AUDIO is checked, and a true
                // rationale gives DENIED.
                shouldShowRationaleOnActivity(permissions.filterValues { !it }.keys.first(), activity) -> PermissionRequestResult.DENIED
                else -> PermissionRequestResult.DENIED_ALWAYS
            }
            // tryEmit is used because this callback is not a coroutine and cannot suspend.
            resultFlow.tryEmit(result)
        }
        launcherFlow.value = launcher
        // Ties the launcher's lifetime to this activity's lifecycle.
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                launcher.unregister()
                // A newer activity may already be bound; only this activity's own values go.
                activityFlow.compareAndSet(activity, null)
                launcherFlow.compareAndSet(launcher, null)
            }
        })
    }

    /**
     * Suspending wrapper used by getPermissionState, so it may wait for or fail on a missing bind.
     */
    private suspend fun shouldShowRationale(permission: String): Boolean {
        val activity = getActivity()
        return shouldShowRationaleOnActivity(permission, activity)
    }

    /**
     * The notification check comes first. So on API 32, POST_NOTIFICATIONS still returns false,
     * because 32 is below TIRAMISU (33).
     */
    private fun shouldShowRationaleOnActivity(permission: String, activity: Activity): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && android.text.TextUtils.equals(Manifest.permission.POST_NOTIFICATIONS, permission)) {
            // prior android 13 we cant check rationale (notification runtime permission introduced in android 13, but if you use lower targetSdk -> system will show popup after first permission ask)
            return false
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            /* for android 12L and newer use default */
            return activity.shouldShowRequestPermissionRationale(permission)
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.S) {
            // android 12: ask the package manager through reflection, fall back to the activity on failure
            return try {
                // Looks up a public shouldShowRequestPermissionRationale(String) method on
                // PackageManager at runtime. The three caught reflection failures all fall back to
                // the activity.
                val rationaleMethod = PackageManager::class.java.getMethod(
                    "shouldShowRequestPermissionRationale",
                    String::class.java
                )
                // Invoked on the application's PackageManager, and the result is cast to Boolean.
                rationaleMethod.invoke(activity.application.packageManager, permission) as Boolean
            } catch (e: NoSuchMethodException) {
                activity.shouldShowRequestPermissionRationale(permission)
            } catch (e: InvocationTargetException) {
                activity.shouldShowRequestPermissionRationale(permission)
            } catch (e: IllegalAccessException) {
                activity.shouldShowRequestPermissionRationale(permission)
            }
        }
        // Reached below API 31 for any permission other than POST_NOTIFICATIONS.
        return activity.shouldShowRequestPermissionRationale(permission)
    }

}
