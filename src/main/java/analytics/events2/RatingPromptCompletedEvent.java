/*
 * Singleton TabEvent built with variant 1, its name and false as the tracked argument. Any two
 * instances are equal, so the hash is a fixed constant.
 */
package analytics.events2;

public final class RatingPromptCompletedEvent extends TabEvent {

    public static final RatingPromptCompletedEvent INSTANCE = new RatingPromptCompletedEvent(1, "Rating Prompt Completed", false);

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof RatingPromptCompletedEvent);
    }

    @Override
    public final int hashCode() {
        return -301828380;
    }

    /**
     * Label only, apart from the constructor name.
     */
    @Override
    public final String toString() {
        return "RatingPromptCompleted";
    }

    public RatingPromptCompletedEvent(int variant, String name, boolean tracked) {
        super(variant, name, tracked);
    }
}
