/*
 * Mutable holder for a HashSet of items; the field stays null until something assigns it.
 */
package app.tags2;

import java.util.HashSet;

public final class TagSet {
    public HashSet items;
}
