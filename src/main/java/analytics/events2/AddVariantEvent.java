/*
 * Singleton action event whose equality depends on class alone, so its hash is a constant;
 * toString gives a fixed label apart from the tracked name.
 */
package analytics.events2;

public final class AddVariantEvent extends ActionEvent {

    public static final AddVariantEvent INSTANCE = new AddVariantEvent(" Add Variant Clicked", false);

    /**
     * Any AddVariantEvent equals INSTANCE, even one built with a different name or flag.
     */
    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof AddVariantEvent);
    }

    @Override
    public final int hashCode() {
        return 148940046;
    }

    @Override
    public final String toString() {
        return "AddVariantClicked";
    }

    public AddVariantEvent(String name, boolean enabled) {
        super(name, enabled);
    }
}
