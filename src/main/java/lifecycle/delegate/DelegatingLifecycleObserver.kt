package lifecycle.delegate

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.arkivanov.essenty.lifecycle.Lifecycle

/**
 * A lifecycle observer that forwards lifecycle events to a [Lifecycle.Callbacks]
 * and runs the given destroy action after the delegate has been destroyed.
 */
class DelegatingLifecycleObserver(
  val delegate: Lifecycle.Callbacks,
  val onDestroy: () -> Unit
) : DefaultLifecycleObserver {
  /**
   * onCreate forwards creation to the delegate.
   */
  override fun onCreate(owner: LifecycleOwner) {
    delegate.onCreate()
  }

  override fun onDestroy(owner: LifecycleOwner) {
    // The delegate is destroyed before the destroy action runs.
    delegate.onDestroy()
    onDestroy.invoke()
  }

  override fun onPause(owner: LifecycleOwner) {
    delegate.onPause()
  }

  override fun onResume(owner: LifecycleOwner) {
    delegate.onResume()
  }

  override fun onStart(owner: LifecycleOwner) {
    delegate.onStart()
  }

  override fun onStop(owner: LifecycleOwner) {
    delegate.onStop()
  }
}
