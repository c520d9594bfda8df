/*
 * Renders the account screen in Jetpack Compose. AccountScreen collects two state values from an
 * AccountState component, the AuthState and the migration child, and passes them with the
 * component's click handlers to AccountContent, which takes only plain values and lambdas.
 * AccountContent draws a title bar and the scrollable AccountBody, and holds back sign out behind
 * a confirmation dialog. AccountBody stacks a settings section, an animated migration section, a
 * support section and, for unauthenticated users, log in and sign up buttons. Every row action is
 * drawn by AccountActionButton, which attaches a test tag to each row.
 */
package com.lannotec.lannotec.account.screen

import app.migration.AccountState
import app.migration.AuthState
import app.migration.Authenticated
import app.migration.Unauthenticated
import app.migration2.Request2 as AuthChildComponent
import app.migration2.RetryRequest as ImportViewModel
import app.migration2.Failed
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import com.lannotec.lannotec.R
import com.lannotec.lannotec.core.TestTag
import com.lannotec.lannotec.core.testTag
import app.ui.compose.TextActionButton as PrimaryButton
import app.ui.compose.LabeledTextButton as SecondaryButton
import components.twoLabeledButtons
import app.theme.Dimens
import app.theme.screenContentPadding
import androidx.compose.runtime.collectAsState
import app.theme.AppColors as TcgColors
import app.account.ui.TitleBar
import app.theme.AppShapes
import app.theme.IconSizes
import app.theme.AppTypography
import app.util.SectionHeader as Section

@Composable
fun AccountScreen(component: AccountState) {
    // collectAsState is called without an initial value, so observe must return a StateFlow. Each
    // new auth state or migration child then recomposes the whole screen with the latest value.
    val authState by component.observe(AuthState::class).collectAsState()
    val migrationChild by component.observe(AuthChildComponent::class).collectAsState()

    // Each handler is a method reference passed straight through. Only sign out is wrapped further
    // down, in AccountContent.
    AccountContent(
        authState = authState,
        migrationChild = migrationChild,
        onAccountClick = component::onAccountClick,
        onSettingsClick = component::onSettingsClick,
        onDownloadDataClick = component::onDownloadDataClick,
        onRetryMigrationClick = component::onRetryMigrationClick,
        onMigrationHelpClick = component::onMigrationHelpClick,
        onFeedbackClick = component::onFeedbackClick,
        onHelpClick = component::onHelpClick,
        onLogInClick = component::onLogInClick,
        onSignUpClick = component::onSignUpClick,
        onSignOutClick = component::onSignOutClick,
    )
}

/**
 * Apart from the dialog flag this composable holds no state of its own. It can be driven with any
 * AuthState, any migration child and any lambdas, without an AccountState.
 */
@Composable
fun AccountContent(
    authState: AuthState,
    migrationChild: AuthChildComponent,
    onAccountClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onDownloadDataClick: () -> Unit,
    onRetryMigrationClick: () -> Unit,
    onMigrationHelpClick: () -> Unit,
    onFeedbackClick: () -> Unit,
    onHelpClick: () -> Unit,
    onLogInClick: () -> Unit,
    onSignUpClick: () -> Unit,
    onSignOutClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = TcgColors.current
    // The flag uses remember rather than rememberSaveable. It resets to false when this composable
    // leaves composition and is not kept across a configuration change, so an open dialog closes
    // then.
    var showSignOutDialog by remember { mutableStateOf(false) }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colors.colorBgPrimary)
            .statusBarsPadding()
            .screenContentPadding(),
    ) {
        // The subtitle shows the user name only when the state is Authenticated. For
        // Unauthenticated, or any other AuthState, the safe cast yields null and the subtitle is
        // an empty AnnotatedString.
        TitleBar(
            title = stringResource(R.string.account_account),
            subtitle = AnnotatedString((authState as? Authenticated)?.userName ?: ""),
        )

        // The body never calls the real sign-out handler. Its sign-out row only sets
        // showSignOutDialog, and the dialog below decides whether onSignOutClick runs.
        AccountBody(
            authState = authState,
            migrationChild = migrationChild,
            onAccountClick = onAccountClick,
            onSettingsClick = onSettingsClick,
            onDownloadDataClick = onDownloadDataClick,
            onRetryMigrationClick = onRetryMigrationClick,
            onMigrationHelpClick = onMigrationHelpClick,
            onFeedbackClick = onFeedbackClick,
            onHelpClick = onHelpClick,
            onLogInClick = onLogInClick,
            onSignUpClick = onSignUpClick,
            onSignOutClick = { showSignOutDialog = true },
        )
    }

    // Signing out only happens once the user confirms the dialog
    if (showSignOutDialog) {
        // Confirming clears the flag before forwarding to onSignOutClick, so the dialog is gone on
        // the next recomposition whatever sign out does. Cancelling only clears the flag. The last
        // argument is passed positionally as null.
        twoLabeledButtons(
            title = stringResource(R.string.browse_confirm_sign_out),
            message = stringResource(R.string.browse_confirm_sign_out_message),
            confirmText = stringResource(R.string.browse_sign_out),
            confirmTestTag = AccountTestTag.SignOutDialog.Confirm,
            onCancel = { showSignOutDialog = false },
            onConfirm = {
                showSignOutDialog = false
                onSignOutClick()
            },
            null,
        )
    }
}

