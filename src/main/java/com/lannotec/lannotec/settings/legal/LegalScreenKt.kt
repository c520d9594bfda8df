/*
 * Renders the legal settings screen as a title bar over a scrollable list of account and
 * legal-document entries. LegalScreen reads the current LegalModel from the component and passes
 * it, with the component's click handlers, to LegalScreenContent. That function picks the title
 * and hands everything on to LegalButtons. The model alone decides the title and whether the
 * account entries show, and every click goes straight back to the component, so these composables
 * keep no state.
 */
package com.lannotec.lannotec.settings.legal

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lannotec.lannotec.R
import app.theme.Dimens
import app.links.GuestLegalModel
import app.links.LinksComponent as LegalComponent
import app.links.LegalModel
import app.links.SignedInLegalModel
import app.links.SignedOutLegalModel
import com.arkivanov.decompose.extensions.compose.subscribeAsState as observeAsState
import app.theme.AppColors as ThemeColors
import app.account.ui.TitleBar
import com.lannotec.lannotec.account.screen.AccountActionButton as SettingsItem
import app.util.SectionHeader as SettingsSection
import androidx.compose.ui.res.stringResource as localizedString

/**
 * Connects the component to the stateless content, and each click parameter is a bound method
 * reference on the same component instance.
 */
@Composable
internal fun LegalScreen(
    component: LegalComponent,
    modifier: Modifier = Modifier,
) {
    // subscribeAsState turns the component's observable model into Compose state, so each new
    // model recomposes the screen with the matching title and entries.
    LegalScreenContent(
        model = component.modelState(LegalModel::class).observeAsState().value,
        onAccountDetailsClick = component::onAccountDetailsClick,
        onDeleteAccountClick = component::onDeleteAccountClick,
        onPrivacyPolicyClick = component::onPrivacyPolicyClick,
        onTermsOfServiceClick = component::onTermsOfServiceClick,
        onBackClick = component::goBack,
        modifier = modifier,
    )
}

/**
 * Takes the model and callbacks as plain parameters, so it can be shown with any LegalModel
 * without a component.
 */
@Composable
internal fun LegalScreenContent(
    model: LegalModel,
    onAccountDetailsClick: () -> Unit,
    onDeleteAccountClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onTermsOfServiceClick: () -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = ThemeColors.current
    // The background comes before systemBarsPadding, so the surface color fills in behind the
    // system bars while the title bar and list are inset from them.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colors.colorBgSurfacePrimary)
            .systemBarsPadding(),
    ) {
        // Signed-in users get a different screen title than signed-out ones
        val titleRes = when (model) {
            is SignedInLegalModel -> R.string.title_legal
            // This when has no else branch, so these cases must cover every LegalModel subtype,
            // and adding a subtype fails to compile until it gets a title here.
            SignedOutLegalModel, GuestLegalModel -> R.string.docs_title
        }
        TitleBar(
            title = localizedString(titleRes),
            onBack = onBackClick,
        )
        LegalButtons(
            model = model,
            onAccountDetailsClick = onAccountDetailsClick,
            onDeleteAccountClick = onDeleteAccountClick,
            onPrivacyPolicyClick = onPrivacyPolicyClick,
            onTermsOfServiceClick = onTermsOfServiceClick,
        )
    }
}

@Composable
internal fun LegalButtons(
    model: LegalModel,
    onAccountDetailsClick: () -> Unit,
    onDeleteAccountClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onTermsOfServiceClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = ThemeColors.current
    // Padding comes before verticalScroll, so the horizontal inset stays fixed while only the
    // entries scroll.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colors.colorBgSecondary)
            .padding(horizontal = Dimens.screenPadding)
            .verticalScroll(rememberScrollState()),
    ) {
        // Account entries are only shown to signed-in users
        AnimatedVisibility(visible = model is SignedInLegalModel) {
            // AnimatedVisibility stacks its children on top of each other, so this Column keeps
            // the two account entries in a vertical list that appears and disappears as one block.
            Column {
                SettingsItem(
                    text = localizedString(R.string.account_details),
                    testTag = LegalTestTag.Button.AccountDetails,
                    onClick = onAccountDetailsClick,
                )
                SettingsItem(
                    text = localizedString(R.string.delete_account),
                    testTag = LegalTestTag.Button.DeleteAccount,
                    onClick = onDeleteAccountClick,
                )
            }
        }
        // The legal documents section is shown for every model type, whether signed in or not.
        SettingsSection(title = localizedString(R.string.legal_section_title)) {
            SettingsItem(
                text = localizedString(R.string.privacy_policy),
                testTag = LegalTestTag.Button.PrivacyPolicy,
                onClick = onPrivacyPolicyClick,
            )
            SettingsItem(
                text = localizedString(R.string.terms_of_service),
                testTag = LegalTestTag.Button.TermsOfService,
                onClick = onTermsOfServiceClick,
            )
        }
        // Adds a bottom gap after the last entry, inside the scrolled content, equal to the
        // horizontal padding.
        Spacer(Modifier.height(Dimens.screenPadding))
    }
}
