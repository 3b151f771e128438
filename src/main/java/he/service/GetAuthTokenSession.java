/*
 * Obtains an auth token for one account from its authenticator and, depending on flags fixed at
 * construction, records the returned account or caches the token. performRequest sends the
 * account, token type and options to the bound authenticator with this session as the reply
 * target. When a reply carries a token, onResult rejects it if it lacks an account name or type.
 * If cacheToken is false, it registers an unknown account in the service's per-user cache under
 * the service's cache lock. If cacheToken is true and the expiry is in the future, it stores the
 * token on the account. Every reply that is not rejected then goes to the base class's onResult
 * unchanged.
 */
package he.service;

import android.accounts.Account;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountManagerResponse;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import kotlin.Metadata;
import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import strings.StringDecoder;

import he.client.account.HEAccount;
import he.client.account.HEToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Metadata(bv = {}, d1 = "", d2 = {
    "he/service/HEAccountManagerService$Companion$HEAccountManagerServiceImpl$OooOO0",
    "Lhe/service/HEAccountManagerService$Companion$HEAccountManagerServiceImpl$Session;",
    "Lhe/service/HEAccountManagerService$Companion$HEAccountManagerServiceImpl;",
    "", "now", "", "", "",
    "", "Landroid/os/Bundle;", "result", "onResult", "core_release"}, k = 1, mv = {1, 6, 0})
public final class GetAuthTokenSession extends HEAccountManagerService.Companion.HEAccountManagerServiceImpl.Session {
    public final HEAccountManagerService.Companion.HEAccountManagerServiceImpl serviceImpl;
    public final IAccountManagerResponse response;
    public final int userId;
    public final HEAccountManagerService.Companion.HEAccountManagerServiceImpl.ServiceEntry authenticatorInfo;
    public final boolean expectActivityLaunch;
    public final Account $account;
    public final String $authTokenType;
    // Selects the onResult bookkeeping: false registers the returned account, true stores the
    // token with its expiry.
    public final boolean $cacheToken;
    public final Bundle $options;
    public final boolean $showDialog;
    // Second half of the token cache key; a null label still produces a key.
    public final String $tokenLabel;

    public GetAuthTokenSession(HEAccountManagerService.Companion.HEAccountManagerServiceImpl serviceImpl, IAccountManagerResponse response, int userId, HEAccountManagerService.Companion.HEAccountManagerServiceImpl.ServiceEntry authenticatorInfo, boolean expectActivityLaunch, Account account, String authTokenType, Bundle options, boolean showDialog, boolean cacheToken, String tokenLabel, String accountName) {
        serviceImpl.super(response, userId, authenticatorInfo, expectActivityLaunch, false, accountName, false, false);
        this.serviceImpl = serviceImpl;
        this.response = response;
        this.userId = userId;
        this.authenticatorInfo = authenticatorInfo;
        this.expectActivityLaunch = expectActivityLaunch;
        this.$account = account;
        this.$authTokenType = authTokenType;
        this.$options = options;
        this.$showDialog = showDialog;
        this.$cacheToken = cacheToken;
        this.$tokenLabel = tokenLabel;
    }

    @Override
    public void performRequest() throws RemoteException {
        IAccountAuthenticator authenticator = this.getAuthenticator();
        if (authenticator != null) {
            // Options go through as given; showDialog, cacheToken and tokenLabel never reach the
            // authenticator and are used only inside this session.
            authenticator.getAuthToken(this, this.$account, this.$authTokenType, this.$options);
        }
    }

    @NotNull
    @Override
    public String toDebugString(long now) {
        StringBuilder stringBuilder = new StringBuilder();
        // Lists the account, token type, options and showDialog flag after the base text, each
        // behind its own decoded separator; the cache flag and the label are left out.
        stringBuilder.append(super.toDebugString(now)).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(this.$account).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(this.$authTokenType).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(this.$options).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(this.$showDialog);
        return stringBuilder.toString();
    }

    @Override
    public void onResult(@Nullable Bundle bundle) throws RemoteException {
        if (bundle != null) {
            String authToken = bundle.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Replies without a token skip all bookkeeping and go straight to the base class.
            if (authToken != null) {
                String accountName = bundle.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String accountType = bundle.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // TextUtils.isEmpty treats null and the empty string alike, so a reply missing
                // either value is reported as error code 5 and never reaches the base class's
                // onResult.
                if (TextUtils.isEmpty(accountType) || TextUtils.isEmpty(accountName)) {
                    this.onError(5, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                if (!this.$cacheToken) {
                    // The lookup and the insertion run under the service's cache lock, so the
                    // existence check and the add are not interleaved with other code holding that
                    // lock; without it, the same account could be added twice.
                    Object lock = this.serviceImpl.cacheLock;
                    HEAccountManagerService.Companion.HEAccountManagerServiceImpl impl = this.serviceImpl;
                    int user = this.userId;
                    synchronized (lock) {
                        // Register the returned account if it is not known yet
                        if (impl.findAccount(user, accountName, accountType) == null) {
                            // The per-user list is created on demand: a user with no entry gets a
                            // new empty list, stored in the cache before the account is added to
                            // it.
                            List accounts = (List) impl.mCache.get(user);
                            if (accounts == null) {
                                accounts = new ArrayList<>();
                                impl.mCache.put(user, accounts);
                            }
                            accounts.add(new HEAccount(user, new Account(accountName, accountType)));
                            // Persisting is called inside the lock, right after the in-memory add.
                            impl.persistAccounts();
                        }
                        Unit unit = Unit.INSTANCE;
                    }
                }
                // A missing expiry reads as 0, which fails the future-time check below, so a token
                // without an expiry is never cached.
                long expiry = bundle.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
                if (this.$cacheToken && expiry > System.currentTimeMillis()) {
                    // The token attaches to the account this request asked for, not to the name
                    // and type in the reply; if that account is not found, the token is simply not
                    // stored.
                    HEAccount account = this.serviceImpl.findAccountForAccount(this.userId, this.$account);
                    // Cached tokens are keyed by token type and label
                    String tokenKey = String.valueOf(this.$authTokenType) + "#" + String.valueOf(this.$tokenLabel);
                    if (account != null) {
                        Map<String, HEToken> tokens = account.getTokens();
                        if (tokens != null) {
                            tokens.put(tokenKey, new HEToken(authToken, expiry));
                        }
                    }
                }
            }
        }
        // The original bundle is forwarded, token included, whether or not the token was cached or
        // the account registered; a null reply is forwarded as null.
        super.onResult(bundle);
    }
}
