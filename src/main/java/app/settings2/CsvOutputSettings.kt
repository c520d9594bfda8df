/*
 * Holds the CSV fields to enable; SaveCsvOutputFieldsAction checks each field's membership in
 * enabledFields.
 */
package app.settings2

import kotlinx.collections.immutable.ImmutableList

data class CsvOutputSettings(val enabledFields: ImmutableList<*>)
