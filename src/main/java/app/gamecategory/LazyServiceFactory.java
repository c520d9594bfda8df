/*
 * Builds one of five objects for a CollectionImportComponent, chosen by the kind fixed at
 * construction, and returns it from invoke; every call builds a new object. Kinds 0 and 1 wrap the
 * navigation and dialog slots, kind 2 combines the import state with the dialog slot's flow, kind
 * 3 holds the import state, and any other kind combines the collection source with the navigation
 * slot's flow.
 */
package app.gamecategory;

import combine.CombinedFlow;

import app.cache.FlowWrapper;
import app.cache.ToggleSuspendLambda;

import app.scan.ValueHolder;

import kotlin.jvm.functions.Function0;

import app.createimport.SearchGamesFunction;

public final class LazyServiceFactory implements Function0 {
    public final int kind;
    public final CollectionImportComponent component;

    public LazyServiceFactory(CollectionImportComponent collectionImportComponent, int i) {
        this.kind = i;
        this.component = collectionImportComponent;
    }

    // Each kind builds a different lazily created object for the component.
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new FlowWrapper(20, new GameCategorySearch(this.component.navigationSlot));
            case 1:
                return new FlowWrapper(20, new ImportDetails(this.component.dialogSlot));
            case 2:
                CollectionImportComponent collectionImportComponent = this.component;
                return new CombinedFlow(collectionImportComponent.importState, collectionImportComponent.dialogSlot.asFlow(), new ToggleSuspendLambda(3, null, 1), 8);
            case 3:
                return new ValueHolder(this.component.importState, 18);
            // Every kind above 3 or below 0 lands here, for example kind 4 or kind -1.
            default:
                CollectionImportComponent collectionImportComponent2 = this.component;
                return new CombinedFlow(collectionImportComponent2.collectionSource, md.m_2.l(collectionImportComponent2.navigationSlot.asFlow(), 300L), new SearchGamesFunction(3, null, 1), 8);
        }
    }
}
