/*
 * Compares objects in one of two ways, chosen by the int given at construction. Mode 0 orders
 * ToggleComponent objects by their kind field. Every other mode orders boxed Long values in
 * natural ascending order.
 */
package app.backnav;

import comparisons.IntComparisons;

import java.util.Comparator;

public final class ComponentOrderComparator implements Comparator {

    /**
     * Mode 1 takes the Long branch, so compare(3L, 5L) returns a negative value and compare(5L,
     * 3L) a positive one.
     */
    public static final ComponentOrderComparator DESCENDING = new ComponentOrderComparator(1);

    // 0 compares components by kind, any other value compares Long values
    public final int mode;

    public ComponentOrderComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object current, Object candidate) {
        switch (mode) {
            case 0: {
                final int currentId = ((ToggleComponent) current).kind;
                final int candidateId = ((ToggleComponent) candidate).kind;
                // Two components with the same kind compare as 0, so this order treats them as
                // ties.
                return IntComparisons.compare(currentId, candidateId);
            }
            default: {
                // A non-Long argument fails the cast with ClassCastException, and a null fails
                // when it is unboxed for Long.compare.
                Long candidateValue = (Long) candidate;
                return Long.compare((Long) current, candidateValue);
            }
        }
    }
}
