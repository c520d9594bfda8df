/*
 * A closeable session that processes a RefCountedImage with a Kotlin Continuation and exposes a
 * CoroutineContext.
 */
package camera.analysis;

import java.io.Closeable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public interface Session extends Closeable {

    CoroutineContext getContext();

    Object process(RefCountedImage image, Continuation<? super kotlin.Unit> continuation);

}
