/*
 * Compose screen that asks the user to allow camera access, showing an image, a title, a
 * description and two action buttons. PermissionPrompt binds the screen to a
 * CameraPermissionListener by passing its allow and dismiss handlers through PermissionContent
 * down to PermissionButtons, where they become click actions. PermissionContent owns the
 * full-screen, scrollable layout and places the header and the buttons between weighted spacers.
 * The header and buttons keep no state; they only read theme colors, dimensions and string
 * resources. Every visible element gets a CameraPermissionTestTag so UI tests can find it.
 */
package com.lannotec.lannotec.permissions.camera

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.compose.ClickableActionRow
import app.ui.compose.OptionalIconButton
import com.lannotec.lannotec.R
import com.lannotec.lannotec.core.testTag
import app.theme.Dimens
import app.permissions4.CameraPermissionListener
import app.theme.LocalThemeColors
import ui.typography.AppTextStyles
import ui.typography.DisplayTextStyles

@Composable
fun PermissionPrompt(component: CameraPermissionListener) {
    // Bound method references keep the listener as receiver, so each click calls straight into
    // that component.
    PermissionContent(
        onAllow = component::onAllowPermissionClick,
        onDismiss = component::onDismissPermissionClick,
    )
}

@Composable
fun PermissionContent(onAllow: () -> Unit, onDismiss: () -> Unit) {
    // Padding comes after verticalScroll, so it lies inside the scrolled content and moves with
    // it; the navigation-bar inset is added inside that padding.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalThemeColors.current.colorBgPrimary)
            .verticalScroll(rememberScrollState())
            .padding(Dimens.contentPadding)
            .navigationBarsPadding()
            .testTag(CameraPermissionTestTag.Root),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.weight(1.5f))
        PermissionHeader()
        Spacer(modifier = Modifier.weight(1f))
        PermissionButtons(
            onAllow = onAllow,
            onDismiss = onDismiss,
        )
    }
}

@Composable
fun PermissionButtons(onAllow: () -> Unit, onDismiss: () -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = Dimens.contentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Allow sits above dismiss, with itemSpacing between them; both stretch to the column's
        // width.
        ClickableActionRow(
            onClick = onAllow,
            modifier = Modifier
                .testTag(CameraPermissionTestTag.Button.Allow)
                .fillMaxWidth(),
            title = stringResource(R.string.camera_permission_allow),
        )
        Spacer(modifier = Modifier.height(Dimens.itemSpacing))
        OptionalIconButton(
            onClick = onDismiss,
            modifier = Modifier
                .testTag(CameraPermissionTestTag.Button.Deny)
                .fillMaxWidth(),
            label = stringResource(R.string.camera_permission_deny),
        )
    }
}

@Composable
fun PermissionHeader(modifier: Modifier = Modifier) {
    // Read once and shared by both texts.
    val tokens = LocalThemeColors.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A null contentDescription makes the image decorative to accessibility services. Because
        // the column aligns children to the start, the image centers itself with its own align
        // modifier.
        Image(
            painter = painterResource(R.drawable.permission_camera),
            contentDescription = null,
            modifier = Modifier
                .testTag(CameraPermissionTestTag.Image.Default)
                .align(Alignment.CenterHorizontally),
        )
        Spacer(modifier = Modifier.height(Dimens.sectionSpacing))
        // The text fills the width and centers its lines, since the column itself does not center
        // children.
        Text(
            text = stringResource(R.string.camera_permission_title),
            modifier = Modifier
                .testTag(CameraPermissionTestTag.Text.Title)
                .fillMaxWidth(),
            color = tokens.colorTextPrimary,
            textAlign = TextAlign.Center,
            style = DisplayTextStyles.displaySmall,
        )
        Spacer(modifier = Modifier.height(Dimens.itemSpacing))
        // Secondary text color and a separate style set the description apart from the title.
        Text(
            text = stringResource(R.string.camera_permission_description),
            modifier = Modifier
                .testTag(CameraPermissionTestTag.Text.Description)
                .fillMaxWidth(),
            color = tokens.colorTextSecondary,
            textAlign = TextAlign.Center,
            style = AppTextStyles.largeTitle,
        )
    }
}
