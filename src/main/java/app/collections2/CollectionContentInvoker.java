/*
 * Captures every argument of one CollectionListBody call so the call can be re-run later as a
 * Function2 that takes a composer. The constructor stores each value in a final field. invoke
 * replays them in the same order, adding the composer and four change masks passed through
 * L0.j_2.E. The second invoke argument is never read, and each call returns Unit.
 */
package app.collections2;

import com.lannotec.lannotec.collection.list.CollectionListComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * All fields are final and set once, so repeated invoke calls pass identical arguments apart from
 * the composer.
 */
public final class CollectionContentInvoker implements Function2 {
    public final MutableMapStorage storage;
    public final CollectionUiState uiState;
    public final ProductDetailsComponent productDetails;
    public final ListState listState;
    public final HeaderState headerState;
    public final SlotWriter slotWriter;
    public final Metrics metrics;
    public final Function1 onSearch;
    public final Function1 onFilterChange;
    public final Function1 onSortChange;
    public final Function1 onItemClick;
    public final Function1 onItemLongClick;
    public final Function1 onSelectionChange;
    public final Function1 onLoadMore;
    public final Function0 onRetry;
    public final Function0 onSignOut;
    public final Function0 onAddCollection;
    public final Function0 onBack;
    public final Function0 onRefresh;
    public final Function0 onDismiss;
    public final Function1 onCollectionSelected;
    public final Function0 onImport;
    public final Function0 onExport;
    public final Function1 onDelete;
    public final Function0 onClose;
    public final Function0 onShare;
    public final Function0 onEdit;
    public final Function0 onMove;
    public final Function0 onCopy;
    public final Function0 onReset;
    public final Z0.t_2 modifier;
    public final Function1 onScroll;
    /**
     * The four masks are stored raw and converted only inside invoke. changedFlags alone gets its
     * lowest bit set before conversion; changedA, changedB and changedC go through as stored.
     */
    public final int changedFlags;
    public final int changedA;
    public final int changedB;
    public final int changedC;
    /**
     * Handed to CollectionListBody as its last argument with no conversion.
     */
    public final int defaultFlags;

    /**
     * No argument is checked, so a null reaches CollectionListBody as it is, and any failure shows
     * up only when that function uses it.
     */
    public CollectionContentInvoker(MutableMapStorage storage, CollectionUiState uiState, ProductDetailsComponent productDetails, ListState listState, HeaderState headerState, SlotWriter slotWriter, Metrics metrics, Function1 onSearch, Function1 onFilterChange, Function1 onSortChange, Function1 onItemClick, Function1 onItemLongClick, Function1 onSelectionChange, Function1 onLoadMore, Function0 onRetry, Function0 onSignOut, Function0 onAddCollection, Function0 onBack, Function0 onRefresh, Function0 onDismiss, Function1 onCollectionSelected, Function0 onImport, Function0 onExport, Function1 onDelete, Function0 onClose, Function0 onShare, Function0 onEdit, Function0 onMove, Function0 onCopy, Function0 onReset, Z0.t_2 modifier, Function1 onScroll, int changedFlags, int changedA, int changedB, int changedC, int defaultFlags) {
        this.storage = storage;
        this.uiState = uiState;
        this.productDetails = productDetails;
        this.listState = listState;
        this.headerState = headerState;
        this.slotWriter = slotWriter;
        this.metrics = metrics;
        this.onSearch = onSearch;
        this.onFilterChange = onFilterChange;
        this.onSortChange = onSortChange;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
        this.onSelectionChange = onSelectionChange;
        this.onLoadMore = onLoadMore;
        this.onRetry = onRetry;
        this.onSignOut = onSignOut;
        this.onAddCollection = onAddCollection;
        this.onBack = onBack;
        this.onRefresh = onRefresh;
        this.onDismiss = onDismiss;
        this.onCollectionSelected = onCollectionSelected;
        this.onImport = onImport;
        this.onExport = onExport;
        this.onDelete = onDelete;
        this.onClose = onClose;
        this.onShare = onShare;
        this.onEdit = onEdit;
        this.onMove = onMove;
        this.onCopy = onCopy;
        this.onReset = onReset;
        this.modifier = modifier;
        this.onScroll = onScroll;
        this.changedFlags = changedFlags;
        this.changedA = changedA;
        this.changedB = changedB;
        this.changedC = changedC;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        // A first argument that is not an L0.p_2 throws ClassCastException here, before any field
        // is read.
        L0.p_2 composer = (L0.p_2) composerValue;
        // For example, a stored changedFlags of 6 becomes 7 before E, and 7 stays 7.
        int changed = L0.j_2.E(this.changedFlags | 1);
        int changed1 = L0.j_2.E(this.changedA);
        int changed2 = L0.j_2.E(this.changedB);
        int changed3 = L0.j_2.E(this.changedC);
        // Argument order must match CollectionListBody's parameter list exactly. Many neighbouring
        // parameters share Function0 or Function1, so swapping two of them would still compile but
        // route the wrong callback.
        CollectionListComposables.CollectionListBody(this.storage, this.uiState, this.productDetails, this.listState, this.headerState, this.slotWriter, this.metrics, this.onSearch, this.onFilterChange, this.onSortChange, this.onItemClick, this.onItemLongClick, this.onSelectionChange, this.onLoadMore, this.onRetry, this.onSignOut, this.onAddCollection, this.onBack, this.onRefresh, this.onDismiss, this.onCollectionSelected, this.onImport, this.onExport, this.onDelete, this.onClose, this.onShare, this.onEdit, this.onMove, this.onCopy, this.onReset, this.modifier, this.onScroll, composer, changed, changed1, changed2, changed3, this.defaultFlags);
        // The result is Unit whatever CollectionListBody did.
        return Unit.INSTANCE;
    }
}
