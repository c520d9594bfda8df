/*
 * Navigation intent that carries one predicate taking Any and returning Boolean.
 */
package app.navigation

public data class PopWhile(val predicate: (Any) -> Boolean) : NavigationIntent
