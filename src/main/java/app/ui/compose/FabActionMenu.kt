/*
 * An expandable floating action button that, when tapped, opens a column of labelled action
 * buttons that slide and fade in above it, while its plus icon turns 45 degrees. expandableFab
 * owns the open/closed state and two focus requesters and passes them to actionList. actionList
 * draws each action through animatedNavArrows and actionIconButton. Picking an action or pressing
 * back closes the list. Focus moves from the FAB to the first action only while the list is open,
 * and every action's next focus points back to the FAB.
 */
package app.ui.compose

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.modifier.navigationBarsAware
import app.ui.modifier.onNavigateFocus
import app.ui.modifier.testTagsAsResourceId
import app.theme.Dimens
import com.lannotec.lannotec.core.CommonTestTag
import com.lannotec.lannotec.core.TestTag
import com.lannotec.lannotec.core.testTag
import kotlinx.collections.immutable.ImmutableList

/**
 * Padding given to every action item on one side only, with the side chosen in actionList from the
 * expand direction.
 */
val spacing: Dp = Dimens.actionListPadding

/**
 * Wraps content in AnimatedVisibility. onFirst and onSecond map the content's full height in
 * pixels to the vertical offset it enters from or exits to. The fade-in uses a very stiff spring,
 * so it finishes almost at once, while the slide and fade-out both take 180 ms.
 */
@Composable
fun animatedNavArrows(
    visible: Boolean,
    onFirst: (Int) -> Int,
    onSecond: (Int) -> Int,
    content: @Composable () -> Unit
) {
    AnimatedVisibility(
        visible = visible,
        enter = slideInVertically(animationSpec = tween(180), initialOffsetY = onFirst) +
            fadeIn(animationSpec = spring(stiffness = 10_000f)),
        exit = slideOutVertically(animationSpec = tween(180), targetOffsetY = onSecond) +
            fadeOut(animationSpec = tween(180))
    ) {
        content()
    }
}

/**
 * Draws the actions in a right-aligned column whose width is its children's minimum intrinsic
 * width. Back closes the list only while it is expanded, so the FAB's own back handling is not
 * needed for the list.
 */
@Composable
fun actionList(
    actions: ImmutableList<app.ui.compose.FabAction>,
    expanded: Boolean,
    direction: ExpandDirection,
    hideButtons: () -> Unit,
    firstListViewFocusRequester: FocusRequester,
    fabFocusRequester: FocusRequester,
    modifier: Modifier = Modifier,
) {
    BackHandler(enabled = expanded) { hideButtons() }
    // Keeps the list apart from the FAB on the side it expands towards
    val padding = when (direction) {
        ExpandDirection.UP -> PaddingValues(bottom = spacing)
        ExpandDirection.DOWN -> PaddingValues(top = spacing)
    }
    Column (
        modifier = modifier.width(IntrinsicSize.Min),
        horizontalAlignment = Alignment.End
    ) {
        actions.forEachIndexed { index, action ->
            val offset: (Int) -> Int = when (direction) {
                // Items farther from the FAB start lower. With 3 actions and 48 px items, index 0
                // (the top one) starts 144 px down and index 2 starts 48 px down, so the list
                // appears to unfold out of the FAB below.
                ExpandDirection.UP -> { fullHeight -> fullHeight * (actions.size - index) }
                // The mirror case: index 0 starts one item height above and index 2 starts three
                // heights above.
                ExpandDirection.DOWN -> { fullHeight -> -fullHeight * (index + 1) }
            }
            // Keying by title keeps each item's visibility animation with its action if the list
            // changes order.
            key(action.title) {
                // The same offset is used for enter and exit, so items leave the way they came. A
                // click hides the list before running the action. Only index 0 gets the requester
                // the FAB moves focus to.
                animatedNavArrows(
                    visible = expanded,
                    onFirst = offset,
                    onSecond = offset,
                    content = {
                        actionIconButton(
                            index = action.title,
                            onClick = {
                                hideButtons()
                                action.onClick()
                            },
                            modifier = Modifier
                                .padding(padding)
                                .then(
                                    if (index == 0) Modifier.focusRequester(firstListViewFocusRequester)
                                    else Modifier
                                )
                                .focusProperties { next = fabFocusRequester },
                            testTag = action.testTag
                        )
                    }
                )
            }
        }
    }
}

