package http.pipeline;

import scope.CoroutineScope;

import kotlin.coroutines.CoroutineContext;

import http.HttpMessage;
import http.HttpMethod;
import http.Url;
import attributes.SerializableEmpty;

/**
 * Request view that is also a coroutine scope; it declares only getters.
 */
public interface RequestScope extends HttpMessage, CoroutineScope {
    SerializableEmpty getAttributes();

    @Override
    CoroutineContext getCoroutineContext();

    HttpMethod getMethod();

    Url getUrl();
}
