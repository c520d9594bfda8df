/*
 * Draws the splash screen: a full-size box in the theme's background colour, with the app name
 * centred in the brand primary colour and the title style.
 */
package app.splash

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.AppColors
import app.theme.BrandColors
import app.theme.TextStyles
import com.lannotec.lannotec.R

object SplashScreens {
    /** The app's name centred on the theme background, shown while the start destination resolves. */
    @Composable
    fun SplashScreen() {
        Box(
            modifier = Modifier.fillMaxSize().background(AppColors.background),
            contentAlignment = Alignment.Center,
        ) {
            // Both colours come from composable getters over AppColors.current, so they follow the
            // enclosing theme.
            Text(text = stringResource(R.string.app_name), color = BrandColors.primary, style = TextStyles.title)
        }
    }
}
