/*
 * Function reference whose three-argument call b forwards to PaginatedSource.loadNextPage, casting
 * the bound receiver to PaginatedSource and the arguments to ImportSource, LoadState and the
 * continuation.
 */
package app.paging;

import source.ImportSource;

public final class SearchFunctionRef extends Tc.n_2 implements Sc.c_2, Jc.i {
    public SearchFunctionRef(int i, int i2, Class cls, Object obj, String str, String str2) {
        super(i, i2, cls, obj, str, str2);
    }

    @Override
    public final Object b(Object obj, Object obj2, Object obj3) {
        return PaginatedSource.loadNextPage((PaginatedSource) this.receiver, (ImportSource) obj, (LoadState) obj2, (Hc.a_2) obj3);
    }
}
