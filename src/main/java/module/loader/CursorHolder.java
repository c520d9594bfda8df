/*
 * Mutable holder for one Android Cursor, null until it is assigned.
 */
package module.loader;

import android.database.Cursor;

public final class CursorHolder {
    public Cursor cursor;
}
