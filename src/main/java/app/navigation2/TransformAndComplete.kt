package app.navigation2

/**
 * Pairs a transformer function with its onComplete callback.
 */
internal class TransformAndComplete(val transformer: (Any?) -> Any?, val onComplete: (Any?, Any?) -> Any?)
