/*
 * Client-side Binder proxy that turns each service call into one blocking transaction on the
 * IBinder held in remote. Every method follows the same order: obtain request and reply parcels,
 * write the interface token, write the arguments, transact with the method's code, let
 * readException rethrow any remote failure, then read one int from the reply. remote is the only
 * state; it must be set before any call, and asBinder hands it back. Both parcels are recycled in
 * finally, so they return to the pool even when a call throws.
 */
package Lpta;

import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.ArrayList;

import aux.CompoundButtonBindingAdapter;

public final class CustomTabsServiceProxy implements ICustomTabsService
{
    /**
     * Target of every transaction; if it is null, each call throws NullPointerException at
     * transact, and the finally block still recycles both parcels.
     */
    public IBinder remote;

    public final boolean sendCommand(ICustomTabsCallback callback, Uri Uri, Bundle bundle) throws RemoteException {
        boolean ok = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try{
            // The receiving stub checks this token before it reads any argument, so the token must
            // come first.
            data.writeInterfaceToken(ICustomTabsService.DESCRIPTOR);
            data.writeStrongInterface(callback);
            // The Uri and then the Bundle go through the shared writer in this order; the receiver
            // reads them in the same sequence, so reordering breaks the call.
            CompoundButtonBindingAdapter.writeTo(data,Uri);
            CompoundButtonBindingAdapter.writeTo(data,bundle);
            // Code 11 selects the remote method, and flags 0 makes the call block until the reply
            // arrives.
            this.remote.transact(11,data,reply,0);
            // Must run before readInt: the reply starts with the exception status, and a failure
            // on the service side is rethrown here.
            reply.readException();
            // Any nonzero int gives true, e.g. 1 or 2; 0 leaves ok false.
            ok = (reply.readInt()!=0)?true:ok;
        }
        finally {
            // Runs even when transact or readException throws, so neither parcel is left
            // unrecycled.
            reply.recycle();
            data.recycle();
        }
        return ok;
    }

    public final IBinder asBinder() {
        return this.remote;
    }

    public final boolean bindPostMessageChannel(ICustomTabsCallback callback, IBinder targetOrigin, Bundle bundle) throws RemoteException {
        boolean ok = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try{
            data.writeInterfaceToken(ICustomTabsService.DESCRIPTOR);
            data.writeStrongInterface(callback);
            // targetOrigin is written as a raw binder, not through the shared writer used for Uri
            // and Bundle arguments.
            data.writeStrongBinder(targetOrigin);
            CompoundButtonBindingAdapter.writeTo(data,bundle);
            this.remote.transact(14,data,reply,0);
            reply.readException();
            ok = (reply.readInt()!=0)?true:ok;
        }
        finally {
            reply.recycle();
            data.recycle();
        }
        return ok;
    }

    public final boolean newSession(ICustomTabsCallback callback) throws RemoteException {
        boolean ok = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try{
            data.writeInterfaceToken(ICustomTabsService.DESCRIPTOR);
            // Only the callback follows the token; code 3 selects this method.
            data.writeStrongInterface(callback);
            this.remote.transact(3,data,reply,0);
            reply.readException();
            ok = (reply.readInt()!=0)?true:ok;
        }
        finally {
            reply.recycle();
            data.recycle();
        }
        return ok;
    }

    public final int sendPostMessage(ICustomTabsCallback callback, String origin, Bundle bundle) throws RemoteException {
        int status = Integer.MIN_VALUE;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try{
            data.writeInterfaceToken(ICustomTabsService.DESCRIPTOR);
            data.writeStrongInterface(callback);
            // origin is written as a plain string, and writeString also accepts null.
            data.writeString(origin);
            CompoundButtonBindingAdapter.writeTo(data,bundle);
            this.remote.transact(8,data,reply,0);
            reply.readException();
            // The int is returned unchanged instead of being turned into a boolean, so the caller
            // gets the service's status value.
            status = reply.readInt();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
        return status;
    }

    public final boolean prefetchUri(ICustomTabsCallback callback, Uri uri) throws RemoteException {
        boolean ok = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try{
            data.writeInterfaceToken(ICustomTabsService.DESCRIPTOR);
            data.writeStrongInterface(callback);
            CompoundButtonBindingAdapter.writeTo(data,uri);
            this.remote.transact(7,data,reply,0);
            reply.readException();
            ok = (reply.readInt()!=0)?true:ok;
        }
        finally {
            reply.recycle();
            data.recycle();
        }
        return ok;
    }

    public final boolean updateVisuals(ICustomTabsCallback callbacks, int index, Uri uri, Bundle bundle) throws RemoteException {
        boolean ok = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try{
            data.writeInterfaceToken(ICustomTabsService.DESCRIPTOR);
            data.writeStrongInterface(callbacks);
            // index goes before the Uri and Bundle to match the receiver's read order.
            data.writeInt(index);
            CompoundButtonBindingAdapter.writeTo(data,uri);
            CompoundButtonBindingAdapter.writeTo(data,bundle);
            this.remote.transact(9,data,reply,0);
            reply.readException();
            ok = (reply.readInt()!=0)?true:ok;
        }
        finally {
            reply.recycle();
            data.recycle();
        }
        return ok;
    }

    public final boolean extraCommand(ICustomTabsCallback callback, Bundle bundle) throws RemoteException {
        boolean ok = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try{
            data.writeInterfaceToken(ICustomTabsService.DESCRIPTOR);
            data.writeStrongInterface(callback);
            CompoundButtonBindingAdapter.writeTo(data,bundle);
            this.remote.transact(13,data,reply,0);
            reply.readException();
            ok = (reply.readInt()!=0)?true:ok;
        }
        finally {
            reply.recycle();
            data.recycle();
        }
        return ok;
    }

    public final boolean warmup() throws RemoteException {
        boolean ok = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try{
            data.writeInterfaceToken(ICustomTabsService.DESCRIPTOR);
            // warmup takes no caller arguments; this long 0 is its only payload after the token.
            data.writeLong(0);
            this.remote.transact(2,data,reply,0);
            reply.readException();
            ok = (reply.readInt()!=0)?true:ok;
        }
        finally {
            reply.recycle();
            data.recycle();
        }
        return ok;
    }

    public final boolean prefetchWithList(ICustomTabsCallback callback, Uri uri, Bundle bundle, ArrayList paramArrayList) throws RemoteException {
        boolean ok = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try{
            data.writeInterfaceToken(ICustomTabsService.DESCRIPTOR);
            data.writeStrongInterface(callback);
            CompoundButtonBindingAdapter.writeTo(data,uri);
            CompoundButtonBindingAdapter.writeTo(data,bundle);
            // A null list throws NullPointerException here, before any transaction is sent.
            final int size = paramArrayList.size();
            // The count goes first so the receiver knows how many elements follow; for two
            // elements, 2 is written and then each element.
            data.writeInt(size);
            for(int i=0;i<size;++i){
                // Each element must be Parcelable, or the cast throws ClassCastException partway
                // through writing.
                CompoundButtonBindingAdapter.writeTo((Parcel)data,(Parcelable)paramArrayList.get(i));
            }
            this.remote.transact(4,data,reply,0);
            reply.readException();
            ok = (reply.readInt()!=0)?true:ok;
        }
        finally {
            reply.recycle();
            data.recycle();
        }
        return ok;
    }
}
