/*
 * Composables here draw the legality of a product. A row shows one format name, a localized status
 * label and a tinted status icon on a background colored by status, and a section shows a title
 * followed by a list content lambda. Both functions open a restart group, compare their arguments
 * with the composer to build dirty flags, and either emit a layout node and its children or skip
 * to the group end. They then register an update scope that re-invokes the function with the same
 * arguments. legalityLabel maps each LegalityStatus to its localized string and is shared by the
 * row and by the label map the section precomputes. The fields hold spacing values taken from
 * Dimens and are read by the row.
 */
package app.collection.ui

import androidx.compose.foundation.layout.c0_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.h_2
import androidx.compose.foundation.layout.s0_2
import androidx.compose.foundation.layout.t_2
import androidx.compose.foundation.layout.x0_2
import androidx.compose.foundation.y_2
import androidx.compose.ui.platform.l0_2

import app.checks.PreconditionChecks
import app.collection3.LegalityStatus
import app.compose.StringResolver
import app.theme.DialogColors
import app.lambda.ComposableLambdaFactory
import app.legality.Legalities
import app.listing.LegalityListContent
import app.modifier.Alignments
import app.modifier.BoxLayout
import app.modifier.EmptyModifier
import app.modifier.Modifier
import app.lambda.ComposeNodeSetters
import app.ui.tokens.Palette
import app.util.ComposeIconResource
import app.util.StringResources
import app.restart.LegalitiesUpdate
import app.restart.RowLegalityUpdate
import app.runtime.Composer
import app.runtime.ComposerImpl
import app.runtime.ComposerUtils
import app.shape.BrushRef
import app.text.LocalValue
import app.theme.Dimens
import app.di2.TextStyle
import app.typography.TitleStyle
import app.ui.Button
import app.ui.IconComposable
import app.unit.ScreenDensity

import com.lannotec.lannotec.R

/**
 * All dimensions are read once when the object initializes. Changing Dimens at runtime will not
 * change these fields afterward.
 */
object LegalityComponents {
    init {
        val baseSpacing = Dimens.tiny
    }

    @JvmField
    val iconSize = Dimens.iconSize

    @JvmField
    val labelSpacing = Dimens.large

    /**
     * This is the row's horizontal padding and holds the same value as labelSpacing.
     */
    @JvmField
    val horizontalPadding = labelSpacing

    @JvmField
    val textEndPadding = Dimens.medium

    /**
     * This holds the same value as textEndPadding, so the gap on either side between the two texts
     * is equal.
     */
    @JvmField
    val textStartPadding = textEndPadding

    @JvmField
    val iconSpacing = Dimens.small

