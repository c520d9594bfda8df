/*
 * Compose UI for the collection import flow: a top bar with back and import actions, and the
 * dialogs shown when an import partly fails, fully fails, or the chosen file is too large.
 * PartialErrorDialog places ErrorContent inside a status dialog. ErrorContent chooses a warning
 * header from the partial error type, then lists the failing lines: plain messages for text
 * imports, indexed monospace rows for CSV imports. TotalErrorDialog and FileTooLargeDialog turn
 * their case into a title, a message and one primary button for StatusDialog. Each dialog's test
 * tag comes from its error type, so tests can tell which case is on screen.
 */
package com.lannotec.lannotec.collection.importflow

import android.graphics.Typeface
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.ui.compose.LabeledActionButton as ActionButton
import button.ActionIconButton
import app.ui.compose.ButtonSize
import com.lannotec.lannotec.R
import com.lannotec.lannotec.core.TestTag
import com.lannotec.lannotec.core.optionalTestTag
import com.lannotec.lannotec.core.testTag
import com.lannotec.lannotec.ui.widget.alert.StatusDialog
import com.lannotec.lannotec.ui.widget.alert.StatusDialogWithContent
import app.theme.Dimens
import app.cards.ImportCollectionErrorLine
import app.cards.PartialErrorDetails
import app.cards.PartialErrorType
import app.cards.TotalErrorDetails
import app.cards.TotalErrorType
import kotlinx.collections.immutable.ImmutableList
import app.compose.ButtonStyle
import modal.FeatureOwner
import modal.ModalButton
import modifiers.clickableNoClip
import app.theme.AppColors as ThemeColors
import typography.BodyTypography
import typography.TitleTypography

// Maximum height of the scrollable error lists.
internal val ErrorListMaxHeight = 232.dp

/**
 * Top bar with a back button, the [title] and an import button that is enabled by [showImport].
 */
@Composable
internal fun ImportTopBar(
    title: String,
    showImport: Boolean,
    backButtonTestTag: TestTag,
    importButtonTestTag: TestTag,
    onBackClick: () -> Unit,
    onImportClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Theme color tokens are read once here and shared by the bar background, the back icon and
    // the title.
    val colors = ThemeColors.tokens.current
    // A Box lets the back-and-title row and the import button sit in the same full-width bar, each
    // aligned to its own edge: the row to the start, the button to the end.
    Box(
        modifier = modifier
            .background(colors.colorBgSurfacePrimary)
            .padding(Dimens.paddingMedium)
            .fillMaxWidth()
    ) {
        Row(
            modifier = Modifier.align(Alignment.CenterStart),
            horizontalArrangement = Arrangement.spacedBy(Dimens.paddingXXSmall),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The arrow icon itself is the back button, made tappable through clickableNoClip; it
            // keeps a content description so it is still announced as a control.
            Icon(
                painter = painterResource(R.drawable.ic_arrow_left_17),
                contentDescription = stringResource(R.string.back_button_content_description),
                modifier = Modifier
                    .clickableNoClip(onClick = { onBackClick() })
                    .optionalTestTag(backButtonTestTag),
                tint = colors.colorIconPrimary,
            )

            Text(
                text = title,
                color = colors.colorTextPrimary,
                style = TitleTypography.titleMedium
            )
        }

        // When showImport is false the button stays in place but is disabled, so the bar's layout
        // does not change when import becomes possible.
        ActionButton(
            onClick = onImportClick,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .optionalTestTag(importButtonTestTag),
            enabled = showImport,
            size = ButtonSize.LARGE,
            label = stringResource(R.string.importflow_button_import)
        )
    }
}

/**
 * Body of the partial error dialog: a warning header chosen by error type, the list of failing
 * lines, and an export button shown only when onExportErrorsClick is non-null. errorCount is the
 * number of error lines; it picks the plural forms and is also their format argument.
 */
