/*
 * Applies a stored notification subscription type to a BrazeUser passed at invoke time, routing
 * the pair to one of four static routines picked by kind. Kinds 0 and 1 go to the JavaScript
 * interface helpers, 2 goes to the email subscription step, and any other value goes to the push
 * subscription step.
 */
package app.braze;

import com.braze.BrazeUser;
import com.braze.enums.NotificationSubscriptionType;
import com.braze.ui.UserJavascriptInterfaceBase;
import com.braze.ui.actions.brazeactions.steps.SetEmailSubscriptionStep;
import com.braze.ui.actions.brazeactions.steps.SetPushNotificationSubscriptionStep;

import kotlin.jvm.functions.Function1;

public final class SubscriptionAction implements Function1 {
    @Override
    public final Object invoke(final Object target) {
        switch (kind) {
            case 0:
                NotificationSubscriptionType subscriptionType = this.subscriptionType;
                // The argument must be a BrazeUser: any other type makes the cast throw
                // ClassCastException, while null passes the cast and reaches the helper.
                BrazeUser user = (BrazeUser) target;
                return UserJavascriptInterfaceBase.s(subscriptionType, user);
            case 1:
                NotificationSubscriptionType subscriptionType1 = this.subscriptionType;
                BrazeUser user1 = (BrazeUser) target;
                return UserJavascriptInterfaceBase.m(subscriptionType1, user1);
            case 2:
                NotificationSubscriptionType subscriptionType2 = this.subscriptionType;
                BrazeUser user2 = (BrazeUser) target;
                return SetEmailSubscriptionStep.a(subscriptionType2, user2);
            default:
                NotificationSubscriptionType subscriptionType3 = this.subscriptionType;
                BrazeUser user3 = (BrazeUser) target;
                return SetPushNotificationSubscriptionStep.b(subscriptionType3, user3);
        }
    }

    public final int kind;

    public final NotificationSubscriptionType subscriptionType;

    /**
     * Unlike DeepLinkAction and UserAttributeAction, this constructor takes the subscription type
     * first and the kind second.
     */
    public SubscriptionAction(final com.braze.enums.NotificationSubscriptionType subscriptionType, final int kind) {
        this.kind = kind;
        this.subscriptionType = subscriptionType;
    }
}
