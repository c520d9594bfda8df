package app.process

/**
 * One running process of this app, as ActivityManager reports it.
 */
data class ProcessInfo(
    val processName: String,
    val pid: Int,
    val importance: Int,
    val isAppProcess: Boolean,
)
