package app.importflow

import dialogs.ErrorDialogs
import game.category.SupportedGames
import kotlinx.coroutines.flow.emptyFlow
import kotlin.reflect.KClass

/** The text-import screen's fixed sections, each registered on the component under its kind. */
interface HeaderSection

data class Header(val title: String) : HeaderSection

interface InstructionsSection

object Instructions : InstructionsSection

data class SupportedGamesSection(val supportedGames: SupportedGames)

data class IgnoreErrorsSection(val isChecked: Boolean)

data class HelpSection(val isExpanded: Boolean)

interface ActionsSection

object Actions : ActionsSection

/** Registers a section that keeps its value; [onRegistered] runs with it once it is registered. */
fun <T : Any> ErrorDialogs.registerSection(kClass: KClass<T>, section: T, onRegistered: (T) -> Unit) {
    register(kClass, section) { emptyFlow() }
    onRegistered(section)
}
