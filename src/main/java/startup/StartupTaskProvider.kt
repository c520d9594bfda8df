package startup

/** Supplies, through Koin, the start step that runs after the built-in ones. */
interface StartupTaskProvider {
    val task: StartupTask
}
