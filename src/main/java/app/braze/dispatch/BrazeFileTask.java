package app.braze.dispatch;

import com.braze.BrazeUser;
import com.braze.support.BrazeFileUtils;

import kotlin.jvm.functions.Function0;

/**
 * Defers a call to one of three static functions, chosen by kind and fed the stored string and
 * int; invoke returns that function's result.
 */
public final class BrazeFileTask implements Function0 {
    public final int kind;
    public final int number;
    public final String text;

    public BrazeFileTask(int id, String str) {
        this.kind = 1;
        this.number = id;
        this.text = str;
    }

    /**
     * Takes kind from triggerType, so passing 1 here reaches the same BrazeFileUtils.e branch as
     * the two-argument constructor. BrazeFileUtils.e and BrazeUser.G receive the int first and the
     * string second.
     */
    public BrazeFileTask(String userId, int entity, int triggerType) {
        this.kind = triggerType;
        this.text = userId;
        this.number = entity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return com.braze.models.outgoing.event.a_2.b(this.text, number);
            case 1:
                return BrazeFileUtils.e(number, this.text);
            default:
                {
                    String text = this.text;
                    return BrazeUser.G(number, text);
                }
        }
    }
}
