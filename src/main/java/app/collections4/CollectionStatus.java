package app.collections4;

/**
 * Status of the collections list, such as Selected(count).
 */
public interface CollectionStatus {
}
