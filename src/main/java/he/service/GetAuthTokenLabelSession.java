/*
 * Fetches the display label for an auth token type from the authenticator and relays it to the
 * caller. performRequest sends the token type to the bound authenticator with this session as the
 * reply target. onResult then rebuilds the reply so that only the label string is passed on
 * through the base class's result handling. The base Session gets no activity launch expectation
 * and no account name.
 */
package he.service;

import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountManagerResponse;
import android.os.Bundle;
import android.os.RemoteException;

import kotlin.Metadata;

import org.jetbrains.annotations.Nullable;

import strings.StringDecoder;

@Metadata(bv = {}, d1 = "", d2 = {
    "he/service/HEAccountManagerService$Companion$HEAccountManagerServiceImpl$OooOO0O",
    "Lhe/service/HEAccountManagerService$Companion$HEAccountManagerServiceImpl$Session;",
    "Lhe/service/HEAccountManagerService$Companion$HEAccountManagerServiceImpl;",
    "", "", "Landroid/os/Bundle;", "result", "onResult", "core_release"}, k = 1, mv = {1, 6, 0})
public final class GetAuthTokenLabelSession extends HEAccountManagerService.Companion.HEAccountManagerServiceImpl.Session {
    public final HEAccountManagerService.Companion.HEAccountManagerServiceImpl serviceImpl;
    public final IAccountManagerResponse response;
    public final int userId;
    public final HEAccountManagerService.Companion.HEAccountManagerServiceImpl.ServiceEntry authenticatorInfo;
    public final String $authTokenType;

    public GetAuthTokenLabelSession(HEAccountManagerService.Companion.HEAccountManagerServiceImpl serviceImpl, IAccountManagerResponse response, int userId, HEAccountManagerService.Companion.HEAccountManagerServiceImpl.ServiceEntry authenticatorInfo, String authTokenType) {
        serviceImpl.super(response, userId, authenticatorInfo, false, false, null, false, false);
        this.serviceImpl = serviceImpl;
        this.response = response;
        this.userId = userId;
        this.authenticatorInfo = authenticatorInfo;
        this.$authTokenType = authTokenType;
    }

    @Override
    public void performRequest() throws RemoteException {
        IAccountAuthenticator authenticator = this.getAuthenticator();
        if (authenticator != null) {
            // Only the token type is sent; no account or options are involved in asking for a
            // label.
            authenticator.getAuthTokenLabel(this, this.$authTokenType);
        }
    }

    @Override
    public void onResult(@Nullable Bundle bundle) throws RemoteException {
        if (bundle != null) {
            // Reads the label from the authenticator's bundle; a missing entry yields null, and
            // that null is still forwarded.
            String label = bundle.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A fresh bundle replaces the authenticator's one, so any other keys it returned are
            // dropped before they reach the caller.
            bundle = new Bundle();
            bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), label);
            super.onResult(bundle);
        } else {
            // A null reply is passed through as null rather than turned into an empty bundle,
            // which leaves its handling to the base class.
            super.onResult(null);
        }
    }
}
