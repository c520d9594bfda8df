/*
 * Packs the arguments of one of two deferred actions into shared slots and runs the matching one
 * when invoked. The five-argument constructor sets kind 0, and invoke passes the stored values to
 * a_2.a and returns its result. The pager constructor sets kind 1. For kind 1, invoke either
 * reports the stream already on screen through the callback or launches a coroutine in the given
 * scope to move the pager to it.
 */
package app.braze.dispatch;

import app.braze.scope.BrazeEventTaskScope;
import app.collection3.CollectionId;
import app.layout.LayoutState;
import app.productdetails2.ListenerKey;
import app.runtime.IntState;

import com.braze.models.outgoing.BrazeProperties;

import coroutines.CoroutineUtils;

import java.math.BigDecimal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class BrazeEventTask implements Function0 {
    /**
     * Selects the branch in invoke: 0 comes from the Braze constructor and 1 from the pager
     * constructor. Any value other than 0 takes the pager branch.
     */
    public final int kind;
    public final int number;
    /**
     * The four Object slots hold different types for each kind and are cast back in invoke, so
     * constructor order and casts must stay in step.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public BrazeEventTask(int streamId, LayoutState pagerState, Function1 onStreamSelected, ListenerKey playbackHolder, CoroutineScope scope) {
        this.kind = 1;
        this.number = streamId;
        this.first = pagerState;
        this.second = onStreamSelected;
        this.third = playbackHolder;
        this.fourth = scope;
    }

    public BrazeEventTask(BrazeProperties brazeProperties, String text, String textAlign, BigDecimal fontSize, int fontWeight) {
        this.kind = 0;
        this.first = brazeProperties;
        this.second = text;
        this.third = textAlign;
        this.fourth = fontSize;
        this.number = fontWeight;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return com.braze.models.outgoing.event.a_2.a((BrazeProperties) this.first, (String) this.second, (String) this.third,
                        (BigDecimal) this.fourth, this.number);
            default:
                {
                    LayoutState pagerState = (LayoutState) this.first;
                    Function1 onStreamSelected = (Function1) this.second;
                    ListenerKey playbackHolder = (ListenerKey) this.third;
                    CoroutineScope scope = (CoroutineScope) this.fourth;
                    // Reads the page index at invoke time, not at construction. With target 2 and
                    // current page 2 the selection callback fires; with current page 1 a coroutine
                    // is launched instead.
                    int current = ((IntState) pagerState.position.index).getIntValue();
                    int target = this.number;
                    if (target == current) {
                        long id = playbackHolder.id;
                        onStreamSelected.invoke(new CollectionId(id));
                    } else {
                        CoroutineUtils.launch(scope, null, new BrazeEventTaskScope(target, null, pagerState), 3);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
