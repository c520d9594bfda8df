/*
 * Abstract base that only passes its ComponentContext up to ErrorDialogs.
 */
package app.productdetails2;

import dialogs.ErrorDialogs;
import com.arkivanov.decompose.ComponentContext;

public abstract class SwapBaseFragment extends ErrorDialogs {
   public SwapBaseFragment(ComponentContext componentContext) {
      super(componentContext);
   }
}
