package app.theme

import androidx.compose.ui.text.TextStyle
import ui.typography.AppTextStyles
import ui.typography.LabelTextStyles

/** Text styles by role, over the shared styles in ui.typography. */
object TextStyles {
    @JvmField val body: TextStyle = AppTextStyles.title
    @JvmField val defaultStyle: TextStyle = AppTextStyles.title
    @JvmField val title: TextStyle = AppTextStyles.headline
    @JvmField val label: TextStyle = LabelTextStyles.labelSmall
    @JvmField val keyStyle: TextStyle = AppTextStyles.title
    @JvmField val valueStyle: TextStyle = AppTextStyles.subhead
}

/** Text styles by role, over the shared styles in ui.typography. */
object AppTypography {
    @JvmField val body: TextStyle = AppTextStyles.title
    @JvmField val Body: TextStyle = body
    @JvmField val title: TextStyle = AppTextStyles.headline
    @JvmField val Title: TextStyle = title
    @JvmField val button: TextStyle = LabelTextStyles.labelSmall
    @JvmField val buttonLabel: TextStyle = button
    /** Medium (14) size, semibold weight. */
    @JvmField val TypeMdSemibold: TextStyle = AppTextStyles.subhead
}

/** Text styles; the one-letter names are steps from the largest (b, headline) down to e (caption). */
object Typography {
    @JvmField val body: TextStyle = AppTextStyles.title
    @JvmField val b: TextStyle = AppTextStyles.headline
    @JvmField val c: TextStyle = AppTextStyles.title
    @JvmField val e: TextStyle = AppTextStyles.caption
}

/** Text styles of dialogs, alerts, sheets and cards. */
object DialogTypography {
    @JvmField val title: TextStyle = AppTextStyles.headline
    @JvmField val Title: TextStyle = title
    @JvmField val body: TextStyle = AppTextStyles.title
    @JvmField val Body: TextStyle = body
    @JvmField val Normal: TextStyle = AppTextStyles.title
    @JvmField val Loading: TextStyle = AppTextStyles.subhead
    @JvmField val CARD_TITLE: TextStyle = AppTextStyles.subhead
    @JvmField val CARD_SUBTITLE: TextStyle = AppTextStyles.subtitle
    @JvmField val BUTTON: TextStyle = LabelTextStyles.labelSmall
}

/** Style of a screen's or message's title. */
val TitleTextStyle: TextStyle = AppTextStyles.headline

/** Style of body text under a title. */
val BodyTextStyle: TextStyle = AppTextStyles.title
