/*
 * Page request for one specific page number. It equals another NextPage only when the numbers
 * match, and toString passes the number to ValueFormatter.format with the prefix NextPage(page=
 * and the suffix ).
 */
package app.paging;

public final class NextPage implements PageRequest {
    public final int page;

    public NextPage(int page) {
        this.page = page;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NextPage)) {
            return false;
        }
        return this.page == ((NextPage) obj).page;
    }

    public final int hashCode() {
        return Integer.hashCode(this.page);
    }

    public final String toString() {
        return support.ValueFormatter.format(this.page, "NextPage(page=", ")");
    }
}
