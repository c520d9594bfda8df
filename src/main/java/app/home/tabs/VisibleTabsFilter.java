package app.home.tabs;

import Dc.ResultKt;
import Hc.Continuation;
import Ic.CoroutineSingletons;
import Jc.SuspendLambda;
import Sc.Function4;
import app.experiment.ExperimentVariant;
import app.experiment.model.ExperimentValue;
import java.util.ArrayList;
import kotlin.Unit;

/**
 * Builds the visible tab list from a flag, an experiment variant and a collection-version flag.
 * Tab order follows ScreenConfig.entries.
 */
public final class VisibleTabsFilter extends SuspendLambda implements Function4 {
    public boolean Z$0;
    public ExperimentVariant state;
    public boolean Z$1;

    public VisibleTabsFilter(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        boolean z = (Boolean) obj;
        ExperimentVariant experimentVariant = (ExperimentVariant) obj2;
        boolean z2 = (Boolean) obj3;
        Continuation continuation = (Continuation) obj4;
        VisibleTabsFilter visibleTabsFilter = new VisibleTabsFilter(4, continuation);
        visibleTabsFilter.Z$0 = z;
        visibleTabsFilter.state = experimentVariant;
        visibleTabsFilter.Z$1 = z2;
        return visibleTabsFilter.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean z = this.Z$0;
        ExperimentVariant experimentVariant = this.state;
        boolean z3 = this.Z$1;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ArrayList list;
        // When z is true, SELL stays, only CONTENT is dropped, and the experiment variant is never
        // read.
        if (z) {
            Kc.b_2 entries = ScreenConfig.entries;
            list = new ArrayList<>();
            Dc.x_2 iterator = new Dc.x_2(entries);
            while (iterator.hasNext()) {
                Object next = iterator.next();
                if ((ScreenConfig) next != ScreenConfig.CONTENT) {
                    list.add(next);
                }
            }
        } else {
            // Otherwise SELL is always dropped and the variant decides about CONTENT.
            Kc.b_2 entries = ScreenConfig.entries;
            list = new ArrayList<>();
            Dc.x_2 iterator = new Dc.x_2(entries);
            while (iterator.hasNext()) {
                Object next = iterator.next();
                if ((ScreenConfig) next != ScreenConfig.SELL) {
                    list.add(next);
                }
            }
            // Ordinal 0 keeps the list as it is; any ordinal above 1 throws Dc.n_2.
            int ordinal = ((ExperimentValue) experimentVariant.value).ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw new Dc.n_2(0);
                }
                // the second experiment value also hides the CONTENT tab
                ArrayList withoutContent = new ArrayList<>();
                for (Object item : list) {
                    if ((ScreenConfig) item != ScreenConfig.CONTENT) {
                        withoutContent.add(item);
                    }
                }
                list = withoutContent;
            }
        }
        // Exactly one collection tab survives: z3 true keeps COLLECTION_V2, false keeps
        // COLLECTION. Example: z false, ordinal 0, z3 true gives every entry except SELL and
        // COLLECTION.
        ArrayList arrayList = new ArrayList<>();
        for (Object item : list) {
            ScreenConfig screenConfig = (ScreenConfig) item;
            if (z3 ? screenConfig != ScreenConfig.COLLECTION : screenConfig != ScreenConfig.COLLECTION_V2) {
                arrayList.add(item);
            }
        }
        return arrayList;
    }
}
