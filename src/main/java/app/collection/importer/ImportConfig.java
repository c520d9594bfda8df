/*
 * Member-less interface that types the config passed to the import composables.
 */
package app.collection.importer;

public interface ImportConfig {
}
