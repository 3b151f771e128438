/*
 * Runs a bound Android service that keeps its own account store and answers account-manager binder
 * calls for clients that bind to it. onCreate builds one stub object, points it at an accounts
 * file under the service's files directory and initializes it, either at once or through a
 * MethodCall handed to FileProvider2 when the package registry is not ready yet; a package-info
 * callback re-scans authenticators when one package reports in. The stub keeps accounts per user
 * id in a cache guarded by one lock, rewrites the whole cache to a parcel file after changes and
 * sends change intents. Requests that need an authenticator look it up by account type and start a
 * Session, which binds the authenticator service, runs its request and hands the answer back to
 * the caller's response binder.
 */
package he.service;

import android.accounts.Account;
import android.accounts.AuthenticatorDescription;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.accounts.IAccountManagerResponse;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.IServiceConnection;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.Xml;

import androidx.annotation.Keep;

import app.core.PackageRegistry;
import app.core.RemoteServiceManager;
import app.core2.AppContextHolder;
import app.filter.FileProvider2;
import app.filter.HookObserver;
import app.filter.MethodCall;
import app.filter.PackageInfoCallback;
import app.log.AppLog;
import app.reflect2.ReflectUtil;
import info.shared.constants.FileNameConstants;
import strings.StringDecoder;
import taltarel.IAccountManager;

import kotlin.Metadata;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import he.client.account.HEAccount;
import he.client.account.HEToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Binder-facing service whose only state is the stub held in accountManagerImpl; every bound
 * client talks to that one object, so all of them share its account cache, authenticator map and
 * open sessions.
 */
@Metadata(bv = {}, d1 = "", d2 = {
        "Lhe/service/HEAccountManagerService;",
        "Landroid/app/Service;",
        "Landroid/content/Intent;",
        "intent",
        "",
        "flags",
        "startId",
        "onStartCommand",
        "",
        "onCreate",
        "Landroid/os/IBinder;",
        "onBind",
        "Lhe/service/HEAccountManagerService$Companion$HEAccountManagerServiceImpl;",
        "",
        "Lhe/service/HEAccountManagerService$Companion$HEAccountManagerServiceImpl;",
        "sAccountManagerImpl",
        "<init>",
        "()V",
        "",
        "Companion",
        "core_release"
}, k = 1, mv = {1, 6, 0})
public final class HEAccountManagerService extends Service {
    @NotNull
    public static final Companion companion = new Companion();
    // Created with the service instance and never replaced; onCreate must set its file and
    // initialize it before calls that read the cache are useful, because until then mCache is
    // empty and user 0 has no authenticator map.
    @NotNull
    public final Companion.HEAccountManagerServiceImpl accountManagerImpl = new Companion.HEAccountManagerServiceImpl();
    
    // Returns the same stub for every bind whatever the intent holds; the try only wraps a field
    // read, so clients normally get the stub and never null.
    @Override
    @Nullable
    public IBinder onBind(@Nullable final Intent intent) {
        try {
            return accountManagerImpl;
        } catch (Exception e) {
            AppLog.instance.logError(e);
            return null;
        }
    }
    
    // The accounts file is set on the stub before initialize runs, because loadAccounts goes
    // through ensureAccountConfFile, which only builds its own default path while mAccountConfFile
    // is still null.
    @Override
    public void onCreate() {
        super.onCreate();
        // The accounts file's own folder and name are hidden strings, read as empty (the folder
        // itself would stand for the file): the accounts are kept under a name chosen here.
        accountManagerImpl.setAccountConfFile(new File(getFilesDir(), FileNameConstants.INSTANCE.getAccountsFileName()));
        
        // initialize calls refreshAuthenticators, which queries services through PackageRegistry,
        // so it is run directly only when the registry reports itself initialized; otherwise the
        // same call is wrapped in a MethodCall and handed to FileProvider2.instance.call.
        if (PackageRegistry.Companion.getInstance().isInitialized()) {
            accountManagerImpl.initialize();
        } else {
            FileProvider2.instance.call(new MethodCall() {
                @Override
                public void call() {
                    accountManagerImpl.initialize();
                }
            });
        }
        
        // Listens to package info reported through HookObserver; when the reported package name
        // equals one decoded name, every authenticator of user 0 is re-scanned with a full query
        // (null package filter).
        HookObserver.instance.getObserver().addCallback(new PackageInfoCallback() {
            @Override
            public void onPackageInfo(@Nullable final PackageInfo packageInfo) {
                final String targetPackage = StringDecoder.decode(new byte[]{}, new byte[]{});
                final String packageName = packageInfo == null ? null : packageInfo.packageName;
                // Intrinsics.areEqual compares with null in mind, so a null packageInfo yields a
                // null name and a plain mismatch instead of an exception.
                if (Intrinsics.areEqual(targetPackage, packageName)) {
                    accountManagerImpl.refreshAuthenticators(null);
                }
            }
        });
    }
    
    // Returns the fixed start mode 1 for every start request; the intent, flags and start id are
    // not looked at.
    @Override
    public int onStartCommand(@Nullable final Intent intent, final int n, final int n2) {
        return 1;
    }
    
    // Holder for the nested stub type; it keeps no state and its constructor does nothing.
    @Metadata(d1 = "", d2 = {"Lhe/service/HEAccountManagerService$Companion;", "", "()V", "HEAccountManagerServiceImpl", "core_release"}, k = 1, mv = {1, 6, 0}, xi = 48)
    public static final class Companion {
        public Companion() {
        }

        // Serves the IAccountManager binder interface from an in-memory cache of HEAccount lists
        // keyed by user id. Writes take cacheLock, change the cached HEAccount, call
        // persistAccounts to rewrite the file and mostly broadcastAccountChange.
        // Authenticator-backed calls find a ServiceEntry by account type in mAuthenticators and
        // start a Session subclass; since only user 0 ever gets a type map, those calls for any
        // other user id find no authenticator and answer with an error or an empty result.
        @Metadata(bv = {}, d1 = "", d2 = {"Lhe/service/HEAccountManagerService$Companion$HEAccountManagerServiceImpl;", "LOoooO/OooOO0O$OooO0O0;", "", "userId", "", "type", "", "Landroid/accounts/Account;", "", "account", "password", "", "", "", "OooOO0", "accountToRename", "newName", "", "authTokenType", "packageName", "Landroid/accounts/IAccountManagerResponse;", "response", "Landroid/os/Bundle;", "result", "", "userID", "Lhe/service/HEAccountManagerService$Companion$HEAccountManagerServiceImpl$OooO00o;", "", "Lhe/client/account/HEAccount;", "extras", "", "", "Ljava/io/File;", "OooOOO0", "", "accountName", "accountType", "Landroid/content/pm/ResolveInfo;", "services", "", "map", "name", "", "", "vis", "", "Landroid/content/res/Resources;", "resources", "Landroid/util/AttributeSet;", "attributeSet", "Landroid/accounts/AuthenticatorDescription;", "", "(I)[Landroid/accounts/AuthenticatorDescription;", "features", "(ILandroid/accounts/IAccountManagerResponse;Ljava/lang/String;[Ljava/lang/String;)V", "(ILjava/lang/String;)[Landroid/accounts/Account;", "notifyOnAuthFailure", "expectActivityLaunch", "loginOptions", "authToken", "key", "value", "(ILandroid/accounts/IAccountManagerResponse;Landroid/accounts/Account;[Ljava/lang/String;)V", "options", "requiredFeatures", "optionsIn", "(ILandroid/accounts/IAccountManagerResponse;Ljava/lang/String;Ljava/lang/String;[Ljava/lang/String;ZLandroid/os/Bundle;)V", "", "", "Landroid/content/Context;", "context", "Landroid/content/pm/ServiceInfo;", "serviceInfo", "apkPath", "Landroid/content/res/XmlResourceParser;", "Ljava/util/HashMap;", "Lkotlin/collections/HashMap;", "", "", "visibility", "newVisibility", "(Landroid/accounts/IAccountManagerResponse;Ljava/lang/String;Ljava/lang/String;[Ljava/lang/String;ZLandroid/os/Bundle;)V", "accountTypes", "([Ljava/lang/String;)V", "sessionBundle", "appInfo", "statusToken", "OooOOOo", "Oooo0OO", "Z", "inited", "Ljava/util/LinkedHashMap;", "Lhe/service/HEAccountManagerService$Companion$HEAccountManagerServiceImpl$Session;", "Oooo0o0", "Ljava/util/LinkedHashMap;", "mSessions", "Landroid/util/SparseArray;", "", "Oooo0o", "Landroid/util/SparseArray;", "mCache", "Oooo0oO", "mAuthenticators", "Oooo0oo", "Ljava/lang/Object;", "cacheLock", "Oooo", "Landroid/content/Context;", "mContext", "", "OoooO00", "J", "lastAccountChangeTime", "OoooO0", "CHECK_IN_TIME", "OoooO0O", "Ljava/io/File;", "OooOOO", "()Ljava/io/File;", "(Ljava/io/File;)V", "mAccountConfFile", "OoooO", "OooOOOO", "mAccountVisibilityConfFile", "<init>", "()V", "Session", "core_release"}, k = 1, mv = {1, 6, 0})
        public static final class HEAccountManagerServiceImpl extends IAccountManager.Stub {
            // Set to true only after loadAccounts returns without throwing inside initialize; a
            // failed attempt leaves it false, so a later initialize call tries the whole load
            // again.
            public boolean inited;
            // Open sessions keyed by their toString(); a Session adds itself in its constructor
            // and removes itself in close, and both steps lock on this map itself rather than on
            // cacheLock.
            @NotNull
            public final LinkedHashMap<String, Session> mSessions = new LinkedHashMap<>();
            // Accounts per user id. Lists are created on demand by addAccountInternal and
            // loadAccounts, both of which only add freshly built HEAccount objects, and
            // persistAccounts flattens every list into one file.
            @NotNull
            public final SparseArray<List<HEAccount>> mCache = new SparseArray<>();
            // User id to a map of account type to ServiceEntry. initialize creates only the entry
            // for user 0, as a LinkedHashMap, and refreshAuthenticators asserts that entry exists
            // before clearing and refilling it.
            @NotNull
            public final SparseArray<Map<String, ServiceEntry>> mAuthenticators = new SparseArray<>();
            // Single monitor for reads and writes of cached accounts. Methods such as
            // addAccountInternal call findAccount, which locks it again while it is already held;
            // Java monitors are reentrant, so this nesting does not block.
            @NotNull
            public final Object cacheLock = new Object();
            // Context captured when the stub is constructed; parseAuthenticators passes it on to
            // build Resources for authenticator packages, and a null context only means those
            // Resources are made without display metrics or configuration.
            @Nullable
            public final Context mContext = AppContextHolder.Companion.getInstance().getContext();
            // Wall-clock millis of the last throttled save. It starts at 0, is written as the last
            // field of the accounts file and is read back by loadAccounts, so the twelve-hour
            // window survives restarts.
            public long lastAccountChangeTime;
            // 12 × 60 × 60 × 1000 = 43,200,000 ms, twelve hours: the least gap throttledSave needs
            // between two of its extra saves.
            public final long CHECK_IN_TIME = 12L * 60L * 60L * 1000L;
            // Target of persistAccounts and source of loadAccounts; onCreate sets it, and when
            // still null ensureAccountConfFile builds a path under a context directory and caches
            // it here.
            @Nullable
            public File mAccountConfFile;
            @Nullable
            public File mAccountVisibilityConfFile;
            
