/*
 * Abstract base for scan components that hooks its own teardown into the component lifecycle at
 * construction. When the lifecycle is destroyed, the registered callback calls
 * onComponentDestroyed, which does nothing unless a subclass overrides it.
 */
package app.scan;

import app.shared.SharedActions;
import com.arkivanov.decompose.ComponentContext;
import com.arkivanov.essenty.lifecycle.LifecycleExtKt;
import kotlin.Unit;

public abstract class ScanComponentBase extends ScanBaseViewModel implements SharedActions, ScanActions {
    public ScanComponentBase(ComponentContext componentContext) {
        super(componentContext);
        LifecycleExtKt.doOnDestroy(getLifecycle(), () -> {
            onComponentDestroyed();
            return Unit.INSTANCE;
        });
    }

    /** Runs when the component's lifecycle is destroyed. */
    protected void onComponentDestroyed() {
    }
}
