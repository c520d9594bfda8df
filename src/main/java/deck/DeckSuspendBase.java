package deck;

import app.navigation.DelegatingComponentContext;
import com.arkivanov.decompose.ComponentContext;

/**
 * Base component with an abstract prepare step.
 */
public abstract class DeckSuspendBase extends DelegatingComponentContext {

    public DeckSuspendBase(ComponentContext context) {
        super(context);
    }

    /**
     * Subclasses must supply the prepare step; this base defines no default.
     */
    public abstract void prepare();
}
