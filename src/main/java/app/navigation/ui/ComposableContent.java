/*
 * Contract for drawing a ChildStack with a Modifier and animated-visibility content, given the
 * Composer and an int changed value.
 */
package app.navigation.ui;

import app.animation.AnimatedVisibilityContent;
import app.compose.Modifier;
import app.navigation3.ChildStack;
import app.runtime.Composer;

public interface ComposableContent {
   void drawContent(
      ChildStack stack,
      Modifier modifier,
      AnimatedVisibilityContent content,
      Composer composer,
      int changed
   );
}
