/*
 * Lazily produces either a search flow or an error message, based on a kind fixed at construction.
 * Kind 0 reads searchQuery and uiState from the owner, and any other kind formats the owner's
 * setId.
 */
package app.product;

import flags.CombinedFlow;

import kotlin.jvm.functions.Function0;

import model.LongIds;

import app.scan.DefaultRequestContinuation;

import text.Strings;

/**
 * Supplies either the product search flow or the message for a failed product lookup, selected by {@code kind}.
 */
public final class ProductInfoSupplier implements Function0 {
    public final int kind;
    public final SearchComponent owner;

    public ProductInfoSupplier(final SearchComponent searchComponent, final int kind) {
        this.kind = kind;
        this.owner = searchComponent;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                SearchComponent searchComponent = this.owner;
                // searchQuery, passed through md.m_2.l with 300L, is combined with uiState into
                // Pairs by PAIR_CONSTRUCTOR. Its casts need a String and a FetchResult.
                // SearchProductsContinuation is applied via md.m_2.y, and
                // DefaultRequestContinuation wraps the result.
                return new md.r_2(md.m_2.y(new CombinedFlow(md.m_2.l(searchComponent.searchQuery, 300L), searchComponent.uiState, PairConstructor.PAIR_CONSTRUCTOR, 8), new SearchProductsContinuation(null, searchComponent, 0)), new DefaultRequestContinuation(3, null, 10));
            default:
                // Every kind other than 0 ends here, with setId formatted by LongIds.format.
                return Strings.concat("Failed to fetch product info for ", LongIds.format(this.owner.setId));
        }
    }
}
