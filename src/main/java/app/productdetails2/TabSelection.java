/*
 * Value holder for a ProductDetailsSection. equals compares value by reference, and hashCode
 * delegates to value, so a null value makes hashCode throw while equals still works.
 */
package app.productdetails2;

public final class TabSelection {
    public final ProductDetailsSection value;

    public TabSelection(ProductDetailsSection value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof TabSelection)) {
            return false;
        } else {
            TabSelection tab = (TabSelection) other;
            return this.value == tab.value;
        }
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        // For a section X this yields the text Tab(value=X).
        return "Tab(value=" + this.value + ")";
    }
}
