/*
 * Click handler for a scan menu. invoke sets the shared menu state to ComposerContext.INSTANCE and
 * then reports a scan event with the sheet's current state. classId 0 tags the event as
 * bottom_menu; any other value tags it top_menu.
 */
package app.scan;

import app.runtime.MutableState;
import app.scanner.SheetState;
import com.lannotec.lannotec.scan.ScanScreenContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScanMenuAction implements Function0 {
    public final int classId;
    public final MutableState $menuState;
    public final SheetState $scanSession;

    /**
     * The sheet state comes before the menu state in the arguments, with classId last.
     */
    public ScanMenuAction(SheetState sheetState, MutableState mutableState, int i) {
        this.classId = i;
        this.$scanSession = sheetState;
        this.$menuState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                this.$menuState.setValue(ComposerContext.INSTANCE);
                ScanScreenContent.trackScanEvent(this.$scanSession.state, "bottom_menu");
                return Unit.INSTANCE;
            default:
                this.$menuState.setValue(ComposerContext.INSTANCE);
                ScanScreenContent.trackScanEvent(this.$scanSession.state, "top_menu");
                return Unit.INSTANCE;
        }
    }
}
