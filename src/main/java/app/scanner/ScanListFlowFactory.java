/*
 * Each invoke builds one value from the captured ScanListComponent, chosen by the $arity code.
 * Codes 0, 2 and the default wrap sheetState, selectionState or isLoading in a ValueHolder, each
 * with its own tag. Codes 1 and 3 combine several of the component's sources into a single flow. A
 * new object is built on every call.
 */
package app.scanner;

import app.flags.CombinedFlow;
import app.scan.ScanSetupMapper;
import app.scan.ValueHolder;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.Flow;

// builds the component's derived flows on first use
public final class ScanListFlowFactory implements Function0 {
    public final int $arity;
    public final ScanListComponent viewModel;

    public ScanListFlowFactory(ScanListComponent scanListComponent, int i) {
        this.$arity = i;
        this.viewModel = scanListComponent;
    }

    @Override
    public final Object invoke() {
        switch (this.$arity) {
            case 0:
                return new ValueHolder(this.viewModel.sheetState, 23);
            case 1:
                ScanListComponent scanListComponent = this.viewModel;
                // Combines the repository's observed items with displayItems, mapping them through
                // a ScanSetupMapper that refers to the component's scanningHeaderFrom method.
                return md.m_2.m(new CombinedFlow(scanListComponent.scanList.repository.observeItems(), scanListComponent.displayItems, new ScanSetupMapper(3, scanListComponent, ScanListComponent.class, "scanningHeaderFrom", "scanningHeaderFrom(Ljava/util/List;Lcom/lannotec/lannotec/settings/main/DisplayPrice;)Lcom/lannotec/lannotec/scan/list/ScanListViewState$Header;", 4, 2), 8));
            case 2:
                return new ValueHolder(this.viewModel.selectionState, 24);
            case 3:
                ScanListComponent scanListComponent2 = this.viewModel;
                // the search query is debounced by 300 ms before combining
                Flow[] flows = {new ValueHolder(scanListComponent2.scanList.repository.observeItems(), 25), md.m_2.l(scanListComponent2.searchQuery, 300L), scanListComponent2.selectionState, scanListComponent2.displayItems};
                return md.m_2.m(new md.c0_2(flows, new ScanListCombiner(5, null, 0)));
            default:
                // Any code other than 0 to 3 returns the isLoading holder.
                return new ValueHolder(this.viewModel.isLoading, 26);
        }
    }
}
