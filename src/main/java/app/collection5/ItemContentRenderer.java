/*
 * Item content lambda for a list of game categories. For each index it looks up the category in
 * the stored list and marks it selected when it is the same object as the stored selection. It
 * then shows GameCategoryItem with the stored onSelect. The two constructors differ only in
 * parameter order, and that order alone sets the kind. Each call first folds composer change
 * checks for the item scope and the index into a dirty mask, and it skips the group when the
 * composer reports no work.
 */
package app.collection5;

import java.util.List;

import game.category.GameCategory;
import app.functions.ComposableFunction2;
import app.list.ScanItem;
import app.runtime.Composer;
import app.runtime.ComposerImpl;
import app.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ItemContentRenderer
  implements ComposableFunction2
{
  // 0 renders items without an item modifier, 1 applies the item scope's modifier
  public final int kind;
  public final List items;
  public final GameCategory selected;
  public final Function1 onSelect;

  /**
   * The argument order items, selected, onSelect yields kind 1.
   */
  public ItemContentRenderer(List items, GameCategory selected, Function1 onSelect)
  {
    kind = 1;
    this.items = items;

    this.selected = selected;

    this.onSelect = onSelect;
  }
  /**
   * The argument order items, onSelect, selected yields kind 0.
   */
  public ItemContentRenderer(List items, Function1 onSelect, GameCategory selected) {
    kind = 0;
    this.items = items;

    this.onSelect = onSelect;

    this.selected = selected;
  }

  @Override
  public final Object invoke(Object itemScopeArg, Object indexArg, Object composerArg, Object changedArg)
  {
    switch (kind)
    {
    case 0:
      {
        ScanItem itemScope = (ScanItem)itemScopeArg;
        int index = ((Number)indexArg).intValue();
        Composer composer = (Composer)composerArg;
        int changed = ((Number)changedArg).intValue();
        int dirty;
        // If the caller left bits 0x6 clear, the composer is asked whether itemScope changed, and
        // 4 or 2 is merged in. Otherwise the caller's bits stand. For example, changed 128 with an
        // unchanged scope gives dirty 130.
        if ((changed & 0x6) == 0) {
          dirty = (((ComposerImpl)composer).changed(itemScope) ? 4 : 2) | changed;
        } else {
          dirty = changed;
        }
        // The index gets the same treatment in bits 0x30, adding 32 when it changed and 16 when
        // not. Continuing the example, an unchanged index makes dirty 146.
        if ((changed & 0x30) == 0) {
          dirty |= ((ComposerImpl)composer).changed(index) ? 32 : 16;
        }
        // 146 masked with 0x93 is still 146, so shouldRun is false. A changed index would give
        // dirty 162, which masks to 130, so shouldRun is true.
        boolean shouldRun = (dirty & 0x93) != 146;
        int forceFlag = dirty & 1;
        ComposerImpl composerImpl = (ComposerImpl)composer;
        if (composerImpl.shouldExecute(forceFlag, shouldRun)) {
          // get with an index outside the stored list throws, and the element is cast to
          // GameCategory.
          GameCategory category = (GameCategory)items.get(index);
          composerImpl.startReplaceGroup(-455562705);
          // Selection is compared by reference with ==, not by equals.
          boolean isSelected = category == selected;
          GameCategoryUi.GameCategoryItem(category, onSelect, null, isSelected, composerImpl, 0, 4);
          // Closes the replace group opened just above before the branch returns.
          composerImpl.end(false);
        } else {
          composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
      }
    default:
      {
        ScanItem itemScope = (ScanItem)itemScopeArg;
        int index = ((Number)indexArg).intValue();
        Composer composer = (Composer)composerArg;
        int changed = ((Number)changedArg).intValue();
        int dirty;
        if ((changed & 0x6) == 0) {
          dirty = (((ComposerImpl)composer).changed(itemScope) ? 4 : 2) | changed;
        } else {
          dirty = changed;
        }
        if ((changed & 0x30) == 0) {
          dirty |= ((ComposerImpl)composer).changed(index) ? 32 : 16;
        }
        boolean shouldRun = (dirty & 0x93) != 146;
        int forceFlag = dirty & 1;
        ComposerImpl composerImpl = (ComposerImpl)composer;
        if (composerImpl.shouldExecute(forceFlag, shouldRun)) {
          GameCategory category = (GameCategory)items.get(index);
          composerImpl.startReplaceGroup(847426508);
          // Kind 1 passes the scope's item modifier with a final argument of 0, where kind 0
          // passes null and 4.
          Modifier itemModifier = ScanItem.itemModifier(itemScope);
          boolean isSelected = category == selected;
          GameCategoryUi.GameCategoryItem(category, onSelect, itemModifier, isSelected, composerImpl, 0, 0);
          composerImpl.end(false);
        } else {
          composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
      }
    }
  }
}
