/*
 * Lazily creates flow-backed state for AddProductsViewModel. The variant picks what is built from
 * the view model's loading, product count, view mode, sort and category sources. Cases 0 to 3
 * build a new wrapper on every call, while the default returns the existing selectedCategoryState.
 */
package app.cache;

import kotlin.jvm.functions.Function0;

import app.collection.select.FlowTransformer;
import app.collection3.ViewModeRepository;
import app.flags.FlowCombiner;
import app.scan.FlowDispatcher;
import app.scan.ValueHolder;

public final class StateFlowFactory implements Function0 {
    public final int variant;
    public final AddProductsViewModel viewModel;

    public StateFlowFactory(AddProductsViewModel addProductsViewModel, int i) {
        this.variant = i;
        this.viewModel = addProductsViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return new ValueHolder(this.viewModel.loadingState, 7);
            case 1:
                AddProductsViewModel addProductsViewModel = this.viewModel;
                // Combines loadingState with productCountsState through ToggleSuspendLambda
                // variant 3 and passes the result through md.m_2.m, then wraps it in ValueHolder
                // variant 8.
                return new ValueHolder(md.m_2.m(new FlowCombiner(addProductsViewModel.loadingState, addProductsViewModel.productCountsState, new ToggleSuspendLambda(3, null, 0), 8)), 8);
            case 2:
                // Reads the view mode DataStore flow, transforms it with FlowTransformer variant
                // 9, then wraps it in FlowWrapper 0 and then FlowWrapper 1; the cast throws
                // ClassCastException if productsViewModeSource is not a ViewModeRepository.
                return new FlowWrapper(1, new FlowWrapper(0, new FlowTransformer(((ViewModeRepository) this.viewModel.productsViewModeSource).dataStore.getData(), 9)));
            case 3:
                AddProductsViewModel addProductsViewModel2 = this.viewModel;
                return new FlowDispatcher(addProductsViewModel2.sortModeState, addProductsViewModel2, 3);
            default:
                // Any variant other than 0 to 3 returns the view model's existing
                // selectedCategoryState rather than a new object.
                return this.viewModel.selectedCategoryState;
        }
    }
}
