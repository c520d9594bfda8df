/*
 * Re-invokes one of two composables with a stored message and click callback. Kind 0 shows
 * SectionHeaderWithAction and any other kind shows SwapSetButton. The composer comes from the
 * call, and the call's changed value is discarded in favour of the stored flags with bit 0 set.
 */
package app.collection5;

import app.config.VariantSelectorKt;

import app.runtime.Composer;
import app.runtime.ComposerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ErrorContent
  implements Function2
{
  public final int kind;
  public final String message;
  public final Function0 onClick;
  public final int flags;

  public ErrorContent(String message, Function0 onClick, int flags, int kind)
  {
    this.kind = kind;
    this.message = message;
    this.onClick = onClick;
    this.flags = flags;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg)
  {
    int kind = this.kind;
    Composer composer = (Composer)composerArg;
    ((Integer)changedArg).intValue();
    int changed;
    switch (kind)
    {
    case 0:
      changed = ComposerUtils.updateChangedFlags(flags | 0x1);
      ProductComposablesKt.SectionHeaderWithAction(message, onClick, composer, changed);
      return Unit.INSTANCE;
    // Any nonzero kind, negative values included, ends up here.
    default:
      changed = ComposerUtils.updateChangedFlags(flags | 0x1);
      VariantSelectorKt.SwapSetButton(message, onClick, composer, changed);
      return Unit.INSTANCE;
    }
  }
}
