/*
 * Builds one flow from the owner's state when invoked, chosen by kind. Kinds 0 to 3 wrap one text
 * field each. Kind 4 combines the loading flag and three fields into a stream of CtaState. Kinds 5
 * and 6 map the loading and pending flags, and any other kind produces debounced search results.
 */
package app.createimport;

import app.flowops.MappedFlow;
import app.flows.DerivedFlow;
import app.results.SearchResultsFlow;
import app.search.SearchSource;

import coroutines.flow.CombinedFlow;
import coroutines.flow.FlowOperators;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ProviderFactory implements Function0 {

    public final int kind;
    public final GameCategoryComponent owner;

    public ProviderFactory(GameCategoryComponent owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        GameCategoryComponent owner = this.owner;
        switch (kind) {
            case 0:
                {
                    // The text field is wrapped in its own field type and passed with 20 into
                    // DerivedFlow; cases 1 to 3 follow the same shape for description, query and
                    // details.
                    TitleField titleField = new TitleField(owner.title);
                    return new DerivedFlow(20, titleField);
                }
            case 1:
                {
                    DescriptionField descriptionField = new DescriptionField(owner.description);
                    return new DerivedFlow(20, descriptionField);
                }
            case 2:
                {
                    QueryField queryField = new QueryField(owner.query);
                    return new DerivedFlow(20, queryField);
                }
            case 3:
                {
                    DetailsField detailsField = new DetailsField(owner.details);
                    return new DerivedFlow(20, detailsField);
                }
            case 4:
                {
                    MutableStateFlow isLoading = owner.isLoading;
                    DerivedFlow titleFlow = owner.title.asFlow();
                    DerivedFlow descriptionFlow = owner.description.asFlow();
                    DerivedFlow detailsFlow = owner.details.asFlow();
                    // The null continuation makes this a template; ValidationStep.invoke creates a
                    // fresh step for each combination.
                    ValidationStep validation = new ValidationStep(5, null, 0);
                    // The order must match ValidationStep mode 0, which casts the values to a
                    // Boolean, then the title, description and details strings. Swapping entries
                    // would fail the casts or validate the wrong field.
                    Flow[] flows = {isLoading, titleFlow, descriptionFlow, detailsFlow};
                    return new CombinedFlow(flows, validation);
                }
            case 5:
                {
                    MutableStateFlow isLoading = owner.isLoading;
                    return new MappedFlow(isLoading, 16);
                }
            case 6:
                {
                    MutableStateFlow isPending = owner.isPending;
                    return new MappedFlow(isPending, 17);
                }
            default:
                {
                    SearchSource searchSource = owner.searchSource;
                    // Debouncing by 300 means the search source sees a query only after typing
                    // pauses, not one request per keystroke.
                    Flow debouncedQuery = FlowOperators.debounce(owner.query.asFlow(), 300L);
                    QueryTransform transform = new QueryTransform(3, null, 0);
                    return new SearchResultsFlow(searchSource, debouncedQuery, transform, 8);
                }
        }
    }
}