@Composable
internal fun ErrorContent(
    errorDetails: PartialErrorDetails,
    gameCategoryName: String,
    importType: ImportMode,
    modifier: Modifier = Modifier,
    onExportErrorsClick: (() -> Unit)?
) {
    val errorType = errorDetails.errorType
    val errorLines = errorDetails.errorLines
    val errorCount = errorLines.size
    // Some headers combine two spans: a regular leading sentence followed by an emphasized
    // trailing sentence saying the rows were not imported.
    val leadingStyle = BodyTypography.bodySmall.toSpanStyle()
    val trailingStyle = BodyTypography.bodySmallEmphasized.toSpanStyle()

    // Header text depends on the kind of partial error.
    val contentHeaderText = when (errorType) {
        // The missing sets header uses a fixed leading sentence with no count, followed by the
        // emphasized rows-not-imported text.
        PartialErrorType.MISSING_SETS -> buildAnnotatedString {
            withStyle(leadingStyle) {
                append(stringResource(R.string.error_modal_missing_sets))
            }
            withStyle(trailingStyle) {
                append(stringResource(R.string.error_modal_rows_not_imported))
            }
        }

        // Excluded printings and missing identifier errors share one header. errorCount is passed
        // twice: once to choose the plural form and once as the format argument. For example, 3
        // error lines selects the plural form for 3 and inserts 3 into it.
        PartialErrorType.EXCLUDED_PRINTINGS,
        PartialErrorType.MISSING_IDENTIFIER -> buildAnnotatedString {
            withStyle(leadingStyle) {
                append(pluralStringResource(R.plurals.error_modal_incomplete_rows_count, errorCount, errorCount))
            }
            withStyle(trailingStyle) {
                append(stringResource(R.string.error_modal_rows_not_imported))
            }
        }

        // The too-many and wrong-game-category headers are single unstyled strings with no
        // emphasized trailing part. The wrong category text inserts gameCategoryName.
        PartialErrorType.TOO_MANY -> AnnotatedString(
            pluralStringResource(R.plurals.error_modal_too_many_rows_count, errorCount, errorCount)
        )

        PartialErrorType.WRONG_GAME_CATEGORY -> AnnotatedString(
            stringResource(R.string.error_modal_wrong_game_category, gameCategoryName)
        )

        // Unmatched rows follow the same two-span shape as incomplete rows, but use their own
        // plural resource for the leading count.
        PartialErrorType.UNMATCHED_ROWS -> buildAnnotatedString {
            withStyle(leadingStyle) {
                append(pluralStringResource(R.plurals.error_modal_unmatched_rows_count, errorCount, errorCount))
            }
            withStyle(trailingStyle) {
                append(stringResource(R.string.error_modal_rows_not_imported))
            }
        }
    }

    Column(
        modifier = modifier.padding(horizontal = Dimens.paddingLarge)
    ) {
        ErrorHeader(text = contentHeaderText)

        Spacer(modifier = Modifier.height(Dimens.paddingMedium))

        // Text imports list only each line's content; CSV imports also show each line's index
        // beside its raw content.
        when (importType) {
            ImportMode.TEXT -> ErrorMessageList(errorLines = errorLines)
            ImportMode.CSV -> ErrorEntryList(lines = errorLines)
        }

        // A null callback removes the export action and its spacer completely, rather than showing
        // a disabled button.
        when (onExportErrorsClick) {
            null -> Unit
            else -> {
                Spacer(modifier = Modifier.height(Dimens.paddingXXSmall))
                ExportErrorsButton(
                    onClick = onExportErrorsClick
                )
            }
        }
    }
}

/**
 * Rounded warning-colored box with an icon beside the header text. The icon's content description
 * is null, so accessibility services read only the text.
 */
@Composable
internal fun ErrorHeader(
    text: AnnotatedString,
    modifier: Modifier = Modifier
) {
    val colors = ThemeColors.tokens.current
    Row(
        modifier = modifier
            .background(colors.colorBgWarning, RoundedCornerShape(6))
            .padding(Dimens.paddingSmall),
        horizontalArrangement = Arrangement.spacedBy(Dimens.paddingXSmall)
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_outlined_warning_24),
            contentDescription = null,
            modifier = Modifier.padding(vertical = Dimens.paddingXXSmall),
            tint = colors.colorIconWarning
        )

        Text(
            text = text,
            color = colors.colorTextWarning
        )
    }
}

