/*
 * Member-less interface typing the status argument of the import composables.
 */
package app.collection.importer;

public interface ImportStatusHolder {
}
