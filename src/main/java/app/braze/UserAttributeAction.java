/*
 * Holds a key and value pair. When invoked with a BrazeUser, it hands key, value and user to one
 * of four static routines chosen by kind: 0, 1 and 2 go to the JavaScript interface helpers, and
 * any other value goes to the custom attribute array step.
 */
package app.braze;

import com.braze.BrazeUser;
import com.braze.ui.UserJavascriptInterfaceBase;
import com.braze.ui.actions.brazeactions.steps.AddToCustomAttributeArrayStep;

import kotlin.jvm.functions.Function1;

public final class UserAttributeAction implements Function1 {
    @Override
    public final Object invoke(final Object target) {
        switch (kind) {
            case 0:
                String value = this.value;
                // A non-BrazeUser argument fails here with ClassCastException before any routine
                // runs.
                BrazeUser user = (BrazeUser) target;
                return UserJavascriptInterfaceBase.i(key, value, user);
            case 1:
                String value1 = this.value;
                BrazeUser user1 = (BrazeUser) target;
                return UserJavascriptInterfaceBase.h(key, value1, user1);
            case 2:
                String value3 = this.value;
                BrazeUser user3 = (BrazeUser) target;
                return UserJavascriptInterfaceBase.d(key, value3, user3);
            default:
                String value2 = this.value;
                BrazeUser user2 = (BrazeUser) target;
                return AddToCustomAttributeArrayStep.a(key, value2, user2);
        }
    }

    public final int kind;

    public final String key;

    public UserAttributeAction(final int kind, final String key, final String value) {
        this.kind = kind;
        this.key = key;
        this.value = value;
    }

    /**
     * Set by the constructor like key; declaring it after the constructor does not change when it
     * is assigned.
     */
    public final String value;
}
