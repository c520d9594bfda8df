/*
 * Receiving side of Binder calls from the Play services process, with kind choosing how incoming
 * transactions are handled. onTransact first sends system codes above
 * IBinder.LAST_CALL_TRANSACTION to Binder's own handling and checks the interface token on all
 * other codes. It then either delegates to a subclass hook or decodes an age-signals or in-app
 * review result Bundle itself. Decoded results complete the stub's task holder and are then
 * delivered to its TaskCallback. Kinds 3 and 4 assume this object is an AgeSignalsStub or
 * ReviewStub, and the casts fail otherwise.
 */
package playcore;

import android.app.PendingIntent;
import android.os.BadParcelableException;
import android.os.BaseBundle;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.util.Date;

import playcore.agesignals.AgeSignalsError;
import playcore.agesignals.AgeSignalsResult;
import playcore.agesignals.AgeSignalsStub;
import playcore.agesignals.AgeSignalsTask;
import playcore.callback.TaskCallback;
import playcore.logging.EventKey;
import playcore.logging.PlayCoreConstants;
import playcore.review.ReviewInfo;
import playcore.review.ReviewStub;
import playcore.review.internal.ReviewConstants;
import playcore.review.internal.ReviewSession;
import playcore.review.internal.ReviewTask;

import support.ValueFormatter;

public abstract class BinderStub extends Binder implements IInterface {
   public final int kind;

   public BinderStub(int kind) {
      super();
      this.kind = kind;
   }

   /**
    * attachInterface registers this object under descriptor, which getInterfaceDescriptor later
    * returns for the token check in onTransact.
    */
   public BinderStub(String descriptor, int kind) {
      super();
      this.kind = kind;
      this.attachInterface(this, descriptor);
   }

   @Override
   public IBinder asBinder() {
      return this;
   }

   /**
    * Default hook for kind 1 that claims no transaction, so such a stub answers false to every
    * code Binder itself does not handle.
    */
   public boolean dispatchFallback(int code, Parcel data, Parcel reply) {
      return false;
   }

