/*
 * Describes a request as an HttpMessage that is also a CoroutineScope, and adds its attributes,
 * HTTP method and URL.
 */
package http.pipeline;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.CoroutineContext;

import io.ktor.http.HttpMessage;
import io.ktor.http.HttpMethod;
import io.ktor.http.Url;
import io.ktor.util.Attributes;

public interface RequestScope extends HttpMessage, CoroutineScope {
    Attributes getAttributes();

    @Override
    CoroutineContext getCoroutineContext();

    HttpMethod getMethod();

    Url getUrl();
}