            public HEAccountManagerServiceImpl() {
            }
            
            // Adds account only if user n has no account with the same name and type; returns
            // false for a null account or a duplicate. The new HEAccount gets the password and
            // only the String-valued extras as user data; other extra types are dropped, e.g.
            // extras {"a": "x", "b": 5} store only a = "x". The account is appended to the user's
            // list, then the file is rewritten and a change is broadcast.
            public final boolean addAccountInternal(final int n, final Account account, final String s, final Bundle bundle) {
                if (account == null) {
                    return false;
                }
                final Object cacheLock = this.cacheLock;
                synchronized (cacheLock) {
                    // The duplicate check and the append happen in one hold of cacheLock, so two
                    // concurrent adds of the same name and type cannot both pass the check.
                    if (this.findAccount(n, account.name, account.type) == null) {
                        final HEAccount account2 = new HEAccount(n, account);
                        account2.setPassword(s);
                        if (bundle != null) {
                            for (final String s2 : bundle.keySet()) {
                                final Object value = bundle.get(s2);
                                if (value instanceof String) {
                                    account2.getUserData().put(s2, (String) value);
                                }
                            }
                        }
                        List<HEAccount> accounts;
                        // A user with no list yet gets an empty ArrayList registered in mCache
                        // before the append, so the first account of a user id creates that user's
                        // entry.
                        if ((accounts = this.mCache.get(n)) == null) {
                            accounts = new ArrayList<HEAccount>();
                            this.mCache.put(n, accounts);
                        }
                        accounts.add(account2);
                        this.persistAccounts();
                        this.broadcastAccountChange(account2.getUserId());
                        return true;
                    }
                }
                return false;
            }
            
            // Empties the account's per-package visibility map in place instead of replacing it;
            // false when user n has no such account. The file is rewritten and a change broadcast
            // even if the map was null or already empty.
            @TargetApi(26)
            public final boolean clearAccountVisibility(final int n, final Account account) {
                final HEAccount accountForAccount = this.findAccountForAccount(n, account);
                if (accountForAccount == null) {
                    return false;
                }
                final Map<String, Integer> visibility = accountForAccount.getVisibility();
                if (visibility != null) {
                    visibility.clear();
                }
                this.persistAccounts();
                this.broadcastAccountChange(n);
                return true;
            }
            
            // Sets the password to s and empties both the plain auth-token map and the timed
            // HEToken map, then persists and broadcasts. setPassword passes the new password and
            // clearPassword passes null, so any password change also drops every stored token of
            // that account; an unknown account is ignored silently.
            public final void clearAuthTokens(final int n, final Account account, final String s) {
                final Object cacheLock = this.cacheLock;
                synchronized (cacheLock) {
                    final HEAccount accountForAccount = this.findAccountForAccount(n, account);
                    if (accountForAccount == null) {
                        return;
                    }
                    accountForAccount.setPassword(s);
                    accountForAccount.getAuthTokens().clear();
                    accountForAccount.getTokens().clear();
                    this.persistAccounts();
                    this.broadcastAccountChange(n);
                }
            }
            
            // Sends two intents whose actions are decoded strings: the first goes through
            // RemoteServiceManager.checkIntent, the second through forwardIntent. It then calls
            // throttledSave; since callers persist just before broadcasting, that adds at most one
            // more write per twelve hours.
            @SuppressLint({"BlockedPrivateApi"})
            public final void broadcastAccountChange(final int n) {
                final String action = StringDecoder.decode(new byte[] {}, new byte[] {});
                final Intent intent = new Intent(action);
                RemoteServiceManager.companion.getInstance().checkIntent(intent);
                final Intent intent2 = new Intent(StringDecoder.decode(new byte[] {}, new byte[] {}));
                RemoteServiceManager.companion.getInstance().forwardIntent(intent2);
                this.throttledSave(n);
            }
            
            // Reads an authenticator's attributes with indexes fetched reflectively from a class
            // named by a decoded string: one static int[] attribute set and six static Integer
            // indexes. From the TypedArray it takes the type string, four resource ids defaulting
            // to 0 and a boolean defaulting to false, and builds an AuthenticatorDescription whose
            // package name is str and whose last argument is the customTokens flag that
            // getAuthTokenInternal checks later.
            public final AuthenticatorDescription parseAuthenticatorDescription(final Resources resources, final String str, final AttributeSet set) {
                final String className = StringDecoder.decode(new byte[] {}, new byte[] {});
                final int[] attrs = (int[]) ReflectUtil.getStaticFieldByName(className, StringDecoder.decode(new byte[] {}, new byte[] {}));
                TypedArray obtainAttributes;
                // With no Resources nothing can be obtained, and the null TypedArray makes the
                // method return null before the try.
                if (resources == null) {
                    obtainAttributes = null;
                } else {
                    obtainAttributes = resources.obtainAttributes(set, attrs);
                }
                if (obtainAttributes == null) {
                    return null;
                }
                try {
                    final String string = obtainAttributes.getString((Integer) ReflectUtil.getStaticFieldByName(className, StringDecoder.decode(new byte[] {}, new byte[] {})));
                    final int resourceId = obtainAttributes.getResourceId((Integer) ReflectUtil.getStaticFieldByName(className, StringDecoder.decode(new byte[] {}, new byte[] {})), 0);
                    final int resourceId2 = obtainAttributes.getResourceId((Integer) ReflectUtil.getStaticFieldByName(className, StringDecoder.decode(new byte[] {}, new byte[] {})), 0);
                    final int resourceId3 = obtainAttributes.getResourceId((Integer) ReflectUtil.getStaticFieldByName(className, StringDecoder.decode(new byte[] {}, new byte[] {})), 0);
                    final int resourceId4 = obtainAttributes.getResourceId((Integer) ReflectUtil.getStaticFieldByName(className, StringDecoder.decode(new byte[] {}, new byte[] {})), 0);
                    final boolean boolean1 = obtainAttributes.getBoolean((Integer) ReflectUtil.getStaticFieldByName(className, StringDecoder.decode(new byte[] {}, new byte[] {})), false);
                    // An authenticator whose type attribute is missing or empty is dropped:
                    // returning null makes parseAuthenticators skip that service.
                    if (TextUtils.isEmpty((CharSequence)string)) {
                        return null;
                    }
                    return new AuthenticatorDescription(string, str, resourceId, resourceId2, resourceId3, resourceId4, boolean1);
                }
                finally {
                    // Runs on every exit from the try, including the early null return for an
                    // empty type and a failing reflective read, so the TypedArray is always
                    // recycled.
                    obtainAttributes.recycle();
                }
            }
            
            // Finds the entry for account type s under user n while locking on mAuthenticators;
            // null when the user has no map, which holds for every id except 0, or when no parsed
            // authenticator declared that type.
            public final ServiceEntry getAuthenticatorInfo(final int n, final String s) {
                synchronized (this.mAuthenticators) {
                    final Map<String, ServiceEntry> map = this.mAuthenticators.get(n);
                    if (map == null) {
                        return null;
                    }
                    return map.get(s);
                }
            }
            
            // Looks up a timed token kept under the key str + '#' + str2, e.g. str "t" and str2
            // "p" give "t#p". The lookup only goes on when the plain authTokens map also holds an
            // entry for str, and a token whose expiry is at or before now is removed from the
            // timed map and null returned. The removal is only in memory until the next
            // persistAccounts.
            public final String getCachedToken(final int n, final Account account, final String str, final String str2) {
                final long currentTimeMillis = System.currentTimeMillis();
                final HEAccount accountForAccount = this.findAccountForAccount(n, account);
                String s = null;
                Map<String, String> authTokens;
                String s2;
                if (accountForAccount != null && (authTokens = accountForAccount.getAuthTokens()) != null) {
                    s2 = authTokens.get(str);
                }
                else {
                    s2 = null;
                }
                // No plain token for the type ends the lookup here, even when a live timed token
                // exists under the combined key.
                if (s2 == null) {
                    return null;
                }
                final StringBuilder sb = new StringBuilder();
                sb.append(str);
                sb.append('#');
                sb.append(str2);
                final String string = sb.toString();
                final Map<String, HEToken> tokens = accountForAccount.getTokens();
                HEToken token;
                if (tokens == null) {
                    token = null;
                }
                else {
                    token = tokens.get(string);
                }
                if (token == null) {
                    return null;
                }
                // Uses <=, so a token whose expiry equals the current millis already counts as
                // expired and is dropped.
                if (token.getExpiryTime() <= currentTimeMillis) {
                    final Map<String, HEToken> tokens2 = accountForAccount.getTokens();
                    if (tokens2 != null) {
                        tokens2.remove(string);
                    }
                    return null;
                }
                final Map<String, HEToken> tokens3 = accountForAccount.getTokens();
                if (tokens3 != null) {
                    final HEToken heToken = tokens3.get(string);
                    if (heToken != null) {
                        s = heToken.getToken();
                    }
                }
                return s;
            }
            
            // Empties user 0's type map and refills it from services matching a decoded action,
            // limited to package s when s is non-null. The map object itself is kept, so
            // references held elsewhere see the new content; callers in this class always pass
            // null, so every package is queried again. The checkNotNull throws if initialize has
            // not yet created the map.
            public final void refreshAuthenticators(@Nullable final String s) {
                final Map<String, ServiceEntry> map = this.mAuthenticators.get(0);
                Intrinsics.checkNotNull(map);
                map.clear();
                final Intent intent = new Intent(StringDecoder.decode(new byte[] {}, new byte[] {}));
                if (s != null) {
                    intent.setPackage(s);
                }
                final ArrayList<ResolveInfo> collection = new ArrayList<ResolveInfo>();
                // A null result from the registry is treated like no services, leaving the map
                // empty after the clear.
                final List<? extends ResolveInfo> services = PackageRegistry.Companion.getInstance().queryServices(intent, null, 0);
                if (services != null) {
                    collection.addAll(services);
                }
                final Map<String, ServiceEntry> map2 = this.mAuthenticators.get(0);
                Intrinsics.checkNotNull(map2);
                this.parseAuthenticators(collection, map2);
            }
            
