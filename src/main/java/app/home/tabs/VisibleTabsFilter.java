package app.home.tabs;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;
import app.experiment.model.ExperimentValue;
import com.lannotec.lannotec.main.MainTab;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;

/**
 * Builds the visible tab list from a flag, an experiment value and a collection-version flag.
 * Tab order follows MainTab.entries.
 */
public final class VisibleTabsFilter extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public boolean Z$0;
    public ExperimentValue state;
    public boolean Z$1;

    public VisibleTabsFilter(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        boolean isAuthenticated = (Boolean) obj;
        ExperimentValue experimentVariant = (ExperimentValue) obj2;
        boolean isDeckBuilderEnabled = (Boolean) obj3;
        Continuation continuation = (Continuation) obj4;
        VisibleTabsFilter visibleTabsFilter = new VisibleTabsFilter(4, continuation);
        visibleTabsFilter.Z$0 = isAuthenticated;
        visibleTabsFilter.state = experimentVariant;
        visibleTabsFilter.Z$1 = isDeckBuilderEnabled;
        return visibleTabsFilter.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean isAuthenticated = this.Z$0;
        ExperimentValue experimentVariant = this.state;
        boolean isDeckBuilderEnabled = this.Z$1;
        ResultKt.throwOnFailure(obj);
        ArrayList<MainTab> list;
        // When isAuthenticated is true, SELL stays, only CONTENT is dropped, and the experiment variant is never
        // read.
        if (isAuthenticated) {
            List<MainTab> entries = MainTab.getEntries();
            list = new ArrayList<>();
            Iterator<MainTab> iterator = entries.iterator();
            while (iterator.hasNext()) {
                MainTab next = iterator.next();
                if (next != MainTab.CONTENT) {
                    list.add(next);
                }
            }
        } else {
            // Otherwise SELL is always dropped and the variant decides about CONTENT.
            List<MainTab> entries = MainTab.getEntries();
            list = new ArrayList<>();
            Iterator<MainTab> iterator = entries.iterator();
            while (iterator.hasNext()) {
                MainTab next = iterator.next();
                if (next != MainTab.SELL) {
                    list.add(next);
                }
            }
            // Ordinal 0 keeps the list as it is; any ordinal above 1 throws NoWhenBranchMatchedException.
            int ordinal = experimentVariant.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw new NoWhenBranchMatchedException();
                }
                // the second experiment value also hides the CONTENT tab
                ArrayList<MainTab> withoutContent = new ArrayList<>();
                for (MainTab item : list) {
                    if (item != MainTab.CONTENT) {
                        withoutContent.add(item);
                    }
                }
                list = withoutContent;
            }
        }
        // Exactly one collection tab survives: isDeckBuilderEnabled true keeps COLLECTION_V2, false keeps
        // COLLECTION. Example: isAuthenticated false, ordinal 0, isDeckBuilderEnabled true gives every entry except SELL and
        // COLLECTION.
        ArrayList<MainTab> arrayList = new ArrayList<>();
        for (MainTab screenConfig : list) {
            if (isDeckBuilderEnabled ? screenConfig != MainTab.COLLECTION : screenConfig != MainTab.COLLECTION_V2) {
                arrayList.add(screenConfig);
            }
        }
        return arrayList;
    }
}