   public abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply);

   /**
    * Kind 2 and any kind without its own case go straight to Binder.onTransact with no token
    * check.
    */
   @Override
   public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      switch(this.kind) {
         case 0:
            // Codes above 16777215 (IBinder.LAST_CALL_TRANSACTION) are system transactions handled
            // by Binder.onTransact. Lower codes must carry this stub's descriptor, or
            // enforceInterface throws a SecurityException.
            if (code > 16777215) {
               if (super.onTransact(code, data, reply, flags)) {
                  return true;
               }
            } else {
               data.enforceInterface(this.getInterfaceDescriptor());
            }

            return this.dispatchTransaction(code, data, reply);
         case 1:
            if (code > 16777215) {
               if (super.onTransact(code, data, reply, flags)) {
                  return true;
               }
            } else {
               data.enforceInterface(this.getInterfaceDescriptor());
            }

            return this.dispatchFallback(code, data, reply);
         case 3: {
            if (code > 16777215) {
               if (super.onTransact(code, data, reply, flags)) {
                  return true;
               }
            } else {
               data.enforceInterface(this.getInterfaceDescriptor());
            }

            AgeSignalsStub stub = (AgeSignalsStub)this;
            EventKey logger = stub.logger;
            TaskCallback callback = stub.callback;
            AgeSignalsTask holder = stub.holder;
            // Code 1 carries a result and code 3 an error; any other code is not claimed.
            if (code != 1) {
               if (code != 3) {
                  return false;
               }

               Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
               int constantValue = PlayCoreConstants.value;
               // The Bundle is optional: a leading zero int means null. Any bytes left unread
               // afterwards raise a BadParcelableException that names the unread size.
               BaseBundle bundle = data.readInt() != 0 ? creator.createFromParcel(data) : null;
               int remaining = data.dataAvail();
               if (remaining > 0) {
                  throw new BadParcelableException(ValueFormatter.formatNumber(remaining,
                        "Parcel data not fully consumed, unread size: "));
               }

               // The task holder is completed with the callback before the callback is told the
               // outcome.
               holder.task.complete(callback);
               Object[] args = new Object[1];
               int errorCode = bundle.getInt("error.code");
               args[0] = errorCode;
               // Level 6 is Log.ERROR, so the message is only formatted when error logging is
               // enabled for the PlayCore tag.
               if (Log.isLoggable("PlayCore", 6)) {
                  LogInstrumentation.e("PlayCore", EventKey.format(logger.tag, "onError(%d)", args));
               }

               callback.onError(new AgeSignalsError(errorCode));
            } else {
               Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
               int constantValue = PlayCoreConstants.value;
               BaseBundle bundle = data.readInt() == 0 ? null : creator.createFromParcel(data);
               int remaining = data.dataAvail();
               if (remaining > 0) {
                  throw new BadParcelableException(ValueFormatter.formatNumber(remaining,
                        "Parcel data not fully consumed, unread size: "));
               }

               holder.task.complete(callback);
               logger.log("onCompleteCheckValvoLix");
               AgeSignalsResult result;
               // Without user.status the result is all nulls. Otherwise each field is filled only
               // if its key is present, so a Bundle with user.status and no age keys gives null
               // age bounds.
               if (!bundle.containsKey("user.status")) {
                  result = new AgeSignalsResult(null, null, null, null, null);
               } else {
                  Integer userStatus = bundle.containsKey("user.status")
                        ? Integer.valueOf(bundle.getInt("user.status")) : null;
                  Integer lowerAge = bundle.containsKey("age.range.lower")
                        ? Integer.valueOf(bundle.getInt("age.range.lower")) : null;
                  Integer upperAge = bundle.containsKey("age.range.upper")
                        ? Integer.valueOf(bundle.getInt("age.range.upper")) : null;
                  // The approval date is stored as a long and becomes a Date from that millisecond
                  // value.
                  Date approvalDate = bundle.containsKey("most.recent.approval.date")
                        ? new Date(bundle.getLong("most.recent.approval.date")) : null;
                  String installId = null;
                  if (bundle.containsKey("install.id")) {
                     installId = bundle.getString("install.id");
                  }

                  result = new AgeSignalsResult(userStatus, lowerAge, upperAge, approvalDate, installId);
               }

               callback.onComplete(result);
            }

            return true;
         }
         case 4: {
            if (code > 16777215) {
               if (super.onTransact(code, data, reply, flags)) {
                  return true;
               }
            } else {
               data.enforceInterface(this.getInterfaceDescriptor());
            }

            ReviewStub stub = (ReviewStub)this;
            // Only code 2, the launch-review-flow reply, is claimed.
            if (code != 2) {
               return false;
            }

            Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
            int constantValue = ReviewConstants.value;
            BaseBundle bundle = data.readInt() != 0 ? creator.createFromParcel(data) : null;
            int remaining = data.dataAvail();
            if (remaining > 0) {
               throw new BadParcelableException(ValueFormatter.formatNumber(remaining,
                     "Parcel data not fully consumed, unread size: "));
            }

            ReviewSession session = stub.holder.session;
            if (session != null) {
               TaskCallback callback = stub.callback;
               // The callback is removed from the session's pending set under the session lock,
               // then a ReviewTask is posted to the session handler. Both happen only when a
               // session exists.
               synchronized(session.lock) {
                  session.pending.remove(callback);
               }

               ReviewTask task = new ReviewTask(0, session);
               session.handler().post(task);
            }

            stub.logger.log("onGetLaunchReviewFlowInfo");
            // is_review_no_op reads as false when the key is absent, through Bundle.getBoolean's
            // default.
            PendingIntent intent = (PendingIntent)bundle.get("confirmation_intent");
            boolean reviewNoOp = bundle.getBoolean("is_review_no_op");
            ReviewInfo info = new ReviewInfo(intent, reviewNoOp);
            stub.callback.onComplete(info);
            return true;
         }
         default:
            return super.onTransact(code, data, reply, flags);
      }
   }
}
