/*
 * Abstract base for components identified by an int kind and carrying an isEnabled flag kept in a
 * property delegate. Subclasses implement start and stop, plus attach and detach against a
 * BackEvent.
 */
package app.backnav;

import collections.ListEntryOptions;

import reflection.MutablePropertyReference;

import properties.KPropertyArray;

public abstract class ToggleComponent {

    public final int kind;

    public Object owner;

    // backs the isEnabled property
    public final delegation.PropertyDelegate enabledProperty;

    // property metadata for isEnabled
    public static final KPropertyArray[] delegates = new KPropertyArray[]{
            new MutablePropertyReference(
                    ToggleComponent.class,
                    "isEnabled",
                    "isEnabled()Z",
                    0
            )
    };

    public ToggleComponent(int kind, boolean enabled) {
        this.kind = kind;

        // owner starts as the shared ListEntryOptions instance; it is public and non-final, so
        // other code can replace it later.
        this.owner = ListEntryOptions.INSTANCE;

        Boolean initialValue = enabled;

        // The enabled argument is boxed and becomes the delegate's starting value, with this
        // component passed alongside it.
        this.enabledProperty = new delegation.PropertyDelegate(initialValue, this, 1);
    }

    public abstract void start();

    public abstract void stop();

    public abstract void attach(BackEvent backstack);

    public abstract void detach(BackEvent backstack);

}
