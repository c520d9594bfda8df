package app.compose2;

import app.component.ComponentContext;

/**
 * Concrete subclass with no members of its own.
 */
public final class SimpleLayoutModifier extends BaseLayoutModifier {
    public SimpleLayoutModifier(ComponentContext componentContext) {
        super(componentContext);
    }
}
