package camera.analysis;

import java.io.Closeable;

import y.B_2;

/**
 * Adds no methods. It joins B_2 with Closeable so instances work in try-with-resources.
 */
public interface ByteChannel extends B_2, Closeable {

}
