/*
 * Runs an add-account request for one user against the authenticator entry chosen for its account
 * type. The constructor hands the caller's response, user and authenticator entry to the enclosing
 * service's Session base class and keeps the request arguments. performRequest forwards those
 * arguments to the bound authenticator and passes this session as the reply callback, so the
 * outcome arrives through the inherited result and error handlers. toDebugString adds the calling
 * package and the requested features to the base description.
 */
package he.service;

import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountManagerResponse;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

import strings.StringDecoder;

@Metadata(bv = {}, d1 = "", d2 = {
    "he/service/HEAccountManagerService$Companion$HEAccountManagerServiceImpl$OooO0OO",
    "Lhe/service/HEAccountManagerService$Companion$HEAccountManagerServiceImpl$Session;",
    "Lhe/service/HEAccountManagerService$Companion$HEAccountManagerServiceImpl;",
    "", "", "", "now", "", "", "core_release"}, k = 1, mv = {1, 6, 0})
public final class AddAccountSession extends HEAccountManagerService.Companion.HEAccountManagerServiceImpl.Session {
    public final HEAccountManagerService.Companion.HEAccountManagerServiceImpl serviceImpl;
    public final IAccountManagerResponse response;
    public final int userId;
    public final HEAccountManagerService.Companion.HEAccountManagerServiceImpl.ServiceEntry authenticatorInfo;
    public final boolean expectActivityLaunch;
    // Request arguments captured at construction and read back only by performRequest and
    // toDebugString; none are checked for null here.
    public final String $authTokenType;
    public final Bundle $options;
    public final String $packageName;
    public final String[] $requiredFeatures;

    public AddAccountSession(HEAccountManagerService.Companion.HEAccountManagerServiceImpl serviceImpl, IAccountManagerResponse response, int userId, HEAccountManagerService.Companion.HEAccountManagerServiceImpl.ServiceEntry authenticatorInfo, boolean expectActivityLaunch, String authTokenType, String[] requiredFeatures, Bundle options, String packageName) {
        // No account name is passed to the base class, because no account exists yet for this
        // request; the boolean flags are fixed for this request type.
        serviceImpl.super(response, userId, authenticatorInfo, expectActivityLaunch, true, null, false, true);
        this.serviceImpl = serviceImpl;
        this.response = response;
        this.userId = userId;
        this.authenticatorInfo = authenticatorInfo;
        this.expectActivityLaunch = expectActivityLaunch;
        this.$authTokenType = authTokenType;
        this.$requiredFeatures = requiredFeatures;
        this.$options = options;
        this.$packageName = packageName;
    }

    @Override
    public void performRequest() throws RemoteException {
        // A null authenticator means the request is skipped: nothing is sent and this method
        // reports no error.
        IAccountAuthenticator authenticator = this.getAuthenticator();
        if (authenticator != null) {
            // The account type comes from the authenticator entry's description rather than from a
            // caller argument, and passing this session as the response lets the authenticator's
            // reply come back to it.
            authenticator.addAccount(this, this.getAuthenticatorInfo().getDescription().type, this.$authTokenType, this.$requiredFeatures, this.$options);
        }
    }

    @NotNull
    @Override
    public String toDebugString(long now) {
        StringBuilder stringBuilder = new StringBuilder();
        // Appends the base text, a separator, the package name, a second separator, then the
        // features joined by a third decoded separator; a null features array is appended as the
        // text null instead of failing.
        stringBuilder.append(super.toDebugString(now)).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(this.$packageName).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(this.$requiredFeatures != null ? (Object) TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), this.$requiredFeatures) : (Object) null);
        return stringBuilder.toString();
    }
}
