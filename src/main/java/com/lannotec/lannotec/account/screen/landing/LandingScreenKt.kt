/*
 * Builds the landing screen: a skip button, a three-page horizontal pager, a bar indicator, and
 * sign-up and log-in buttons. LandingScreen passes a LandingComponent's handlers into
 * LandingButtons. LandingButtons creates one PagerState and gives it to both LandingPager and
 * PagerIndicator, so swiping the pager also moves the highlighted bar. LandingPager reports the
 * current page through onPageFocused after each composition. pageModifier shifts each page
 * vertically while it scrolls.
 */
package com.lannotec.lannotec.account.screen.landing

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollFactory
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.ui.compose.ClickableActionRow
import app.ui.compose.ClickableLabelButton
import app.ui.compose.OptionalIconButton
import com.lannotec.lannotec.core.testTag
import landing.LandingComponent
import app.theme.TcgSpacing
import app.theme.LocalThemeColors
import app.theme.BodyTextStyle
import app.theme.TitleTextStyle

@Composable
fun LandingScreen(
    component: LandingComponent,
    modifier: Modifier = Modifier
) {
    // Method references turn the component into plain callbacks, so LandingButtons depends only on
    // lambdas and not on LandingComponent.
    LandingButtons(
        onSkipClick = component::onSkipClick,
        onLogInClick = component::onLogInClick,
        onSignUpClick = component::onSignUpClick,
        onPageFocused = component::onPageFocused,
        modifier = modifier
    )
}

@Composable
fun LandingButtons(
    onSkipClick: () -> Unit,
    onLogInClick: () -> Unit,
    onSignUpClick: () -> Unit,
    onPageFocused: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = LocalThemeColors.current
    // The vertical scroll keeps the centred content reachable when it is taller than the available
    // height.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colors.colorBgPrimary)
            .padding(vertical = TcgSpacing.ScreenPadding)
            .systemBarsPadding()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The skip button is pinned to the end edge of the column and gets at least a 48 by 48 dp
        // touch area, whatever the label length.
        ClickableLabelButton(
            onClick = onSkipClick,
            modifier = Modifier
                .systemBarsPadding()
                .defaultMinSize(minWidth = 48.dp, minHeight = 48.dp)
                .padding(end = TcgSpacing.EdgePadding)
                .testTag(LandingTestTag.Button.Skip)
                .align(Alignment.End),
            label = stringResource(2131755521)
        )
        // The pager has three pages. This state is created above both the pager and the indicator
        // because both must read the same instance to stay in step.
        val pagerState = rememberPagerState { 3 }
        // Overscroll effects are turned off for the pager
        CompositionLocalProvider(LocalOverscrollFactory provides null) {
            LandingPager(
                pagerState = pagerState,
                onPageFocused = onPageFocused
            )
        }
        Spacer(modifier = Modifier.height(TcgSpacing.SectionSpacing))
        Column(
            modifier = Modifier.padding(horizontal = TcgSpacing.ScreenPadding),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            PagerIndicator(
                pagerState = pagerState,
            )
            Spacer(modifier = Modifier.height(TcgSpacing.SectionSpacing))
            ClickableActionRow(
                onClick = onSignUpClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag(LandingTestTag.Button.SignUp),
                title = stringResource(2131755520)
            )
            Spacer(modifier = Modifier.height(TcgSpacing.ItemSpacing))
            OptionalIconButton(
                onClick = onLogInClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag(LandingTestTag.Button.LogIn),
                label = stringResource(2131755519)
            )
        }
    }
}

/**
 * Draws one page as an image, a centred title and, when body is non-null, a spacer and a narrower
 * body text. With a null body only the image and title appear.
 */
