/*
 * Runs a confirm-credentials request, asking the authenticator to verify an existing account again
 * for one user. The constructor passes the caller's response, user, authenticator entry and
 * account name to the Session base class and keeps the account and options. performRequest hands
 * those two values to the bound authenticator with this session as the reply callback, so the
 * outcome flows through the inherited result and error handlers.
 */
package he.service;

import android.accounts.Account;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountManagerResponse;
import android.os.Bundle;
import android.os.RemoteException;

import kotlin.Metadata;

@Metadata(bv = {}, d1 = "", d2 = {
    "he/service/HEAccountManagerService$Companion$HEAccountManagerServiceImpl$OooO0o",
    "Lhe/service/HEAccountManagerService$Companion$HEAccountManagerServiceImpl$Session;",
    "Lhe/service/HEAccountManagerService$Companion$HEAccountManagerServiceImpl;",
    "", "", "core_release"}, k = 1, mv = {1, 6, 0})
public final class ConfirmCredentialsSession extends HEAccountManagerService.Companion.HEAccountManagerServiceImpl.Session {
    public final HEAccountManagerService.Companion.HEAccountManagerServiceImpl serviceImpl;
    public final IAccountManagerResponse response;
    public final int userId;
    public final HEAccountManagerService.Companion.HEAccountManagerServiceImpl.ServiceEntry authenticatorInfo;
    public final boolean expectActivityLaunch;
    // The account to verify and the authenticator options, sent on unchanged.
    public final Account $account;
    public final Bundle $options;

    public ConfirmCredentialsSession(HEAccountManagerService.Companion.HEAccountManagerServiceImpl serviceImpl, IAccountManagerResponse response, int userId, HEAccountManagerService.Companion.HEAccountManagerServiceImpl.ServiceEntry authenticatorInfo, boolean expectActivityLaunch, Account account, Bundle options, String accountName) {
        // The separately supplied account name goes to the base class; it is not derived from the
        // account argument.
        serviceImpl.super(response, userId, authenticatorInfo, expectActivityLaunch, true, accountName, true, true);
        this.serviceImpl = serviceImpl;
        this.response = response;
        this.userId = userId;
        this.authenticatorInfo = authenticatorInfo;
        this.expectActivityLaunch = expectActivityLaunch;
        this.$account = account;
        this.$options = options;
    }

    @Override
    public void performRequest() throws RemoteException {
        // If no authenticator is available, the call returns without contacting anything or
        // reporting an error.
        IAccountAuthenticator authenticator = this.getAuthenticator();
        if (authenticator != null) {
            // Only the stored account and options are sent; the account name given to the base
            // class is not part of this call.
            authenticator.confirmCredentials(this, this.$account, this.$options);
        }
    }
}
