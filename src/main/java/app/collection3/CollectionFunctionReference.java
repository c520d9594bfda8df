/*
 * One-argument suspend function reference whose target dispatchIndex selects. The single argument
 * is the continuation. 0 calls CollectionRepository.fetchUserProducts with the receiver, 1 casts
 * the receiver and calls its i, 2 calls fetchUserInfo on a DefaultUserInfoClient, and any other
 * value calls execute on a DefaultSuspendAction.
 */
package app.collection3;

import app.action.DefaultSuspendAction;
import app.action.SuspendAction;
import app.user.DefaultUserInfoClient;
import app.account.UserInfoClient;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendFunction;
import kotlin.jvm.functions.Function1;

public final class CollectionFunctionReference
  extends Tc.n_2
  implements Function1, SuspendFunction {
  
  public final int dispatchIndex;

  public CollectionFunctionReference(int paramInt1, Object paramObject, Class paramClass, String paramString1, String paramString2, int paramInt2, int dispatchIndex) {
    // paramInt2 goes second and paramClass third, so the superclass gets the arguments in a
    // different order from this constructor's parameters.
    super(paramInt1, paramInt2, paramClass, paramObject, paramString1, paramString2);
    this.dispatchIndex = dispatchIndex;
  }

  @Override
  public final Object invoke(Object p1) {

    // receiver must match the type the chosen case casts it to, or a ClassCastException is thrown.
    switch (this.dispatchIndex) {
      case 0:
        {
          Continuation continuation = (Continuation) p1;
          return CollectionRepository.fetchUserProducts((CollectionRepository)this.receiver, continuation);
        }
      case 1:
        {
          Continuation continuation = (Continuation) p1;
          return ((io.ktor.utils.io.m_2) (io.ktor.utils.io.G_2) this.receiver).i(continuation);
        }
      case 2:
        {
          Continuation continuation = (Continuation) p1;
          return ((DefaultUserInfoClient) (UserInfoClient) this.receiver).fetchUserInfo(continuation);
        }
      default:
        {
          Continuation continuation = (Continuation) p1;
          return ((DefaultSuspendAction) (SuspendAction) this.receiver).execute(continuation);
        }
    }
  }
}
