/*
 * DeepLink2 variant that carries a search query as plain text.
 */
package app.deeplink

data class Search(val query: String) : DeepLink2
