/*
 * Derives validation state from a flag and two other values, for use as the transform of a
 * combined flow. invoke copies its first three arguments into a fresh instance with a matching
 * branch id, then runs invokeSuspend at once, which never suspends. Ids 0 to 2 check a name or
 * title and a description by grapheme count, and each yields its own CtaState class. Any other id
 * yields a Boolean built from a request and a fetch result.
 */
package app.collections.deckcreate;

import app.migration2.Request2;
import app.migration2.RetryRequest;
import app.paging.ImportSource;
import app.paging.FetchResult;
import app.util.ListItemUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;
import kotlin.text.StringsKt;

public final class ValidationCoroutine extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    /**
     * invoke sets these fields before invokeSuspend reads them: Z$0 holds the first argument, and
     * L$0 and L$1 hold the second and third.
     */
    public boolean Z$0;
    public Object L$0;
    public Object L$1;
    public final int $id;

    public ValidationCoroutine(int i, Continuation continuation, int i2) {
        // invoke and ScreenFactory both pass 4 here, matching the four invoke parameters.
        super(i, continuation);
        this.$id = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i = this.$id;
        // The first argument is unboxed before the switch, so for every id it must be a non-null
        // Boolean. Otherwise the call throws here.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        switch (i) {
            case 0:
                // Each call builds a new instance instead of writing into this one, so inputs from
                // one emission never remain in another.
                ValidationCoroutine validationCoroutine = new ValidationCoroutine(4, (Continuation) obj4, 0);
                validationCoroutine.Z$0 = booleanValue;
                validationCoroutine.L$0 = (String) obj2;
                validationCoroutine.L$1 = (String) obj3;
                return validationCoroutine.invokeSuspend(Unit.INSTANCE);
            case 1:
                ValidationCoroutine validationCoroutine2 = new ValidationCoroutine(4, (Continuation) obj4, 1);
                validationCoroutine2.Z$0 = booleanValue;
                validationCoroutine2.L$0 = (String) obj2;
                validationCoroutine2.L$1 = (String) obj3;
                return validationCoroutine2.invokeSuspend(Unit.INSTANCE);
            case 2:
                ValidationCoroutine validationCoroutine3 = new ValidationCoroutine(4, (Continuation) obj4, 2);
                validationCoroutine3.Z$0 = booleanValue;
                validationCoroutine3.L$0 = (String) obj2;
                validationCoroutine3.L$1 = (String) obj3;
                return validationCoroutine3.invokeSuspend(Unit.INSTANCE);
            default:
                // Ids 3 and above land here and expect a Request2 and an FetchResult instead of
                // two strings.
                ValidationCoroutine validationCoroutine4 = new ValidationCoroutine(4, (Continuation) obj4, 3);
                validationCoroutine4.Z$0 = booleanValue;
                validationCoroutine4.L$0 = (Request2) obj2;
                validationCoroutine4.L$1 = (FetchResult) obj3;
                return validationCoroutine4.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FetchResult importSource;
        boolean titleValid;
        boolean descriptionValid;
        boolean nameValid;
        int i = this.$id;
        // result starts false and is set true only when every check passes, so any failing check
        // leaves it false.
        boolean result = false;
        boolean flag = this.Z$0;
        switch (i) {
            case 0:
                String str = (String) this.L$0;
                String str2 = (String) this.L$1;
                ResultKt.throwOnFailure(obj);
                // A title is valid when it is not blank and has at most 100 graphemes. For
                // example, 100 graphemes pass, 101 fail, and an all-whitespace title fails at any
                // length.
                if (StringsKt.isBlank(str) || ListItemUtils.countGraphemes(str) > 100) {
                    titleValid = false;
                } else {
                    titleValid = true;
                }
                // The description may be empty or blank. It fails only when it has more than 150
                // graphemes.
                if (ListItemUtils.countGraphemes(str2) > 150) {
                    descriptionValid = false;
                } else {
                    descriptionValid = true;
                }
                // For example, flag false with title "Deck" and an empty description gives
                // CtaState(true). Flag true gives false whatever the text is.
                if (!flag && titleValid && descriptionValid) {
                    result = true;
                }
                return new CtaState(result);
            case 1:
                String str3 = (String) this.L$0;
                String str4 = (String) this.L$1;
                ResultKt.throwOnFailure(obj);
                // Ids 1 and 2 use tighter limits: a non-blank name of at most 24 graphemes and a
                // description of at most 90. For example, a 25-grapheme name fails.
                if (StringsKt.isBlank(str3) || ListItemUtils.countGraphemes(str3) > 24) {
                    nameValid = false;
                } else {
                    nameValid = true;
                }
                if (ListItemUtils.countGraphemes(str4) > 90) {
                    descriptionValid = false;
                } else {
                    descriptionValid = true;
                }
                if (!flag && nameValid && descriptionValid) {
                    result = true;
                }
                // This follows the same rule as id 0 with the id 1 limits, but the result is the
                // uistate CtaState class.
                return new uistate.CtaState(result);
            case 2:
                String str5 = (String) this.L$0;
                String str6 = (String) this.L$1;
                ResultKt.throwOnFailure(obj);
                if (StringsKt.isBlank(str5) || ListItemUtils.countGraphemes(str5) > 24) {
                    nameValid = false;
                } else {
                    nameValid = true;
                }
                if (ListItemUtils.countGraphemes(str6) > 90) {
                    descriptionValid = false;
                } else {
                    descriptionValid = true;
                }
                if (!flag && nameValid && descriptionValid) {
                    result = true;
                }
                // Id 2 checks exactly as id 1 does. It differs only in yielding the app.collection
                // CtaState.
                return new app.collection.CtaState(result);
            default:
                // This branch reads the request and fetch result that invoke's default case stored
                // in L$0 and L$1.
                Request2 request2 = (Request2) this.L$0;
                importSource = (FetchResult) this.L$1;
                ResultKt.throwOnFailure(obj);
                // True only when the flag is set and the request is not a RetryRequest, and then
                // only if the source is not a ImportSource.
                if (flag && !(request2 instanceof RetryRequest)) {
                    // getClass() throws NullPointerException when the fetch result is null. That
                    // happens only once the flag is set and the request is not a RetryRequest.
                    importSource.getClass();
                    if (!(importSource instanceof ImportSource)) {
                        result = true;
                    }
                }
                // This is boxed because the coroutine returns Object.
                return Boolean.valueOf(result);
        }
    }
}
