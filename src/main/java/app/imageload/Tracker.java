/*
 * Hooks whose defaults do nothing; the default load returns Unit at once, without suspending.
 */
package app.imageload;

import kotlin.Unit;
import request.ImageRequest;

public interface Tracker {
    default void detach() {}
    default void start() {}
    default Object load(ImageRequest request) {
        return Unit.INSTANCE;
    }
}
