package deck;

import dialogs.ErrorDialogs;
import com.arkivanov.decompose.ComponentContext;

/**
 * Base component with an abstract prepare step.
 */
public abstract class DeckSuspendBase extends ErrorDialogs {

    public DeckSuspendBase(ComponentContext context) {
        super(context);
    }

    /**
     * Subclasses must supply the prepare step; this base defines no default.
     */
    public abstract void prepare();
}
