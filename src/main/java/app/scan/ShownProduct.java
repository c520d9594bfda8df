/*
 * ScanOverlayState value naming a product by its long id. It is equal to another object only when
 * that object is a ShownProduct with the same id; null or other types give false through
 * instanceof.
 */
package app.scan;


public final class ShownProduct implements ScanOverlayState {
    public final long productId;

    public ShownProduct(long productId) {
        this.productId = productId;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        return (obj instanceof ShownProduct) && this.productId == ((ShownProduct) obj).productId;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return Long.hashCode(this.productId);
    }

    @Override // java.lang.Object
    public String toString() {
        return "Shown(productId=" + ProductKeyFormat.productIdText(this.productId) + ")";
    }
}
