/*
 * Re-invokes DualSliderContainer with every value stored at construction: the row scope lambda,
 * modifier, item state, enabled and checked flags, colors, shape, click callback and two flag
 * words. Only the composer is taken from the call, and the passed changed value is read and
 * ignored.
 */
package app.collection5;

import collections.persistent.ComposableLambda;

import app.functions.ComposableFunction2;
import app.runtime.Composer;
import app.runtime.ComposerUtils;
import app.state.ItemState;
import app.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ConfigurableContent
  implements Function2
{
  public final ComposableLambda rowScope;
  public final Modifier modifier;
  public final ItemState itemState;
  public final boolean enabled;
  public final boolean checked;
  public final ComposableFunction2 colors;
  public final ComposableFunction2 shape;
  public final Function1 onClick;
  public final int flags;
  public final int extraFlags;

  public ConfigurableContent(ComposableLambda rowScope, Modifier modifier, ItemState itemState, boolean enabled, boolean checked, ComposableFunction2 colors, ComposableFunction2 shape, Function1 onClick, int flags, int extraFlags)
  {
    this.rowScope = rowScope;
    this.modifier = modifier;
    this.itemState = itemState;
    this.enabled = enabled;
    this.checked = checked;
    this.colors = colors;
    this.shape = shape;
    this.onClick = onClick;
    this.flags = flags;
    this.extraFlags = extraFlags;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg)
  {
    Composer composer = (Composer)composerArg;
    ((Integer)changedArg).intValue();
    // Bit 0 is forced on in the stored flags before updateChangedFlags. For example, stored flags
    // 4 become 5 before the call.
    int changed = ComposerUtils.updateChangedFlags(flags | 0x1);

    // extraFlags is forwarded as is in the last position, unlike flags, which goes through
    // updateChangedFlags.
    ProductComposablesKt.DualSliderContainer(rowScope, modifier, itemState, enabled, checked, colors, shape, onClick, composer, changed, extraFlags);

    return Unit.INSTANCE;
  }
}
