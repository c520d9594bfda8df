package app.productdetails2;

import app.dialogs.ErrorDialogs;

/**
 * Adds nothing to ErrorDialogs; it only passes the component context up.
 */
public abstract class SwapBaseFragment extends ErrorDialogs {
   public SwapBaseFragment(T3.d_2 componentContext) {
      super(componentContext);
   }
}
