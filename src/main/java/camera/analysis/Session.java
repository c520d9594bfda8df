package camera.analysis;

import java.io.Closeable;

import Hc.a_2;
import kotlin.coroutines.CoroutineContext;

/**
 * Extends Closeable, so whoever obtains a session must close it after processing.
 */
public interface Session extends Closeable {

    CoroutineContext getContext();

    Object process(RefCountedImage image, a_2 continuation);

}
