/*
 * Asks an account's authenticator to update one account's credentials for a given auth token type,
 * passing the caller's options through. performRequest hands this session to updateCredentials as
 * the callback. This class does not override onResult, so replies are handled by the base
 * session's onResult. toDebugString appends the account, token type and options to the base
 * description for logging.
 */
package he.service;

import android.accounts.Account;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountManagerResponse;
import android.os.Bundle;
import android.os.RemoteException;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

import strings.StringDecoder;

@Metadata(bv = {}, d1 = {""}, d2 = {"he/service/HEAccountManagerService$Companion$HEAccountManagerServiceImpl$OooOOOO", "Lhe/service/HEAccountManagerService$Companion$HEAccountManagerServiceImpl$Session;", "Lhe/service/HEAccountManagerService$Companion$HEAccountManagerServiceImpl;", "", "", "", "now", "", "", "core_release"}, k = 1, mv = {1, 6, 0})
public final class UpdateCredentialsSession extends HEAccountManagerService.Companion.HEAccountManagerServiceImpl.Session {
    public final Account account;
    public final String authTokenType;
    public final IAccountManagerResponse response;
    public final HEAccountManagerService.Companion.HEAccountManagerServiceImpl.ServiceEntry serviceEntry;
    public final boolean stripAuth;
    public final HEAccountManagerService.Companion.HEAccountManagerServiceImpl serviceImpl;
    public final int uid;
    public final Bundle options;

    public UpdateCredentialsSession(HEAccountManagerService.Companion.HEAccountManagerServiceImpl impl, IAccountManagerResponse response, int uid, HEAccountManagerService.Companion.HEAccountManagerServiceImpl.ServiceEntry serviceEntry, boolean stripAuth, Account account, String authTokenType, Bundle options, String accountName) {
        // The fifth argument is false here, where RemoveAccountSession passes true; accountName is
        // given only to the base session and not stored.
        impl.super(response, uid, serviceEntry, stripAuth, false, accountName, false, false);
        this.serviceImpl = impl;
        this.response = response;
        this.uid = uid;
        this.serviceEntry = serviceEntry;
        this.stripAuth = stripAuth;
        this.account = account;
        this.authTokenType = authTokenType;
        this.options = options;
    }

    @Override
    public void performRequest() throws RemoteException {
        IAccountAuthenticator authenticator = getAuthenticator();
        // Without an authenticator no request is sent and nothing is reported from here.
        if (authenticator != null) {
            // authTokenType and options are forwarded exactly as stored at construction.
            authenticator.updateCredentials(this, this.account, this.authTokenType, this.options);
        }
    }

    @Override
    @NotNull
    public String toDebugString(long j) {
        Bundle bundle = this.options;
        if (bundle != null) {
            bundle.keySet();
        }
        // A null options bundle is concatenated as the text null rather than throwing.
        return super.toDebugString(j) + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.account + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.authTokenType + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.options;
    }
}
