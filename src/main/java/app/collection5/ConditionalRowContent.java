/*
 * Composable content lambda for a swipe-to-reveal row. When the composer decides to run it, it
 * builds a SwipeToRevealDragState from the stored paddings and the leading and trailing content,
 * then passes that state to the stored rowScope lambda. Otherwise it skips the whole group.
 */
package app.collection5;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConditionalRowContent
  implements Function2
{
  public final ComposableLambda rowScope;
  public final float startPadding;
  public final float endPadding;
  public final Function0 leadingContent;
  public final Function0 trailingContent;

  public ConditionalRowContent(ComposableLambda rowScope, float startPadding, float endPadding, Function0 leadingContent, Function0 trailingContent)
  {
    this.rowScope = rowScope;
    this.startPadding = startPadding;
    this.endPadding = endPadding;
    this.leadingContent = leadingContent;
    this.trailingContent = trailingContent;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg)
  {
    Composer composer = (Composer)composerArg;
    int changed = (Integer)changedArg;
    // Low two bits equal to 2 mark the call as a skip candidate. For example, changed 2 gives
    // shouldRun false and forceFlag 0, while changed 3 gives shouldRun true and forceFlag 1.
    boolean shouldRun = (changed & 0x3) != 2;
    int forceFlag = changed & 1;
    ComposerImpl composerImpl = (ComposerImpl)composer;
    if (composerImpl.shouldExecute(shouldRun, forceFlag))
    {
      SwipeToRevealDragState swipeToRevealDragState = new SwipeToRevealDragState(startPadding, endPadding, leadingContent, trailingContent);

      Integer localInteger = Integer.valueOf(0);

      // A fresh state object is built on every run, and the inner lambda is always called with
      // changed flags of 0.
      rowScope.invoke(swipeToRevealDragState, composerImpl, localInteger);
    }
    else {
      composerImpl.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }
}
