/*
 * Re-invokes one of two composables from values captured at construction. content and modifier are
 * held as plain Objects and cast back according to kind. Kind 0 calls SelectedCountHeader with an
 * int, the enabled flag, a click callback and a composable lambda. Kind 1 calls PriceLabel with a
 * Double price, an int, a modifier and the enabled flag.
 */
package app.collection5;

import collections.persistent.ComposableLambda;

import app.runtime.Composer;
import app.runtime.ComposerUtils;
import app.ui.Modifier;
import app.ui.productitem.ProductItemComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabelContent
  implements Function2
{
  // 0 re-invokes the selected count header, 1 the price label
  public final int kind;
  public final int flags;
  public final boolean enabled;
  /**
   * Holds a Function0 for kind 0 and a Double for kind 1. The casts in invoke rely on the
   * constructor that set kind.
   */
  public final Object content;
  /**
   * Holds a ComposableLambda for kind 0 and a Modifier for kind 1.
   */
  public final Object modifier;
  public final int flags1;
  public final int flags2;

  /**
   * Sets kind 0. The two overloads are told apart by their parameter types.
   */
  public LabelContent(int flags, boolean enabled, Function0 content, ComposableLambda modifier, int flags1, int flags2)
  {
    kind = 0;
    this.flags = flags;
    this.enabled = enabled;
    this.content = content;
    this.modifier = modifier;
    this.flags1 = flags1;
    this.flags2 = flags2;
  }

  /**
   * Sets kind 1.
   */
  public LabelContent(Double content, int flags, Modifier modifier, boolean enabled, int flags1, int flags2) {
    kind = 1;
    this.content = content;
    this.flags = flags;
    this.modifier = modifier;
    this.enabled = enabled;
    this.flags1 = flags1;
    this.flags2 = flags2;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg)
  {
    int changed;
    switch (kind)
    {
    case 0:
      {
        Function0 onClick = (Function0)content;
        ComposableLambda lambda = (ComposableLambda)this.modifier;
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // flags1 with bit 0 set goes through updateChangedFlags, and flags2 is forwarded as is.
        // The call's own changed value is discarded.
        changed = ComposerUtils.updateChangedFlags(flags1 | 0x1);
        ProductsMultipleSelectHeader.SelectedCountHeader(flags, enabled, onClick, lambda, composer, changed, flags2);
        return Unit.INSTANCE;
      }
    default:
      {
        Double price = (Double)content;
        Modifier localModifier = (Modifier)this.modifier;
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        changed = ComposerUtils.updateChangedFlags(flags1 | 0x1);
        // The same flag handling as kind 0 applies: flags is the first int argument, flags1 feeds
        // the changed value and flags2 goes last.
        ProductItemComponents.PriceLabel(price, flags, localModifier, enabled, composer, changed, flags2);

        return Unit.INSTANCE;
      }
    }
  }
}
