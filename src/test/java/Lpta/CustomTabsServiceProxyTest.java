/*
 * Checks that CustomTabsServiceProxy turns each call into one binder transaction, and that the
 * service's integer reply becomes the call's result. Each test gives a FakeService to a proxy and
 * calls a proxy method. It then reads back the transaction code and arguments that onTransact
 * stored in the fake's fields. The fake answers every transaction with no exception followed by
 * its answer field, so setting answer before a call chooses what the proxy returns.
 */
package Lpta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomTabsServiceProxyTest {
    /** Service side: checks the token, reads what the proxy wrote, answers with a result. */
    static final class FakeService extends Binder {
        int code;
        Uri uri;
        Bundle bundle;
        String origin;
        ArrayList<Bundle> list = new ArrayList<>();
        int answer = 1;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // enforceInterface throws unless the proxy wrote the ICustomTabsService descriptor
            // first, so every call here also checks that token.
            data.enforceInterface(ICustomTabsService.DESCRIPTOR);
            this.code = code;
            // Only code 2, which warmup uses, carries no callback binder. Every other code has a
            // strong binder right after the token, which is read and dropped so the later reads
            // line up.
            if (code != 2) {
                data.readStrongBinder();
            }
            if (code == 8) {
                origin = data.readString();
            } else if (code == 7 || code == 4) {
                // Nullable parcelables use the flag-then-value form: an int of 0 means null, and
                // any other value means the object follows.
                uri = data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null;
            }
            if (code == 8 || code == 13 || code == 4) {
                // bundle is overwritten on each call with these codes. So after sendPostMessage
                // with null extras it reads back as null, even though extraCommand stored one
                // earlier.
                bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
            }
            if (code == 4) {
                // A typed list is written as a count, then for each element a non-null flag int
                // and the bundle. The flag is read and ignored here.
                int n = data.readInt();
                for (int i = 0; i < n; i++) {
                    data.readInt();
                    list.add(Bundle.CREATOR.createFromParcel(data));
                }
            }
            reply.writeNoException();
            reply.writeInt(answer);
            return true;
        }
    }

    private static CustomTabsServiceProxy proxy(FakeService service) {
        CustomTabsServiceProxy proxy = new CustomTabsServiceProxy();
        // Setting the binder directly means no service connection is needed.
        proxy.remote = service;
        return proxy;
    }

    @Test
    public void callsReachTheServiceWithTheirArguments() throws Exception {
        FakeService service = new FakeService();
        CustomTabsServiceProxy proxy = proxy(service);

        assertTrue(proxy.warmup());
        assertEquals(2, service.code);

        Bundle extras = new Bundle();
        extras.putString("k", "v");
        assertTrue(proxy.extraCommand(null, extras));
        assertEquals(13, service.code);
        assertEquals("v", service.bundle.getString("k"));

        // With answer 7, sendPostMessage hands back the raw int, while warmup and the other
        // boolean calls map the reply to true or false.
        service.answer = 7;
        assertEquals(7, proxy.sendPostMessage(null, "hello", null));
        assertEquals("hello", service.origin);
        assertNull(service.bundle);

        Bundle one = new Bundle();
        one.putInt("n", 1);
        service.answer = 1;
        assertTrue(proxy.prefetchWithList(null, Uri.parse("https://example.org/a"), null,
                new ArrayList<>(Arrays.asList(one))));
        assertEquals(4, service.code);
        assertEquals("https://example.org/a", service.uri.toString());
        assertEquals(1, service.list.get(0).getInt("n"));
    }

    @Test
    public void zeroReplyMeansFalse() throws Exception {
        FakeService service = new FakeService();
        service.answer = 0;
        // A reply of 0 makes newSession return false, and the fake records code 3 for it.
        assertFalse(proxy(service).newSession(null));
        assertEquals(3, service.code);
    }
}
