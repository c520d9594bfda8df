/*
 * On each invoke, returns either padding computed from progress (code 0) or whether progress is
 * exactly 1 (code 1 and any other code).
 */
package app.scanner;

import app.theme.Spacing;
import kotlin.jvm.functions.Function0;

public final class ProgressFactory implements Function0 {
    public final int $arity;
    public final float progress;

    public ProgressFactory(int i, float f) {
        this.$arity = i;
        this.progress = f;
    }

    @Override
    public final Object invoke() {
        switch (this.$arity) {
            case 0:
                // horizontal insets shrink as progress approaches 1
                float f = (1 - this.progress) * 16;
                return androidx.compose.foundation.layout.c_2.f(24 + f, Spacing.medium, 16 + f, 0.0f, 8);
            case 1:
                // This is exact float equality, so 0.9999f still counts as not reached.
                return Boolean.valueOf(this.progress == 1.0f);
            default:
                return Boolean.valueOf(this.progress == 1.0f);
        }
    }
}