/**
 * The export action sits at the end of a full-width row and carries the export-errors test tag.
 */
@Composable
internal fun ExportErrorsButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val colors = ThemeColors.tokens.current
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End
    ) {
        ActionIconButton(
            onClick = onClick,
            modifier = Modifier.testTag(CollectionImportTestTag.Button.ExportErrors),
            size = ButtonSize.EXTRA_SMALL,
            label = stringResource(R.string.importflow_error_modal_export_errors),
            icon = {
                Icon(
                    painter = painterResource(R.drawable.ic_export),
                    contentDescription = null,
                    tint = colors.colorIconPrimary
                )
            }
        )
    }
}

/**
 * CSV error rows show each line's index in the secondary text color next to its content. Both use
 * a monospace font so the rows line up.
 */
@Composable
internal fun ErrorEntryList(
    lines: ImmutableList<ImportCollectionErrorLine>,
    modifier: Modifier = Modifier
) {
    val colors = ThemeColors.tokens.current
    // The height is capped at ErrorListMaxHeight before scrolling is applied, so the list scrolls
    // vertically once its lines exceed that height. Horizontal scroll together with maxLines = 1
    // keeps long rows on a single line that scrolls sideways instead of wrapping.
    Column(
        modifier = modifier
            .heightIn(max = ErrorListMaxHeight)
            .fillMaxWidth()
            .background(colors.colorBgSurfaceSecondary, RoundedCornerShape(6))
            .padding(Dimens.paddingSmall)
            .verticalScroll(rememberScrollState())
            .horizontalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(Dimens.paddingSmall)
    ) {
        lines.forEach { line ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(Dimens.paddingXXSmall)
            ) {
                Text(
                    text = line.index.toString(),
                    modifier = Modifier.widthIn(min = 0.dp),
                    color = colors.colorTextSecondary,
                    fontFamily = FontFamily(Typeface.MONOSPACE)
                )

                Text(
                    text = line.content,
                    color = colors.colorTextPrimary,
                    fontFamily = FontFamily(Typeface.MONOSPACE),
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * Text-mode list: only line contents, one line each, with no background or index. It uses the same
 * height cap and two-way scrolling as ErrorEntryList.
 */
@Composable
internal fun ErrorMessageList(
    errorLines: ImmutableList<ImportCollectionErrorLine>,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .heightIn(max = ErrorListMaxHeight)
            .fillMaxWidth()
            .padding(horizontal = Dimens.paddingSmall)
            .verticalScroll(rememberScrollState())
            .horizontalScroll(rememberScrollState())
    ) {
        errorLines.forEach { errorLine ->
            Text(
                text = errorLine.content,
                color = ThemeColors.tokens.current.colorTextPrimary,
                maxLines = 1,
                style = BodyTypography.bodySmall
            )
        }
    }
}

/**
 * The title counts the error lines through a plural resource. The test tag is derived from the
 * error type so each partial case can be found in tests. The export callback defaults to null,
 * which hides the export button.
 */
@Composable
internal fun PartialErrorDialog(
    errorDetails: PartialErrorDetails,
    primaryButton: ModalButton,
    secondaryButton: ModalButton,
    gameCategoryName: String,
    importType: ImportMode,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    onExportErrorsClick: (() -> Unit)? = null,
) {
    val errorCount = errorDetails.errorLines.size
    val title = pluralStringResource(
        R.plurals.error_modal_error_rows_count_title,
        errorCount,
        errorCount
    )

    StatusDialogWithContent(
        modifier = modifier.testTag(CollectionImportTestTag.testTagForPartialError(errorDetails.errorType)),
        primaryButton = primaryButton,
        secondaryButton = secondaryButton,
        kind = FeatureOwner.PARTIAL_ERROR,
        title = title,
        onDismiss = onDismiss,
        content = {
            ErrorContent(
                errorDetails = errorDetails,
                gameCategoryName = gameCategoryName,
                importType = importType,
                onExportErrorsClick = onExportErrorsClick,
            )
        },
    )
}

/**
 * Chooses a title, a message and a single primary button for the total error type and shows them
 * in a StatusDialog. Both possible buttons, learn-more and change-file, are built up front, and
 * each case picks one of them.
 */
@Composable
internal fun TotalErrorDialog(
    importType: ImportMode,
    errorDetails: TotalErrorDetails,
    onDismiss: () -> Unit,
    onChangeFileClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val onLearnMoreClick = remember {
        { }
    }
    val learnMore = ModalButton(
        buttonStyle = ButtonStyle.PRIMARY,
        text = stringResource(R.string.importflow_error_modal_learn_more),
        onClick = onLearnMoreClick
    )
    val changeFile = ModalButton(
        buttonStyle = ButtonStyle.PRIMARY,
        text = stringResource(R.string.importflow_button_change_file),
        onClick = onChangeFileClick
    )

    // Each branch returns a TotalErrorModalContent, which is destructured into the title, message
    // and primary button passed to the dialog.
    val (title, message, primaryButton) = when (errorDetails.errorType) {
        TotalErrorType.NO_RECOGNIZABLE_DATA -> TotalErrorModalContent(
            title = stringResource(R.string.importflow_error_modal_no_recognizable_data),
            message = stringResource(R.string.importflow_error_modal_no_recognizable_data_message),
            primaryButton = learnMore
        )

        TotalErrorType.INVALID_CSV -> TotalErrorModalContent(
            title = stringResource(R.string.importflow_error_modal_invalid_csv),
            message = stringResource(R.string.importflow_error_modal_invalid_csv_message),
            primaryButton = learnMore
        )

        // Missing card is the only total error that depends on the import mode. Text imports get
        // the standard message with the learn-more button; CSV imports get a different message
        // with the change-file button.
        TotalErrorType.MISSING_CARD -> {
            val (messageId, button) = when (importType) {
                ImportMode.TEXT -> R.string.importflow_error_modal_missing_card_message to learnMore

                ImportMode.CSV -> R.string.importflow_error_modal_missing_card_other_games_message to changeFile
            }
            TotalErrorModalContent(
                title = stringResource(R.string.importflow_error_modal_missing_card),
                message = stringResource(messageId),
                primaryButton = button
            )
        }

        // An invalid CSV header offers the change-file button, unlike the no-data and invalid CSV
        // cases, which offer learn-more.
        TotalErrorType.INVALID_CSV_HEADER -> TotalErrorModalContent(
            title = stringResource(R.string.importflow_error_modal_invalid_csv_header),
            message = stringResource(R.string.importflow_error_modal_invalid_csv_header_message),
            primaryButton = changeFile
        )
    }

    StatusDialog(
        modifier = modifier.testTag(CollectionImportTestTag.testTagForTotalError(errorDetails.errorType)),
        primaryButton = primaryButton,
        kind = FeatureOwner.FULL_ERROR,
        title = title,
        message = message,
        onDismiss = onDismiss,
    )
}

/**
 * Fixed title and message with a change-file primary button. The dialog is tagged with the
 * file-too-large client-error test tag rather than a collection import tag.
 */
@Composable
internal fun FileTooLargeDialog(
    onDismiss: () -> Unit,
    onChangeFileClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val title = stringResource(R.string.file_too_large_modal_title)
    val message = stringResource(R.string.file_too_large_modal_message)
    val changeFileAction = ModalButton(
        buttonStyle = ButtonStyle.PRIMARY,
        text = stringResource(R.string.importflow_button_change_file),
        onClick = onChangeFileClick
    )

    StatusDialog(
        modifier = modifier.testTag(FileImportTestTag.ErrorModal.ClientError.FileTooLarge),
        primaryButton = changeFileAction,
        kind = FeatureOwner.FULL_ERROR,
        title = title,
        message = message,
        onDismiss = onDismiss
    )
}
