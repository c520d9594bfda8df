/*
 * Abstract subclass of ErrorDialogs that adds no members and only passes its ComponentContext to
 * the superclass.
 */
package scan2;

import dialogs.ErrorDialogs;
import com.arkivanov.decompose.ComponentContext;

public abstract class ScanBase extends ErrorDialogs {

    public ScanBase(ComponentContext componentContext) {
        super(componentContext);
    }
}
