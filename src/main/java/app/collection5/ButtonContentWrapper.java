/*
 * Re-invokes one of four multi-select option composables with the enabled flag, click callback and
 * long-click callback captured at construction. The kind value picks the option. The composer
 * comes from the call, while the changed flags are rebuilt from the stored flags.
 */
package app.collection5;

import app.runtime.Composer;
import app.runtime.ComposerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonContentWrapper
  implements Function2
{
  // Selects which multi-select option is re-invoked
  public final int kind;
  public final boolean enabled;
  public final Function0 onClick;
  public final Function0 onLongClick;
  public final int flags;

  public ButtonContentWrapper(boolean enabled, Function0 onClick, Function0 onLongClick, int flags, int kind)
  {
    this.kind = kind;
    this.enabled = enabled;
    this.onClick = onClick;
    this.onLongClick = onLongClick;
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
      // The incoming changed value is read and dropped. Every branch instead sets bit 0 of the
      // stored flags and passes them through updateChangedFlags.
      changed = ComposerUtils.updateChangedFlags(flags | 0x1);
      DeckMultiSelectOptions.MoveToOtherDeckOption(enabled, onClick, onLongClick, composer, changed);
      return Unit.INSTANCE;
    case 1:
      changed = ComposerUtils.updateChangedFlags(flags | 0x1);
      DeckMultiSelectOptions.ShareLinksOption(enabled, onClick, onLongClick, composer, changed);
      return Unit.INSTANCE;
    case 2:
      changed = ComposerUtils.updateChangedFlags(flags | 0x1);
      DeckMultiSelectOptions.DeleteOption(enabled, onClick, onLongClick, composer, changed);
      return Unit.INSTANCE;
    // Any kind other than 0, 1 or 2 lands here, so kind 3 and, for example, kind 7 both re-invoke
    // the copy-to-list option.
    default:
      changed = ComposerUtils.updateChangedFlags(flags | 0x1);
      DeckMultiSelectOptions.CopyToListOption(enabled, onClick, onLongClick, composer, changed);
      return Unit.INSTANCE;
    }
  }
}
