/*
 * Gates a fallback callback on a SwipeToRevealDragState. Kind 0 checks only the end reveal amount;
 * every other kind checks the start amount first and then the end amount.
 */
package app.ui.productitem;

import app.collection5.SwipeToRevealDragState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClickCallbackLambda implements Function0 {
    /**
     * When this is null, invoke never runs the callback and just returns Unit.
     */
    public final SwipeToRevealDragState range;
    public final Function0<Unit> onFallback;
    public final int kind;

    public ClickCallbackLambda(SwipeToRevealDragState swipeToRevealDragState, Function0<Unit> function0, int kind) {
        this.kind = kind;
        this.range = swipeToRevealDragState;
        this.onFallback = function0;
    }

    // Runs the callback only while the checked reveal amounts are not positive
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                SwipeToRevealDragState swipeToRevealDragState = this.range;
                if (swipeToRevealDragState != null) {
                    // The test is not-greater-than-zero, so an end amount of 0.0 or NaN lets the
                    // callback run, while 12.5 blocks it.
                    if (!(swipeToRevealDragState.getEndRevealAmount() > ((Number) 0.0f).floatValue())) {
                        this.onFallback.invoke();
                    }
                }
                return Unit.INSTANCE;
            default:
                SwipeToRevealDragState swipeToRevealDragState2 = this.range;
                if (swipeToRevealDragState2 != null) {
                    // A positive start amount stops the check here without reading the end amount.
                    // Example: start 0 and end 0 run the callback, but start 0 and end 3 do not.
                    if (!(swipeToRevealDragState2.getStartRevealAmount() > ((Number) 0.0f).floatValue())) {
                        SwipeToRevealDragState swipeToRevealDragState3 = this.range;
                        if (swipeToRevealDragState3 != null) {
                            if (!(swipeToRevealDragState3.getEndRevealAmount() > ((Number) 0.0f).floatValue())) {
                                this.onFallback.invoke();
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
