/*
 * Implements Tag and adds no members or state.
 */
package app.tags;

import tagging.Tag;

public final class EmptyTag implements Tag {}