/**
 * The parameter named index is used as a string resource id for the label; actionList passes
 * action.title here. The icon has no content description because the text already labels the
 * button.
 */
@Composable
fun actionIconButton(
    index: Int,
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
    testTag: TestTag
) {
    FabButton(
        onClick = onClick,
        modifier = modifier.testTagsAsResourceId().testTag(testTag),
        enabled = enabled,
        text = stringResource(index),
        icon = { Icon(Icons.Default.KeyboardArrowRight, contentDescription = null) }
    )
}

/**
 * Two flags are involved. The expanded parameter decides whether the FAB shows and animates its
 * icon. The internal isExpanded, which starts false, decides whether the action list is open.
 */
@Composable
fun expandableFab(
    actions: ImmutableList<app.ui.compose.FabAction>,
    modifier: Modifier,
    enabled: Boolean = true,
    fabPadding: PaddingValues = PaddingValues(end = Dimens.fabEdgePadding, bottom = Dimens.fabEdgePadding),
    textRes: Int? = null,
    expanded: Boolean = true,
    elevation: Dp = 0.dp,
    title: String? = null,
    subtitle: String? = null,
    testTag: TestTag = CommonTestTag.FAB
) {
    var isExpanded by remember { mutableStateOf(false) }
    BackHandler(enabled = isExpanded) { isExpanded = false }
    val rotation = remember { Animatable(0f) }
    // Restarts whenever either flag changes. When expanded is false no animation runs, and
    // rotation keeps its last value.
    LaunchedEffect(isExpanded, expanded) {
        if (expanded) {
            // Turning the plus by 45 degrees makes it look like a close mark while the list is
            // open.
            rotation.animateTo(if (isExpanded) 45f else 0f)
        }
    }
    Column(
        modifier = modifier.padding(fabPadding).navigationBarsAware().width(IntrinsicSize.Min),
        horizontalAlignment = Alignment.End
    ) {
        // Remembered so the list and the FAB keep pointing at the same requester objects across
        // recompositions.
        val firstListViewFocusRequester = remember { FocusRequester() }
        val fabFocusRequester = remember { FocusRequester() }
        actionList(
            actions = actions,
            expanded = isExpanded,
            direction = ExpandDirection.UP,
            hideButtons = { isExpanded = false },
            firstListViewFocusRequester = firstListViewFocusRequester,
            fabFocusRequester = fabFocusRequester
        )
        Spacer(Modifier.height(Dimens.fabListSpacing))
        val text = textRes?.let { stringResource(it) }
        // With expanded false the FAB has no icon and shows only the text from textRes, if one is
        // given.
        val icon: (@Composable () -> Unit)? = if (expanded) {
            { Icon(Icons.Default.Add, contentDescription = null, modifier = Modifier.rotate(rotation.value)) }
        } else {
            null
        }
        // Only while the list is open does focus navigation from the FAB go to the first action;
        // when it is closed, null is passed to onNavigateFocus.
        val onNext: (() -> Unit)? = if (isExpanded) {
            { firstListViewFocusRequester.requestFocus() }
        } else {
            null
        }
        FabButton(
            onClick = { isExpanded = !isExpanded },
            modifier = Modifier
                .padding(start = elevation)
                .testTagsAsResourceId()
                .testTag(testTag)
                .focusRequester(fabFocusRequester)
                .onNavigateFocus(onNext)
                .semantics(mergeDescendants = false) {
                    // Screen readers hear title while the list is closed and subtitle while it is
                    // open. A null value leaves the content description unset.
                    val description = if (isExpanded) subtitle else title
                    if (description != null) contentDescription = description
                },
            enabled = enabled,
            text = text,
            icon = icon
        )
    }
}
