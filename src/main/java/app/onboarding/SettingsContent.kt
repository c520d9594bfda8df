package app.onboarding

/** The display-price section of Main settings: [mainsettings.NoContent] until the choice loads, then [ListStateUpdate]. */
interface SettingsContent
