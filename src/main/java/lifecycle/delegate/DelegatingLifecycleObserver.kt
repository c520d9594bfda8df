package lifecycle.delegate

import androidx.lifecycle.e_2
import androidx.lifecycle.w

/**
 * A lifecycle observer that forwards lifecycle events to a [LifecycleDelegate]
 * and runs the given destroy action after the delegate has been destroyed.
 */
class DelegatingLifecycleObserver(
  val delegate: LifecycleDelegate,
  val onDestroy: () -> Unit
) : e_2 {
  /**
   * h forwards creation to the delegate.
   */
  override fun h(owner: w) {
    delegate.onCreate()
  }

  override fun onDestroy(owner: w) {
    // The delegate is destroyed before the destroy action runs.
    delegate.onDestroy()
    onDestroy.invoke()
  }

  override fun onPause(owner: w) {
    delegate.onPause()
  }

  override fun onResume(owner: w) {
    delegate.onResume()
  }

  override fun onStart(owner: w) {
    delegate.onStart()
  }

  override fun onStop(owner: w) {
    delegate.onStop()
  }
}
