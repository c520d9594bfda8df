package app.compose2;

import app.component.ComponentContext;
import app.screen.ScreenComponent;

/**
 * Passes the context straight to ScreenComponent and adds no state.
 */
public abstract class BaseLayoutModifier extends ScreenComponent {
    public BaseLayoutModifier(ComponentContext componentContext) {
        super(componentContext);
    }
}
