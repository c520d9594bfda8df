/*
 * Re-invokes one of four item composables for a stored collection list item and modifier. Kind 0
 * renders the thumbnail, 1 the title and subtitle, 2 the details, and any other kind the full
 * details. The composer comes from the call, while the call's changed value is discarded and the
 * stored flags with bit 0 set are used.
 */
package app.collection5;

import app.runtime.Composer;
import app.runtime.ComposerUtils;
import app.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReplaceableContent
  implements Function2
{
  // Selects which item composable is re-invoked
  public final int kind;
  public final CollectionListViewItem state;
  public final Modifier modifier;
  public final int flags;

  public ReplaceableContent(CollectionListViewItem state, Modifier modifier, int flags, int kind)
  {
    this.kind = kind;
    this.state = state;
    this.modifier = modifier;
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
      // Every branch sets bit 0 before updateChangedFlags. For example, stored flags 6 are passed
      // in as 7.
      changed = ComposerUtils.updateChangedFlags(flags | 0x1);
      CollectionItemComposablesKt.renderThumbnail(state, modifier, composer, changed);
      return Unit.INSTANCE;
    case 1:
      changed = ComposerUtils.updateChangedFlags(flags | 0x1);
      CollectionItemComposablesKt.renderTitleAndSubtitle(state, modifier, composer, changed);
      return Unit.INSTANCE;
    case 2:
      changed = ComposerUtils.updateChangedFlags(flags | 0x1);
      CollectionItemComposablesKt.renderDetails(state, modifier, composer, changed);
      return Unit.INSTANCE;
    // Any kind outside 0 to 2, negative values included, renders the full details.
    default:
      changed = ComposerUtils.updateChangedFlags(flags | 0x1);
      CollectionItemComposablesKt.renderFullDetails(state, modifier, composer, changed);
      return Unit.INSTANCE;
    }
  }
}
