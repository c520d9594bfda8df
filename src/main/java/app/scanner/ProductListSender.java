/*
 * Coroutine body that takes one selected product, turns its id into exported text through the
 * component's collectionExporter, and passes that text to the component's systemNavigation. The
 * constructor captures the component and the selection; create copies both onto a new
 * continuation, and invoke runs the body once with Unit. If sending fails, the error is logged
 * together with the selection and not rethrown.
 */
package app.scanner;

import app.export.ProductExporter;
import app.ids.LongIds;
import app.collection3.ProductKey;
import app.logging.StringSupplier;
import app.navigation.SystemNavigator;
import app.scan.LogMessageSupplier;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import logging.Logger;

// formats the selected product and hands the text to the navigator
public final class ProductListSender extends SuspendLambda implements Function1 {
    public final ProductKey selection;
    public final ScanListComponent viewModel;

    public ProductListSender(ScanListComponent scanListComponent, ProductKey productKey, Continuation continuation) {
        super(1, continuation);
        this.viewModel = scanListComponent;
        this.selection = productKey;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ProductListSender(this.viewModel, this.selection, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ProductListSender) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before any logging or export happens.
        ResultKt.throwOnFailure(obj);
        Logger.infoLazy(3, new StringSupplier(24));
        ScanListComponent scanListComponent = this.viewModel;
        // The list holds only this one product id, so the exported text covers just the selection.
        String formatProducts = ((ProductExporter) scanListComponent.collectionExporter).formatProducts(CollectionsKt.listOf(new LongIds(this.selection.productId)));
        // Only the send step is guarded; an exception from formatProducts reaches the caller.
        try {
            ((SystemNavigator) scanListComponent.systemNavigation).send(formatProducts);
        } catch (Exception e) {
            Logger.errorLazy(e, new LogMessageSupplier(this.selection, 15), 2);
        }
        return Unit.INSTANCE;
    }
}
