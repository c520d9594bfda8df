package startup

/** One step of the app's start; LannoTecApplication runs the steps one at a time, in order. */
fun interface StartupTask {
    fun run()
}
