/*
 * Action that converts the stored menu data to a ProductKey with toBounds, passes that key to
 * onOpen and then calls onDismiss.
 */
package app.collection5;

import app.collection3.ProductKey;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OpenSheetAction
  implements Function0
{
  public final int kind;
  public final Function1 onOpen;
  public final ProductItemMenuData state;
  public final Function0 onDismiss;

  public OpenSheetAction(Function1 onOpen, ProductItemMenuData state, Function0 onDismiss, int kind)
  {
    this.kind = kind;
    this.onOpen = onOpen;
    this.state = state;

    this.onDismiss = onDismiss;
  }

  @Override
  public final Object invoke()
  {
    ProductKey key;
    // All four branches are identical, so kind does not change behaviour. onOpen always runs
    // before onDismiss, and an exception thrown by onOpen stops onDismiss from running.
    switch (kind)
    {
    case 0:
      key = ProductComposablesKt.toBounds(state);
      onOpen.invoke(key);
      onDismiss.invoke();
      return Unit.INSTANCE;
    case 1:
      key = ProductComposablesKt.toBounds(state);
      onOpen.invoke(key);
      onDismiss.invoke();
      return Unit.INSTANCE;
    case 2:
      key = ProductComposablesKt.toBounds(state);
      onOpen.invoke(key);
      onDismiss.invoke();
      return Unit.INSTANCE;
    default:
      key = ProductComposablesKt.toBounds(state);
      onOpen.invoke(key);
      onDismiss.invoke();
      return Unit.INSTANCE;
    }
  }
}
