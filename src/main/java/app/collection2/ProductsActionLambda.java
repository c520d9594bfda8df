/*
 * A zero-argument function reference that runs one fixed action, chosen by switchId, against its
 * bound receiver. Ids 0 to 13 target a CollectionProductsComponent, mostly launching a coroutine
 * or starting an observer after a lazy log line. Ids 14 to 22 act on an ImportActionHandler, a
 * CollectionComponent or a UserComponent. Higher ids cover a compose state read, content capture,
 * a sheet dialog, a RootComponent scope and a PaginatedSource. The receiver is cast to the type
 * the id expects, so pairing an id with the wrong receiver throws ClassCastException. Most
 * branches return Unit, but 23 and 24 return a value.
 */
package app.collection2;

import functionrefs.FunctionRef;

import app.navigation.ResetDestinationCoroutine;
import app.navigation.RootComponent;
import app.user.ConnectivityCheckFlow;
import app.user.FifthLinkCollector;
import app.user.FirstLinkCollector;
import app.user.FourthLinkCollector;
import app.user.SecondLinkCollector;
import app.user.ThirdLinkCollector;
import app.user.UserComponent;
import app.collection.select.CollectionComponent;
import app.collection.select.StringResourceSupplier;
import app.collection.select.SubmitFlow;
import app.productimage.BaseSheet;
import app.paging.PaginatedSource;
import app.dispatch2.LambdaDispatcher;
import app.di2.DefaultRequestLambda;
import app.export2.SerializerResolver;
import composeutils.ComposeUtils;
import contentcapture.ContentCaptureApi29;
import contentcapture.ContentCaptureApi30;
import contentcapture.ContentCaptureSessionWrapper;
import dialogs.DialogLambda;
import importing.ImportActionHandler;
import logging.Logger;
import coroutinesupport.CoroutineUtils;
import flows.MutableStateFlow;

