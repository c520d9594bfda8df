/*
 * Abstract base class that passes its ComponentContext unchanged to the ErrorDialogs constructor
 * and adds no members.
 */
package app.scanner;

import dialogs.ErrorDialogs;
import com.arkivanov.decompose.ComponentContext;

public abstract class ScanListBase extends ErrorDialogs {
    public ScanListBase(ComponentContext componentContext) {
        super(componentContext);
    }
}
