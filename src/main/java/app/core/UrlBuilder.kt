package app.core

import io.ktor.http.ParametersBuilder
import io.ktor.http.URLBuilder
import io.ktor.http.Url
import io.ktor.http.takeFrom as takeFromString
import io.ktor.util.appendAll

/**
 * Parses URL string and returns Url object.
 */
fun parseUrl(urlString: String): Url {
	val builder: URLBuilder = URLBuilder()
	// The alias selects Ktor's string parser, not the builder-to-builder takeFrom defined below.
	builder.takeFromString(urlString)
	return builder.build()
}

/**
 * Builds Url object from URLBuilder.
 */
fun buildUrl(urlBuilder: URLBuilder): Url {
	val builder = URLBuilder()
	builder.takeFrom(urlBuilder)
	return builder.build()
}

/**
 * Takes all URL components from source and copies to target. Replaces all values in target.
 */
fun URLBuilder.takeFrom(url: URLBuilder) {
	// Copies protocolOrNull rather than protocol, so an unset protocol stays unset.
	protocolOrNull = url.protocolOrNull
	host = url.host
	port = url.port
	encodedPathSegments = url.encodedPathSegments
	encodedUser = url.encodedUser
	encodedPassword = url.encodedPassword
	// Parameters go into a fresh builder, so later edits to either builder's parameters do not
	// reach the other.
	val newParams = ParametersBuilder()
	val otherParams = url.encodedParameters
	newParams.appendAll(otherParams)
	encodedParameters = newParams
	encodedFragment = url.encodedFragment
	trailingQuery = url.trailingQuery
}
