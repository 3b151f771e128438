/*
 * Exercises two pieces of the sandbox: a hook that answers the package manager's content-provider
 * query, and ReflectiveCodec, which builds a Codec from a class name. A system-side query stub is
 * wrapped by ServiceProxyHandler with ComponentResolver's providerMapHook, and calls made through
 * the proxy are checked. For the bound target process the hook returns the provider placed in
 * ProviderInstaller's map; for another process it returns the stub's own list. tearDown clears the
 * shared provider map, the bound target and ReflectiveListBridge.clazz, so later tests start
 * empty.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.pm.ParceledListSlice;
import android.content.pm.ProviderInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.hiddenapi.ProcessContext;
import app.hook3.ServiceProxyHandler;
import app.hooks.ComponentResolver;
import app.storage2.ReflectiveListBridge;
import provider.Codec;
import provider.ReflectiveCodec;

@RunWith(RobolectricTestRunner.class)
public class ProviderInstallerTest {

    /** The provider query of the package manager service, as ProviderMapHook sees it. */
    public interface ProviderQueries {
        /**
         * createProxy implements this interface, and the handler routes this call by the name it
         * was registered under in addHook, "queryContentProviders".
         */
        ParceledListSlice<ProviderInfo> queryContentProviders(String processName, int uid, long flags, String metaDataKey);
    }

    /** A codec that ReflectiveCodec loads by its name. */
    public static class ReversingCodec implements Codec {
        @Override
        public boolean verify(String s) {
            return !s.isEmpty();
        }

        @Override
        public byte[] encode(String s, byte[] key) {
            return new StringBuilder(s).reverse().toString().getBytes();
        }

        @Override
        public String decode(byte[] b, byte[] value) {
            return new StringBuilder(new String(b)).reverse().toString();
        }
    }

    @After
    public void tearDown() {
        ProviderInstaller.getInstance().getProviders().clear();
        ProcessContext.INSTANCE.bindTarget(null, null, null, null, 0);
        ReflectiveListBridge.clazz = null;
    }

    @Test
    public void theSpaceProcessIsAnsweredWithItsInstalledProvidersAndCodecsLoadByName() {
        // Binds "com.game" as the target. In the queries below, processName "com.game" gets the
        // installed provider and "com.other" gets the stub's list.
        ProcessContext.INSTANCE.bindTarget(RuntimeEnvironment.getApplication(), "com.game", "com.game", "0", 0);
        ProviderInfo files = new ProviderInfo();
        files.packageName = "com.game";
        files.name = "com.game.FilesProvider";
        files.authority = "com.game.files";
        files.processName = "com.game";
        // collectProviders fills this map from the ActivityThread's bind data, whose field names are
        // hidden strings; the test puts the provider there as it would
        ProviderInstaller.getInstance().getProviders().put(files.authority, files);
        // the wrapper list class is named by a hidden string too
        ReflectiveListBridge.clazz = ParceledListSlice.class;

        ProviderInfo phones = new ProviderInfo();
        phones.authority = "com.android.contacts";
        // Whatever it is asked, the stub answers with a single contacts provider.
        ProviderQueries system = (processName, uid, flags, key) -> new ParceledListSlice<>(new ArrayList<>(Arrays.asList(phones)));
        ServiceProxyHandler handler = new ServiceProxyHandler(system);
        handler.addHook("queryContentProviders", ComponentResolver.getInstance().providerMapHook);
        ProviderQueries hooked = handler.createProxy(ProviderQueries.class);

        List<ProviderInfo> own = hooked.queryContentProviders("com.game", 10001, 0, null).getList();
        assertEquals(1, own.size());
        // assertSame shows that the hook hands back the ProviderInfo object from the map itself,
        // not a copy.
        assertSame(files, own.get(0));
        List<ProviderInfo> other = hooked.queryContentProviders("com.other", 10002, 0, null).getList();
        // Another process name falls through to the stub's answer.
        assertEquals("com.android.contacts", other.get(0).authority);

        Codec codec = new ReflectiveCodec(ReversingCodec.class.getName());
        // The key argument is an empty array because ReversingCodec ignores it.
        assertEquals("cba", new String(codec.encode("abc", new byte[0])));
        assertEquals("abc", codec.decode("cba".getBytes(), new byte[0]));
        assertTrue(codec.verify("x"));
        try {
            // An unknown class name fails with IllegalArgumentException inside the constructor,
            // not at first use.
            new ReflectiveCodec("no.such.Codec");
            fail("an unknown codec class is refused");
        } catch (IllegalArgumentException expected) {
        }
    }
}