    // Explicit-composer form; the modifier argument is only kept for the restart scope when the body is skipped.
    @JvmStatic
    fun LegalityRow(status: String, legalityStatus: LegalityStatus, modifier: Modifier, composer: Composer, changed: Int) {
        val composer2 = composer as ComposerImpl
        composer2.startRestartGroup(1285391616)
        // Bit 4 or 2 records whether status changed, bit 32 or 16 records whether the ordinal
        // changed, and 0x180 is always added. For example, with changed = 0 and only status new,
        // the flags are 0x194, and 0x194 and 0x93 gives 0x90 = 144, which is not 146, so the row
        // is forced to run. With nothing new, the flags are 0x192, and 0x192 and 0x93 gives 146,
        // which allows a skip.
        val defaultsInvalid = changed or (if (composer2.changed(status)) 4 else 2) or (if (composer2.changed(legalityStatus.ordinal)) 32 else 16) or 0x180
        val resolvedModifier: Modifier
        if (composer2.shouldExecute(defaultsInvalid and 1, (defaultsInvalid and 0x93) != 146)) {
            val theme = Palette.colors(composer2)
            // Each status reads its background color inside its own replaceable group keyed per
            // branch. A change of status therefore replaces that group instead of misreading
            // another branch's slots. An ordinal above 3 throws.
            val badgeColor = when (legalityStatus.ordinal) {
                0 -> {
                    composer2.startReplaceableGroup(1957750794)
                    val color = Palette.colors(composer2).legalBackground
                    composer2.end(false)
                    color
                }
                1 -> {
                    composer2.startReplaceableGroup(1957752741)
                    val color = Palette.colors(composer2).notLegalBackground
                    composer2.end(false)
                    color
                }
                2 -> {
                    composer2.startReplaceableGroup(1957754570)
                    val color = Palette.colors(composer2).restrictedBackground
                    composer2.end(false)
                    color
                }
                3 -> {
                    composer2.startReplaceableGroup(1957756424)
                    val color = Palette.colors(composer2).bannedBackground
                    composer2.end(false)
                    color
                }
                else -> throw StringResolver.unexpectedBranch(composer2, 1957749455, false)
            }
            val defaultModifier = EmptyModifier
            // The row modifier combines the badge color and DialogColors.shape with
            // horizontalPadding and Dimens.small.
            val rowModifier = c_2.z(
                y_2.f(x0_2.c(defaultModifier, 1.0f), badgeColor, DialogColors.shape),
                LegalityComponents.horizontalPadding,
                Dimens.small
            )
            val centerVertically = Alignments.centerVertically
            // The measure policy centers children vertically.
            val weightGroup = s0_2.a(h_2.a, centerVertically, composer2, 48)
            val tag = composer2.compositionKey.hashCode()
            val locals = composer2.currentCompositionLocalMap()
            val baseModifier = BoxLayout.materialize(composer2, rowModifier)
            val factory = ComposeNodeSetters.nodeFactory
            // The node must be created when inserting, or reused otherwise, before any setter
            // below runs. The setters write the measure policy, locals, key hash and modifier onto
            // that node.
            composer2.startReusableNode()
            if (composer2.inserting) {
                composer2.createNode(factory)
            } else {
                composer2.useNode()
            }
            ComposerUtils.set(composer2, weightGroup, ComposeNodeSetters.setMeasurePolicy)
            ComposerUtils.set(composer2, locals, ComposeNodeSetters.setCompositionLocal)
            ComposerUtils.setCompositeKeyHash(composer2, tag, ComposeNodeSetters.setCompositeKeyHash)
            ComposerUtils.setModifier(composer2, ComposeNodeSetters.setModifier)
            ComposerUtils.set(composer2, baseModifier, ComposeNodeSetters.setModifierValue)
            val formatStyle = TextStyle.bodySmall
            val labelText = theme.textPrimary
            val labelArrangement = 1.0f
            // A weight of zero or less is rejected before the modifier is built. The constant 1.0
            // always passes this check.
            if (!(labelArrangement > 0.0)) {
                PreconditionChecks.check("invalid weight; must be greater than zero")
            }
            val labelModifier = c0_2(labelArrangement, true)
            val rectangleShape = BrushRef.default
            val labelPadding = c_2.C(y_2.f(labelModifier, badgeColor, rectangleShape), 0f, 0f, LegalityComponents.textEndPadding, 0f, 11)
            // Only the status bits of the dirty flags, defaultsInvalid and 14, are forwarded, so
            // the text can skip when status is unchanged.
            Button.text(
                status,
                labelPadding,
                labelText,
                0L,
                null,
                0L,
                null,
                null,
                0L,
                5,
                false,
                1,
                0,
                formatStyle,
                composer2,
                defaultsInvalid and 14,
                12607872,
                110584
            )
            // The second text is the localized label for the same status. It is resolved through
            // legalityLabel, which opens its own groups.
            val labelTextValue = legalityLabel(legalityStatus, composer2)
            val labelStyle = TextStyle.labelSmall
            val markerText = theme.textPrimary
            val labelTextPadding = c_2.C(y_2.f(defaultModifier, badgeColor, rectangleShape), LegalityComponents.textStartPadding, 0f, 0f, 0f, 14)
            Button.text(
                labelTextValue,
                labelTextPadding,
                markerText,
                0L,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                1,
                0,
                labelStyle,
                composer2,
                0, 12607488, 114680
            )
            // A spacer of iconSpacing sits between the label and the icon.
            c_2.g(composer2, x0_2.n(defaultModifier, LegalityComponents.iconSpacing))
            // The icon resource is chosen by ordinal. This when throws
            // NoWhenBranchMatchedException for an unknown ordinal, while the color lookups use
            // StringResolver.unexpectedBranch.
            val markerRes = when (legalityStatus.ordinal) {
                0 -> R.drawable.src_main_res_drawable_ic_legal
                1 -> R.drawable.src_main_res_drawable_ic_inactive
                2 -> R.drawable.src_main_res_drawable_ic_discontinued
                3 -> 2131165373
                else -> throw NoWhenBranchMatchedException()
            }
            val markerPainter = ComposeIconResource.painter(markerRes, 0, composer2)
            // The icon tint follows the same four-way split as the background, again with a
            // separate replaceable group per status.
            val markerColor = when (legalityStatus.ordinal) {
                0 -> {
                    composer2.startReplaceableGroup(-722381542)
                    val color = Palette.colors(composer2).legalIconTint
                    composer2.end(false)
                    color
                }
                1 -> {
                    composer2.startReplaceableGroup(-722379749)
                    val color = Palette.colors(composer2).notLegalIconTint
                    composer2.end(false)
                    color
                }
                2 -> {
                    composer2.startReplaceableGroup(-722377894)
                    val color = Palette.colors(composer2).restrictedIconTint
                    composer2.end(false)
                    color
                }
                3 -> {
                    composer2.startReplaceableGroup(-722376198)
                    val color = Palette.colors(composer2).bannedIconTint
                    composer2.end(false)
                    color
                }
                else -> throw StringResolver.unexpectedBranch(composer2, -722382888, false)
            }
            IconComposable(
                markerPainter,
                null,
                x0_2.j(defaultModifier, LegalityComponents.iconSize),
                markerColor,
                composer2,
                440,
                0
            )
            // Closes the node opened by startReusableNode; it must pair with that call.
            composer2.end(true)
            resolvedModifier = defaultModifier
        } else {
            composer2.skipToGroupEnd()
            resolvedModifier = modifier
        }
        // endRestartGroup may return null, and then no update scope is set. When it returns a
        // scope, recomposition calls LegalityRow again with the stored status, status enum,
        // modifier and flags.
        val scopeUpdate = composer2.endRestartGroup()
        scopeUpdate?.updateScope = RowLegalityUpdate(status, legalityStatus, resolvedModifier, changed, 6)
    }

