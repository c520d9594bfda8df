/*
 * DeepLink2 variant that carries a URL kept as a raw string.
 */
package app.deeplink

data class Url(val url: String) : DeepLink2