            // Removes the first entry in user n's list whose user id, name and type all match obj,
            // then persists and broadcasts and returns true; false when nothing matched or the
            // user has no list. Iterator.remove is used so the list can shrink during the scan
            // without a ConcurrentModificationException.
            public final boolean removeAccount(final int n, final Account obj) {
                final Object cacheLock = this.cacheLock;
                synchronized (cacheLock) {
                    final List<HEAccount> list = this.mCache.get(n);
                    if (list != null) {
                        final Iterator<HEAccount> iterator = list.iterator();
                        while (iterator.hasNext()) {
                            final HEAccount heAccount = iterator.next();
                            if (heAccount != null) {
                                if (n != heAccount.getUserId()) {
                                    continue;
                                }
                                if (!TextUtils.equals((CharSequence)heAccount.getName(), (CharSequence)obj.name)) {
                                    continue;
                                }
                                if (!TextUtils.equals((CharSequence)obj.type, (CharSequence)heAccount.getType())) {
                                    continue;
                                }
                                iterator.remove();
                                this.persistAccounts();
                                this.broadcastAccountChange(n);
                                return true;
                            }
                        }
                    }
                    return false;
                }
            }
            
            // Renames the matching account and returns a new Account with the new name and same
            // type. The old name is stored as the previous name that getPreviousName returns. When
            // no account matches, the given Account is returned unchanged and nothing is written,
            // so the caller sees the old name.
            public final Account renameAccount(final int n, Account account, final String s) {
                final Object cacheLock = this.cacheLock;
                synchronized (cacheLock) {
                    final HEAccount accountForAccount = this.findAccountForAccount(n, account);
                    if (accountForAccount == null) {
                        return account;
                    }
                    accountForAccount.setPreviousName(accountForAccount.getName());
                    accountForAccount.setName(s);
                    this.persistAccounts();
                    account = new Account(accountForAccount.getName(), accountForAccount.getType());
                    this.broadcastAccountChange(n);
                    return account;
                }
            }
            
            // Linear scan of user n's list returning the first account whose name and type equal
            // str and str2 by TextUtils.equals, which treats two nulls as equal; null when the
            // user has no list or no match.
            public final HEAccount findAccount(final int n, final String str, final String str2) {
                final Object cacheLock = this.cacheLock;
                synchronized (cacheLock) {
                    final List<HEAccount> list = this.mCache.get(n);
                    if (list == null) {
                        return null;
                    }
                    for (final HEAccount heAccount : list) {
                        if (!TextUtils.equals((CharSequence)heAccount.getName(), (CharSequence)str)) {
                            continue;
                        }
                        if (!TextUtils.equals((CharSequence)heAccount.getType(), (CharSequence)str2)) {
                            continue;
                        }
                        return heAccount;
                    }
                    return null;
                }
            }
            
            // account must be non-null: its public name and type fields are read directly.
            public final HEAccount findAccountForAccount(final int n, final Account account) {
                return this.findAccount(n, account.name, account.type);
            }
            
            // Runs once per successful load. The authenticator map for user 0 must be put before
            // loadAccounts, because loadAccounts calls refreshAuthenticators, which asserts that
            // map exists; any exception is logged and leaves inited false.
            public final void initialize() {
                synchronized (Boolean.valueOf(this.inited)) {
                    if (this.inited) {
                        return;
                    }
                    try {
                        this.mAuthenticators.put(0, new LinkedHashMap<String, ServiceEntry>());
                        this.loadAccounts();
                        this.inited = true;
                    }
                    catch (Exception e) {
                        AppLog.instance.logError(e);
                    }
                }
            }
            
            // Returns without doing anything only when no file path can be determined.
            // Authenticators are refreshed before the file is checked, so they are loaded even
            // when no accounts file exists yet. An existing file is read whole and parsed in the
            // order persistAccounts writes: an int that is read and not used, an account count,
            // that many HEAccount records, then lastAccountChangeTime.
            public final void loadAccounts() {
                final File ensureAccountConfFile = this.ensureAccountConfFile();
                if (ensureAccountConfFile == null) {
                    return;
                }
                this.refreshAuthenticators(null);
                if (ensureAccountConfFile.exists()) {
                    // The cache is cleared before the read, so on success it holds exactly the
                    // accounts in the file; on a failure, accounts parsed before the error remain.
                    this.mCache.clear();
                    final Parcel obtain = Parcel.obtain();
                    try {
                        final FileInputStream fileInputStream = new FileInputStream(ensureAccountConfFile);
                        // The file length is cast to int and read with one read call; when fewer
                        // bytes arrive than the length, an IOException with a message formatted
                        // from expected and actual counts is thrown and ends up in the catch
                        // below.
                        final int n = (int)ensureAccountConfFile.length();
                        final byte[] array = new byte[n];
                        final int read = fileInputStream.read(array);
                        fileInputStream.close();
                        if (read != n) {
                            final String pattern = StringDecoder.decode(new byte[] {}, new byte[] {});
                            final Locale english = Locale.ENGLISH;
                            final Object[] args = { n, read };
                            final String format = String.format(english, pattern, Arrays.copyOf(args, args.length));
                            throw new IOException(format);
                        }
                        obtain.unmarshall(array, 0, n);
                        // After unmarshall the read position sits at the end of the data, so it is
                        // reset to 0 before the header is read.
                        obtain.setDataPosition(0);
                        obtain.readInt();
                        int n2 = obtain.readInt();
                        // Post-decrement runs the body exactly n2 times, e.g. 3 gives three
                        // records; a zero or negative count reads none and goes straight to the
                        // trailing long.
                        while (n2-- > 0) {
                            final HEAccount heAccount = new HEAccount(obtain);
                            List<HEAccount> list;
                            // Each account goes into the list of its own stored user id, so a
                            // single file holds every user's accounts.
                            if ((list = this.mCache.get(heAccount.getUserId())) == null) {
                                list = new ArrayList<HEAccount>();
                                this.mCache.put(heAccount.getUserId(), list);
                            }
                            list.add(heAccount);
                        }
                        this.lastAccountChangeTime = obtain.readLong();
                    }
                    catch (Exception e) {
                        AppLog.instance.logError(e);
                        // Kept aside, so that the next save does not write over the accounts it could not read
                        ensureAccountConfFile.renameTo(new File(ensureAccountConfFile.getPath() + ".bak"));
                    }
                    finally {
                        obtain.recycle();
                    }
                }
            }
            