@Composable
fun PageItem(
    iconRes: Int,
    title: String,
    modifier: Modifier,
    body: String?
) {
    val colors = LocalThemeColors.current
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = TcgSpacing.EdgePadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = ""
        )

        Spacer(modifier = Modifier.height(TcgSpacing.ImageSpacing))

        Text(
            text = title,
            color = colors.colorTextPrimary,
            textAlign = TextAlign.Center,
            style = TitleTextStyle
        )

        if (body != null) {
            Spacer(modifier = Modifier.height(TcgSpacing.ItemSpacing))

            Text(
                text = body,
                modifier = Modifier.padding(horizontal = TcgSpacing.BodyPadding),
                color = colors.colorTextPrimary,
                textAlign = TextAlign.Center,
                style = BodyTextStyle
            )
        }
    }

}

/**
 * Draws one 48 by 4 dp rounded bar per page in pagerState, spaced by ItemSpacing. The bar whose
 * index equals currentPage uses the selected icon colour, and the others use the default fill.
 */
@Composable
fun PagerIndicator(
    pagerState: PagerState,
    modifier: Modifier = Modifier
) {
    val colors = LocalThemeColors.current
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(TcgSpacing.ItemSpacing),
        verticalAlignment = Alignment.Top
    ) {
        repeat(pagerState.pageCount) { page ->
            val isSelected = pagerState.currentPage == page
            // Each bar animates its own colour, so when currentPage changes the old bar fades to
            // the default colour and the new one fades in.
            val color = animateColorAsState(
                if (isSelected)
                    colors.colorIconSelected
                else
                    colors.colorBgFillDefault
            )

            Box(
                modifier = Modifier
                    .size(width = 48.dp, height = 4.dp)
                    .background(
                        color = color.value,
                        shape = RoundedCornerShape(36)
                    )
            )
        }
    }
}

@Composable
fun LandingPager(
    pagerState: PagerState,
    onPageFocused: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // Reading currentPage during composition makes this function recompose when the page changes.
    // SideEffect then runs after every successful composition, so onPageFocused receives the new
    // page. It can also receive the same page again when recomposition happens for other reasons.
    val currentPage = pagerState.currentPage
    SideEffect {
        onPageFocused(currentPage)
    }

    // Keeps one extra page composed on each side of the visible one, so a neighbour already
    // carries its vertical offset as it scrolls in.
    HorizontalPager(
        state = pagerState,
        modifier = modifier,
        beyondViewportPageCount = 1
    ) { page ->
        // Only pages 0 and 1 have content; the third page is left empty.
        when (page) {
            0 -> PageItem(
                iconRes = 2131165503,
                title = stringResource(2131755523),
                modifier = pageModifier(pagerState, page),
                body = stringResource(2131755522)
            )
            1 -> PageItem(
                iconRes = 2131165504,
                title = stringResource(2131755525),
                modifier = pageModifier(pagerState, page),
                body = stringResource(2131755524)
            )
        }
    }

}

/**
 * Returns a layer that shifts a page vertically by its distance from the scroll position, measured
 * in page heights. Which sign is used depends on the page's parity and the layout direction.
 */
@Composable
fun pageModifier(
    pagerState: PagerState,
    page: Int
): Modifier = when {

    // Even pages in LTR and odd pages in RTL share one transform
    (LocalLayoutDirection.current == LayoutDirection.Ltr) == (page % 2 == 0) -> {
        // The pager state is read inside the graphicsLayer block, so the offset follows scrolling.
        // Example: for page 0 in LTR, with currentPage 0 and offset fraction 0.25, translationY is
        // (0 - 0 + 0.25) * height, a quarter height downward. When settled, the offset is 0.
        Modifier.graphicsLayer {
            translationY = ((pagerState.currentPage - page) + pagerState.currentPageOffsetFraction) * size.height
        }
    }
    else -> {
        // Example: for page 1 in LTR, with currentPage 0 and offset 0.25, translationY is -((0 -
        // 1) + 0.25) * height = 0.75 height. This shrinks toward 0 as the page becomes current, so
        // adjacent pages move in opposite vertical directions.
        Modifier.graphicsLayer {
            translationY = -((pagerState.currentPage - page) + pagerState.currentPageOffsetFraction) * size.height
        }
    }
}
