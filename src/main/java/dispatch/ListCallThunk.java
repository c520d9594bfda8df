package dispatch;

import collections.EmptyList;
import collections.ListAccess;
import collections.ListIndices;

import content.ListItem;

import com.braze.managers.BrazeGeofenceManager;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

// Runs one of several calls on the captured list, chosen by index.
public final class ListCallThunk implements Function0 {
    public final int index;
    public final ArrayList list;

    /**
     * The list is held by reference, so changes made to it after construction are seen when invoke
     * runs.
     */
    public ListCallThunk(int idx, ArrayList arrayList) {
        this.index = idx;
        this.list = arrayList;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return BrazeGeofenceManager.c(this.list);
            case 1:
                // The list must not be empty here, because ArrayList.get(0) throws
                // IndexOutOfBoundsException on an empty list.
                return ((ListItem) this.list.get(0)).value();
            case 2:
                {
                    // For example, ["", "a", ""] gives subList(1, 2) = ["a"], and [""] gives
                    // subList(0, 0), which is empty. The result is a view backed by the list.
                    ArrayList lines = this.list;
                    // Leaves out an empty first element (when more follow) and an empty last element.
                    return lines.isEmpty() ? EmptyList.INSTANCE
                            : lines.subList(((CharSequence) ListAccess.first(lines)).length() == 0 && lines.size() > 1 ? 1 : 0,
                            ((CharSequence) ListAccess.last(lines)).length() == 0 ? ListIndices.lastIndex(lines) : 1 + ListIndices.lastIndex(lines));
                }
            default:
                return com.braze.communication.f_2.a(this.list);
        }
    }
}
