/*
 * Deferred log text about a modal, built only when invoke runs. Kind 0 gives the requesting
 * message and every other kind gives the showing one, each with the config's string form appended;
 * kind 5, for example, gives Showing modal followed by the config.
 */
package app.navigation;

import app.compose.TcgModalConfig;

import kotlin.jvm.functions.Function0;

public final class ModalStatusMessage implements Function0 {
    public final int messageKind;
    public final TcgModalConfig modal;

    public ModalStatusMessage(TcgModalConfig tcgModalConfig, int messageKind) {
        this.messageKind = messageKind;
        this.modal = tcgModalConfig;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.messageKind) {
            case 0:
                return "Requesting modal from service " + this.modal;
            default:
                return "Showing modal " + this.modal;
        }
    }
}
