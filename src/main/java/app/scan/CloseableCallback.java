/*
 * Reacts to the lifecycle callbacks a to g on behalf of one ScanComponent, and which constructor
 * was used decides which callbacks do anything. Kind 0, from the one-argument constructor, closes
 * the component's camera store in a. Kind 1, from the two-argument constructor, launches a
 * TimestampUpdater on the component in e. Every other callback returns without action for both
 * kinds.
 */
package app.scan;

import app.camera.CameraStore;
import kotlin.Unit;

// Lifecycle observer tied to a ScanComponent. Kind 0 closes the camera store,
// kind 1 launches a TimestampUpdater.
public final class CloseableCallback implements l4.b_2 {

    public final int kind;
    public final ScanComponent component;

    /**
     * The owner argument is not stored; only the component is kept, with kind 1.
     */
    public CloseableCallback(l4.d_2 owner, ScanComponent scanComponent) {
        super();
        this.kind = 1;
        this.component = scanComponent;
    }

    public CloseableCallback(ScanComponent scanComponent) {
        super();
        this.kind = 0;
        this.component = scanComponent;
    }

    private final void unusedAlpha() {}

    private final void unusedBeta() {}

    private final void unusedGamma() {}

    private final void unusedDelta() {}

    private final void unusedEpsilon() {}

    private final void unusedZeta() {}

    private final void unusedEta() {}

    private final void unusedTheta() {}

    private final void unusedIota() {}

    private final void unusedKappa() {}

    @Override
    public final void a() {
        // Only kind 0 acts here; kind 1 returns at once.
        switch (this.kind) {
            case 0: {
                ScanComponent sc = this.component;
                try {
                    Dc.q_2.a_2 companion = Dc.q_2.b;
                    ((CameraStore) sc.ocrTextExtractor).close();
                    Unit unit = Unit.INSTANCE;
                } catch (Throwable throwable) {
                    Dc.q_2.a_2 companion = Dc.q_2.b;
                    Dc.s_2.a(throwable);
                }
                return;
            }
            default: return;
        }
    }

    @Override
    public final void b() {
        switch (this.kind) {
            case 0: return;
            default: return;
        }
    }

    @Override
    public final void c() {
        switch (this.kind) {
            case 0: return;
            default: return;
        }
    }

    @Override
    public final void e() {
        switch (this.kind) {
            case 0: return;
            default: {
                ScanComponent sc = this.component;
                // A new updater is launched on each call of e for kind 1, so repeated callbacks
                // start repeated updaters.
                sc.launchScoped(new TimestampUpdater(sc, null));
                return;
            }
        }
    }

    @Override
    public final void f() {
        switch (this.kind) {
            case 0: return;
            default: return;
        }
    }

    @Override
    public final void g() {
        switch (this.kind) {
            case 0: return;
            default: return;
        }
    }
}