/**
 * Section order is fixed: settings, migration, support, then the login buttons.
 */
@Composable
fun AccountBody(
    authState: AuthState,
    migrationChild: AuthChildComponent,
    onAccountClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onDownloadDataClick: () -> Unit,
    onRetryMigrationClick: () -> Unit,
    onMigrationHelpClick: () -> Unit,
    onFeedbackClick: () -> Unit,
    onHelpClick: () -> Unit,
    onLogInClick: () -> Unit,
    onSignUpClick: () -> Unit,
    onSignOutClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = TcgColors.current

    // Modifier order matters here. Background comes before padding, so the colour fills the padded
    // edges. Padding comes before verticalScroll, so the horizontal padding stays outside the
    // scrolling content rather than scrolling with it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colors.colorBgSecondary)
            .padding(horizontal = Dimens.paddingHorizontal)
            .verticalScroll(rememberScrollState()),
    ) {
        // The settings rows are always shown, whatever the auth state.
        SettingsSection(
            onAccountClick = onAccountClick,
            onSettingsClick = onSettingsClick,
        )

        // Migration section, animated as the migration child changes
        AnimatedContent(
            targetState = migrationChild,
            transitionSpec = { fadeIn() togetherWith fadeOut() },
        ) { child ->
            if (child is ImportViewModel || child is Failed) {
                // Any other child (none found, in progress, finished, skipped) renders empty
                // content, so the section fades out instead of disappearing abruptly.
                MigrationSection(
                    migrationChild = child,
                    onDownloadDataClick = onDownloadDataClick,
                    onRetryMigrationClick = onRetryMigrationClick,
                    onMigrationHelpClick = onMigrationHelpClick,
                )
            }
        }

        // authState is passed on only to decide whether the sign-out row appears.
        SupportSection(
            authState = authState,
            onFeedbackClick = onFeedbackClick,
            onHelpClick = onHelpClick,
            onSignOutClick = onSignOutClick,
        )

        // Login prompt for unauthenticated users
        if (authState is Unauthenticated) {
            // The login block is gated on Unauthenticated, while the sign-out row is gated on
            // Authenticated. Any other AuthState subtype therefore shows neither login buttons nor
            // sign out.
            Spacer(modifier = Modifier.height(Dimens.sectionSpacing))
            PrimaryButton(
                text = stringResource(R.string.account_log_in),
                onClick = onLogInClick,
                modifier = Modifier.fillMaxWidth(),
            )
            // paddingHorizontal is reused here as the vertical gap between the two login buttons.
            Spacer(modifier = Modifier.height(Dimens.paddingHorizontal))
            SecondaryButton(
                text = stringResource(R.string.account_sign_up),
                onClick = onSignUpClick,
                modifier = Modifier.fillMaxWidth(),
            )
        }

        // This trailing spacer is always added, leaving room below the last item at the end of the
        // scroll.
        Spacer(modifier = Modifier.height(Dimens.paddingHorizontal))
    }
}

