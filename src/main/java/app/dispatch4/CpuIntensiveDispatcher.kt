package app.dispatch4

import kotlinx.coroutines.Dispatchers

/**
 * The dispatcher for CPU-bound work, resolved from Koin by its own type; work goes to
 * [Dispatchers.Default].
 */
class CpuIntensiveDispatcher : DelegatingDispatcher(Dispatchers.Default)
