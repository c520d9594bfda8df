/*
 * Runs the suspending action in the caller's coroutine and adds nothing around it.
 */
package app.productdetails2

private suspend fun runAction(action: suspend () -> Unit) {
  action()
}
