/*
 * Zero-argument factory whose kind picks what it builds for a ScanListComponent owner. Each call
 * creates a new object rather than caching one. ScanDialogState relies on kind 3 for its third
 * dialog ordinal.
 */
package app.scan;

import app.flags.CombineFlow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScanStateSupplier implements Function0 {
    public final int kind;
    public final ScanListComponent owner;

    public ScanStateSupplier(ScanListComponent scanListComponent, int i) {
        this.kind = i;
        this.owner = scanListComponent;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            // Kind 0 hands md.m_2.m a CombineFlow over the stored list observer, scannedItems and
            // a ScanTaskLambda, with 8 as its last argument.
            case 0:
                final ScanListComponent scanListComponent = this.owner;
                return md.m_2.m(new CombineFlow(scanListComponent.scanListSource.store.observe(), scanListComponent.scannedItems, new ScanTaskLambda(scanListComponent, null, 0), 8));
            case 1:
                // Kind 1 passes sheetVisibility, isRefreshing and the stored list observer to
                // md.m_2.j, with a ScanDialogState producing the result.
                final ScanListComponent scanListComponent2 = this.owner;
                return md.m_2.j(scanListComponent2.sheetVisibility, scanListComponent2.isRefreshing, scanListComponent2.scanListSource.store.observe(), new ScanDialogState(scanListComponent2, null));
            case 2:
                final ScanListComponent scanListComponent3 = this.owner;
                return new ValueHolder(scanListComponent3.isLoading, 0);
            // Any kind other than 0, 1 or 2 calls invokeSuperGet on the owner and returns Unit.
            default:
                ScanListComponent.invokeSuperGet(this.owner);
                return Unit.INSTANCE;
        }
    }
}
