/*
 * Wraps a ByteBuffer as a CameraX ImageProxy.PlaneProxy. The row stride is always the stored size,
 * and the buffer comes back as given for every format code. Only the pixel stride depends on the
 * format: code 0 gives 4, code 1 gives 1, and any other code gives 2.
 */
package camera.analysis;

import java.nio.ByteBuffer;

import androidx.camera.core.ImageProxy;

public final class Frame implements ImageProxy.PlaneProxy {

    public final ByteBuffer buffer;
    public final int size;
    public final int format;

    public Frame(int size, int format, ByteBuffer buffer) {
        this.format = format;
        this.size = size;
        this.buffer = buffer;
    }

    /**
     * Defaults format to 2, so getPixelStride() reports 2 for frames built here.
     */
    public Frame(int size, ByteBuffer buffer) {
        this.format = 2;
        this.buffer = buffer;this.size = size;
    }

    @Override
    public final int getRowStride() {
        // Every branch returns size, so a change to format never alters the row stride.
        switch(this.format) {
            case 2:
                return this.size;
            case 1:
                return this.size;
            case 0:
                return this.size;
            default:
                return this.size;
        }
    }

    @Override
    public final int getPixelStride() {
        // For example, a Frame built with format 1 reports a stride of 1, while format 7 falls
        // through to the default and reports 2.
        switch(this.format) {
            case 0:
                return 4;
            case 1:
                return 1;
            default:
                return 2;
        }
    }

    @Override
    public final ByteBuffer getBuffer() {
        switch(this.format) {
            case 0:
                return this.buffer;
            case 1:
                return this.buffer;
            case 2:
                return this.buffer;
            default:
                return this.buffer;
        }
    }

}
