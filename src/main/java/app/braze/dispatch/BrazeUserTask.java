/*
 * Defers a call that passes a user id and a JSONObject to a_2.b when kind is 0, or to BrazeUser.b
 * for any other kind, and returns that result.
 */
package app.braze.dispatch;

import com.braze.BrazeUser;

import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class BrazeUserTask implements Function0 {
    public final int kind;
    public final String userId;
    public final JSONObject attributes;

    public BrazeUserTask(String userId, JSONObject customUserAttributes, int worker) {
        // worker is kept only as the branch selector.
        this.kind = worker;
        this.userId = userId;
        this.attributes = customUserAttributes;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return com.braze.models.outgoing.event.a_2.b(userId, attributes);
            default:
                return BrazeUser.b(userId, attributes);
        }
    }
}
