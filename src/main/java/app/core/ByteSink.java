/*
 * Abstract output target: subclasses write length bytes of buffer, starting at offset, and may
 * throw IOException.
 */
package app.core;

import java.io.IOException;

public abstract class ByteSink {
    public abstract void write(byte[] buffer, int offset, int length) throws IOException;
}
