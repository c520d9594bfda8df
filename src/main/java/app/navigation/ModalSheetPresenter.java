/*
 * Turns alert and modal requests into emissions on one shared flow. Each call logs its config and
 * then emits it into delegate. Alerts and modals share the flow, so the emitted values mix both
 * config types.
 */
package app.navigation;

import app.compose.TcgAlertConfig;
import app.compose.TcgModalConfig;
import app.flow2.FlowUtilsKt;

import logging.Logger;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class ModalSheetPresenter implements ModalPresenter {
    public final MutableSharedFlow delegate;

    public ModalSheetPresenter() {
        this.delegate = FlowUtilsKt.createMutableSharedFlow();
    }

    @Override
    public final Object showSheet(TcgAlertConfig alertConfig, Continuation continuation) {
        Logger.infoLazy(3, new AlertLogMessage(alertConfig, 0));
        // When emit suspends, the suspension marker is returned so the caller's coroutine suspends
        // too; otherwise the call completes at once with Unit.
        Object obj = this.delegate.emit(alertConfig, continuation);
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        } else {
            return Unit.INSTANCE;
        }
    }

    @Override
    public final Object showModal(TcgModalConfig modalConfig, Continuation continuation) {
        // Kind 0 selects the requesting-modal text of ModalStatusMessage.
        Logger.infoLazy(3, new ModalStatusMessage(modalConfig, 0));
        Object obj = this.delegate.emit(modalConfig, continuation);
        if (obj != CoroutineSingletons.COROUTINE_SUSPENDED) {
            obj = Unit.INSTANCE;
        }
        return obj;
    }
}