import android.os.Build;
import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProductsActionLambda extends FunctionRef implements Function0 {
    /**
     * Selects the branch in invoke. It is fixed at construction, so each instance always performs
     * the same action.
     */
    public final int switchId;

    public ProductsActionLambda(int arity, Object receiver, Class owner, String name, String signature, int flags, int switchId) {
        super(arity, flags, owner, receiver, name, signature);
        this.switchId = switchId;
    }

    @Override
    public final Object invoke() {
        switch (switchId) {
            // Cases 0 to 9 differ only in which coroutine object they pass to the component's
            // launch.
            case 0:
                CollectionProductsComponent collectionViewModel2 = (CollectionProductsComponent) this.receiver;
                collectionViewModel2.launch(new ShareCollectionCoroutine(collectionViewModel2, null));
                return Unit.INSTANCE;
            case 1:
                CollectionProductsComponent collectionViewModel22 = (CollectionProductsComponent) this.receiver;
                collectionViewModel22.launch(new ViewStateLoadLambda(collectionViewModel22));
                return Unit.INSTANCE;
            case 2:
                CollectionProductsComponent collectionViewModel23 = (CollectionProductsComponent) this.receiver;
                // Case 2 starts CheckStateCoroutine, which either leaves selection mode or
                // navigates back, depending on loadState.
                collectionViewModel23.launch(new CheckStateCoroutine(collectionViewModel23, null));
                return Unit.INSTANCE;
            case 3:
                CollectionProductsComponent collectionViewModel24 = (CollectionProductsComponent) this.receiver;
                // Case 3 goes straight to ResetStateCoroutine, which resets loadState to
                // InitialState without the navigation fallback of case 2.
                collectionViewModel24.launch(new ResetStateCoroutine(collectionViewModel24, null));
                return Unit.INSTANCE;
            case 4:
                MutableStateFlow selectionState = ((CollectionProductsComponent) this.receiver).selectionState;
                Object current;
                // The read and compareAndSet repeat until no other writer has changed the value in
                // between. The new value ignores the old one, so the loop always ends with
                // selectionState holding ProductsStateDefault.INSTANCE.
                do {
                    current = selectionState.getValue();
                } while (!selectionState.compareAndSet(current, ProductsStateDefault.INSTANCE));
                return Unit.INSTANCE;
            case 5:
                CollectionProductsComponent collectionViewModel25 = (CollectionProductsComponent) this.receiver;
                collectionViewModel25.launch(new UpdateSelectedProducts(collectionViewModel25, null));
                return Unit.INSTANCE;
            case 6:
                CollectionProductsComponent collectionViewModel26 = (CollectionProductsComponent) this.receiver;
                collectionViewModel26.launch(new SelectionCoroutine(collectionViewModel26, null));
                return Unit.INSTANCE;
            case 7:
                CollectionProductsComponent collectionViewModel27 = (CollectionProductsComponent) this.receiver;
                collectionViewModel27.launch(new LoadSelectedProducts(collectionViewModel27, null));
                return Unit.INSTANCE;
            case 8:
                CollectionProductsComponent collectionViewModel28 = (CollectionProductsComponent) this.receiver;
                collectionViewModel28.launch(new ResetCartState(collectionViewModel28, null));
                return Unit.INSTANCE;
            case 9:
                CollectionProductsComponent collectionViewModel29 = (CollectionProductsComponent) this.receiver;
                collectionViewModel29.launch(new CollectionSyncJob(collectionViewModel29));
                return Unit.INSTANCE;
            case 10:
                CollectionProductsComponent collectionViewModel210 = (CollectionProductsComponent) this.receiver;
                // Cases 10 to 13 log lazily and then register a collector through observe instead
                // of launch. Their log lines differ only in the number given to
                // CollectionStateLambda.
                Logger.infoLazy(3, new CollectionStateLambda(collectionViewModel210, 1));
                collectionViewModel210.observe(new ObserveCartItems(collectionViewModel210, null));
                return Unit.INSTANCE;
            case 11:
                CollectionProductsComponent collectionViewModel211 = (CollectionProductsComponent) this.receiver;
                Logger.infoLazy(3, new CollectionStateLambda(collectionViewModel211, 4));
                collectionViewModel211.observe(new ObserveStateLambda(collectionViewModel211));
                return Unit.INSTANCE;
            case 12:
                CollectionProductsComponent collectionViewModel212 = (CollectionProductsComponent) this.receiver;
                Logger.infoLazy(3, new CollectionStateLambda(collectionViewModel212, 3));
                collectionViewModel212.observe(new FlowCollectorTwo(collectionViewModel212));
                return Unit.INSTANCE;
            case 13:
                CollectionProductsComponent collectionViewModel213 = (CollectionProductsComponent) this.receiver;
                Logger.infoLazy(3, new CollectionStateLambda(collectionViewModel213, 15));
                collectionViewModel213.observe(new FlowCollectorThree(collectionViewModel213));
                return Unit.INSTANCE;
            case 14:
                // Case 14 is the only branch whose receiver is an ImportActionHandler; it passes
                // that receiver to SerializerResolver.addCsvMimeTypes.
                SerializerResolver.addCsvMimeTypes((ImportActionHandler) this.receiver);
                return Unit.INSTANCE;
            case 15:
                CollectionComponent collectionComponent = (CollectionComponent) this.receiver;
                // Navigation back happens only while the loading flag is false. A null flag would
                // throw when unboxed.
                if (!(Boolean) collectionComponent.loading.getValue()) {
                    Logger.infoLazy(3, new StringResourceSupplier(0));
                    collectionComponent.navigateBack();
                }
                return Unit.INSTANCE;
            case 16:
                CollectionComponent collectionComponent2 = (CollectionComponent) this.receiver;
                // Case 16 launches SubmitFlow on the same CollectionComponent without checking the
                // loading flag.
                collectionComponent2.launch(new SubmitFlow(collectionComponent2, null));
                return Unit.INSTANCE;
            case 17:
                UserComponent userComponent = (UserComponent) this.receiver;
                Logger.infoLazy(3, new StringResourceSupplier(11));
                // Cases 17 and 19 to 22 each log and then observe one link collector on the
                // UserComponent, while case 18 launches a connectivity check instead.
                userComponent.observe(new SecondLinkCollector(userComponent));
                return Unit.INSTANCE;
            case 18:
                UserComponent userComponent2 = (UserComponent) this.receiver;
                userComponent2.launch(new ConnectivityCheckFlow(userComponent2, null));
                return Unit.INSTANCE;
            case 19:
                UserComponent userComponent3 = (UserComponent) this.receiver;
                Logger.infoLazy(3, new StringResourceSupplier(9));
                userComponent3.observe(new ThirdLinkCollector(userComponent3));
                return Unit.INSTANCE;
            case 20:
                UserComponent userComponent4 = (UserComponent) this.receiver;
                Logger.infoLazy(3, new StringResourceSupplier(7));
                userComponent4.observe(new FirstLinkCollector(userComponent4));
                return Unit.INSTANCE;
            case 21:
                UserComponent userComponent5 = (UserComponent) this.receiver;
                Logger.infoLazy(3, new StringResourceSupplier(10));
                userComponent5.observe(new FourthLinkCollector(userComponent5));
                return Unit.INSTANCE;
            case 22:
                UserComponent userComponent6 = (UserComponent) this.receiver;
                Logger.infoLazy(3, new StringResourceSupplier(8));
                userComponent6.observe(new FifthLinkCollector(userComponent6));
                return Unit.INSTANCE;
            case 23:
                // Case 23 returns whatever ComposeUtils.readState gives for the receiver's field,
                // instead of Unit.
                return ComposeUtils.readState(((androidx.compose.foundation.c0_2) this.receiver).h);
            case 24:
                View v = (View) this.receiver;
                // On API 30 and up the view is marked important for content capture. The later
                // check returns null on API 28 and below, so API 29 gets a session without the
                // marking.
                if (Build.VERSION.SDK_INT >= 30) {
                    ContentCaptureApi30.markImportant(v);
                }
                if (Build.VERSION.SDK_INT < 29) {
                    return null;
                }
                ContentCaptureSession session = ContentCaptureApi29.getSession(v);
                // A view with no capture session also yields null, so callers must handle null on
                // every API level.
                if (session != null) {
                    return new ContentCaptureSessionWrapper(session, v);
                }
                return null;
            case 25:
                BaseSheet baseSheet = (BaseSheet) this.receiver;
                // Case 25 opens a dialog on the BaseSheet through launchDialog.
                baseSheet.launchDialog(new DialogLambda(2, null));
                return Unit.INSTANCE;
            case 26:
                RootComponent rootComponent = (RootComponent) this.receiver;
                // Cases 26 and 27 both launch ResetDestinationCoroutine in the RootComponent's own
                // scope through CoroutineUtils.launch, not through a component launch method.
                CoroutineUtils.launch(rootComponent.scope, null, new ResetDestinationCoroutine(rootComponent), 3);
                return Unit.INSTANCE;
            case 27:
                RootComponent rootComponent2 = (RootComponent) this.receiver;
                CoroutineUtils.launch(rootComponent2.scope, null, new ResetDestinationCoroutine(rootComponent2), 3);
                return Unit.INSTANCE;
            case 28:
                PaginatedSource paginatedSource = (PaginatedSource) this.receiver;
                // Case 28 and the default branch both submit work to the PaginatedSource's
                // requests. Case 28 passes a LambdaDispatcher bound to the source; the default
                // passes a DefaultRequestLambda.
                paginatedSource.requests.submit(new LambdaDispatcher(24, paginatedSource));
                return Unit.INSTANCE;
            default:
                ((PaginatedSource) this.receiver).requests.submit(new DefaultRequestLambda(6));
                return Unit.INSTANCE;
        }
    }
}
