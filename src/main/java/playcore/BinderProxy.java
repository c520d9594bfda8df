/*
 * Client-side wrapper that sends Binder transactions to a remote interface identified by
 * descriptor. A caller first gets a parcel from obtainInterfaceParcel, which carries the interface
 * token, then writes its arguments. It then hands the parcel to one of the transact methods, which
 * always recycle it. The kind field changes no behaviour in these methods, since every branch of
 * each switch does the same thing.
 */
package playcore;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderProxy implements IInterface {
   public final int kind;
   public final IBinder binder;
   public final String descriptor;

   public BinderProxy(IBinder binder, String descriptor, int kind) {
      this.kind = kind;
      this.binder = binder;
      this.descriptor = descriptor;
   }

   @Override
   public final IBinder asBinder() {
      switch(this.kind) {
         case 0:
            return this.binder;
         case 1:
            return this.binder;
         case 2:
            return this.binder;
         default:
            return this.binder;
      }
   }

   /**
    * The interface token is written first so the receiving stub's enforceInterface check accepts
    * the parcel.
    */
   public Parcel obtainInterfaceParcel() {
      switch(this.kind) {
         case 1:
            Parcel parcel1 = Parcel.obtain();
            parcel1.writeInterfaceToken(this.descriptor);
            return parcel1;
         case 2:
            Parcel parcel2 = Parcel.obtain();
            parcel2.writeInterfaceToken(this.descriptor);
            return parcel2;
         default:
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(this.descriptor);
            return parcel;
      }
   }

   /**
    * Makes a synchronous call (flag 0) and returns the reply, which the caller then owns and must
    * recycle. readException rethrows any exception the remote side wrote. On a RuntimeException
    * the reply is recycled before rethrowing, and the request parcel is recycled in every case.
    */
   public Parcel transactAndReadRaw(Parcel data, int code) throws RemoteException {
      Parcel reply = Parcel.obtain();

      try {
         this.binder.transact(code, data, reply, 0);
         reply.readException();
      } catch (RuntimeException e) {
         reply.recycle();
         throw e;
      } finally {
         data.recycle();
      }

      return reply;
   }

   /**
    * Same transaction and recycling rules as transactAndReadRaw; the reply is handed back unread
    * past its exception header.
    */
   public Parcel transactAndReadResult(Parcel data, int code) throws RemoteException {
      Parcel reply = Parcel.obtain();

      try {
         this.binder.transact(code, data, reply, 0);
         reply.readException();
      } catch (RuntimeException e) {
         reply.recycle();
         throw e;
      } finally {
         data.recycle();
      }

      return reply;
   }

   /**
    * Same transaction and recycling rules as transactAndReadRaw.
    */
   public Parcel transactAndReadSafe(Parcel data, int code) throws RemoteException {
      Parcel reply = Parcel.obtain();

      try {
         this.binder.transact(code, data, reply, 0);
         reply.readException();
      } catch (RuntimeException e) {
         reply.recycle();
         throw e;
      } finally {
         data.recycle();
      }

      return reply;
   }

   /**
    * Makes a synchronous call only for its possible exception, recycling both parcels whatever
    * happens. Any Throwable, checked RemoteException included, leaves through rethrow without
    * being declared.
    */
   public void transactAndCheck(Parcel data, int code) {
      try {
         switch(this.kind) {
            case 2: {
               Parcel reply = Parcel.obtain();
               try {
                  this.binder.transact(code, data, reply, 0);
                  reply.readException();
               } finally {
                  data.recycle();
                  reply.recycle();
               }
               return;
            }
            default: {
               Parcel reply = Parcel.obtain();
               try {
                  this.binder.transact(code, data, reply, 0);
                  reply.readException();
               } finally {
                  data.recycle();
                  reply.recycle();
               }
               return;
            }
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Same as transactAndCheck without the kind switch.
    */
   public void transactAndCheckVoid(Parcel data, int code) {
      try {
         Parcel reply = Parcel.obtain();

         try {
            this.binder.transact(code, data, reply, 0);
            reply.readException();
         } finally {
            data.recycle();
            reply.recycle();
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }

   }

   /**
    * Sends transaction code 2 with flag 1, IBinder.FLAG_ONEWAY, so the call returns without
    * waiting and has no reply parcel.
    */
   public void transactOneWay(Parcel data) throws RemoteException {
      try {
         this.binder.transact(2, data, null, 1);
      } finally {
         data.recycle();
      }

   }

   // Rethrows checked exceptions without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
