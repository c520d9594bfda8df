/*
 * Exposes a read-only set of getters for a product details state, with no setters, so each
 * implementation decides how its values are stored.
 */
package app.productdetails2;

import app.collection3.ProductVariants;

import com.lannotec.lannotec.core.TestTag;

public interface ProductDetailsState {
    boolean getEnabled();

    int getPosition();

    int getLimit();

    String getTitle();

    String getQuery();

    long getTimestamp();

    TestTag getTestTag();

    int getCount();

    ProductVariants getSelection();
}
