/*
 * Holds the arguments for one FlipButtonSection call and replays them each time Compose invokes it
 * with a Composer, then returns Unit.
 */
package app.productimage;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lannotec.lannotec.collection.productimage.ProductImageKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Packs the captured arguments into a single FlipButtonSection call so it can be passed as composable
 * content.
 */
public final class ProductImageBinder implements Function2 {
    @Override
    public final Object invoke(final Object composer, final Object flags) {
        Composer currentComposer = (Composer) composer;
        // The changed mask comes from the constant 1 through updateChangedFlags, not from the
        // flags argument. The trailing 0 below is the default-parameters mask.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        ProductImageKt.FlipButtonSection(showBadge, compact, this.onTap, state, currentComposer, changed, 0);
        return Unit.INSTANCE;
    }

    public final boolean showBadge;

    public final boolean compact;

    public final Function0 onTap;

    /**
     * Despite its name, state holds the Modifier passed as FlipButtonSection's fourth argument.
     */
    public final Modifier state;

    public ProductImageBinder(final boolean showBadge, final boolean compact, final Function0 onTap, final Modifier state, final int i) {
        this.showBadge = showBadge;
        this.compact = compact;
        this.onTap = onTap;
        this.state = state;
    }
}
