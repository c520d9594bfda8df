/*
 * Re-invokes ProductComposablesKt.PriceLabel with the stored text, enabled and read-only flags,
 * click callback and modifier, using the composer from the call.
 */
package app.collection5;

import app.runtime.Composer;
import app.runtime.ComposerUtils;
import app.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextFieldContent
  implements Function2
{
  public final String text;
  public final boolean enabled;
  public final boolean readOnly;
  public final Function0 onClick;
  public final Modifier modifier;

  public TextFieldContent(String text, boolean enabled, boolean readOnly, Function0 onClick, Modifier modifier, int flags)
  {
    this.text = text;
    this.enabled = enabled;
    this.readOnly = readOnly;
    this.onClick = onClick;
    this.modifier = modifier;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg)
  {
    Composer composer = (Composer)composerArg;
    ((Integer)changedArg).intValue();
    // The changed value is built from the constant 1 alone, and the call's own changed argument is
    // read and discarded.
    int changed = ComposerUtils.updateChangedFlags(1);

    ProductComposablesKt.PriceLabel(text, enabled, readOnly, onClick, modifier, composer, changed);

    return Unit.INSTANCE;
  }
}
