package app.productimage;

import app.runtime.ComposerUtils;
import app.runtime.Composer;

import app.ui.Modifier;

import com.lannotec.lannotec.collection.productimage.ProductImageKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Packs the captured arguments into a single ProductImage call so it can be passed as composable
 * content.
 */
public final class ProductImageBinder implements Function2 {
    @Override
    public final Object invoke(final Object composer, final Object flags) {
        // composer must be a Composer, or the cast throws.
        Composer currentComposer = (Composer) composer;
        // changed always comes from changedFlags(1), whatever flags were passed in.
        int changed = ComposerUtils.changedFlags(1);
        ProductImageKt.ProductImage(showBadge, compact, this.onTap, state, currentComposer, changed);
        return Unit.a;
    }

    public final boolean showBadge;

    public final boolean compact;

    public final Function0 onTap;

    public final Modifier state;

    public ProductImageBinder(final boolean showBadge, final boolean compact, final Function0 onTap, final Modifier state, final int i) {
        this.showBadge = showBadge;
        this.compact = compact;
        this.onTap = onTap;
        this.state = state;
    }
}
