/*
 * Builds four Key constants once, in the static initializer.
 */
package app.imageload;

import app.collections3.Key;
import app.geometry.Pixels;
import app.geometry.Size2;
import app.util.Capacity;
import lists.EmptyList;

public abstract class RequestKeys {
    public static final Key falseKey;
    public static final Key trueKey;
    public static final Key diskKey;
    public static final Key memoryKey;

    static {
        EmptyList empty = EmptyList.INSTANCE;
        memoryKey = new Key(empty);
        // Capacity.check(4096) runs before each Pixels is made and its result is not used; diskKey
        // then wraps a Size2 made of two Pixels of 4096.
        Capacity.check(4096);
        Pixels three = new Pixels(4096);
        Capacity.check(4096);
        Pixels four = new Pixels(4096);
        Size2 padsSize = new Size2(three, four);
        diskKey = new Key(padsSize);
        falseKey = new Key(false);
        trueKey = new Key(true);
    }
}
