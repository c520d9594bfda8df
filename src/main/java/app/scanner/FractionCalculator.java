/*
 * On each invoke, computes how far value lies from start toward end and returns it as a boxed
 * Float.
 */
package app.scanner;

import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

// fraction of the way from start to end, clamped to [0, 1]
public final class FractionCalculator implements Function0 {
    public final float end;
    public final float start;
    public final float value;

    public FractionCalculator(float start, float end, float value) {
        this.start = start;
        this.end = end;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        float start = this.start;
        float end = this.end;
        // Equal start and end give 0 instead of dividing by zero; e.g. start 10, end 0, value 4
        // gives (10 - 4) / 10 = 0.6, and value 12 is first clamped to 10, giving 0.
        return Float.valueOf(start != end ? RangesKt.coerceIn((start - RangesKt.coerceIn(this.value, end, start)) / (start - end), 0.0f, 1.0f) : 0.0f);
    }
}
