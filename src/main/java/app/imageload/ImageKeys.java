/*
 * Shared Key constants, each built around the value passed to its constructor, plus a reader for
 * the decoder key.
 */
package app.imageload;

import android.graphics.Bitmap;
import app.collections3.Key;
import colors.ColorSpaces;
import decoding.Decoder;
import request.Lookup;

public abstract class ImageKeys {
    public static final Key colorSpaceKey = new Key(ColorSpaces.DEFAULT);
    public static final Key decoderKey = new Key(Decoder.DEFAULT_CONFIG);
    public static final Key mapKey = new Key((Object) null);
    public static final Key cacheKey = new Key(true);
    public static final Key nullKey = new Key(null);
    public static final Key transitionKey = new Key(true);
    public static final Key sizeKey = new Key(false);

    public static final Bitmap.Config bitmapConfig(ImageConfig config) {
        // Looks up decoderKey for the given config through Lookup.get and casts the result; a
        // value of any type other than Bitmap.Config would throw ClassCastException.
        return (Bitmap.Config) Lookup.get(config, decoderKey);
    }
}
