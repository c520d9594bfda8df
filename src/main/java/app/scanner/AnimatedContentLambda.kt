/*
 * Draws one of several animated-content bodies for the given target, with the body picked by the
 * `$arity` fixed at construction. `$content` is handed to whichever body is drawn, as a click
 * action or row callback.
 */
package app.scanner

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.bottomsheet.BottomSheetState
import app.common.CallbackAdapter
import app.theme.Dimens
import app.ext.clickableNoRipple
import app.collection.ui.ProductDetailsSections3
import app.collection.ui.ProductDetailsSections4
import app.productdetails2.HistoricalTableNone
import app.productdetails2.HistoricalTableOther
import app.productdetails2.HistoricalTableState
import app.productdetails2.LoadedHistory
import app.theme.AppColors
import app.ui.compose.DialogComponents
import com.lannotec.lannotec.R

/** Animated content bodies; [`$arity`] selects which one is drawn for the given target. */
class AnimatedContentLambda(private val `$arity`: Int, private val `$content`: (Any?) -> Unit) {

  @Composable
  fun invoke(target: Any?) {
    when (`$arity`) {
      0 -> {
        // Only BottomSheetState.FULL shows the more icon; any other target, including null, shows
        // the drag handle instead.
        if (target == BottomSheetState.FULL) {
          val icon = painterResource(R.drawable.ic_profile_button_more)
          val modifier = Modifier
            .padding(top = Dimens.sheetIconTopPadding)
            .padding(horizontal = Dimens.defaultPadding)
          val onClick = `$content`
          // Keyed on the callback, so the same adapter is kept across recompositions until
          // `$content` itself changes.
          val clickAction = remember(onClick) { CallbackAdapter(4, onClick) }
          Icon(
            painter = icon,
            contentDescription = null,
            modifier = modifier.clickableNoRipple(false, clickAction),
            tint = AppColors.iconTint,
          )
        } else {
          DialogComponents.SheetDragHandle(null)
        }
      }
      1 -> {
        // The cast throws ClassCastException if a non-HistoricalTableState target arrives; only
        // the LoadedHistory branch passes the state and `$content` on.
        when (val s = target as HistoricalTableState) {
          HistoricalTableNone -> ProductDetailsSections3.HistoricalTableNoneContent()
          HistoricalTableOther -> ProductDetailsSections3.HistoricalTableOtherContent()
          is LoadedHistory -> ProductDetailsSections3.SalePriceSummary(s, `$content`)
        }
      }
      // Arity 2 and every other value (say 3 or -1) both draw an ArtistRow; they differ only in
      // top padding.
      2 -> {
        val name = target as String
        ProductDetailsSections4.ArtistRow(name, `$content`, Modifier.padding(top = Dimens.smallPadding))
      }
      else -> {
        // Any arity besides 0, 1 and 2 lands here with the default padding, and a non-String
        // target throws ClassCastException.
        val name = target as String
        ProductDetailsSections4.ArtistRow(name, `$content`, Modifier.padding(top = Dimens.defaultPadding))
      }
    }
  }
}
