/*
 * A concrete BaseLayoutModifier that only forwards its ComponentContext and adds nothing.
 */
package app.compose2;

import com.arkivanov.decompose.ComponentContext;

public final class SimpleLayoutModifier extends BaseLayoutModifier {
    public SimpleLayoutModifier(ComponentContext componentContext) {
        super(componentContext);
    }
}
