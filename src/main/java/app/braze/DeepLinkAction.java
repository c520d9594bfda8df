/*
 * Captures two strings and a kind. On invoke it hands the pair, left then right, to one of eight
 * static routines picked by kind: values 0 to 6 select fixed targets and any other value falls to
 * the default.
 */
package app.braze;

import com.braze.Braze;
import com.braze.ui.UserJavascriptInterfaceBase;

import kotlin.jvm.functions.Function0;

import support.ValueFormatter;

public final class DeepLinkAction implements Function0 {
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                String left = this.left;
                String right = this.right;
                return UserJavascriptInterfaceBase.q(left, right);
            case 1:
                String left1 = this.left;
                String right1 = this.right;
                return Braze.T(left1, right1);
            case 2:
                String left2 = this.left;
                String right2 = this.right;
                return Braze.q0(left2, right2);
            case 3:
                String left3 = this.left;
                String right3 = this.right;
                return Braze.C(left3, right3);
            case 4:
                String left7 = this.left;
                String right7 = this.right;
                return Braze.k(left7, right7);
            case 5:
                String left4 = this.left;
                String right4 = this.right;
                // Kind 5 is the one branch that builds text here. The two literal labels alternate
                // with left and right, so left "a" and right "b" are passed as the first label,
                // "a", the second label, then "b".
                return ValueFormatter.concat("AppsFlyer UDL resolved: af_dp=", left4, ", deep_link_value=", right4);
            case 6:
                String left5 = this.left;
                String right5 = this.right;
                return com.braze.communication.dust.h_2.a(left5, right5);
            default:
                String left6 = this.left;
                String right6 = this.right;
                return com.braze.communication.dust.h_2.b(left6, right6);
        }
    }

    public final int kind;

    public final String left;

    public final String right;

    /**
     * Argument order is kind, then left, then right; swapping the strings changes which slot each
     * one fills in every branch.
     */
    public DeepLinkAction(final int kind, final String left, final String right) {
        this.kind = kind;
        this.left = left;
        this.right = right;
    }
}
