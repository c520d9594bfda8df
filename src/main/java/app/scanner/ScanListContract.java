/*
 * Marker interface: a ComponentContext that declares no members of its own.
 */
package app.scanner;

import com.arkivanov.decompose.ComponentContext;

public interface ScanListContract extends ComponentContext {
}
