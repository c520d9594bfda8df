package app.collection.prefs

/** The collection-picker tooltip preferences (CollectionPreferences) the picker component is given. */
interface PickerTooltipSource