            // Returns the cached file if set. Otherwise it asks the current context for a private
            // directory named by a decoded string, creates it if it does not exist, and caches and
            // returns a file with a decoded name inside it; null only when there is no context.
            public final File ensureAccountConfFile() {
                final File mAccountConfFile = this.mAccountConfFile;
                if (mAccountConfFile == null) {
                    final Context mContext = AppContextHolder.Companion.getInstance().getContext();
                    File dir;
                    if (mContext == null) {
                        dir = null;
                    }
                    else {
                        dir = mContext.getDir(StringDecoder.decode(new byte[] {}, new byte[] {}), 0);
                    }
                    if (dir == null) {
                        return null;
                    }
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    return this.mAccountConfFile = new File(dir, StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return mAccountConfFile;
            }
            
            // Rewrites the whole accounts file from the cache: a version int of 1, the total
            // account count over all users, each account's writeToParcel output, then
            // lastAccountChangeTime. Most callers hold cacheLock, so the snapshot is taken without
            // concurrent edits; an exception is logged, the file may be left partly written, and
            // the parcel is recycled after the try.
            public final void persistAccounts() {
                final File ensureAccountConfFile = this.ensureAccountConfFile();
                final Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInt(1);
                    final ArrayList<HEAccount> collection = new ArrayList<HEAccount>();
                    // SparseArray iterates by index in ascending key order, so accounts are
                    // written user by user from the lowest user id, in list order within each
                    // user.
                    for (int size = this.mCache.size(), i = 0; i < size; ++i) {
                        final List<HEAccount> list = this.mCache.valueAt(i);
                        if (list != null) {
                            collection.addAll(list);
                        }
                    }
                    obtain.writeInt(collection.size());
                    for (final HEAccount heAccount : collection) {
                        if (heAccount != null) {
                            heAccount.writeToParcel(obtain, 0);
                        }
                    }
                    obtain.writeLong(this.lastAccountChangeTime);
                    // Opening FileOutputStream without append truncates the file, so the
                    // marshalled bytes replace the previous content.
                    final FileOutputStream fileOutputStream = new FileOutputStream(ensureAccountConfFile);
                    fileOutputStream.write(obtain.marshall());
                    fileOutputStream.close();
                }
                catch (Exception e) {
                    AppLog.instance.logError(e);
                }
                obtain.recycle();
            }
            
            // Merges the given package-to-visibility entries into the account's map with putAll:
            // listed packages are added or overwritten, other packages keep their values. Returns
            // false for a null account, a null map or an unknown account; otherwise it persists
            // and broadcasts.
            @TargetApi(26)
            public final boolean setAccountVisibility(final int n, final Account account, final Map<String, Integer> map) {
                if (account != null) {
                    if (map != null) {
                        final Object cacheLock = this.cacheLock;
                        synchronized (cacheLock) {
                            final HEAccount accountForAccount = this.findAccountForAccount(n, account);
                            if (accountForAccount != null) {
                                final Map<String, Integer> visibility = accountForAccount.getVisibility();
                                if (visibility != null) {
                                    visibility.putAll(map);
                                }
                                this.persistAccounts();
                                this.broadcastAccountChange(n);
                                return true;
                            }
                        }
                        return false;
                    }
                }
                return false;
            }
            
            // Changes the password through HEAccount.updatePassword and then persists and
            // broadcasts; setPassword instead goes through clearAuthTokens, which also empties the
            // token maps.
            @TargetApi(26)
            public final boolean setPasswordInternal(final int n, final Account account, final String s) {
                final Object cacheLock = this.cacheLock;
                synchronized (cacheLock) {
                    final HEAccount accountForAccount = this.findAccountForAccount(n, account);
                    if (accountForAccount == null) {
                        return false;
                    }
                    accountForAccount.updatePassword(s);
                    this.persistAccounts();
                    this.broadcastAccountChange(n);
                    return true;
                }
            }
            
            // Rewrites the file and forwards one more intent with a decoded action only when the
            // gap to lastAccountChangeTime exceeds CHECK_IN_TIME. Math.abs makes a clock moved
            // back by more than twelve hours count too. With the starting value 0, the first
            // change after a fresh start always passes, e.g. now = 1,700,000,000,000 gives a gap
            // far above 43,200,000.
            public final void throttledSave(final int n) {
                final long currentTimeMillis = System.currentTimeMillis();
                if (Math.abs(currentTimeMillis - this.lastAccountChangeTime) > this.CHECK_IN_TIME) {
                    // The timestamp is updated before persisting, so the saved file already
                    // carries the new check time.
                    this.lastAccountChangeTime = currentTimeMillis;
                    this.persistAccounts();
                    final Intent intent = new Intent(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    RemoteServiceManager.companion.getInstance().forwardIntent(intent);
                }
            }
            
            // Only takes effect for loading when called before initialize, since
            // ensureAccountConfFile keeps whatever file is set and builds its default only when
            // this is null.
            public final void setAccountConfFile(@Nullable final File file) {
                this.mAccountConfFile = file;
            }
            
            public final void setAccountVisibilityConfFile(@Nullable final File file) {
                this.mAccountVisibilityConfFile = file;
            }
            
            @Nullable
            public final File getAccountVisibilityConfFile() {
                return this.mAccountVisibilityConfFile;
            }
            
            // s is the account type used to find the authenticator; response and s are required
            // and a missing one throws IllegalArgumentException. With no authenticator the caller
            // gets a result bundle holding s2, s and false under decoded keys rather than an
            // error; otherwise an AddAccountSession is built with the caller's arguments and
            // bound.
            @Override
            public void addAccount(final int n, @Nullable final IAccountManagerResponse accountManagerResponse, @Nullable final String s, @Nullable final String s2, @Nullable final String[] array, final boolean b, @Nullable final Bundle bundle) {
                if (accountManagerResponse == null) {
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                if (s != null) {
                    final ServiceEntry authenticatorInfo = this.getAuthenticatorInfo(n, s);
                    if (authenticatorInfo == null) {
                        try {
                            final Bundle bundle2 = new Bundle();
                            bundle2.putString(StringDecoder.decode(new byte[] {}, new byte[] {}), s2);
                            bundle2.putString(StringDecoder.decode(new byte[] {}, new byte[] {}), s);
                            bundle2.putBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}), false);
                            accountManagerResponse.onResult(bundle2);
                        }
                        catch (RemoteException ex) {
                            AppLog.instance.logError(ex);
                        }
                        return;
                    }
                    new AddAccountSession(this, accountManagerResponse, n, authenticatorInfo, b, s2, array, bundle, s).bindService();
                    return;
                }
                else {
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
            
            @Override
            public void addAccountUnsupported(@Nullable final IAccountManagerResponse accountManagerResponse, @Nullable final Bundle bundle, final boolean b, @Nullable final Bundle bundle2, final int n) throws RemoteException {
                throw new RuntimeException(StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            
            // Adds the account, then applies the visibility map whether or not the add succeeded,
            // so for a duplicate the existing account's visibility is still merged. The returned
            // value reflects only the add; a null map makes the visibility step a no-op.
            @Override
            public boolean addAccountExplicitly(final int n, @Nullable final Account account, @Nullable final String s, @Nullable final Bundle bundle, @Nullable final Map<Object, ? extends Object> map) {
                if (account == null) {
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                final boolean addAccountInternal = this.addAccountInternal(n, account, s, bundle);
                this.setAccountVisibility(n, account, (Map)map);
                return addAccountInternal;
            }
            
            // Same add as addAccountExplicitly but with no visibility step; a null account throws
            // before anything is looked up.
            @Override
            public boolean addAccountWithUserData(final int n, @Nullable final Account account, @NotNull final String s, @Nullable final Bundle bundle) {
                if (account != null) {
                    return this.addAccountInternal(n, account, s, bundle);
                }
                throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            
            // Removal through the authenticator: with no authenticator for the account's type, the
            // caller gets onError with code 7; otherwise a RemoveAccountSession carries the
            // request and the account name and is bound.
            @Override
            public void removeAccountRequest(final int n, @Nullable final IAccountManagerResponse accountManagerResponse, @Nullable final Account account, final boolean b) {
                if (accountManagerResponse == null) {
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                if (account != null) {
                    final ServiceEntry authenticatorInfo = this.getAuthenticatorInfo(n, account.type);
                    if (authenticatorInfo == null) {
                        try {
                            accountManagerResponse.onError(7, StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                        catch (RemoteException ex) {
                            AppLog.instance.logError(ex);
                        }
                        return;
                    }
                    new RemoveAccountSession(this, accountManagerResponse, n, authenticatorInfo, b, account, account.name).bindService();
                    return;
                }
                else {
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
            
            // Removes the account locally without involving an authenticator; a null account gives
            // false instead of throwing.
            @Override
            public boolean removeAccountExplicitly(final int n, @Nullable final Account account) {
                return account != null && this.removeAccount(n, account);
            }
            
            // Renames locally and answers at once with the resulting name and type under decoded
            // keys. When the account is not found, renameAccount hands back the original, so the
            // reply carries the old name.
            @Override
            public void renameAccountRequest(final int n, @NotNull final IAccountManagerResponse accountManagerResponse, @Nullable final Account account, @NotNull final String s) {
                if (account == null) {
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                final Account renamed = this.renameAccount(n, account, s);
                final Bundle bundle = new Bundle();
                bundle.putString(StringDecoder.decode(new byte[] {}, new byte[] {}), renamed.name);
                bundle.putString(StringDecoder.decode(new byte[] {}, new byte[] {}), renamed.type);
                try {
                    accountManagerResponse.onResult(bundle);
                }
                catch (RemoteException ex) {
                    AppLog.instance.logError(ex);
                }
            }
            
            // Stores s2 as the plain token for token type s; account and s are required. An
            // unknown account returns silently, and a found account with a null s2 fails in
            // checkNotNull. The file is rewritten, but no change is broadcast.
            @Override
            public void setAuthToken(final int n, @Nullable final Account account, @Nullable final String s, @Nullable final String s2) {
                if (account == null) {
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                if (s != null) {
                    final Object cacheLock = this.cacheLock;
                    synchronized (cacheLock) {
                        final HEAccount accountForAccount = this.findAccountForAccount(n, account);
                        if (accountForAccount != null) {
                            final Map<String, String> authTokens = accountForAccount.getAuthTokens();
                            if (authTokens != null) {
                                Intrinsics.checkNotNull(s2);
                                authTokens.put(s, s2);
                            }
                            this.persistAccounts();
                        }
                        return;
                    }
                }
                throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            
            // Goes through clearAuthTokens, so setting a password also empties both token maps of
            // the account and broadcasts a change.
            @Override
            public void setPassword(final int n, @Nullable final Account account, @Nullable final String password) {
                if (account == null) {
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                this.clearAuthTokens(n, account, password);
            }
            
            // Stores a null password and empties both token maps through the same path as
            // setPassword.
            @Override
            public void clearPassword(final int n, @Nullable final Account account) {
                if (account != null) {
                    this.clearAuthTokens(n, account, null);
                    return;
                }
                throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            
            // key and account are required. The account is looked up first, then the value is
            // stored and the file rewritten while holding cacheLock; a null value is put as given,
            // and no change is broadcast.
            @Override
            public void setUserData(final int n, @Nullable final Account account, @Nullable final String key, @Nullable final String value) {
                if (key == null) {
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                if (account != null) {
                    final HEAccount accountForAccount = this.findAccountForAccount(n, account);
                    if (accountForAccount == null) {
                        return;
                    }
                    final Object cacheLock = this.cacheLock;
                    synchronized (cacheLock) {
                        accountForAccount.getUserData().put(key, value);
                        this.persistAccounts();
                    }
                    return;
                }
                throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            
            // Sets one package's visibility value for the account, leaving other packages
            // untouched; false when the account is unknown, otherwise persists and broadcasts.
            @Override
            @TargetApi(26)
            public boolean setPackageVisibility(final int n, @NotNull final Account obj, @NotNull final String str, final int n2) {
                final HEAccount accountForAccount = this.findAccountForAccount(n, obj);
                if (accountForAccount == null) {
                    return false;
                }
                final Map<String, Integer> visibility = accountForAccount.getVisibility();
                if (visibility != null) {
                    visibility.put(str, n2);
                }
                this.persistAccounts();
                this.broadcastAccountChange(n);
                return true;
            }
            
            // Package add and remove notices are accepted and ignored; the authenticator map only
            // changes through refreshAuthenticators.
            @Override
            public void onPackagesAdded(@Nullable final String[] isArray) throws RemoteException {
            }
            
            @Override
            public void onPackagesRemoved(@Nullable final String[] isArray) throws RemoteException {
            }
            
            // response, account and s are required, each missing one throwing
            // IllegalArgumentException. The authenticator is found by the account's type; with
            // none the caller gets error code 7, otherwise an UpdateCredentialsSession is built
            // with the account, s, the options bundle and the account name, and bound.
            @Override
            public void getAuthToken(final int n, @Nullable final IAccountManagerResponse accountManagerResponse, @Nullable final Account account, @Nullable final String s, final boolean b, @Nullable final Bundle bundle) {
                if (accountManagerResponse == null) {
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                if (account == null) {
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                if (s != null) {
                    final ServiceEntry authenticatorInfo = this.getAuthenticatorInfo(n, account.type);
                    if (authenticatorInfo == null) {
                        try {
                            accountManagerResponse.onError(7, StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                        catch (RemoteException ex) {
                            AppLog.instance.logError(ex);
                        }
                        return;
                    }
                    new UpdateCredentialsSession(this, accountManagerResponse, n, authenticatorInfo, b, account, s, bundle, account.name).bindService();
                    return;
                }
                else {
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
            
            // Order of checks: a null response throws at the end of the method; a null account or
            // null s is reported to the caller as error code 7; so is a missing authenticator. The
            // caller's bundle is then changed in place: the calling uid and pid from Binder are
            // added under decoded keys, and when b is set a decoded flag is put as true. One
            // string read from the bundle becomes the second half of the timed-token key.
            @Override
            public void getAuthTokenInternal(final int n, @Nullable final IAccountManagerResponse accountManagerResponse, @Nullable final Account account, @Nullable final String s, final boolean b, final boolean b2, @NotNull final Bundle bundle) {
                if (accountManagerResponse != null) {
                    try {
                        if (account == null) {
                            accountManagerResponse.onError(7, StringDecoder.decode(new byte[] {}, new byte[] {}));
                            return;
                        }
                        if (s == null) {
                            accountManagerResponse.onError(7, StringDecoder.decode(new byte[] {}, new byte[] {}));
                            return;
                        }
                    }
                    catch (RemoteException ex) {
                        AppLog.instance.logError(ex);
                        return;
                    }
                    final ServiceEntry authenticatorInfo = this.getAuthenticatorInfo(n, account.type);
                    if (authenticatorInfo == null) {
                        try {
                            accountManagerResponse.onError(7, StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                        catch (RemoteException ex2) {
                            AppLog.instance.logError(ex2);
                        }
                        return;
                    }
                    final String string = bundle.getString(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    // customTokens comes from the boolean parsed in parseAuthenticatorDescription
                    // and decides which of the two token stores is consulted; exactly one of the
                    // two blocks below can apply.
                    final boolean customTokens = authenticatorInfo.getDescription().customTokens;
                    bundle.putInt(StringDecoder.decode(new byte[] {}, new byte[] {}), Binder.getCallingUid());
                    bundle.putInt(StringDecoder.decode(new byte[] {}, new byte[] {}), Binder.getCallingPid());
                    if (b) {
                        bundle.putBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}), true);
                    }
                    // Without custom tokens a stored plain token for type s answers the request at
                    // once with the token, account name and type, and no authenticator is bound.
                    if (!customTokens) {
                        final HEAccount accountForAccount = this.findAccountForAccount(n, account);
                        String s2;
                        if (accountForAccount != null) {
                            s2 = (String) accountForAccount.getAuthTokens().get(s);
                        }
                        else {
                            s2 = null;
                        }
                        if (s2 != null) {
                            final Bundle bundle2 = new Bundle();
                            bundle2.putString(StringDecoder.decode(new byte[] {}, new byte[] {}), s2);
                            bundle2.putString(StringDecoder.decode(new byte[] {}, new byte[] {}), account.name);
                            bundle2.putString(StringDecoder.decode(new byte[] {}, new byte[] {}), account.type);
                            this.sendResult(accountManagerResponse, bundle2);
                            return;
                        }
                    }
                    // With custom tokens only a live timed token under s + '#' + the bundle string
                    // can answer directly; getCachedToken also demands a plain token for s to
                    // exist.
                    if (customTokens) {
                        final String cachedToken = this.getCachedToken(n, account, s, string);
                        if (cachedToken != null) {
                            final Bundle bundle3 = new Bundle();
                            bundle3.putString(StringDecoder.decode(new byte[] {}, new byte[] {}), cachedToken);
                            bundle3.putString(StringDecoder.decode(new byte[] {}, new byte[] {}), account.name);
                            bundle3.putString(StringDecoder.decode(new byte[] {}, new byte[] {}), account.type);
                            this.sendResult(accountManagerResponse, bundle3);
                            return;
                        }
                    }
                    // Falls through to the authenticator when neither store had a token; the
                    // session gets b2, the custom-tokens flag and the bundle string so the result
                    // can be handled by the session.
                    new GetAuthTokenSession(this, accountManagerResponse, n, authenticatorInfo, b2, account, s, bundle, b, customTokens, string, account.name).bindService();
                    return;
                }
                throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            
            // Treats s as the account type: with no authenticator the caller gets error code 7,
            // otherwise an EditPropertiesSession is built with b and s, and bound.
            @Override
            public void getAuthTokenLabel(final int n, @Nullable final IAccountManagerResponse accountManagerResponse, @Nullable final String s, final boolean b) {
                if (accountManagerResponse == null) {
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                if (s != null) {
                    final ServiceEntry authenticatorInfo = this.getAuthenticatorInfo(n, s);
                    if (authenticatorInfo == null) {
                        try {
                            accountManagerResponse.onError(7, StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                        catch (RemoteException ex) {
                            AppLog.instance.logError(ex);
                        }
                        return;
                    }
                    new EditPropertiesSession(this, accountManagerResponse, n, authenticatorInfo, b, s).bindService();
                    return;
                }
                else {
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
            
            // Throws for every call; this overload without a user id is not served.
            @Override
            public void getAuthTokenWithoutUser(@Nullable final IAccountManagerResponse accountManagerResponse, @Nullable final Account account, @Nullable final String s, final boolean b, @Nullable final Bundle bundle) throws RemoteException {
                throw new RuntimeException(StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            
            // Throws for every call; this overload without a user id is not served.
            @Override
            public void getAuthTokenLabelUnsupported(@Nullable final IAccountManagerResponse accountManagerResponse, @Nullable final String s, @Nullable final String s2, @Nullable final String[] array, final boolean b, @Nullable final Bundle bundle) throws RemoteException {
                throw new RuntimeException(StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            
            // s names the account type for the authenticator lookup and s2 is passed to
            // GetAuthTokenLabelSession; both are required, and a missing authenticator gives the
            // caller error code 7.
            @Override
            public void getAuthTokenLabelAsync(final int n, @NotNull final IAccountManagerResponse accountManagerResponse, @Nullable final String s, @Nullable final String s2) {
                if (s != null) {
                    if (s2 != null) {
                        final ServiceEntry authenticatorInfo = this.getAuthenticatorInfo(n, s);
                        if (authenticatorInfo == null) {
                            try {
                                accountManagerResponse.onError(7, StringDecoder.decode(new byte[] {}, new byte[] {}));
                            }
                            catch (RemoteException ex) {
                                AppLog.instance.logError(ex);
                            }
                            return;
                        }
                        new GetAuthTokenLabelSession(this, accountManagerResponse, n, authenticatorInfo, s2).bindService();
                        return;
                    }
                    else {
                        throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                }
                else {
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
            
            // Throws for every call; this overload without a user id is not served.
            @Override
            public void updateCredentials(@Nullable final IAccountManagerResponse accountManagerResponse, @Nullable final Account account, @Nullable final String s) throws RemoteException {
                throw new RuntimeException(StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            
            // Confirms credentials through the authenticator for the account's type: error code 7
            // when none is registered, otherwise a ConfirmCredentialsSession with the options
            // bundle, b and the account name is bound.
            @Override
            public void confirmCredentials(final int n, @Nullable final IAccountManagerResponse accountManagerResponse, @Nullable final Account account, @Nullable final Bundle bundle, final boolean b) {
                if (accountManagerResponse == null) {
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                if (account != null) {
                    final ServiceEntry authenticatorInfo = this.getAuthenticatorInfo(n, account.type);
                    if (authenticatorInfo == null) {
                        try {
                            accountManagerResponse.onError(7, StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                        catch (RemoteException ex) {
                            AppLog.instance.logError(ex);
                        }
                        return;
                    }
                    new ConfirmCredentialsSession(this, accountManagerResponse, n, authenticatorInfo, b, account, bundle, account.name).bindService();
                    return;
                }
                else {
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
            
            // Returns a new HashMap built from the account's visibility map, so changes by the
            // caller do not reach the stored account; null when the account or its map is missing.
            @Override
            @TargetApi(26)
            @Nullable
            public HashMap<String, Integer> getPackageVisibility(final int n, @NotNull final Account account) {
                final HEAccount accountForAccount = this.findAccountForAccount(n, account);
                Map<String, Integer> visibility;
                if (accountForAccount == null) {
                    visibility = null;
                }
                else {
                    visibility = accountForAccount.getVisibility();
                }
                if (visibility == null) {
                    return null;
                }
                return new HashMap<String, Integer>(visibility);
            }
            
            // Returns the stored value for package s, or 0 when the account, its map or the
            // package entry is missing.
            @Override
            @TargetApi(26)
            public int getAccountVisibilityValue(final int n, @NotNull final Account account, @NotNull final String s) {
                final HEAccount accountForAccount = this.findAccountForAccount(n, account);
                if (accountForAccount != null) {
                    final Map<String, Integer> visibility = accountForAccount.getVisibility();
                    if (visibility != null) {
                        final Integer value = visibility.get(s);
                        if (value != null) {
                            return value;
                        }
                    }
                }
                return 0;
            }
            
            // For user n, collects every account of type s2 whose visibility map has an entry for
            // package s, mapping a new Account to that stored value. Accounts with no entry for s
            // are left out instead of being given a default, e.g. two accounts of the type with
            // only one naming s give a one-entry map. Unknown users give an empty map.
            @Override
            @TargetApi(26)
            @NotNull
            public Map<Account, Integer> getAccountsVisibility(final int n, @NotNull final String s, @Nullable final String s2) {
                final HashMap<Account, Integer> hashMap = new HashMap<Account, Integer>();
                final Object cacheLock = this.cacheLock;
                synchronized (cacheLock) {
                    final List<HEAccount> list = this.mCache.get(n);
                    if (list == null) {
                        return hashMap;
                    }
                    for (final HEAccount heAccount : list) {
                        if (!TextUtils.equals((CharSequence)heAccount.getType(), (CharSequence)s2)) {
                            continue;
                        }
                        final Map<String, Integer> visibility = heAccount.getVisibility();
                        // XOR with true negates the test: accounts whose map is null or lacks s
                        // are skipped, so the checkNotNull calls below cannot fail.
                        if ((visibility != null && visibility.containsKey(s)) ^ true) {
                            continue;
                        }
                        final Account account = new Account(heAccount.getName(), heAccount.getType());
                        final Map<String, Integer> visibility2 = heAccount.getVisibility();
                        Intrinsics.checkNotNull(visibility2);
                        final Integer n2 = visibility2.get(s);
                        Intrinsics.checkNotNull(n2);
                        hashMap.put(account, n2);
                    }
                    return hashMap;
                }
            }
            
            // Stamps the current wall-clock millis as the last authentication time and rewrites
            // the file; false for an unknown account, and no change is broadcast.
            @Override
            public boolean updateLastAuthenticatedTime(final int n, @Nullable final Account account) {
                if (account != null) {
                    final Object cacheLock = this.cacheLock;
                    synchronized (cacheLock) {
                        final HEAccount accountForAccount = this.findAccountForAccount(n, account);
                        if (accountForAccount == null) {
                            return false;
                        }
                        accountForAccount.setLastAuthenticatedTime(System.currentTimeMillis());
                        this.persistAccounts();
                        return true;
                    }
                }
                throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            
            // s is an account type and s2 a token value, both required. For each of user n's
            // accounts whose type equals s, compared case-sensitively, every plain-token entry
            // with value s2 and every timed token whose token string is s2 are removed. The file
            // is written once at the end, only if something was removed, and no change is
            // broadcast.
            @Override
            public void invalidateAuthToken(final int n, @Nullable final String s, @Nullable final String s2) {
                if (s == null) {
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                if (s2 == null) {
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                final Object cacheLock = this.cacheLock;
                synchronized (cacheLock) {
                    final List<HEAccount> list = this.mCache.get(n);
                    if (list != null) {
                        boolean changed = false;
                        for (final HEAccount heAccount : list) {
                            if (!StringsKt.equals(heAccount == null ? null : heAccount.getType(), s, false)) {
                                continue;
                            }
                            Map<String, String> authTokens;
                            Iterator<Map.Entry<String, String>> iterator;
                            if (heAccount != null && (authTokens = heAccount.getAuthTokens()) != null) {
                                iterator = authTokens.entrySet().iterator();
                            }
                            else {
                                iterator = null;
                            }
                            // An account with no plain-token map is skipped whole, so its timed
                            // tokens are not checked either.
                            if (iterator == null) {
                                continue;
                            }
                            while (iterator.hasNext()) {
                                // Removal goes through the entry-set iterator, e.g. a map {x:
                                // "abc", y: "d"} with s2 "abc" keeps only y, with no
                                // ConcurrentModificationException.
                                if (Intrinsics.areEqual(iterator.next().getValue(), s2)) {
                                    iterator.remove();
                                    changed = true;
                                }
                            }
                            Iterator<Map.Entry<String, HEToken>> tokenIterator = null;
                            if (heAccount != null) {
                                final Map<String, HEToken> tokens = heAccount.getTokens();
                                if (tokens != null) {
                                    tokenIterator = tokens.entrySet().iterator();
                                }
                            }
                            if (tokenIterator == null) {
                                continue;
                            }
                            while (tokenIterator.hasNext()) {
                                if (Intrinsics.areEqual(tokenIterator.next().getValue().getToken(), s2)) {
                                    tokenIterator.remove();
                                    changed = true;
                                }
                            }
                        }
                        if (changed) {
                            this.persistAccounts();
                        }
                    }
                }
            }
            
            // For each resolved service, reads the XML resource that a decoded metadata key points
            // to in the package at sourceDir, advances to the first element and requires its name
            // to equal a decoded tag. The element's attributes become an AuthenticatorDescription
            // stored under its type; a later service declaring the same type replaces the earlier
            // entry. Any failure for one service is logged and that service is skipped.
            public final void parseAuthenticators(final List<? extends ResolveInfo> list, final Map<String, ServiceEntry> map) {
                for (final ResolveInfo resolveInfo : list) {
                    final ServiceInfo serviceInfo = resolveInfo.serviceInfo;
                    final String sourceDir = serviceInfo.applicationInfo.sourceDir;
                    final Context mContext = this.mContext;
                    final XmlResourceParser xmlMetadata = this.getXmlMetadata(mContext, serviceInfo, sourceDir, StringDecoder.decode(new byte[] {}, new byte[] {}));
                    if (xmlMetadata == null) {
                        continue;
                    }
                    try {
                        final AttributeSet asAttributeSet = Xml.asAttributeSet(xmlMetadata);
                        while (true) {
                            // next() is called until it returns 1 or 2; the parser then sits where
                            // the getName comparison below reads the element name.
                            final int type = xmlMetadata.next();
                            if (type == 1 || type == 2) {
                                break;
                            }
                        }
                        if (!Intrinsics.areEqual(StringDecoder.decode(new byte[] {}, new byte[] {}), xmlMetadata.getName())) {
                            continue;
                        }
                        // A second Resources object is built here for reading attributes;
                        // getXmlMetadata already built one to open the XML, both from the same APK
                        // path.
                        final Resources remoteResources = this.createRemoteResources(this.mContext, sourceDir);
                        final String packageName = resolveInfo.serviceInfo.packageName;
                        final AuthenticatorDescription parseAuthenticatorDescription = this.parseAuthenticatorDescription(remoteResources, packageName, asAttributeSet);
                        if (parseAuthenticatorDescription == null) {
                            continue;
                        }
                        final String type2 = parseAuthenticatorDescription.type;
                        final ServiceInfo serviceInfo2 = resolveInfo.serviceInfo;
                        map.put(type2, new ServiceEntry(parseAuthenticatorDescription, serviceInfo2));
                    }
                    catch (Exception ex) {
                        AppLog.instance.logError(ex);
                    }
                }
            }
            
            @Nullable
            public final File getAccountConfFile() {
                return this.mAccountConfFile;
            }
            
            // Builds Resources for an APK that is not this app's: an AssetManager is created
            // through the no-argument constructor of a class named by a decoded string, a decoded
            // method is called on it with the APK path, and it is wrapped with this context's
            // display metrics and configuration, or nulls when the context is null. Any throwable
            // is rethrown unchanged.
            @NotNull
            public final Resources createRemoteResources(@Nullable final Context context, @NotNull final String str) {
                try {
                    final AssetManager assetManager = (AssetManager) ReflectUtil.newInstance(StringDecoder.decode(new byte[] {}, new byte[] {}), new Class[0], new Object[0]);
                    ReflectUtil.invokeMethod(assetManager, StringDecoder.decode(new byte[] {}, new byte[] {}), new Class[] { String.class }, new Object[] { str });
                    Resources resources;
                    if (context == null) {
                        resources = null;
                    }
                    else {
                        resources = context.getResources();
                    }
                    return new Resources(assetManager, resources == null ? null : resources.getDisplayMetrics(), resources == null ? null : resources.getConfiguration());
                }
                catch (Throwable throwable) {
                    // sneakyThrow never returns; the throw only satisfies the compiler that this
                    // path ends, and the original throwable is what propagates.
                    throw sneakyThrow(throwable);
                }
            }
            
            // Reads an int resource id from the service's metaData under key s2; a missing
            // serviceInfo, missing metaData or id 0 (the Bundle.getInt default for a missing key)
            // gives null. Otherwise it returns an XML parser from Resources built for APK path s,
            // and any Exception while building or opening is logged and turned into null.
            @Nullable
            public final XmlResourceParser getXmlMetadata(@Nullable final Context context, @Nullable final ServiceInfo serviceInfo, @NotNull final String s, @Nullable final String s2) {
                Bundle metaData;
                if (serviceInfo == null) {
                    metaData = null;
                }
                else {
                    metaData = serviceInfo.metaData;
                }
                if (metaData != null) {
                    final int int1 = metaData.getInt(s2);
                    if (int1 != 0) {
                        try {
                            return this.createRemoteResources(context, s).getXml(int1);
                        }
                        catch (Exception ex) {
                            AppLog.instance.logError(ex);
                            return null;
                        }
                    }
                }
                return null;
            }
            
            // Delivers a ready result to the caller; a RemoteException, for instance from a caller
            // that has died, is only logged.
            public final void sendResult(final IAccountManagerResponse accountManagerResponse, final Bundle bundle) {
                try {
                    accountManagerResponse.onResult(bundle);
                }
                catch (RemoteException ex) {
                    AppLog.instance.logError(ex);
                }
            }
            
            // Returns user i's descriptions in the LinkedHashMap's iteration order, which is
            // first-insertion order of types; an unknown user gives an empty array. The parameter
            // i is reused as the fill index once the map has been read.
            @Override
            @NotNull
            public AuthenticatorDescription[] getAuthenticatorTypes(int i) {
                synchronized (this.mAuthenticators) {
                    final Map<String, ServiceEntry> map = this.mAuthenticators.get(i);
                    if (map == null) {
                        return new AuthenticatorDescription[0];
                    }
                    final AuthenticatorDescription[] array = new AuthenticatorDescription[map.size()];
                    i = 0;
                    final Iterator<ServiceEntry> iterator = map.values().iterator();
                    while (iterator.hasNext()) {
                        array[i] = iterator.next().getDescription();
                        ++i;
                    }
                    return array;
                }
            }
            
            // Returns the name renameAccount stored before the last rename; null when the account
            // is not found; a null account throws.
            @Override
            @Nullable
            public String getPreviousName(final int n, @Nullable final Account account) {
                if (account != null) {
                    final Object cacheLock = this.cacheLock;
                    synchronized (cacheLock) {
                        final HEAccount accountForAccount = this.findAccountForAccount(n, account);
                        if (accountForAccount == null) {
                            return null;
                        }
                        String s = accountForAccount.getPreviousName();
                        return s;
                    }
                }
                throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            
            // A null s returns every account of user n; otherwise only accounts whose type equals
            // s case-sensitively. Each result is a new Account built from the cached name and
            // type, collected under cacheLock and returned after the lock is released; unknown
            // users give an empty list.
            public final List<Account> getAccountsByType(final int n, final String s) {
                List<Account> list;
                final Object cacheLock = this.cacheLock;
                synchronized (cacheLock) {
                    list = new ArrayList<Account>();
                    final List<HEAccount> accounts = this.mCache.get(n);
                    if (accounts != null) {
                        for (final HEAccount heAccount : accounts) {
                            if (s != null && !StringsKt.equals(heAccount == null ? null : heAccount.getType(), s, false)) {
                                continue;
                            }
                            list.add(new Account(heAccount == null ? null : heAccount.getName(), heAccount == null ? null : heAccount.getType()));
                        }
                    }
                }
                return list;
            }
            
            // Array form of getAccountsByType; with a null type it lists all of the user's
            // accounts.
            @Override
            @Nullable
            public Account[] getAccounts(final int n, @Nullable final String s) {
                return this.getAccountsByType(n, s).toArray(new Account[0]);
            }
            
            // s is the account type. With no authenticator the caller gets an empty account array
            // as a normal result, not an error. A null or empty features array answers at once
            // with every account of the type; otherwise a HasFeaturesSession asks the
            // authenticator about each account.
            @Override
            public void getAccountsByFeatures(final int n, @Nullable final IAccountManagerResponse accountManagerResponse, @Nullable final String s, @Nullable final String[] array) {
                if (accountManagerResponse == null) {
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                if (s != null) {
                    final ServiceEntry authenticatorInfo = this.getAuthenticatorInfo(n, s);
                    if (authenticatorInfo == null) {
                        final Bundle bundle = new Bundle();
                        bundle.putParcelableArray(StringDecoder.decode(new byte[] {}, new byte[] {}), new Account[0]);
                        try {
                            accountManagerResponse.onResult(bundle);
                        }
                        catch (RemoteException ex) {
                            AppLog.instance.logError(ex);
                        }
                        return;
                    }
                    if (array != null && array.length != 0) {
                        new HasFeaturesSession(accountManagerResponse, n, authenticatorInfo, array).bindService();
                        return;
                    }
                    final Bundle bundle2 = new Bundle();
                    bundle2.putParcelableArray(StringDecoder.decode(new byte[] {}, new byte[] {}), this.getAccounts(n, s));
                    try {
                        accountManagerResponse.onResult(bundle2);
                    }
                    catch (RemoteException ex2) {
                        AppLog.instance.logError(ex2);
                    }
                    return;
                }
                else {
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
            
            // response, account and the features array are required. With no authenticator for the
            // account's type the caller gets error code 7; otherwise a HasFeaturesSession2 is
            // built with the account, the features and the account name, and bound.
            @Override
            public void hasFeaturesForAccount(final int n, @Nullable final IAccountManagerResponse accountManagerResponse, @Nullable final Account account, @Nullable final String[] array) {
                if (accountManagerResponse == null) {
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                if (account == null) {
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                if (array != null) {
                    final ServiceEntry authenticatorInfo = this.getAuthenticatorInfo(n, account.type);
                    if (authenticatorInfo == null) {
                        try {
                            accountManagerResponse.onError(7, StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                        catch (RemoteException ex) {
                            AppLog.instance.logError(ex);
                        }
                        return;
                    }
                    new HasFeaturesSession2(this, accountManagerResponse, n, authenticatorInfo, account, array, account.name).bindService();
                    return;
                }
                else {
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
            
            // Reads a user-data value by key under cacheLock; null for an unknown account, and a
            // null account or null key throws.
            @Override
            @Nullable
            public String getUserData(final int n, @Nullable final Account account, @Nullable final String s) {
                if (account == null) {
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                if (s != null) {
                    final Object cacheLock = this.cacheLock;
                    synchronized (cacheLock) {
                        final HEAccount accountForAccount = this.findAccountForAccount(n, account);
                        if (accountForAccount == null) {
                            return null;
                        }
                        return (String) accountForAccount.getUserData().get(s);
                    }
                }
                throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            
            // Reads from the account's plain auth-token map, not its user-data map, under key;
            // null when the account or map is missing.
            @Override
            @Nullable
            public String getAccountUserData(final int n, @Nullable final Account account, @Nullable final String key) {
                if (account == null) {
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                if (key != null) {
                    final Object cacheLock = this.cacheLock;
                    synchronized (cacheLock) {
                        final HEAccount accountForAccount = this.findAccountForAccount(n, account);
                        if (accountForAccount == null) {
                            return null;
                        }
                        final Map<String, String> authTokens = accountForAccount.getAuthTokens();
                        String s;
                        if (authTokens != null) {
                            s = authTokens.get(key);
                        }
                        else {
                            s = null;
                        }
                        return s;
                    }
                }
                throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            
            // Returns the account's own visibility map, not a copy, so changes by the caller alter
            // the cached account and are written at the next persistAccounts; null when no account
            // matches.
            @TargetApi(26)
            public final Map<String, Integer> getAccountVisibility(final int n, final String s, final String s2) {
                final HEAccount account = this.findAccount(n, s, s2);
                if (account == null) {
                    return null;
                }
                return account.getVisibility();
            }
            
            // account must be non-null; its public name and type fields are read directly.
            @TargetApi(26)
            public final Map<String, Integer> getAccountVisibilityFor(final int n, final Account account) {
                final String name = account.name;
                final String type = account.type;
                return this.getAccountVisibility(n, name, type);
            }
            
            // Returns the stored password under cacheLock, or null when the account is not found;
            // a null account throws.
            @Override
            @Nullable
            public String getPassword(final int n, @Nullable final Account account) {
                if (account != null) {
                    final Object cacheLock = this.cacheLock;
                    synchronized (cacheLock) {
                        final HEAccount accountForAccount = this.findAccountForAccount(n, account);
                        String password;
                        if (accountForAccount == null) {
                            password = null;
                        }
                        else {
                            password = accountForAccount.getPassword();
                        }
                        return password;
                    }
                }
                throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            
            // Rethrows checked exceptions from the reflective calls without declaring them.
            private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
                // The cast to T is erased at runtime, so no ClassCastException arises and the
                // original throwable leaves the method as is.
                throw (T) thrown;
            }
            
            // One request to an authenticator. The constructor registers the session in mSessions
            // and links to the caller's binder death; bindService binds the authenticator through
            // mConnection, whose callback stores the binder and runs performRequest. The
            // authenticator answers through onResult or onError on this object, which pass the
            // answer to the caller and usually close the session; close unregisters, unlinks and
            // unbinds.
            public abstract class Session extends IAccountAuthenticatorResponse.Stub implements IBinder.DeathRecipient, ServiceConnection
            {
                /**
                 * SystemClock.elapsedRealtime at construction; toDebugString reports age from it
                 * in seconds.
                 */
                public final long creationTime;
                @Nullable
                public IAccountAuthenticator mAuthenticator;
                @NotNull
                public final ServiceEntry mAuthenticatorInfo;
                @Nullable
                public final String mAccountName;
                public final boolean mAuthDetailsRequired;
                public final boolean mExpectActivityLaunch;
                /**
                 * Counters of errors, continued requests and results, read by toDebugString and,
                 * for results, by HasFeaturesSession.
                 */
                public int mNumErrors;
                public int mNumRequestContinued;
                public int mNumResults;
                /**
                 * Binder callback given to RemoteServiceManager for the bind; both connected
                 * overloads assert a non-null name and binder, then forward to onServiceConnected,
                 * so a null from the binding side throws instead.
                 */
                @NotNull
                public final IServiceConnection.Stub mConnection = new IServiceConnection.Stub() {
                    @Override
                    public void connected(@Nullable final ComponentName name, @Nullable final IBinder binder, final boolean dead) {
                        final Session session = Session.this;
                        Intrinsics.checkNotNull(name);
                        Intrinsics.checkNotNull(binder);
                        session.onServiceConnected(name, binder);
                    }

                    @Keep
                    public final void connected(@Nullable final ComponentName name, @Nullable final IBinder binder) {
                        final Session session = Session.this;
                        Intrinsics.checkNotNull(name);
                        Intrinsics.checkNotNull(binder);
                        session.onServiceConnected(name, binder);
                    }
                };
                @Nullable
                public IAccountManagerResponse mResponse;
                /**
                 * When true, onResult removes one decoded key from the result bundle before
                 * passing it to the caller.
                 */
                public final boolean mStripAuthTokenFromResult;
                public final int mUserId;
                public final boolean mUpdateLastAuthenticatedTime;
                
                /**
                 * Defaults both mAuthDetailsRequired and mUpdateLastAuthenticatedTime to false.
                 */
                @JvmOverloads
                public Session(@Nullable final IAccountManagerResponse mResponse, final int mUserId, @Nullable final ServiceEntry mAuthenticatorInfo, final boolean mExpectActivityLaunch, final boolean mStripAuthTokenFromResult, @Nullable final String mAccountName) {
                    this(mResponse, mUserId, mAuthenticatorInfo, mExpectActivityLaunch, mStripAuthTokenFromResult, mAccountName, false, false);
                }
                
                /**
                 * Defaults mUpdateLastAuthenticatedTime to false.
                 */
                @JvmOverloads
                public Session(@Nullable final IAccountManagerResponse mResponse, final int mUserId, @Nullable final ServiceEntry mAuthenticatorInfo, final boolean mExpectActivityLaunch, final boolean mStripAuthTokenFromResult, @Nullable final String mAccountName, final boolean mAuthDetailsRequired) {
                    this(mResponse, mUserId, mAuthenticatorInfo, mExpectActivityLaunch, mStripAuthTokenFromResult, mAccountName, mAuthDetailsRequired, false);
                }
                
                /**
                 * A null authenticator entry throws before the session is registered anywhere. If
                 * linking to the caller's binder fails because it is already gone, the response is
                 * dropped and binderDied closes the session at once, removing it from mSessions
                 * again.
                 */
                @JvmOverloads
                public Session(@Nullable final IAccountManagerResponse mResponse, final int mUserId, @Nullable final ServiceEntry mAuthenticatorInfo, final boolean mExpectActivityLaunch, final boolean mStripAuthTokenFromResult, @Nullable final String mAccountName, final boolean mAuthDetailsRequired, final boolean mUpdateLastAuthenticatedTime) {
                    if (mAuthenticatorInfo == null) {
                        throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    this.mStripAuthTokenFromResult = mStripAuthTokenFromResult;
                    this.mResponse = mResponse;
                    this.mUserId = mUserId;
                    this.mAuthenticatorInfo = mAuthenticatorInfo;
                    this.mExpectActivityLaunch = mExpectActivityLaunch;
                    this.creationTime = SystemClock.elapsedRealtime();
                    this.mAccountName = mAccountName;
                    this.mAuthDetailsRequired = mAuthDetailsRequired;
                    this.mUpdateLastAuthenticatedTime = mUpdateLastAuthenticatedTime;
                    synchronized (HEAccountManagerServiceImpl.this.mSessions) {
                        HEAccountManagerServiceImpl.this.mSessions.put(this.toString(), this);
                    }
                    if (mResponse != null) {
                        try {
                            mResponse.asBinder().linkToDeath((IBinder.DeathRecipient)this, 0);
                        }
                        catch (RemoteException ex) {
                            this.mResponse = null;
                            this.binderDied();
                        }
                    }
                }
                
                /**
                 * Can be called more than once: only the call that actually removes the entry from
                 * mSessions goes on to unlink from the caller and unbind, later calls return right
                 * away.
                 */
                public final void close() {
                    final LinkedHashMap<String, Session> mSessions = HEAccountManagerServiceImpl.this.mSessions;
                    synchronized (mSessions) {
                        if (mSessions.remove(this.toString()) == null) {
                            return;
                        }
                    }
                    final IInterface response = this.mResponse;
                    if (response != null) {
                        response.asBinder().unlinkToDeath((IBinder.DeathRecipient)this, 0);
                        this.mResponse = null;
                    }
                    this.unbindService();
                }
                
                /**
                 * Unbinds only while mAuthenticator is set, that is after a connection has
                 * arrived; clearing it first means repeated calls unbind once.
                 */
                public final void unbindService() {
                    if (this.mAuthenticator != null) {
                        this.mAuthenticator = null;
                        RemoteServiceManager.companion.getInstance().unbindService(this.mConnection);
                    }
                }
                
                /**
                 * The caller is gone, so the response is dropped before close; close then skips
                 * unlinking, and no result can be sent afterwards.
                 */
                @Override
                public void binderDied() {
                    this.mResponse = null;
                    this.close();
                }
                
                @Nullable
                public final IAccountAuthenticator getAuthenticator() {
                    return this.mAuthenticator;
                }
                
                @NotNull
                public final ServiceEntry getAuthenticatorInfo() {
                    return this.mAuthenticatorInfo;
                }
                
                public final int getNumResults() {
                    return this.mNumResults;
                }
                
                public final int getUserId() {
                    return this.mUserId;
                }
                
                /**
                 * Passes the error to the caller once: responseAndClose closes the session, and
                 * any later error or result finds mResponse null and is dropped.
                 */
                @Override
                public void onError(final int n, @NotNull final String str) {
                    ++this.mNumErrors;
                    final IAccountManagerResponse responseAndClose = this.responseAndClose();
                    if (responseAndClose != null) {
                        try {
                            responseAndClose.onError(n, str);
                        }
                        catch (RemoteException ex) {
                            AppLog.instance.logError(ex);
                        }
                    }
                }
                
                @Override
                public void onRequestContinued() {
                    ++this.mNumRequestContinued;
                }
                
                /**
                 * Post-processes an authenticator result before passing it on. With a bundle, the
                 * account named by mAccountName and the authenticator's type is looked up under
                 * cacheLock when either the last-authenticated time must be updated or auth
                 * details are required.
                 */
                @Override
                public void onResult(@Nullable final Bundle bundle) throws RemoteException {
                    ++this.mNumResults;
                    if (bundle != null) {
                        final boolean boolean1 = bundle.getBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}), false);
                        final boolean b2 = bundle.containsKey(StringDecoder.decode(new byte[] {}, new byte[] {})) && bundle.containsKey(StringDecoder.decode(new byte[] {}, new byte[] {}));
                        // The time update needs mUpdateLastAuthenticatedTime plus one signal from
                        // the result: a decoded boolean set to true, or both of two decoded keys
                        // present.
                        final boolean b3 = this.mUpdateLastAuthenticatedTime && (boolean1 || b2);
                        if (b3 || this.mAuthDetailsRequired) {
                            final Object cacheLock = HEAccountManagerServiceImpl.this.cacheLock;
                            final HEAccountManagerServiceImpl impl = HEAccountManagerServiceImpl.this;
                            synchronized (cacheLock) {
                                final HEAccount account = impl.findAccount(this.getUserId(), this.mAccountName, this.getAuthenticatorInfo().getDescription().type);
                                if (b3 && account != null) {
                                    account.setLastAuthenticatedTime(System.currentTimeMillis());
                                    impl.persistAccounts();
                                }
                                if (this.mAuthDetailsRequired) {
                                    long lastAuthenticatedTime;
                                    if (account != null) {
                                        lastAuthenticatedTime = account.getLastAuthenticatedTime();
                                    }
                                    else {
                                        // When details are required but no account matches, -1 is
                                        // put into the bundle instead of a time.
                                        lastAuthenticatedTime = -1L;
                                    }
                                    bundle.putLong(StringDecoder.decode(new byte[] {}, new byte[] {}), lastAuthenticatedTime);
                                }
                            }
                        }
                    }
                    Intent intent = null;
                    if (bundle != null) {
                        intent = (Intent) bundle.getParcelable(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    IAccountManagerResponse accountManagerResponse;
                    // When an activity launch is expected and the bundle has a decoded key, the
                    // session stays open and keeps its response so later results can still reach
                    // the caller; in every other case the session closes as it replies.
                    if (this.mExpectActivityLaunch && bundle != null && bundle.containsKey(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                        accountManagerResponse = this.mResponse;
                    }
                    else {
                        accountManagerResponse = this.responseAndClose();
                    }
                    if (accountManagerResponse != null) {
                        try {
                            if (bundle == null) {
                                // A null bundle becomes error code 5 for the caller.
                                accountManagerResponse.onError(5, StringDecoder.decode(new byte[] {}, new byte[] {}));
                            }
                            else {
                                if (this.mStripAuthTokenFromResult) {
                                    bundle.remove(StringDecoder.decode(new byte[] {}, new byte[] {}));
                                }
                                // A bundle with a decoded int code above 0 and no Intent is turned
                                // into onError with that code and the bundle's message, e.g. code
                                // 3 with no Intent reaches the caller as onError(3, message);
                                // otherwise the bundle goes out as a result.
                                if (bundle.getInt(StringDecoder.decode(new byte[] {}, new byte[] {}), -1) > 0 && intent == null) {
                                    accountManagerResponse.onError(bundle.getInt(StringDecoder.decode(new byte[] {}, new byte[] {})), bundle.getString(StringDecoder.decode(new byte[] {}, new byte[] {})));
                                }
                                else {
                                    accountManagerResponse.onResult(bundle);
                                }
                            }
                        }
                        catch (RemoteException ex) {
                            AppLog.instance.logError(ex);
                        }
                    }
                }
                
                /**
                 * Stores the authenticator interface before performRequest, which subclasses read
                 * it from; a RemoteException from the request becomes error code 1 and closes the
                 * session.
                 */
                @Override
                public void onServiceConnected(@NotNull final ComponentName componentName, @NotNull final IBinder binder) {
                    this.mAuthenticator = IAccountAuthenticator.Stub.asInterface(binder);
                    try {
                        this.performRequest();
                    }
                    catch (RemoteException ex) {
                        this.onError(1, StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                }
                
                /**
                 * mAuthenticator is cleared first, so the close inside responseAndClose finds it
                 * null and skips unbinding; the caller gets error code 1 once.
                 */
                @Override
                public void onServiceDisconnected(@NotNull final ComponentName componentName) {
                    this.mAuthenticator = null;
                    final IAccountManagerResponse responseAndClose = this.responseAndClose();
                    if (responseAndClose != null) {
                        try {
                            responseAndClose.onError(1, StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                        catch (RemoteException ex) {
                            AppLog.instance.logError(ex);
                        }
                    }
                }
                
                /**
                 * Builds an explicit intent with a decoded action and the authenticator's package
                 * and class name, resolves it through PackageRegistry, and binds through
                 * RemoteServiceManager with mConnection. A null resolve result or a negative bind
                 * result is reported as error code 1, which closes the session.
                 */
                public final void bindService() {
                    final Intent intent = new Intent();
                    intent.setAction(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    intent.setClassName(this.mAuthenticatorInfo.getServiceInfo().packageName, this.mAuthenticatorInfo.getServiceInfo().name);
                    final ServiceInfo resolveServiceInfo = PackageRegistry.Companion.getInstance().resolveServiceInfo(intent);
                    if (resolveServiceInfo == null) {
                        this.onError(1, StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    if (RemoteServiceManager.companion.getInstance().bindServiceForUser(intent, resolveServiceInfo, this.mConnection) < 0) {
                        this.onError(1, StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                }
                
                /**
                 * n is a current elapsedRealtime value; the age shown is (n − creationTime) /
                 * 1000.0, e.g. 2,500 ms gives 2.5. The counters print as results/continued/errors.
                 */
                @NotNull
                public String toDebugString(final long n) {
                    return new StringBuilder()
                            .append(StringDecoder.decode(new byte[] {}, new byte[] {})).append(this.mExpectActivityLaunch)
                            .append(StringDecoder.decode(new byte[] {}, new byte[] {})).append(this.mAuthenticator != null)
                            .append(StringDecoder.decode(new byte[] {}, new byte[] {}))
                            .append(this.mNumResults).append('/').append(this.mNumRequestContinued).append('/').append(this.mNumErrors)
                            .append(StringDecoder.decode(new byte[] {}, new byte[] {})).append((n - this.creationTime) / 1000.0).toString();
                }
                
                /**
                 * Reads the response before close, because close sets mResponse to null; a second
                 * call therefore returns null, which is how callers send an answer at most once.
                 */
                @Nullable
                public final IAccountManagerResponse responseAndClose() {
                    final IAccountManagerResponse mResponse = this.mResponse;
                    if (mResponse == null) {
                        return null;
                    }
                    this.close();
                    return mResponse;
                }
                
                public final void setAuthenticator(@Nullable final IAccountAuthenticator mAuthenticator) {
                    this.mAuthenticator = mAuthenticator;
                }
                
                public final void setNumResults(final int mNumResults) {
                    this.mNumResults = mNumResults;
                }
                
                /**
                 * Implemented by each request type to make its call on the authenticator; it runs
                 * only from onServiceConnected, after mAuthenticator has been set.
                 */
                public abstract void performRequest() throws RemoteException;
            }
            
            // Pairs a parsed AuthenticatorDescription with the ServiceInfo that bindService uses
            // for the package and class name; entries are replaced, never changed, on each
            // refresh.
            public final class ServiceEntry
            {
                @NotNull
                public final AuthenticatorDescription description;
                @NotNull
                public final ServiceInfo serviceInfo;
                
                public ServiceEntry(@NotNull final AuthenticatorDescription description, @NotNull final ServiceInfo serviceInfo) {
                    this.description = description;
                    this.serviceInfo = serviceInfo;
                }
                
                @NotNull
                public final AuthenticatorDescription getDescription() {
                    return this.description;
                }
                
                @NotNull
                public final ServiceInfo getServiceInfo() {
                    return this.serviceInfo;
                }
            }
            
            // Filters all accounts of the authenticator's type by asking the authenticator about
            // one account at a time and collecting those that have the features. It is built with
            // strip-token set to true and with no expected activity launch, and it replaces the
            // base onResult so each reply moves to the next account instead of closing.
            public final class HasFeaturesSession extends Session
            {
                /**
                 * Snapshot of the accounts, the matches and the current index; volatile because
                 * replies arrive on binder threads rather than the thread that started the
                 * request.
                 */
                @Nullable
                public volatile Account[] mAccountsOfType;
                @Nullable
                public volatile ArrayList<Account> mAccountsWithFeatures;
                @Nullable
                public final String[] mFeatures;
                public volatile int mCurrentAccount;
                
                public HasFeaturesSession(@Nullable final IAccountManagerResponse accountManagerResponse, final int n, @Nullable final ServiceEntry serviceEntry, @Nullable final String[] mFeatures) {
                    super(accountManagerResponse, n, serviceEntry, false, true, null, false, false);
                    this.mFeatures = mFeatures;
                }
                
                /**
                 * When the index has passed the last account, the matches are sent; otherwise the
                 * current account and the features are sent to the authenticator with this session
                 * as the response. If the authenticator has gone, it returns without any reply,
                 * and a RemoteException becomes error code 1.
                 */
                public final void checkNextAccount() {
                    if (this.mCurrentAccount >= this.mAccountsOfType.length) {
                        this.sendAccounts();
                        return;
                    }
                    final IAccountAuthenticator authenticator = this.getAuthenticator();
                    if (authenticator == null) {
                        return;
                    }
                    try {
                        authenticator.hasFeatures((IAccountAuthenticatorResponse)this, this.mAccountsOfType[this.mCurrentAccount], this.mFeatures);
                    }
                    catch (RemoteException ex) {
                        this.onError(1, StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                }
                
                /**
                 * Copies the matches in their checking order into an Account array under a decoded
                 * key and replies once; responseAndClose makes a second call send nothing.
                 */
                public final void sendAccounts() {
                    final IAccountManagerResponse responseAndClose = this.responseAndClose();
                    if (responseAndClose != null) {
                        try {
                            final int size = this.mAccountsWithFeatures.size();
                            final Account[] array = new Account[size];
                            for (int i = 0; i < size; ++i) {
                                array[i] = this.mAccountsWithFeatures.get(i);
                            }
                            final Bundle bundle = new Bundle();
                            bundle.putParcelableArray(StringDecoder.decode(new byte[] {}, new byte[] {}), array);
                            responseAndClose.onResult(bundle);
                        }
                        catch (RemoteException ex) {
                            AppLog.instance.logError(ex);
                        }
                    }
                }
                
                /**
                 * Takes the account list once when the request starts, so accounts added later are
                 * not checked; with zero accounts checkNextAccount replies at once with an empty
                 * array.
                 */
                @Override
                public void performRequest() throws RemoteException {
                    final HEAccountManagerServiceImpl impl = HEAccountManagerServiceImpl.this;
                    this.mAccountsOfType = impl.getAccounts(this.getUserId(), this.getAuthenticatorInfo().getDescription().type);
                    this.mAccountsWithFeatures = new ArrayList<Account>(this.mAccountsOfType.length);
                    this.mCurrentAccount = 0;
                    this.checkNextAccount();
                }
                
                /**
                 * Each reply belongs to the account at mCurrentAccount; a decoded boolean set to
                 * true adds it, then the index moves on. For example three accounts answered true,
                 * false, true give accounts 0 and 2. A null bundle becomes error code 5 and closes
                 * the session.
                 */
                @Override
                public void onResult(@Nullable final Bundle bundle) {
                    this.setNumResults(this.getNumResults() + 1);
                    if (bundle == null) {
                        this.onError(5, StringDecoder.decode(new byte[] {}, new byte[] {}));
                        return;
                    }
                    if (bundle.getBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}), false)) {
                        this.mAccountsWithFeatures.add(this.mAccountsOfType[this.mCurrentAccount]);
                    }
                    ++this.mCurrentAccount;
                    this.checkNextAccount();
                }
                
                /**
                 * Appends the features joined by a decoded separator, or the text null when there
                 * are no features.
                 */
                @NotNull
                @Override
                public String toDebugString(final long n) {
                    return super.toDebugString(n) + StringDecoder.decode(new byte[] {}, new byte[] {}) + ((this.mFeatures != null) ? TextUtils.join((CharSequence)StringDecoder.decode(new byte[] {}, new byte[] {}), (Object[])this.mFeatures) : null);
                }
            }
        }
    }
}
