/*
 * Composable content for the options button of a multi-select header. When the composer runs it,
 * it loads the button text, tags the modifier for tests and shows OptionalIconButton with a
 * remembered click action. The action is a CallbackInvoker over the stored onClick and titleRes.
 * It is kept in the composer's remembered slot and rebuilt only when either input changes or
 * nothing has been remembered yet.
 */
package app.collection5;

import com.lannotec.lannotec.R;
import com.lannotec.lannotec.core.CommonTestTag;
import com.lannotec.lannotec.core.TestTagKt;

import app.runtime.Composer;
import app.runtime.ComposerEmpty;
import app.runtime.ComposerImpl;
import app.scanner.CallbackInvoker;
import app.ui.Modifier;
import app.ui.ModifierCompanion;
import app.ui.compose.ButtonSize;
import app.ui.compose.SearchComposablesKt;
import app.util.StringResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HeaderButtonContent
  implements Function2
{
  public final Function1 onClick;
  public final int titleRes;
  public final boolean enabled;

  public HeaderButtonContent(int titleRes, Function1 onClick, boolean enabled)
  {
    this.onClick = onClick;
    this.titleRes = titleRes;
    this.enabled = enabled;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg)
  {
    Composer composer = (Composer)composerArg;
    int changed = (Integer)changedArg;
    boolean shouldRun = (changed & 0x3) != 2;
    int forceFlag = changed & 1;
    ComposerImpl composerImpl = (ComposerImpl)composer;
    if (composerImpl.shouldExecute(forceFlag, shouldRun))
    {
      String optionsButtonText = StringResources.stringResource(composerImpl, R.string.products_multiply_selected_cards_header_options_button_text);

      ButtonSize buttonSize = ButtonSize.MEDIUM;

      Modifier modifier = TestTagKt.testTag(ModifierCompanion.INSTANCE, CommonTestTag.ProductsMultipleSelectHeader.Button.Options.INSTANCE);

      Function1 callback = onClick;
      boolean callbackChanged = composerImpl.changed(callback);
      int value = titleRes;
      // Both changed checks always run, because the single | does not short-circuit, so the
      // titleRes check happens even when the callback already differs.
      boolean invalid = callbackChanged | composerImpl.changed(value);

      Object rememberedAction = composerImpl.rememberedValue();

      // ComposerEmpty.EMPTY means the slot has never been filled, so the first composition always
      // builds the action.
      if (invalid || rememberedAction == ComposerEmpty.EMPTY) {
        rememberedAction = new CallbackInvoker(callback, value, 2);

        composerImpl.updateRememberedValue(rememberedAction);
      }

      // The remembered slot is cast back to Function0, so whatever CallbackInvoker was stored
      // there is what the button calls.
      SearchComposablesKt.OptionalIconButton((Function0)rememberedAction, modifier, enabled, buttonSize, null, optionsButtonText, 0, null, null, null, composerImpl, 24576, 0, 1960);
    }
    else
    {
      // When the composer reports nothing to do, the group is skipped without reading resources or
      // touching the remembered slot.
      composerImpl.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }
}