    @JvmStatic
    fun LegalitiesSection(legalities: Legalities, modifier: Modifier, composer: Composer, changed: Int) {
        val composer2 = composer as ComposerImpl
        composer2.startRestartGroup(2110359358)
        // Only the legalities argument is compared here. For example, with changed = 0x10 and
        // unchanged legalities, the flags are 0x12, which equals 18, so the section may skip. With
        // changed = 0, the flags are 2 and the body runs.
        val defaultsInvalid = (if (composer2.changed(legalities)) 4 else 2) or changed
        if (composer2.shouldExecute(defaultsInvalid and 1, (defaultsInvalid and 0x13) != 18)) {
            // The entries are copied into a list once per run, so the content lambda indexes a
            // stable snapshot.
            val entries = legalities.entries.toList()
            val textMeasurer = LocalValue.textMeasurer(composer2)
            val density = composer2.consume(l0_2.h) as ScreenDensity
            composer2.startReplaceableGroup(830789509)
            // Labels for every LegalityStatus are resolved up front inside one replaceable group.
            // The content lambda can then look them up from labelMap without a composer.
            val labelMap = LegalityStatus.entries.associateWith { status -> legalityLabel(status, composer2) }
            composer2.end(false)
            // The measure policy aligns children to the start edge.
            val weightGroup = t_2.a(h_2.c, Alignments.start, composer2, 0)
            val tag = composer2.compositionKey.hashCode()
            val locals = composer2.currentCompositionLocalMap()
            val baseModifier = BoxLayout.materialize(composer2, modifier)
            val factory = ComposeNodeSetters.nodeFactory
            composer2.startReusableNode()
            if (composer2.inserting) {
                composer2.createNode(factory)
            } else {
                composer2.useNode()
            }
            ComposerUtils.set(composer2, weightGroup, ComposeNodeSetters.setMeasurePolicy)
            ComposerUtils.set(composer2, locals, ComposeNodeSetters.setCompositionLocal)
            ComposerUtils.setCompositeKeyHash(composer2, tag, ComposeNodeSetters.setCompositeKeyHash)
            ComposerUtils.setModifier(composer2, ComposeNodeSetters.setModifier)
            ComposerUtils.set(composer2, baseModifier, ComposeNodeSetters.setModifierValue)
            // The title uses labelLarge and the theme's primary text color, with vertical padding
            // of Dimens.medium.
            val title = StringResources.string(composer2, R.string.product_details_title_legalities)
            val headerStyle = TitleStyle.labelLarge
            val headerText = Palette.colors(composer2).textPrimary
            val titlePadding = c_2.A(EmptyModifier, 0f, Dimens.medium, 1)
            Button.text(
                title,
                titlePadding,
                headerText,
                0L,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                headerStyle,
                composer2, 48, 12582912, 131064
            )
            // A spacer of Dimens.regular separates the title from the list.
            c_2.g(composer2, x0_2.d(EmptyModifier, Dimens.regular))
            // The list body is wrapped in a composable lambda that captures the legalities, the
            // entry snapshot, the label map, the text measurer and the density read above.
            c_2.a(
                null,
                null,
                ComposableLambdaFactory.composableLambda(
                    -1017496566,
                    LegalityListContent(
                        legalities,
                        entries,
                        labelMap,
                        textMeasurer,
                        density,
                        1
                    ),
                    composer2
                ),
                composer2,
                3072,
                7
            )
            composer2.end(true)
        } else {
            composer2.skipToGroupEnd()
        }
        val scopeUpdate = composer2.endRestartGroup()
        // The update scope re-invokes the section with the caller's modifier and original flags.
        scopeUpdate?.updateScope = LegalitiesUpdate(legalities, modifier, changed, 23)
    }

    @JvmStatic
    fun legalityLabel(legalityStatus: LegalityStatus, composer: Composer): String {
        // Each status resolves its string inside a group with its own key, passing false to
        // StringResolver.resolve. Any ordinal other than 0 to 3 throws.
        return when (legalityStatus.ordinal) {
            0 -> StringResolver.resolve(
                composer as ComposerImpl,
                -2137683425,
                R.string.product_details_legality_legal,
                composer,
                false
            )
            1 -> StringResolver.resolve(
                composer as ComposerImpl,
                -2137680957,
                R.string.product_details_legality_not_legal,
                composer,
                false
            )
            2 -> StringResolver.resolve(
                composer as ComposerImpl,
                -2137678332,
                R.string.product_details_legality_restricted,
                composer,
                false
            )
            3 -> StringResolver.resolve(
                composer as ComposerImpl,
                -2137675808,
                R.string.product_details_legality_underscore_banned,
                composer,
                false
            )
            else -> throw StringResolver.unexpectedBranch(composer as ComposerImpl, -2137684420, false)
        }
    }
}