/**
 * Two fixed rows under one header, with no state. Each row's click goes straight to the matching
 * handler.
 */
@Composable
fun SettingsSection(
    onAccountClick: () -> Unit,
    onSettingsClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Section(
        title = stringResource(R.string.account_section_account),
        modifier = modifier,
    ) {
        AccountActionButton(
            text = stringResource(R.string.account_my_account),
            testTag = AccountTestTag.Button.Account,
            onClick = onAccountClick,
        )

        // Manage preferences
        AccountActionButton(
            text = stringResource(R.string.account_manage_preferences),
            testTag = AccountTestTag.Button.Settings,
            onClick = onSettingsClick,
        )
    }
}

/**
 * Feedback and help are always shown. For an Authenticated user the section has three rows; for
 * everyone else it has two.
 */
@Composable
fun SupportSection(
    authState: AuthState,
    onFeedbackClick: () -> Unit,
    onHelpClick: () -> Unit,
    onSignOutClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Section(
        title = stringResource(R.string.account_support),
        modifier = modifier,
    ) {
        AccountActionButton(
            text = stringResource(R.string.account_send_feedback),
            testTag = AccountTestTag.Button.Feedback,
            onClick = onFeedbackClick,
        )

        AccountActionButton(
            text = stringResource(R.string.account_get_help),
            testTag = AccountTestTag.Button.Help,
            onClick = onHelpClick,
        )

        // Sign out
        if (authState is Authenticated) {
            AccountActionButton(
                text = stringResource(R.string.browse_sign_out),
                testTag = AccountTestTag.Button.SignOut,
                onClick = onSignOutClick,
            )
        }
    }
}

/**
 * This is only reached for ImportViewModel or Failed children, and it draws the same rows for
 * both. Download and retry sit inside the section header's content.
 */
@Composable
fun MigrationSection(
    migrationChild: AuthChildComponent,
    onDownloadDataClick: () -> Unit,
    onRetryMigrationClick: () -> Unit,
    onMigrationHelpClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
    ) {
        Section(
            title = stringResource(R.string.account_data_migration),
        ) {
            // Download my data
            AccountActionButton(
                text = stringResource(R.string.account_download_my_data),
                testTag = AccountTestTag.Button.DownloadLegacyData,
                onClick = onDownloadDataClick,
            )

            AccountActionButton(
                text = stringResource(R.string.account_retry_migration),
                testTag = AccountTestTag.Button.RetryMigration,
                onClick = onRetryMigrationClick,
            )
        }

        // The help row is placed after the Section but inside the outer Column, so it sits below
        // the header's block rather than in it. It is the only row that passes an icon.
        AccountActionButton(
            text = stringResource(R.string.account_data_migration_help),
            testTag = AccountTestTag.Button.DataMigrationHelp,
            onClick = onMigrationHelpClick,
            iconRes = R.drawable.exclamation_mark,
        )
    }
}

/**
 * Draws one full-width tappable row with the label at the start and an optional icon at the end.
 * Clip comes before clickable, so the touch feedback is bounded by the small shape. Padding comes
 * after clickable, so the padded area is part of the touch target. The test tag goes on the whole
 * row.
 */
@Composable
fun AccountActionButton(
    text: String,
    testTag: TestTag,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    iconRes: Int? = null,
) {
    val colors = TcgColors.current

    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(AppShapes.small)
            .clickable { onClick() }
            .padding(Dimens.buttonPadding)
            .testTag(testTag),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            color = colors.colorSurfaceAction,
            style = AppTypography.TypeMdSemibold,
        )

        // The spacer and the icon are added together only when iconRes is given. A text-only row
        // has no trailing gap, and SpaceBetween pushes the icon to the far edge.
        // contentDescription is null, so accessibility services read only the label.
        if (iconRes != null) {
            Spacer(modifier = Modifier.width(Dimens.iconSpacing))
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(IconSizes.small),
                tint = colors.colorSurfaceAction,
            )
        }
    }
}
