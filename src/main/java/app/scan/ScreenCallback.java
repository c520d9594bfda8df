/*
 * Single Function0 class standing in for thirty different zero-argument callbacks, each picked by
 * kind and each acting on the receiver object handed to the superclass. Most branches launch a
 * coroutine action on a component, call onBack, submit a request to a ShelfPager, or reset a
 * MutableStateFlow with a compare-and-set loop. Kinds 12, 13 and 15 return a saved Bundle and kind
 * 27 returns clipboard text. Each branch casts the receiver to the type it needs, so kind and
 * receiver must be paired correctly at construction.
 */
package app.scan;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;

import app.base.ComponentTask;
import app.createimport.GameCategoryComponent;
import app.category.GameCategoryContract;
import app.createimport.LoadPageFunction;
import app.clipboard.ClipboardService;
import app.collectionimport.CollectionImportComponent;
import app.gamecategory.CollectionImportContinuation;
import app.collectionimport.CollectionImportContract;
import app.collections.CollectionsContract;
import app.collection.CollectionsViewModel;
import app.collection.SaveCollectionDetails;
import app.webview.ConfigHandler;
import app.config.DefaultConfigHandler;
import app.collections.deckcreate.CreateDeckCoroutine;
import app.collections.deckcreate.DeckCreationComponent;
import app.deck.DeckCreationContract;
import app.editor.EditorComponent;
import app.editor.EditorContract;
import app.editor.EditorTask;
import app.collection.importer.ExportErrorsAction;
import app.imports.ImportViewModel;
import logging.Logger;
import app.messages.LogMessage;
import app.cache.AddProductsComponent;
import app.cache.ProductLoadAction;
import app.products.ProductsStateIdle;
import app.paging.ShelfPager;
import app.importflow.ClearImportContinuation;
import app.importflow.TextImportComponent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ScreenCallback extends Tc.n_2 implements Function0 {
    public final int kind;

    /**
     * Forwards i, i2, the class, the receiver and the two strings to the superclass in that order,
     * and keeps i3 alone as the branch selector.
     */
    public ScreenCallback(int i, Object obj, Class cls, String str, String str2, int i2, int i3) {
        super(i, i2, cls, obj, str, str2);
        this.kind = i3;
    }

    /**
     * Fixed to kind 0, bound to a scan view model under the name onQuantityPickerDismissed and its
     * signature string.
     */
    public ScreenCallback(ScanBaseViewModel scanBaseViewModel) {
        super(0, 0, ScanBaseViewModel.class, scanBaseViewModel, "onQuantityPickerDismissed", "onQuantityPickerDismissed()V");
        this.kind = 0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            // The getClass call throws NullPointerException on a null receiver before launch is
            // reached; the same check precedes every launch below.
            case 0:
                ScanComponent scanComponent = (ScanComponent) this.receiver;
                scanComponent.getClass();
                scanComponent.launch(new SetTrueCoroutine(scanComponent, null));
                return Unit.INSTANCE;
            case 1:
                // Kinds 1 and 2 both submit to the pager's request queue but with different
                // dispatchers: 1 passes 24 and the pager itself, 2 passes only 6.
                ShelfPager shelfPager = (ShelfPager) this.receiver;
                shelfPager.requests.submit(new app.dispatch2.LambdaDispatcher(24, shelfPager));
                return Unit.INSTANCE;
            case 2:
                ((ShelfPager) this.receiver).requests.submit(new app.di2.LambdaDispatcher(6));
                return Unit.INSTANCE;
            case 3:
                // The value read is discarded: the loop swaps in ProductsStateIdle whatever was
                // there, retrying only if another writer changed the flow between getValue and
                // compareAndSet.
                MutableStateFlow selectedCategoryState = ((AddProductsComponent) this.receiver).selectedCategoryState;
                Object category;
                // Retries until the state flow accepts the update.
                do {
                    category = selectedCategoryState.getValue();
                } while (!selectedCategoryState.compareAndSet(category, ProductsStateIdle.INSTANCE));
                return Unit.INSTANCE;
            case 4:
                AddProductsComponent addProductsComponent = (AddProductsComponent) this.receiver;
                addProductsComponent.getClass();
                addProductsComponent.launch(new ProductLoadAction(addProductsComponent, null));
                return Unit.INSTANCE;
            case 5:
                DeckCreationComponent deckCreationComponent = (DeckCreationComponent) this.receiver;
                deckCreationComponent.getClass();
                deckCreationComponent.launch(new CreateDeckCoroutine(deckCreationComponent, null));
                return Unit.INSTANCE;
            // Kinds 6, 8, 10, 14, 16, 18, 20, 23 and 26 only call onBack on their receiver.
            case 6:
                ((DeckCreationContract) this.receiver).onBack();
                return Unit.INSTANCE;
            case 7:
                EditorComponent editorComponent = (EditorComponent) this.receiver;
                editorComponent.getClass();
                editorComponent.launch(new EditorTask(editorComponent, null));
                return Unit.INSTANCE;
            case 8:
                ((EditorContract) this.receiver).onBack();
                return Unit.INSTANCE;
            case 9:
                CollectionsViewModel collectionsViewModel = (CollectionsViewModel) this.receiver;
                collectionsViewModel.getClass();
                collectionsViewModel.launch(new SaveCollectionDetails(collectionsViewModel, null));
                return Unit.INSTANCE;
            case 10:
                ((CollectionsContract) this.receiver).onBack();
                return Unit.INSTANCE;
            case 11:
                ConfigHandler configHandler = (ConfigHandler) this.receiver;
                configHandler.getClass();
                configHandler.dispatch(new ComponentTask(2, null));
                return Unit.INSTANCE;
            // Kinds 12, 13 and 15 all return the current savedState value cast to Bundle. A null
            // value passes through as null, and any non-Bundle value makes the cast throw
            // ClassCastException.
            case 12:
                return (Bundle) ((DefaultConfigHandler) this.receiver).savedState.getValue();
            case 13:
                return (Bundle) ((DefaultConfigHandler) this.receiver).savedState.getValue();
            case 14:
                ((ConfigHandler) this.receiver).onBack();
                return Unit.INSTANCE;
            case 15:
                return (Bundle) ((DefaultConfigHandler) this.receiver).savedState.getValue();
            case 16:
                ((ConfigHandler) this.receiver).onBack();
                return Unit.INSTANCE;
            case 17:
                GameCategoryComponent gameCategoryComponent = (GameCategoryComponent) this.receiver;
                gameCategoryComponent.getClass();
                gameCategoryComponent.launch(new LoadPageFunction(gameCategoryComponent, null));
                return Unit.INSTANCE;
            case 18:
                ((GameCategoryContract) this.receiver).onBack();
                return Unit.INSTANCE;
            case 19:
                CollectionImportComponent collectionImportComponent = (CollectionImportComponent) this.receiver;
                collectionImportComponent.getClass();
                collectionImportComponent.launch(new CollectionImportContinuation(collectionImportComponent, null));
                return Unit.INSTANCE;
            case 20:
                ((CollectionImportContract) this.receiver).onBack();
                return Unit.INSTANCE;
            case 21:
                Q3.f_2 state = ((N3.c_2) this.receiver).g;
                return Unit.INSTANCE;
            case 22:
                ImportViewModel importViewModel = (ImportViewModel) this.receiver;
                importViewModel.getClass();
                importViewModel.launch(new ExportErrorsAction(importViewModel, null));
                return Unit.INSTANCE;
            case 23:
                ((ImportViewModel) this.receiver).onBack();
                return Unit.INSTANCE;
            // Same compare-and-set pattern as kind 3, clearing importDetails to null regardless of
            // its current value.
            case 24:
                MutableStateFlow importDetails = ((ImportViewModel) this.receiver).importDetails;
                Object details;
                do {
                    details = importDetails.getValue();
                } while (!importDetails.compareAndSet(details, null));
                return Unit.INSTANCE;
            // Kind 25 launches the same ExportErrorsAction as kind 22.
            case 25:
                ImportViewModel importViewModel2 = (ImportViewModel) this.receiver;
                importViewModel2.getClass();
                importViewModel2.launch(new ExportErrorsAction(importViewModel2, null));
                return Unit.INSTANCE;
            case 26:
                ((TextImportComponent) this.receiver).onBack();
                return Unit.INSTANCE;
            // Kind 27 returns the clipboard's first item as a string. It returns null when there
            // is no primary clip, the clip has no items, its description lacks a text MIME type,
            // or the item or its text is null.
            case 27:
                ClipboardService clipboardService = (ClipboardService) ((TextImportComponent) this.receiver).clipboard;
                clipboardService.getClass();
                String str = null;
                try {
                    // A missing ClipboardManager would throw NullPointerException inside this try,
                    // so that case also ends in a logged error and a null result.
                    ClipData primaryClip = clipboardService.context.getSystemService(ClipboardManager.class).getPrimaryClip();
                    if (primaryClip != null && primaryClip.getItemCount() != 0
                            && primaryClip.getDescription().hasMimeType("text/*")) {
                        ClipData.Item itemAt = primaryClip.getItemAt(0);
                        if (itemAt != null) {
                            CharSequence text = itemAt.getText();
                            if (text != null) {
                                str = text.toString();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception is logged with LogMessage(22) rather than thrown, so the
                    // callback's caller sees null instead of an error.
                    Logger.errorLazy(e, new LogMessage(22), 2);
                }
                return str;
            case 28:
                // Clears importError to null with the same retrying compare-and-set loop.
                MutableStateFlow importError = ((TextImportComponent) this.receiver).importError;
                Object error;
                do {
                    error = importError.getValue();
                } while (!importError.compareAndSet(error, null));
                return Unit.INSTANCE;
            // Any kind above 28, or below 0, launches ClearImportContinuation on a
            // TextImportComponent receiver.
            default:
                TextImportComponent textImportComponent = (TextImportComponent) this.receiver;
                textImportComponent.getClass();
                textImportComponent.launch(new ClearImportContinuation(textImportComponent, null));
                return Unit.INSTANCE;
        }
    }
}
