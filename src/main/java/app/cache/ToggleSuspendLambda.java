/*
 * Five small suspend lambdas share this class, chosen by mode, and each combines a boolean flag
 * with one other value. invokeWith is the entry point: it casts the three arguments for its mode,
 * builds a fresh instance holding the flag and payload, and runs invokeSuspend on that instance at
 * once. invokeSuspend then computes the result from those two fields without suspending. Mode 0
 * yields a Boolean, mode 1 a FlagValue, mode 2 a FetchResult, mode 3 a PreferredProductSet or
 * null, and mode 4 an OutputFormat.
 */
package app.cache;

import app.gamecategory.FlagValue;
import app.paging.PaginatedDataWrapper;
import app.paging.PaginatedStateWithMetaData;
import app.productdetails2.PreferredProductSet;
import app.settings2.OutputFormat;
import base.ExhaustiveException;
import base.ResultUtils;
import callbacks.AnimatedVisibilityContent;
import intrinsics.CoroutineSingletons;
import java.util.Map;
import kotlin.Unit;
import app.paging.ImportSource;
import app.paging.EmptyResult;
import app.paging.FetchResult;
import app.paging.SuccessResult;
import suspending.ContinuationImpl;

public final class ToggleSuspendLambda extends ContinuationImpl implements AnimatedVisibilityContent {
    /**
     * Per-run inputs written by invokeWith onto the new instance before invokeSuspend reads them.
     * The instance that receives invokeWith never reads its own copies.
     */
    public boolean flag;
    public Object payload;
    /**
     * Fixed at construction. invokeWith passes its own mode to the new instance, so both switches
     * take the same branch.
     */
    public final int mode;

    public ToggleSuspendLambda(int arity, coroutines.Continuation continuation, int mode) {
        super(arity, continuation);
        this.mode = mode;
    }

    @Override
    public final Object invokeWith(Object first, Object second, Object third) {
        // Argument order depends on the mode: modes 0, 1 and 3 take the flag first, while modes 2
        // and 4 take it second.
        switch (this.mode) {
            case 0:
                boolean enabled = ((Boolean) first).booleanValue();
                Map map = (Map) second;
                coroutines.Continuation continuation = (coroutines.Continuation) third;
                ToggleSuspendLambda toggleSuspendLambda = new ToggleSuspendLambda(3, continuation, 0);
                toggleSuspendLambda.flag = enabled;
                toggleSuspendLambda.payload = map;
                return toggleSuspendLambda.invokeSuspend(Unit.INSTANCE);
            case 1:
                boolean enabled2 = ((Boolean) first).booleanValue();
                String text = (String) second;
                coroutines.Continuation continuation2 = (coroutines.Continuation) third;
                ToggleSuspendLambda toggleSuspendLambda2 = new ToggleSuspendLambda(3, continuation2, 1);
                toggleSuspendLambda2.flag = enabled2;
                toggleSuspendLambda2.payload = text;
                return toggleSuspendLambda2.invokeSuspend(Unit.INSTANCE);
            case 2:
                FetchResult importSource = (FetchResult) first;
                boolean enabled3 = ((Boolean) second).booleanValue();
                coroutines.Continuation continuation3 = (coroutines.Continuation) third;
                ToggleSuspendLambda toggleSuspendLambda3 = new ToggleSuspendLambda(3, continuation3, 2);
                toggleSuspendLambda3.payload = importSource;
                toggleSuspendLambda3.flag = enabled3;
                return toggleSuspendLambda3.invokeSuspend(Unit.INSTANCE);
            case 3:
                boolean enabled4 = ((Boolean) first).booleanValue();
                PreferredProductSet preferredProductSet = (PreferredProductSet) second;
                coroutines.Continuation continuation4 = (coroutines.Continuation) third;
                ToggleSuspendLambda toggleSuspendLambda4 = new ToggleSuspendLambda(3, continuation4, 3);
                toggleSuspendLambda4.flag = enabled4;
                toggleSuspendLambda4.payload = preferredProductSet;
                return toggleSuspendLambda4.invokeSuspend(Unit.INSTANCE);
            default:
                OutputFormat outputFormat = (OutputFormat) first;
                boolean enabled5 = ((Boolean) second).booleanValue();
                coroutines.Continuation continuation5 = (coroutines.Continuation) third;
                ToggleSuspendLambda toggleSuspendLambda5 = new ToggleSuspendLambda(3, continuation5, 4);
                toggleSuspendLambda5.payload = outputFormat;
                toggleSuspendLambda5.flag = enabled5;
                return toggleSuspendLambda5.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.mode) {
            case 0:
                boolean enabled = this.flag;
                Map map = (Map) this.payload;
                ResultUtils.throwOnFailure(result);
                // True only when the flag is false and Metrics.hasEntries reports entries in the
                // map. A true flag always gives false.
                return Boolean.valueOf(!enabled && Metrics.hasEntries(map));
            case 1:
                boolean enabled2 = this.flag;
                String text = (String) this.payload;
                ResultUtils.throwOnFailure(result);
                // The flag is negated before combining, so a true flag always produces a FlagValue
                // built from false.
                return new FlagValue(!enabled2 && !kotlin.text.v_2.E(text));
            case 2:
                FetchResult importSource = (FetchResult) this.payload;
                boolean enabled3 = this.flag;
                ResultUtils.throwOnFailure(result);
                // ImportSource and EmptyResult pass through unchanged. Only a SuccessResult is
                // rebuilt: it keeps its items and metadata and takes the flag as the middle value.
                if (!(importSource instanceof ImportSource)) {
                    if (importSource instanceof SuccessResult) {
                        PaginatedDataWrapper paginatedDataWrapper = (PaginatedDataWrapper) ((SuccessResult) importSource).data;
                        importSource = new SuccessResult(new PaginatedStateWithMetaData(paginatedDataWrapper.items, enabled3, paginatedDataWrapper.metaData));
                    } else if (!(importSource instanceof EmptyResult)) {
                        // Any other FetchResult subtype is rejected here, so adding a subtype
                        // requires a new branch.
                        throw new ExhaustiveException(0);
                    }
                }
                return importSource;
            case 3:
                boolean enabled4 = this.flag;
                PreferredProductSet preferredProductSet = (PreferredProductSet) this.payload;
                ResultUtils.throwOnFailure(result);
                // A false flag hides the set by returning null.
                return enabled4 ? preferredProductSet : null;
            default:
                OutputFormat outputFormat = (OutputFormat) this.payload;
                boolean enabled5 = this.flag;
                ResultUtils.throwOnFailure(result);
                // A non-null format is returned as is, whatever the flag. Only a missing format is
                // filled in: CSV when the flag is true and PLAIN_TEXT otherwise.
                if (outputFormat == null) {
                    OutputFormat.Companion.getClass();
                    if (enabled5) {
                        outputFormat = OutputFormat.CSV;
                    } else {
                        outputFormat = OutputFormat.PLAIN_TEXT;
                    }
                }
                return outputFormat;
        }
    }
}
