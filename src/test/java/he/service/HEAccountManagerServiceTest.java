/*
 * Robolectric test of the account-manager service as a client sees it: every call goes through a
 * Stub.Proxy over the service's binder, so arguments and results are marshalled as in a real
 * transaction. The first test points the service at a file of its own and checks that an account
 * survives a restart on the same file. That covers its password, extras, user data and auth token,
 * and then its removal. The second test lets onCreate set the service up and checks an added
 * account is there in a second instance.
 */
package he.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.core2.AppContextHolder;
import taltarel.IAccountManager;

@RunWith(RobolectricTestRunner.class)
public class HEAccountManagerServiceTest {

    /**
     * Account type shared by both tests; no authenticator for it is installed, so the
     * authenticator list stays empty.
     */
    private static final String TYPE = "com.example.account";

    /** A fresh service on the accounts file, its binder reached through transactions as a caller would. */
    private static IAccountManager startService(File accountsFile) {
        // get() without create() skips onCreate, so the storage file and initialize() below are
        // the only setup the service gets.
        HEAccountManagerService service = Robolectric.buildService(HEAccountManagerService.class).get();
        service.accountManagerImpl.setAccountConfFile(accountsFile);
        service.accountManagerImpl.initialize();
        // Wrapping the binder in a Proxy sends each call through transact with parcels instead of
        // calling the service object directly.
        return new IAccountManager.Stub.Proxy(service.onBind(null));
    }

    @Test
    public void accountIsAddedKeptAcrossRestartAndRemoved() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The holder is filled before any service starts, since it is set up ahead of the service
        // in both tests.
        AppContextHolder.getInstance().init(context);
        File accountsFile = new File(context.getFilesDir(), "accounts");
        Account account = new Account("ann@example.com", TYPE);

        IAccountManager manager = startService(accountsFile);
        Bundle extras = new Bundle();
        extras.putString("region", "north");
        // The first argument of every call is user 0; the extras bundle becomes the account's
        // initial user data.
        assertTrue(manager.addAccountExplicitly(0, account, "secret", extras, null));
        assertEquals(0, manager.getAuthenticatorTypes(0).length); // its authenticator is not installed
        manager.setAuthToken(0, account, "full", "token-1");
        manager.setUserData(0, account, "plan", "gold");
        assertEquals("secret", manager.getPassword(0, account));
        assertEquals("north", manager.getUserData(0, account, "region"));
        // The token stored under "full" is read back by getAccountUserData.
        assertEquals("token-1", manager.getAccountUserData(0, account, "full"));
        // A non-empty file shows the writes reached disk before any restart.
        assertTrue(accountsFile.length() > 0);

        // A second service on the same file stands for a restart: everything below must come from
        // what was written.
        manager = startService(accountsFile);
        assertEquals(1, manager.getAccounts(0, TYPE).length);
        assertEquals(account, manager.getAccounts(0, TYPE)[0]);
        assertEquals("secret", manager.getPassword(0, account));
        assertEquals("gold", manager.getUserData(0, account, "plan"));
        assertEquals("token-1", manager.getAccountUserData(0, account, "full"));

        // Removal must reach the file too: a further restart still finds no account and no
        // password.
        assertTrue(manager.removeAccountExplicitly(0, account));
        assertEquals(0, manager.getAccounts(0, TYPE).length);
        manager = startService(accountsFile);
        assertEquals(0, manager.getAccounts(0, TYPE).length);
        assertNull(manager.getPassword(0, account));
    }

    @Test
    public void serviceStartedAsAndroidStartsItKeepsItsAccountsOverARestart() throws Exception {
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
        Account account = new Account("bob@example.com", TYPE);
        Bundle extras = new Bundle();
        extras.putString("region", "south");
        // create() runs onCreate, so the service chooses its own storage; a second instance built
        // the same way must see the account.
        IAccountManager manager = new IAccountManager.Stub.Proxy(Robolectric.buildService(HEAccountManagerService.class).create().get().onBind(null));
        assertTrue(manager.addAccountExplicitly(0, account, "secret", extras, null));

        manager = new IAccountManager.Stub.Proxy(Robolectric.buildService(HEAccountManagerService.class).create().get().onBind(null));
        assertEquals(1, manager.getAccounts(0, TYPE).length);
        assertEquals("secret", manager.getPassword(0, account));
        assertEquals("south", manager.getUserData(0, account, "region"));
    }
}
