package analytics.events2

/** The collection products screen's "edit list details" action was tapped (AnalyticsAction kind 0). */
object EditListDetailsTapped : NamedEvent("Edit List Details Tapped")

/** The collection products screen's "share list" action was tapped (AnalyticsAction kind 1). */
object ShareListTapped : NamedEvent("Share List Tapped")

/** The collection products screen's "duplicate list" action was tapped (AnalyticsAction other kinds). */
object DuplicateListTapped : NamedEvent("Duplicate List Tapped")

/** The deck screen's "add cards" action was tapped (SyncOnStartAction / SyncOnResumeAction). */
object AddCardsTapped : NamedEvent("Add Cards Tapped")

/** The collections-toggle feature intro was dismissed (CollectionToggleIntroViewed's counterpart). */
object CollectionToggleIntroDismissed : NamedEvent("Collection Toggle Feature Intro Dismissed")

/** Reported under key dismiss_method: how the collections-toggle intro was dismissed. */
data class DismissMethod(override val value: String) : Property(0, value, "dismiss_method")
