/*
 * Contract for a remote config provider: an asynchronous fetch, a sample rate, a timeout and an
 * enabled flag.
 */
package remoteconfig;

import kotlin.coroutines.Continuation;

public interface ConfigSource {
    Object fetchRemoteConfig(Continuation continuation);

    Double getSampleRate();

    kotlin.time.Duration getTimeout();

    Boolean isEnabled();
}
