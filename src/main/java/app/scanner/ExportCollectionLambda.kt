package app.scanner

/** Suspendable action that reports the current scan list of [component] to analytics. */
class ExportCollectionLambda(private val component: ScanListComponent) : suspend () -> Unit {
  /**
   * Suspends until exportCollection returns, including its wait on the items flow.
   */
  override suspend fun invoke() {
    component.exportCollection()
  }
}
