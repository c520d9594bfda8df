/*
 * Each implementation exposes a single ProductKey through getValue.
 */
package model;

import app.collection3.ProductKey;

public interface CategoryItem {

    ProductKey getValue();

}
