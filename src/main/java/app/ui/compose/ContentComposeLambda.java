/*
 * Composable body that lays out a clickable container styled from an AuthChildComponent. When the
 * composer agrees to run, it first derives a modifier. It then builds button colors from the
 * component's container and content colors plus the disabled colors in colors, and reads the
 * current o0_2 value from paddingState. Finally it wraps the inner content in a remembered
 * ResultItem lambda and hands everything to ClickableContainer. Otherwise it skips the group.
 */
package app.ui.compose;

import animation.BoxModifiers;
import collections.persistent.ComposableLambda;
import composable.ComposableLambdas;
import material.ButtonColors;
import material.ButtonDefaults;
import app.compose.ButtonStyle;
import app.runtime.Composer;
import app.runtime.ComposerImpl;
import app.runtime.MutableState;
import shapes.Alignment;
import shapes.Alignments;
import app.theme.AppColors;
import app.theme.Dimens;
import ui.Modifier;

import androidx.compose.foundation.F_2;
import androidx.compose.foundation.layout.o0_2;
import androidx.compose.foundation.layout.x0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentComposeLambda implements Function2 {

    public final Modifier modifier;

    public final AuthChildComponent component;

    public final AppColors colors;

    public final Function0 onClick;

    public final boolean enabled;

    public final ButtonStyle buttonStyle;

    public final F_2 border;

    public final MutableState paddingState;

    public final ButtonSize buttonSize;

    public final String text;

    public final Function2 leadingContent;

    public final Function2 trailingContent;

    public final int changed;

    public ContentComposeLambda(Modifier modifier, AuthChildComponent authChildComponent, AppColors appColors, Function0 function0, boolean z, ButtonStyle buttonStyle, F_2 border, MutableState mutableState, ButtonSize buttonSize, String str, Function2 function2, Function2 function22, int i) {
        this.modifier = modifier;
        this.component = authChildComponent;
        this.colors = appColors;
        this.onClick = function0;
        this.enabled = z;
        this.buttonStyle = buttonStyle;
        this.border = border;
        this.paddingState = mutableState;
        this.buttonSize = buttonSize;
        this.text = str;
        this.leadingContent = function2;
        this.trailingContent = function22;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // For 2, (2 & 3) equals 2, so z is false and i is 0; for 3, z is true and i is 1.
        // shouldExecute decides from these values whether the body runs.
        boolean z = (intValue & 3) != 2;
        int i = intValue & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(i, z)) {
            // Content-size animation wraps the caller's modifier first, and x0_2.a is then applied
            // with Dimens.padding for both float arguments.
            Modifier animatedModifier = BoxModifiers.animateContentSize(this.modifier, null, 3);
            float f2 = Dimens.padding;
            Modifier paddedModifier = x0_2.a(animatedModifier, f2, f2);
            Alignment alignment = Alignments.DEFAULT;
            float f3 = ButtonDefaults.minHeight;
            AuthChildComponent child = this.component;
            long j = child.containerColor;
            long j2 = child.contentColor;
            AppColors appColors = this.colors;
            // Enabled colors come from the child component and disabled colors from the captured
            // AppColors; the trailing 0 is passed as the int argument.
            ButtonColors buttonColors = ButtonDefaults.colors(j, j2, appColors.disabledContainer, appColors.disabledContent, composerImpl, 0);
            // Read each time the body runs, so the container gets whatever paddingState holds at
            // that moment. The state must hold an o0_2, or the cast throws.
            o0_2 value = (o0_2) this.paddingState.getValue();
            // The inner ResultItem is remembered under key 17698618. The captured changed value
            // goes to ResultItem, not to the container.
            ComposableLambda composableLambda = ComposableLambdas.rememberComposableLambda(17698618, new ResultItem(child, this.buttonSize, this.text, this.leadingContent, this.trailingContent, this.changed), composerImpl);
            // The container receives the captured onClick, enabled flag, style and border, with
            // fixed change and default bits rather than changed.
            SearchComposablesKt.ClickableContainer(this.onClick, paddedModifier, this.enabled, alignment, buttonColors, this.buttonStyle, this.border, value, composableLambda, composerImpl, 805306368, 256);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
