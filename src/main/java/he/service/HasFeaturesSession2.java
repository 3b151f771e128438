/*
 * Asks an authenticator whether an account has a set of features and reduces the answer to a
 * single boolean for the caller. performRequest forwards the account and the feature names with
 * this session as the reply target, and turns a failed remote call into error code 1. onResult
 * bypasses the base class's result handling. It takes the caller's response from the session,
 * reports a null reply as error code 5, and otherwise sends a new bundle that holds only the
 * boolean.
 */
package he.service;

import android.accounts.Account;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountManagerResponse;
import android.os.Bundle;
import android.os.RemoteException;

import kotlin.Metadata;

import org.jetbrains.annotations.Nullable;

import strings.StringDecoder;

import app.log.AppLog;

@Metadata(bv = {}, d1 = "", d2 = {
    "he/service/HEAccountManagerService$Companion$HEAccountManagerServiceImpl$OooOOO0",
    "Lhe/service/HEAccountManagerService$Companion$HEAccountManagerServiceImpl$Session;",
    "Lhe/service/HEAccountManagerService$Companion$HEAccountManagerServiceImpl;",
    "", "", "Landroid/os/Bundle;", "result", "onResult", "core_release"}, k = 1, mv = {1, 6, 0})
public final class HasFeaturesSession2 extends HEAccountManagerService.Companion.HEAccountManagerServiceImpl.Session {
    public final HEAccountManagerService.Companion.HEAccountManagerServiceImpl serviceImpl;
    public final IAccountManagerResponse response;
    public final int userId;
    public final HEAccountManagerService.Companion.HEAccountManagerServiceImpl.ServiceEntry authenticatorInfo;
    public final Account $account;
    public final String[] $features;

    public HasFeaturesSession2(HEAccountManagerService.Companion.HEAccountManagerServiceImpl serviceImpl, IAccountManagerResponse response, int userId, HEAccountManagerService.Companion.HEAccountManagerServiceImpl.ServiceEntry authenticatorInfo, Account account, String[] features, String accountName) {
        serviceImpl.super(response, userId, authenticatorInfo, false, true, accountName, false, false);
        this.serviceImpl = serviceImpl;
        this.response = response;
        this.userId = userId;
        this.authenticatorInfo = authenticatorInfo;
        this.$account = account;
        this.$features = features;
    }

    @Override
    public void performRequest() throws RemoteException {
        // Unlike the other sessions here, a RemoteException from getting or calling the
        // authenticator is caught and reported through onError instead of escaping performRequest.
        try {
            IAccountAuthenticator authenticator = this.getAuthenticator();
            if (authenticator != null) {
                authenticator.hasFeatures(this, this.$account, this.$features);
            }
        }
        catch (RemoteException remoteException) {
            this.onError(1, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResult(@Nullable Bundle bundle) throws RemoteException {
        // responseAndClose hands back the caller's response or null; when it is null, the reply is
        // dropped with no further action.
        IAccountManagerResponse response = this.responseAndClose();
        if (response != null) {
            try {
                if (bundle == null) {
                    // A null reply is reported straight to the caller's response with error code
                    // 5, not routed through this session's onError.
                    response.onError(5, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                Bundle result = new Bundle();
                // Only the boolean is copied into the new bundle; a reply without that entry
                // counts as false, and any other keys the authenticator returned are dropped.
                result.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), bundle.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                response.onResult(result);
            }
            catch (RemoteException remoteException) {
                // A failure while delivering to the caller is logged and swallowed, so onResult
                // does not throw it despite its throws clause.
                AppLog.instance.logError(remoteException);
            }
        }
    }
}
