package camera.analysis;

import java.io.Closeable;

import androidx.camera.core.ImageAnalysis;

/**
 * Adds no methods. It joins ImageAnalysis.Analyzer with Closeable so instances work in try-with-resources.
 */
public interface ByteChannel extends ImageAnalysis.Analyzer, Closeable {

}
