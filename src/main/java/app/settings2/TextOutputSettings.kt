/*
 * Holds the enabled text output fields; SettingsDataSource builds it in TextOutputField order.
 */
package app.settings2

import kotlinx.collections.immutable.ImmutableList

data class TextOutputSettings(val enabledFields: ImmutableList<*>)
