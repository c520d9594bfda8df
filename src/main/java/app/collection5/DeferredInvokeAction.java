/*
 * Deferred action that calls the stored callback when invoked. For kinds 0, 1 and 2 it passes the
 * stored list item, and for any other kind it passes that item's id.
 */
package app.collection5;

import app.collection3.ListId;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeferredInvokeAction
  implements Function0
{
  public final int kind;
  public final Function1 callback;
  public final CollectionListViewItem target;

  public DeferredInvokeAction(Function1 callback, CollectionListViewItem target, int kind)
  {
    this.kind = kind;
    this.callback = callback;
    this.target = target;
  }

  @Override
  public final Object invoke()
  {
    switch (kind)
    {
    case 0:
      callback.invoke(target);
      return Unit.INSTANCE;
    case 1:
      callback.invoke(target);
      return Unit.INSTANCE;
    case 2:
      callback.invoke(target);
      return Unit.INSTANCE;
    default:
      // Here the callback receives the ListId from getId rather than the item itself.
      ListId itemId = target.getId();
      callback.invoke(itemId);
      return Unit.INSTANCE;
    }
  }
}
