/*
 * Marker type that implements TestTag and adds no members of its own.
 */
package app.scan;

import com.lannotec.lannotec.core.TestTag;

public final class CoreTestTag implements TestTag {
}
