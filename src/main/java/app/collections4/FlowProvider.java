/*
 * On each invoke, builds one of eight flows over a CollectionPickerComponent's state, picked by
 * kind. Kinds 0 to 2 and 6 wrap a single state flow of the component in a FlowTransformer with a
 * per-kind number. Kind 4 joins four sources into one flow, and kind 5 passes the migration flow
 * through a further call. Kind 7 and above watch the NEW_IMPORT_FLOW feature flag.
 */
package app.collections4;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.collections2.SwitchedCollector;
import app.flags.FeatureFlagRepository;
import app.collection.prefs.PreferencesStore;
import app.collection.select.FlowTransformer;
import app.createimport.ValidationStep;
import account.user.AuthRepository;
import account.user.UserRepositoryImpl;
import features.FeatureFlag;

public final class FlowProvider implements Function0 {
    public final int kind;
    public final CollectionPickerComponent viewModel;

    public FlowProvider(CollectionPickerComponent viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Kinds 3, 4, 6 and 7 cast the component's sources to AuthRepository, PreferencesStore,
        // UserRepositoryImpl or FeatureFlagRepository; any other implementation throws
        // ClassCastException when that kind is invoked.
        int kind = this.kind;
        CollectionPickerComponent viewModel = this.viewModel;
        return switch (kind) {
            case 0 -> {
                MutableStateFlow isLoading = viewModel.isLoading;
                // Each FlowTransformer number is fixed per source: 27 pairs with isLoading, 28
                // with filters, 29 with uiState, 24 and 25 with the migration flow and 26 with
                // auth state.
                yield new FlowTransformer(isLoading, 27);
            }
            case 1 -> {
                MutableStateFlow filters = viewModel.filters;
                yield new FlowTransformer(filters, 28);
            }
            case 2 -> {
                MutableStateFlow uiState = viewModel.uiState;
                yield new FlowTransformer(uiState, 29);
            }
            case 3 ->
                    md.m_2.y(((AuthRepository)viewModel.authenticationSource).authStateJob, new SyncAction(null, viewModel, 0));
            case 4 -> {
                // FlowWrapper kind 2 wraps every collector of the preferences flow in a
                // LabelSwitchingCollector with mode 12.
                Flow data = ((PreferencesStore) viewModel.collectionCategorySource).dataStore.getData();
                FlowWrapper wrapper = new FlowWrapper(data, 2);
                MutableStateFlow uiState = viewModel.uiState;
                md.f0_2 authStateJob = ((AuthRepository) viewModel.authenticationSource).authStateJob;
                Flow migrationFlow = viewModel.collectionMigrationUseCase.observe();
                FlowTransformer transformed = new FlowTransformer(migrationFlow, 24);
                ValidationStep step = new ValidationStep(5, null, 1);
                // The sources are passed in this order, preferences, UI state, auth state, then
                // migration, so reordering the array moves each source to a different index for
                // ValidationStep.
                Flow[] flows = {wrapper, uiState, authStateJob, transformed};
                yield new md.c0_2(flows, step);
            }
            case 5 -> {
                Flow migrationFlow = viewModel.collectionMigrationUseCase.observe();
                yield md.m_2.m(new FlowTransformer(migrationFlow, 25));
            }
            case 6 ->
                    new FlowTransformer(((UserRepositoryImpl) viewModel.userSource).authState, 26);
            // Every kind from 7 up, and any negative kind, lands here.
            default ->
                    new SwitchedCollector(((FeatureFlagRepository) viewModel.featureFlagSource).observeFlag(FeatureFlag.NEW_IMPORT_FLOW), 2);
        };
    }
}
