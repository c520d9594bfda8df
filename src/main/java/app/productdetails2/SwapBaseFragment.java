package app.productdetails2;

import app.navigation.DelegatingComponentContext;
import com.arkivanov.decompose.ComponentContext;

/**
 * Adds nothing to ErrorDialogs; it only passes the component context up.
 */
public abstract class SwapBaseFragment extends DelegatingComponentContext {
   public SwapBaseFragment(ComponentContext componentContext) {
      super(componentContext);
   }
}
