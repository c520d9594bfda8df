/*
 * Emits one of several fixed settings and collection content blocks, with mode choosing the block
 * and the two stored callbacks wired into it. In every two-control mode, the first control calls
 * onPrimaryClick and the second calls onSecondaryClick. Mode 0 and the fallback both show the same
 * select-multiple and sort action rows, differing only in their test-tag class. Mode 2 places a
 * mode-4 instance inside a section, so the two instances share callbacks. Modes 2 and 5 cast the
 * composer to L0.p_2 and ignore the changed flags.
 */
package app.collections2

import com.lannotec.lannotec.R
import com.lannotec.lannotec.account.screen.AccountTestTag
import com.lannotec.lannotec.collection.list.CollectionListTestTag
import com.lannotec.lannotec.collectionv2.deckbuilder.deckdetail.DeckDetailComposables
import com.lannotec.lannotec.collectionv2.picker.CollectionPickerTestTag
import com.lannotec.lannotec.settings.legal.LegalTestTag

import components.ActionRows
import app.util.Buttons
import design.Painters
import app.util.Sections
import app.util.StringResources

/* Content lambda taking (scope, composer, changed flags); mode selects which content is emitted. */
class SettingsContentLambda(
    val onPrimaryClick: () -> Unit,
    val onSecondaryClick: () -> Unit,
    val mode: Int
) : Sc.c_2 {
    override fun b(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Modes 0 to 5 have their own bodies; any other value, such as 6 or -1, takes the else
        // body.
        when (mode) {
            0 -> {
                val composer = composerArg as L0.u_2
                val changed = changedArg as Int
                // Same flag test as elsewhere: changed 16 fails it and only composer.V() runs,
                // while 17 passes it.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // Select-multiple row. The trailing 3080 and 112 are the same in both rows of
                    // this mode and of the fallback.
                    ActionRows.actionRow(
                        Painters.painter(R.drawable.ic_multiple_select, 0, composer),
                        StringResources.string(composer, R.string.collection_action_select_multiple),
                        onPrimaryClick,
                        CollectionListTestTag.Actions.SelectMultiple,
                        null,
                        0L,
                        false,
                        StringResources.string(composer, R.string.collection_action_select_multiple_content_desc),
                        composer,
                        3080,
                        112
                    )
                    // Sort row, tagged from CollectionListTestTag.Actions, the same as the select
                    // row above.
                    ActionRows.actionRow(
                        Painters.painter(R.drawable.ic_sort, 0, composer),
                        StringResources.string(composer, R.string.collection_action_sort),
                        onSecondaryClick,
                        CollectionListTestTag.Actions.Sort,
                        null,
                        0L,
                        false,
                        StringResources.string(composer, R.string.collection_action_sort_content_desc),
                        composer,
                        3080,
                        112
                    )
                } else {
                    composer.V()
                }
            }
            1 -> {
                val composer = composerArg as L0.u_2
                val changed = changedArg as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // Account button. The account buttons end in 48, 48, whereas the link buttons
                    // in modes 3 and 4 end in 48, 16 and also pass linkIcon.
                    Buttons.button(
                        StringResources.string(composer, R.string.account_option_account),
                        AccountTestTag.Button.Account,
                        StringResources.string(composer, R.string.account_action_manage),
                        onPrimaryClick,
                        null,
                        null,
                        composer,
                        48,
                        48
                    )
                    // The settings button's action label comes from original_settings, not from a
                    // settings_ string.
                    Buttons.button(
                        StringResources.string(composer, R.string.account_option_settings),
                        AccountTestTag.Button.Settings,
                        StringResources.string(composer, R.string.original_settings),
                        onSecondaryClick,
                        null,
                        null,
                        composer,
                        48,
                        48
                    )
                } else {
                    composer.V()
                }
            }
            2 -> {
                // Mode 2 never reads changedArg and has no flag test or else branch, unlike the
                // modes that cast to L0.u_2.
                val composer = composerArg as L0.p_2
                Sections.section(
                    StringResources.string(composer, R.string.settings_option_account_details),
                    null,
                    T0.k_2.d(1444774208, SettingsContentLambda(onPrimaryClick, onSecondaryClick, 4), composer),
                    composer,
                    384,
                    2
                )
            }
            3 -> {
                val composer = composerArg as L0.u_2
                val changed = changedArg as Int
                // One boxed icon id is shared by both buttons; it is set before the flag test even
                // though only the passing path uses it.
                val linkIcon: Int? = R.drawable.ic_link
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // Privacy policy opens through onPrimaryClick and terms of service through
                    // onSecondaryClick.
                    Buttons.button(
                        StringResources.string(composer, R.string.settings_option_privacy_policy),
                        LegalTestTag.Button.PrivacyPolicy,
                        StringResources.string(composer, R.string.legal_action_view),
                        onPrimaryClick,
                        null,
                        linkIcon,
                        composer,
                        48,
                        16
                    )
                    Buttons.button(
                        StringResources.string(composer, R.string.settings_option_terms_of_service),
                        LegalTestTag.Button.TermsOfService,
                        StringResources.string(composer, R.string.legal_action_open),
                        onSecondaryClick,
                        null,
                        linkIcon,
                        composer,
                        48,
                        16
                    )
                } else {
                    composer.V()
                }
            }
            4 -> {
                val composer = composerArg as L0.u_2
                val changed = changedArg as Int
                // Mode 4 is also the content that mode 2 nests, so changes here show up inside
                // that section.
                val linkIcon: Int? = R.drawable.ic_link
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    Buttons.button(
                        StringResources.string(composer, R.string.settings_option_account_details),
                        LegalTestTag.Button.AccountDetails,
                        StringResources.string(composer, R.string.original_open),
                        onPrimaryClick,
                        null,
                        linkIcon,
                        composer,
                        48,
                        16
                    )
                    // Delete account is wired to onSecondaryClick and tagged from LegalTestTag,
                    // like the account details button.
                    Buttons.button(
                        StringResources.string(composer, R.string.settings_option_delete_account),
                        LegalTestTag.Button.DeleteAccount,
                        StringResources.string(composer, R.string.settings_action_delete),
                        onSecondaryClick,
                        null,
                        linkIcon,
                        composer,
                        48,
                        16
                    )
                } else {
                    composer.V()
                }
            }
            5 -> {
                val composer = composerArg as L0.p_2
                // Mode 5 hands both callbacks straight to the deck detail content, with a modifier
                // built from Z0.q_2.a by c_2.u.
                DeckDetailComposables.deckDetailContent(
                    onPrimaryClick,
                    onSecondaryClick,
                    androidx.compose.foundation.layout.c_2.u(Z0.q_2.a),
                    composer,
                    0
                )
            }
            else -> {
                val composer = composerArg as L0.u_2
                val changed = changedArg as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // Same rows as mode 0, but tagged from CollectionPickerTestTag instead of
                    // CollectionListTestTag.
                    ActionRows.actionRow(
                        Painters.painter(R.drawable.ic_multiple_select, 0, composer),
                        StringResources.string(composer, R.string.collection_action_select_multiple),
                        onPrimaryClick,
                        CollectionPickerTestTag.Actions.SelectMultiple,
                        null,
                        0L,
                        false,
                        StringResources.string(composer, R.string.collection_action_select_multiple_content_desc),
                        composer,
                        3080,
                        112
                    )
                    ActionRows.actionRow(
                        Painters.painter(R.drawable.ic_sort, 0, composer),
                        StringResources.string(composer, R.string.collection_action_sort),
                        onSecondaryClick,
                        CollectionPickerTestTag.Actions.Sort,
                        null,
                        0L,
                        false,
                        StringResources.string(composer, R.string.collection_action_sort_content_desc),
                        composer,
                        3080,
                        112
                    )
                } else {
                    composer.V()
                }
            }
        }
        // Every mode returns Unit; only the emitted content differs.
        return Unit
    }
}
