/*
 * Combines two no-argument actions into one that runs block1 and then block2 and returns
 * Unit.INSTANCE. The classId chosen at construction picks a switch case, but cases 0 through 28
 * and the default all make the same two calls in the same order. Any classId therefore behaves
 * identically, including values outside that range. Whatever either block returns is discarded.
 */
package app.scan;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PairRunner implements Function0 {
    /**
     * Set from the constructor's third argument; callers pass it last, after the two blocks.
     */
    public final int classId;
    /**
     * Always runs first. If it throws, block2 is not run and the exception leaves invoke.
     */
    public final Function0 $block1;
    /**
     * Runs only after block1 has returned normally.
     */
    public final Function0 $block2;

    /**
     * The blocks are stored as given, so a null block fails with NullPointerException only when
     * invoke reaches it, not here.
     */
    public PairRunner(Function0 function0, Function0 function02, int n2) {
        this.classId = n2;
        this.$block1 = function0;
        // Both blocks are held for the life of this object, so anything they capture stays
        // reachable as long as the runner does.
        this.$block2 = function02;
    }

    @Override
    public final Object invoke() {
        // Every case body is the same two calls. To make one classId behave differently, edit only
        // that case. A change to the default reaches every classId above 28 and below 0.
        switch (this.classId) {
            case 0: {
                this.$block1.invoke();
                this.$block2.invoke();
                // Returning Unit.INSTANCE lets the object serve wherever a Function0 returning
                // Unit is expected; the value from block2 is not passed on.
                return Unit.INSTANCE;
            }
            case 1: {
                this.$block1.invoke();
                this.$block2.invoke();
                return Unit.INSTANCE;
            }
            case 2: {
                this.$block1.invoke();
                this.$block2.invoke();
                return Unit.INSTANCE;
            }
            case 3: {
                this.$block1.invoke();
                this.$block2.invoke();
                return Unit.INSTANCE;
            }
            case 4: {
                this.$block1.invoke();
                this.$block2.invoke();
                return Unit.INSTANCE;
            }
            case 5: {
                this.$block1.invoke();
                this.$block2.invoke();
                return Unit.INSTANCE;
            }
            case 6: {
                this.$block1.invoke();
                this.$block2.invoke();
                return Unit.INSTANCE;
            }
            case 7: {
                this.$block1.invoke();
                this.$block2.invoke();
                return Unit.INSTANCE;
            }
            case 8: {
                this.$block1.invoke();
                this.$block2.invoke();
                return Unit.INSTANCE;
            }
            case 9: {
                this.$block1.invoke();
                this.$block2.invoke();
                return Unit.INSTANCE;
            }
            case 10: {
                this.$block1.invoke();
                this.$block2.invoke();
                return Unit.INSTANCE;
            }
            case 11: {
                this.$block1.invoke();
                this.$block2.invoke();
                return Unit.INSTANCE;
            }
            case 12: {
                this.$block1.invoke();
                this.$block2.invoke();
                return Unit.INSTANCE;
            }
            case 13: {
                this.$block1.invoke();
                this.$block2.invoke();
                return Unit.INSTANCE;
            }
            case 14: {
                this.$block1.invoke();
                this.$block2.invoke();
                return Unit.INSTANCE;
            }
            case 15: {
                this.$block1.invoke();
                this.$block2.invoke();
                return Unit.INSTANCE;
            }
            case 16: {
                this.$block1.invoke();
                this.$block2.invoke();
                return Unit.INSTANCE;
            }
            case 17: {
                this.$block1.invoke();
                this.$block2.invoke();
                return Unit.INSTANCE;
            }
            case 18: {
                this.$block1.invoke();
                this.$block2.invoke();
                return Unit.INSTANCE;
            }
            case 19: {
                this.$block1.invoke();
                this.$block2.invoke();
                return Unit.INSTANCE;
            }
            case 20: {
                this.$block1.invoke();
                this.$block2.invoke();
                return Unit.INSTANCE;
            }
            case 21: {
                this.$block1.invoke();
                this.$block2.invoke();
                return Unit.INSTANCE;
            }
            case 22: {
                this.$block1.invoke();
                this.$block2.invoke();
                return Unit.INSTANCE;
            }
            case 23: {
                this.$block1.invoke();
                this.$block2.invoke();
                return Unit.INSTANCE;
            }
            case 24: {
                this.$block1.invoke();
                this.$block2.invoke();
                return Unit.INSTANCE;
            }
            case 25: {
                this.$block1.invoke();
                this.$block2.invoke();
                return Unit.INSTANCE;
            }
            case 26: {
                this.$block1.invoke();
                this.$block2.invoke();
                return Unit.INSTANCE;
            }
            case 27: {
                this.$block1.invoke();
                this.$block2.invoke();
                return Unit.INSTANCE;
            }
            case 28: {
                this.$block1.invoke();
                this.$block2.invoke();
                return Unit.INSTANCE;
            }
            // The default catches classId values outside 0 to 28, for example 29 or -1, and still
            // runs block1 before block2.
            default: {
                this.$block1.invoke();
                this.$block2.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
