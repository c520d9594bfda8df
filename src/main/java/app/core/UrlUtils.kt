/*
 * Writes a URLBuilder out as a URL string, and converts between its list of path segments and a
 * path string. appendTo writes the scheme first. For file, about, data, tel and mailto it then
 * writes a short form; for other schemes it writes the authority from getHostWithPort, the path
 * from getEncodedPath, the query and the fragment into the caller's StringBuilder.
 */
package app.core

import io.ktor.http.URLBuilder

/**
 * Appends URL components to string builder.
 */
fun URLBuilder.appendTo(builder: StringBuilder) {
	val protocolName = protocol.name

	builder.append(protocolName)

	// Schemes matched here return early, so their query and fragment are never written, and about,
	// data and tel write only ':' plus the host.
	when (protocolName) {
		"file" -> {
		val host = host
		val encodedPath = getEncodedPath(this)
		builder.append("://")
		builder.append(host)
		if (!encodedPath.startsWith('/')) {
		builder.append('/')
		}
		builder.append(encodedPath)
		return
		}
		"about", "data", "tel" -> {
		builder.append(":")
		builder.append(host)
		return
		}
		"mailto" -> {
		builder.append(":")
		val authString = buildString {
		encodedUser?.let { username ->
		append(username)
		encodedPassword?.let { pass ->
		append(':')
		append(pass)
		}
		append("@")
		}
		}
		builder.append(authString)
		builder.append(host)
		return
		}
	}

	builder.append("://")

	run {
		builder.append(getHostWithPort(this))
	}

	var encodedPath = getEncodedPath(this)
	var queryString = encodedParameters
	var hasTrailingQuery = trailingQuery
	// A blank path adds nothing, and segments ['a','b'] join to 'a/b', which gets a leading slash
	// and is written as '/a/b'.
	val hasPath = !encodedPath.isBlank()
	if (hasPath) {
		val startsWithSlash = encodedPath.startsWith("/", false)
		if (startsWithSlash != true) {
			builder.append('/')
		}
	}

	builder.append(encodedPath)

	val hasParameters: Boolean = queryString.isEmpty().not()
	if (hasParameters || hasTrailingQuery) {
		builder.append("?")
	}

	// Each value becomes its own pair, so key k with values 1 and 2 writes 'k=1&k=2'.
	val mappedEntries: List<Pair<String, String?>> = queryString.entries().flatMap { entry ->
		val key: String = entry.key
		val values: List<String> = entry.value
		val isNotEmpty: Boolean = values.isNotEmpty()
		val unprioritized: List<Pair<String, String?>> = if (isNotEmpty) {
			values.map { value ->
				val pair = Pair<String, String?>(key, value)
				pair
			}
		} else {
			listOf(Pair<String, String?>(key, null))
		}
		unprioritized
	}

	// Parameters without a value are written as the bare key
	mappedEntries.joinTo(builder, "&") { entry ->
		val key = entry.first
		if (entry.second == null) key else "$key=${entry.second}"
	}

	val hasFragment = encodedFragment.length > 0
	if (hasFragment) {
		builder.append('#')
		builder.append(encodedFragment)
	}
}

/**
 * Builds the encoded credentials, host and non-default port of the URL.
 */
fun getHostWithPort(url: URLBuilder): String {
    val sb = StringBuilder()
    val credentialsBuilder = StringBuilder()
    url.encodedUser?.let { user ->
        credentialsBuilder.append(user)
        url.encodedPassword?.let { password ->
            credentialsBuilder.append(':')
            credentialsBuilder.append(password)
        }
        credentialsBuilder.append("@")
    }
    sb.append(credentialsBuilder.toString())
    sb.append(url.host)
    url.port.let { port ->
        if (port != 0 && port != url.protocol.defaultPort) {
            sb.append(":")
            sb.append(port.toString())
        }
    }
    return sb.toString()
}

/**
 * Joins the encoded path segments; a single empty segment stands for the root path.
 */
fun getEncodedPath(url: URLBuilder): String {
    val segments: List<String> = url.encodedPathSegments
    val segmentsCount: Int = segments.size

    if (segmentsCount == 0) {
        return ""
    }

    val firstSegment: String = segments.first()
    // Segments [''] stand for the root and give '/', while ['', 'a'] join to '/a'.
    if (segmentsCount == 1 && firstSegment.isEmpty()) {
        return "/"
    }

    return if (segmentsCount == 1) {
        firstSegment
    } else {
        segments.joinToString("/")
    }
}

/**
 * Sets encoded path from string.
 */
fun URLBuilder.setEncodedPath(value: String) {
    // Reverses getEncodedPath: '/' becomes the single empty segment and 'a/b' splits into
    // ['a','b'].
    val segments = if (value.isBlank()) {
        emptyList<String>()
    } else if (value == "/") {
        listOf("")
    } else {
        value.split('/').toMutableList()
    }
    this.encodedPathSegments = segments
}
