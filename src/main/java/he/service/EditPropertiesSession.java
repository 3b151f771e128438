/*
 * Runs an edit-properties request, which opens the authenticator's own settings for one account
 * type rather than for a particular account. The constructor gives the base Session the caller's
 * response, user and authenticator entry, with no account name. performRequest asks the bound
 * authenticator to edit properties and passes this session to receive the reply. toDebugString
 * adds the requested account type to the base description for diagnostics.
 */
package he.service;

import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountManagerResponse;
import android.os.RemoteException;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

import strings.StringDecoder;

@Metadata(bv = {}, d1 = "", d2 = {
    "he/service/HEAccountManagerService$Companion$HEAccountManagerServiceImpl$OooO",
    "Lhe/service/HEAccountManagerService$Companion$HEAccountManagerServiceImpl$Session;",
    "Lhe/service/HEAccountManagerService$Companion$HEAccountManagerServiceImpl;",
    "", "", "", "now", "", "", "core_release"}, k = 1, mv = {1, 6, 0})
public final class EditPropertiesSession extends HEAccountManagerService.Companion.HEAccountManagerServiceImpl.Session {
    public final HEAccountManagerService.Companion.HEAccountManagerServiceImpl serviceImpl;
    public final IAccountManagerResponse response;
    public final int userId;
    public final HEAccountManagerService.Companion.HEAccountManagerServiceImpl.ServiceEntry authenticatorInfo;
    public final boolean expectActivityLaunch;
    public final String $accountType;

    public EditPropertiesSession(HEAccountManagerService.Companion.HEAccountManagerServiceImpl serviceImpl, IAccountManagerResponse response, int userId, HEAccountManagerService.Companion.HEAccountManagerServiceImpl.ServiceEntry authenticatorInfo, boolean expectActivityLaunch, String accountType) {
        // No account name is passed, because the request targets an account type and not a single
        // account.
        serviceImpl.super(response, userId, authenticatorInfo, expectActivityLaunch, true, null, false, false);
        this.serviceImpl = serviceImpl;
        this.response = response;
        this.userId = userId;
        this.authenticatorInfo = authenticatorInfo;
        this.expectActivityLaunch = expectActivityLaunch;
        // Kept for toDebugString; performRequest reads the type from the authenticator entry
        // instead of from this field.
        this.$accountType = accountType;
    }

    @Override
    public void performRequest() throws RemoteException {
        // A missing authenticator ends the request here, with nothing sent.
        IAccountAuthenticator authenticator = this.getAuthenticator();
        if (authenticator != null) {
            authenticator.editProperties(this, this.getAuthenticatorInfo().getDescription().type);
        }
    }

    @NotNull
    @Override
    public String toDebugString(long now) {
        StringBuilder stringBuilder = new StringBuilder();
        // The result is the base text followed by a decoded separator and the account type, which
        // prints as null when absent.
        stringBuilder.append(super.toDebugString(now)).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(this.$accountType);
        return stringBuilder.toString();
    }
}
