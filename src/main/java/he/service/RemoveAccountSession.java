/*
 * Asks an account's authenticator whether the account may be removed, then acts on its answer.
 * performRequest passes this session to getAccountRemovalAllowed as the callback, so the
 * authenticator's reply arrives in onResult. If removal is allowed, onResult removes the account
 * for the stored uid. It then reports the outcome to the client once through responseAndClose and
 * hands the reply to the base session.
 */
package he.service;

import android.accounts.Account;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountManagerResponse;
import android.os.Bundle;
import android.os.RemoteException;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import strings.StringDecoder;

@Metadata(bv = {}, d1 = {""}, d2 = {"he/service/HEAccountManagerService$Companion$HEAccountManagerServiceImpl$OooOOO", "Lhe/service/HEAccountManagerService$Companion$HEAccountManagerServiceImpl$Session;", "Lhe/service/HEAccountManagerService$Companion$HEAccountManagerServiceImpl;", "", "now", "", "", "", "", "Landroid/os/Bundle;", "result", "onResult", "core_release"}, k = 1, mv = {1, 6, 0})
public final class RemoveAccountSession extends HEAccountManagerService.Companion.HEAccountManagerServiceImpl.Session {
    public final Account account;
    public final IAccountManagerResponse response;
    public final HEAccountManagerService.Companion.HEAccountManagerServiceImpl.ServiceEntry serviceEntry;
    public final boolean stripAuth;
    public final HEAccountManagerService.Companion.HEAccountManagerServiceImpl serviceImpl;
    public final int uid;

    public RemoveAccountSession(HEAccountManagerService.Companion.HEAccountManagerServiceImpl impl, IAccountManagerResponse response, int uid, HEAccountManagerService.Companion.HEAccountManagerServiceImpl.ServiceEntry serviceEntry, boolean stripAuth, Account account, String accountName) {
        // The fifth argument is true here, where UpdateCredentialsSession passes false;
        // accountName is given only to the base session and not kept.
        impl.super(response, uid, serviceEntry, stripAuth, true, accountName, false, false);
        this.serviceImpl = impl;
        this.response = response;
        this.uid = uid;
        this.serviceEntry = serviceEntry;
        this.stripAuth = stripAuth;
        this.account = account;
    }

    @Override
    public void performRequest() throws RemoteException {
        IAccountAuthenticator authenticator = getAuthenticator();
        // Without an authenticator no request is sent, so this call never leads to onResult.
        if (authenticator != null) {
            authenticator.getAccountRemovalAllowed(this, this.account);
        }
    }

    @Override
    @NotNull
    public String toDebugString(long j) {
        return super.toDebugString(j) + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.account;
    }

    @Override
    public void onResult(@Nullable Bundle bundle) throws RemoteException {
        // Acts only when the reply is non-null, contains the first key and lacks the second. Any
        // other reply, including null, skips removal and the client answer and goes straight to
        // super.onResult.
        if (!(bundle == null || !bundle.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{})) || bundle.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
            boolean allowed = bundle.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (allowed) {
                this.serviceImpl.removeAccount(this.uid, this.account);
            }
            IAccountManagerResponse responseAndClose = responseAndClose();
            if (responseAndClose != null) {
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), allowed);
                try {
                    responseAndClose.onResult(bundle2);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
        super.onResult(bundle);
    }
}
