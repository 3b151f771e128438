/*
 * Carries account-manager calls across processes over Binder. A caller gets an IAccountManager
 * from Stub.asInterface: the Stub itself when the service lives in the caller's process, otherwise
 * a Proxy around the remote binder. Each Proxy method writes the interface token and its arguments
 * into a Parcel in a fixed order, sends them under that method's transaction code, then reads any
 * reported exception and the result. Stub.onTransact checks the token, reads the same fields in
 * the same order, calls the implementing method and writes the reply, so any change to one side's
 * order must be mirrored on the other.
 */
package taltarel;

import android.accounts.Account;
import android.accounts.AuthenticatorDescription;
import android.accounts.IAccountManagerResponse;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

/**
 * The binder interface of the space's account manager (he.service.HEAccountManagerService): the
 * calls the space's apps make on their account manager, each with the user they run as.
 */
public interface IAccountManager extends IInterface {
    /**
     * Returns nothing, so the outcome can only reach the caller through the response binder;
     * requiredFeatures and options may be null and cross as null.
     */
    void addAccount(int userId, IAccountManagerResponse response, String accountType, String authTokenType, String[] requiredFeatures, boolean expectActivityLaunch, Bundle options) throws RemoteException;
    /**
     * Unlike most methods here, userId is the last parameter and is also marshalled last;
     * sessionBundle and appInfo are two separate optional bundles, each with its own null marker.
     */
    void addAccountUnsupported(IAccountManagerResponse response, Bundle sessionBundle, boolean expectActivityLaunch, Bundle appInfo, int userId) throws RemoteException;
    /**
     * Answers directly with a boolean. The visibility map crosses with Parcel.writeMap and arrives
     * as a HashMap read with Stub's class loader, so its keys and values must be types Parcel can
     * write.
     */
    boolean addAccountExplicitly(int userId, Account account, String password, Bundle extras, Map<Object, ? extends Object> visibility) throws RemoteException;
    /**
     * Same fields as addAccountExplicitly minus the visibility map, with a boolean answer.
     */
    boolean addAccountWithUserData(int userId, Account account, String password, Bundle extras) throws RemoteException;
    /**
     * Request-style: the removal's outcome goes to response, whereas removeAccountExplicitly
     * answers with a boolean in the reply itself.
     */
    void removeAccountRequest(int userId, IAccountManagerResponse response, Account account, boolean expectActivityLaunch) throws RemoteException;
    boolean removeAccountExplicitly(int userId, Account account) throws RemoteException;
    /**
     * The new name travels as a plain string after the account; the outcome goes to response.
     */
    void renameAccountRequest(int userId, IAccountManagerResponse response, Account accountToRename, String newName) throws RemoteException;
    void setAuthToken(int userId, Account account, String authTokenType, String authToken) throws RemoteException;
    void setPassword(int userId, Account account, String password) throws RemoteException;
    void clearPassword(int userId, Account account) throws RemoteException;
    void setUserData(int userId, Account account, String key, String value) throws RemoteException;
    /**
     * Answers with a boolean; newVisibility crosses as a raw int.
     */
    boolean setPackageVisibility(int userId, Account account, String packageName, int newVisibility) throws RemoteException;
    /**
     * Takes no userId: the package-name array is the whole payload, and a null array crosses as
     * null.
     */
    void onPackagesAdded(String[] packageNames) throws RemoteException;
    void onPackagesRemoved(String[] packageNames) throws RemoteException;
    /**
     * Asynchronous like addAccount: the token is not returned by this call and can only come back
     * through response.
     */
    void getAuthToken(int userId, IAccountManagerResponse response, Account account, String authTokenType, boolean expectActivityLaunch, Bundle options) throws RemoteException;
    /**
     * Carries two booleans in a row, notifyOnAuthFailure then expectActivityLaunch, as separate
     * ints; both sides must keep that order or the flags swap silently.
     */
    void getAuthTokenInternal(int userId, IAccountManagerResponse response, Account account, String authTokenType, boolean notifyOnAuthFailure, boolean expectActivityLaunch, Bundle loginOptions) throws RemoteException;
    void getAuthTokenLabel(int userId, IAccountManagerResponse response, String accountType, boolean expectActivityLaunch) throws RemoteException;
    /**
     * Same fields as getAuthToken in the same order, minus the leading userId.
     */
    void getAuthTokenWithoutUser(IAccountManagerResponse response, Account account, String authTokenType, boolean expectActivityLaunch, Bundle options) throws RemoteException;
    /**
     * Carries the same fields in the same order as addAccount, without the leading userId.
     */
    void getAuthTokenLabelUnsupported(IAccountManagerResponse response, String accountType, String authTokenType, String[] requiredFeatures, boolean expectActivityLaunch, Bundle options) throws RemoteException;
    void getAuthTokenLabelAsync(int userId, IAccountManagerResponse response, String accountType, String authTokenType) throws RemoteException;
    void updateCredentials(IAccountManagerResponse response, Account account, String authTokenType) throws RemoteException;
    void confirmCredentials(int userId, IAccountManagerResponse response, Account account, Bundle options, boolean expectActivityLaunch) throws RemoteException;
    /**
     * The only method declared to return a HashMap; the reply is written with writeMap and read
     * back with readHashMap and an unchecked cast.
     */
    HashMap<String, Integer> getPackageVisibility(int userId, Account account) throws RemoteException;
    /**
     * Returns the raw int the service computed, with no mapping on either side.
     */
    int getAccountVisibilityValue(int userId, Account account, String packageName) throws RemoteException;
    /**
     * Declared as a Map but sent as a Parcel map, so a remote caller receives a HashMap whose
     * Account keys are rebuilt with Stub's class loader, or null when the service returned null.
     */
    Map<Account, Integer> getAccountsVisibility(int userId, String packageName, String accountType) throws RemoteException;
    boolean updateLastAuthenticatedTime(int userId, Account account) throws RemoteException;
    void invalidateAuthToken(int userId, String accountType, String authToken) throws RemoteException;
    /**
     * Arrays cross with writeTypedArray and are rebuilt through AuthenticatorDescription.CREATOR;
     * a null array comes back as null and an empty one as empty.
     */
    AuthenticatorDescription[] getAuthenticatorTypes(int userId) throws RemoteException;
    String getPreviousName(int userId, Account account) throws RemoteException;
    /**
     * One of the few synchronous list queries: the accounts come back in the reply itself, not
     * through a response binder.
     */
    Account[] getAccounts(int userId, String accountType) throws RemoteException;
    /**
     * Asynchronous: only the exception header returns in the reply, so the matching accounts can
     * only arrive through response.
     */
    void getAccountsByFeatures(int userId, IAccountManagerResponse response, String accountType, String[] features) throws RemoteException;
    void hasFeaturesForAccount(int userId, IAccountManagerResponse response, Account account, String[] features) throws RemoteException;
    String getUserData(int userId, Account account, String key) throws RemoteException;
    String getAccountUserData(int userId, Account account, String authTokenType) throws RemoteException;
    /**
     * Answers with the string in the reply; a null from the service arrives as null.
     */
    String getPassword(int userId, Account account) throws RemoteException;

    /**
     * Base for the service side: a subclass implements the interface methods and is handed out as
     * a binder. Remote calls arrive through onTransact on a binder thread, but in-process callers
     * that got the Stub from asInterface call the methods directly on their own thread and pass
     * their objects by reference, so an implementation that changes a Bundle argument changes the
     * caller's Bundle too.
     */
    abstract class Stub extends Binder implements IAccountManager {
        /**
         * Built from the interface's class name, so renaming or moving the interface changes the
         * token that writeInterfaceToken sends and enforceInterface checks; both ends must be
         * built with the same name.
         */
        public static final String DESCRIPTOR = IAccountManager.class.getName();
        /**
         * Codes count up from FIRST_CALL_TRANSACTION in declaration order, and Proxy and
         * onTransact must use the same number for each method. Adding a method anywhere but after
         * the last code shifts every later number, and a peer still using the earlier numbering
         * would then run the wrong case.
         */
        static final int TRANSACTION_addAccount = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_addAccountUnsupported = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_addAccountExplicitly = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_addAccountWithUserData = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_removeAccountRequest = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_removeAccountExplicitly = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_renameAccountRequest = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_setAuthToken = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_setPassword = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_clearPassword = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_setUserData = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_setPackageVisibility = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_onPackagesAdded = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_onPackagesRemoved = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_getAuthToken = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_getAuthTokenInternal = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_getAuthTokenLabel = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_getAuthTokenWithoutUser = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_getAuthTokenLabelUnsupported = IBinder.FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_getAuthTokenLabelAsync = IBinder.FIRST_CALL_TRANSACTION + 19;
        static final int TRANSACTION_updateCredentials = IBinder.FIRST_CALL_TRANSACTION + 20;
        static final int TRANSACTION_confirmCredentials = IBinder.FIRST_CALL_TRANSACTION + 21;
        static final int TRANSACTION_getPackageVisibility = IBinder.FIRST_CALL_TRANSACTION + 22;
        static final int TRANSACTION_getAccountVisibilityValue = IBinder.FIRST_CALL_TRANSACTION + 23;
        static final int TRANSACTION_getAccountsVisibility = IBinder.FIRST_CALL_TRANSACTION + 24;
        static final int TRANSACTION_updateLastAuthenticatedTime = IBinder.FIRST_CALL_TRANSACTION + 25;
        static final int TRANSACTION_invalidateAuthToken = IBinder.FIRST_CALL_TRANSACTION + 26;
        static final int TRANSACTION_getAuthenticatorTypes = IBinder.FIRST_CALL_TRANSACTION + 27;
        static final int TRANSACTION_getPreviousName = IBinder.FIRST_CALL_TRANSACTION + 28;
        static final int TRANSACTION_getAccounts = IBinder.FIRST_CALL_TRANSACTION + 29;
        static final int TRANSACTION_getAccountsByFeatures = IBinder.FIRST_CALL_TRANSACTION + 30;
        static final int TRANSACTION_hasFeaturesForAccount = IBinder.FIRST_CALL_TRANSACTION + 31;
        static final int TRANSACTION_getUserData = IBinder.FIRST_CALL_TRANSACTION + 32;
        static final int TRANSACTION_getAccountUserData = IBinder.FIRST_CALL_TRANSACTION + 33;
        /**
         * The highest code in use; any code above it reaches the default branch of onTransact.
         */
        static final int TRANSACTION_getPassword = IBinder.FIRST_CALL_TRANSACTION + 34;

        /**
         * attachInterface records this object under DESCRIPTOR, which is what lets
         * queryLocalInterface in asInterface return the Stub itself to callers in the same
         * process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder yields null. For a binder whose process holds the Stub,
         * queryLocalInterface finds it and calls become plain method calls with no parceling; for
         * a remote binder it returns null and the binder is wrapped in a new Proxy, a fresh one on
         * each call.
         */
        public static IAccountManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // The instanceof test means a local object registered under the same descriptor that
            // does not implement IAccountManager is treated as remote and wrapped in a Proxy.
            if (local instanceof IAccountManager) {
                return (IAccountManager) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Nullable Parcelables are framed with a marker: an int 1 followed by the object's own
         * fields, or a lone int 0 for null. For example, a null options Bundle costs four bytes
         * and readTyped turns it back into null; every writeTyped must meet a readTyped at the
         * same position on the other side.
         */
        static void writeTyped(Parcel parcel, Parcelable value) {
            if (value != null) {
                parcel.writeInt(1);
                // Flags 0 writes the object as an argument, without PARCELABLE_WRITE_RETURN_VALUE.
                value.writeToParcel(parcel, 0);
            } else {
                parcel.writeInt(0);
            }
        }

        /**
         * Reads the marker first; only a nonzero marker lets the creator consume the fields
         * writeToParcel laid down, so a null value leaves the next field unread.
         */
        static <T> T readTyped(Parcel parcel, Parcelable.Creator<T> creator) {
            return parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // A descriptor query is answered before the switch and without enforceInterface,
            // because such a request carries no interface token.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Each case follows the same steps: check the token, read the arguments in the exact
            // order Proxy wrote them, call the implementation, write the no-exception header, then
            // the result if there is one, and return true to mark the code handled. An exception
            // from the implementation leaves before writeNoException, and Binder's dispatch
            // reports it in the reply, where Proxy's readException rethrows it.
            switch (code) {
                case TRANSACTION_addAccount: {
                    // enforceInterface reads the token Proxy wrote with writeInterfaceToken and
                    // throws when it is not DESCRIPTOR, so a parcel meant for another interface is
                    // refused before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    int userId = data.readInt();
                    // readStrongBinder gives null for the null binder Proxy writes when response
                    // is null, and asInterface then returns null, so the implementation can
                    // receive a null response.
                    IAccountManagerResponse response = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                    String accountType = data.readString();
                    String authTokenType = data.readString();
                    // createStringArray mirrors writeStringArray: length first, then the strings,
                    // with a null array read back as null.
                    String[] requiredFeatures = data.createStringArray();
                    // Booleans travel as ints; Proxy writes 1 or 0, and any nonzero value reads as
                    // true.
                    boolean expectActivityLaunch = data.readInt() != 0;
                    Bundle options = readTyped(data, Bundle.CREATOR);
                    addAccount(userId, response, accountType, authTokenType, requiredFeatures, expectActivityLaunch, options);
                    reply.writeNoException();
                    return true;
                }
                // Reads in this method's own signature order, response first and userId last, not
                // the userId-first order of most cases.
                case TRANSACTION_addAccountUnsupported: {
                    data.enforceInterface(DESCRIPTOR);
                    IAccountManagerResponse response = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                    Bundle sessionBundle = readTyped(data, Bundle.CREATOR);
                    boolean expectActivityLaunch = data.readInt() != 0;
                    Bundle appInfo = readTyped(data, Bundle.CREATOR);
                    int userId = data.readInt();
                    addAccountUnsupported(response, sessionBundle, expectActivityLaunch, appInfo, userId);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_addAccountExplicitly: {
                    data.enforceInterface(DESCRIPTOR);
                    int userId = data.readInt();
                    Account account = readTyped(data, Account.CREATOR);
                    String password = data.readString();
                    Bundle extras = readTyped(data, Bundle.CREATOR);
                    // The cast is unchecked: readHashMap builds a plain HashMap of whatever the
                    // caller wrote, so a key or value of an unexpected type only fails when the
                    // implementation uses it.
                    Map<Object, ? extends Object> visibility = (Map<Object, ? extends Object>) data.readHashMap(Stub.class.getClassLoader());
                    boolean result = addAccountExplicitly(userId, account, password, extras, visibility);
                    reply.writeNoException();
                    // Boolean results go back as 1 or 0 after the no-exception header; Proxy reads
                    // the header first, then this int.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_addAccountWithUserData: {
                    data.enforceInterface(DESCRIPTOR);
                    int userId = data.readInt();
                    Account account = readTyped(data, Account.CREATOR);
                    String password = data.readString();
                    Bundle extras = readTyped(data, Bundle.CREATOR);
                    boolean result = addAccountWithUserData(userId, account, password, extras);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_removeAccountRequest: {
                    data.enforceInterface(DESCRIPTOR);
                    int userId = data.readInt();
                    IAccountManagerResponse response = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                    Account account = readTyped(data, Account.CREATOR);
                    boolean expectActivityLaunch = data.readInt() != 0;
                    // Nothing follows writeNoException: the removal's outcome goes to response,
                    // not to the reply.
                    removeAccountRequest(userId, response, account, expectActivityLaunch);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removeAccountExplicitly: {
                    data.enforceInterface(DESCRIPTOR);
                    int userId = data.readInt();
                    Account account = readTyped(data, Account.CREATOR);
                    boolean result = removeAccountExplicitly(userId, account);
                    reply.writeNoException();
                    // The reply for this call is the header then one int, for example the header
                    // followed by 1 when the account was removed.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_renameAccountRequest: {
                    data.enforceInterface(DESCRIPTOR);
                    int userId = data.readInt();
                    IAccountManagerResponse response = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                    Account accountToRename = readTyped(data, Account.CREATOR);
                    String newName = data.readString();
                    // The response binder is read before the account here, matching the order
                    // Proxy writes them in.
                    renameAccountRequest(userId, response, accountToRename, newName);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setAuthToken: {
                    data.enforceInterface(DESCRIPTOR);
                    int userId = data.readInt();
                    Account account = readTyped(data, Account.CREATOR);
                    String authTokenType = data.readString();
                    String authToken = data.readString();
                    // Both strings are read in the order token type, then token; swapping them on
                    // either side would store the token under the wrong type without any error.
                    setAuthToken(userId, account, authTokenType, authToken);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setPassword: {
                    data.enforceInterface(DESCRIPTOR);
                    int userId = data.readInt();
                    Account account = readTyped(data, Account.CREATOR);
                    String password = data.readString();
                    setPassword(userId, account, password);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_clearPassword: {
                    data.enforceInterface(DESCRIPTOR);
                    int userId = data.readInt();
                    Account account = readTyped(data, Account.CREATOR);
                    clearPassword(userId, account);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setUserData: {
                    data.enforceInterface(DESCRIPTOR);
                    int userId = data.readInt();
                    Account account = readTyped(data, Account.CREATOR);
                    String key = data.readString();
                    String value = data.readString();
                    // key is read before value, in the order Proxy writes them.
                    setUserData(userId, account, key, value);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setPackageVisibility: {
                    data.enforceInterface(DESCRIPTOR);
                    int userId = data.readInt();
                    Account account = readTyped(data, Account.CREATOR);
                    String packageName = data.readString();
                    int newVisibility = data.readInt();
                    boolean result = setPackageVisibility(userId, account, packageName, newVisibility);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_onPackagesAdded: {
                    data.enforceInterface(DESCRIPTOR);
                    // The array is the only argument; no userId precedes it, so these two package
                    // cases differ in layout from the rest.
                    String[] packageNames = data.createStringArray();
                    onPackagesAdded(packageNames);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPackagesRemoved: {
                    data.enforceInterface(DESCRIPTOR);
                    String[] packageNames = data.createStringArray();
                    onPackagesRemoved(packageNames);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getAuthToken: {
                    data.enforceInterface(DESCRIPTOR);
                    int userId = data.readInt();
                    IAccountManagerResponse response = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                    Account account = readTyped(data, Account.CREATOR);
                    String authTokenType = data.readString();
                    boolean expectActivityLaunch = data.readInt() != 0;
                    Bundle options = readTyped(data, Bundle.CREATOR);
                    getAuthToken(userId, response, account, authTokenType, expectActivityLaunch, options);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getAuthTokenInternal: {
                    data.enforceInterface(DESCRIPTOR);
                    int userId = data.readInt();
                    IAccountManagerResponse response = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                    Account account = readTyped(data, Account.CREATOR);
                    String authTokenType = data.readString();
                    // notifyOnAuthFailure is read before expectActivityLaunch, matching Proxy;
                    // swapping either side would silently swap the two flags.
                    boolean notifyOnAuthFailure = data.readInt() != 0;
                    boolean expectActivityLaunch = data.readInt() != 0;
                    Bundle loginOptions = readTyped(data, Bundle.CREATOR);
                    getAuthTokenInternal(userId, response, account, authTokenType, notifyOnAuthFailure, expectActivityLaunch, loginOptions);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getAuthTokenLabel: {
                    data.enforceInterface(DESCRIPTOR);
                    int userId = data.readInt();
                    IAccountManagerResponse response = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                    String accountType = data.readString();
                    boolean expectActivityLaunch = data.readInt() != 0;
                    getAuthTokenLabel(userId, response, accountType, expectActivityLaunch);
                    reply.writeNoException();
                    return true;
                }
                // Same layout as getAuthToken minus the leading userId.
                case TRANSACTION_getAuthTokenWithoutUser: {
                    data.enforceInterface(DESCRIPTOR);
                    IAccountManagerResponse response = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                    Account account = readTyped(data, Account.CREATOR);
                    String authTokenType = data.readString();
                    boolean expectActivityLaunch = data.readInt() != 0;
                    Bundle options = readTyped(data, Bundle.CREATOR);
                    getAuthTokenWithoutUser(response, account, authTokenType, expectActivityLaunch, options);
                    reply.writeNoException();
                    return true;
                }
                // Same fields in the same order as the addAccount case, without the leading
                // userId.
                case TRANSACTION_getAuthTokenLabelUnsupported: {
                    data.enforceInterface(DESCRIPTOR);
                    IAccountManagerResponse response = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                    String accountType = data.readString();
                    String authTokenType = data.readString();
                    String[] requiredFeatures = data.createStringArray();
                    boolean expectActivityLaunch = data.readInt() != 0;
                    Bundle options = readTyped(data, Bundle.CREATOR);
                    getAuthTokenLabelUnsupported(response, accountType, authTokenType, requiredFeatures, expectActivityLaunch, options);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getAuthTokenLabelAsync: {
                    data.enforceInterface(DESCRIPTOR);
                    int userId = data.readInt();
                    IAccountManagerResponse response = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                    String accountType = data.readString();
                    String authTokenType = data.readString();
                    getAuthTokenLabelAsync(userId, response, accountType, authTokenType);
                    reply.writeNoException();
                    return true;
                }
                // Carries no userId and no launch flag: just the response, the account and the
                // token type.
                case TRANSACTION_updateCredentials: {
                    data.enforceInterface(DESCRIPTOR);
                    IAccountManagerResponse response = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                    Account account = readTyped(data, Account.CREATOR);
                    String authTokenType = data.readString();
                    updateCredentials(response, account, authTokenType);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_confirmCredentials: {
                    data.enforceInterface(DESCRIPTOR);
                    int userId = data.readInt();
                    IAccountManagerResponse response = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                    Account account = readTyped(data, Account.CREATOR);
                    Bundle options = readTyped(data, Bundle.CREATOR);
                    // Here options comes before expectActivityLaunch, the reverse of getAuthToken;
                    // it must stay in the order Proxy writes it.
                    boolean expectActivityLaunch = data.readInt() != 0;
                    confirmCredentials(userId, response, account, options, expectActivityLaunch);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getPackageVisibility: {
                    data.enforceInterface(DESCRIPTOR);
                    int userId = data.readInt();
                    Account account = readTyped(data, Account.CREATOR);
                    HashMap<String, Integer> result = getPackageVisibility(userId, account);
                    reply.writeNoException();
                    // writeMap writes -1 for a null map, so a null result reaches Proxy as null
                    // from readHashMap, and an empty map as an empty HashMap.
                    reply.writeMap(result);
                    return true;
                }
                case TRANSACTION_getAccountVisibilityValue: {
                    data.enforceInterface(DESCRIPTOR);
                    int userId = data.readInt();
                    Account account = readTyped(data, Account.CREATOR);
                    String packageName = data.readString();
                    int result = getAccountVisibilityValue(userId, account, packageName);
                    reply.writeNoException();
                    // The int is written after the header exactly as the implementation returned
                    // it.
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_getAccountsVisibility: {
                    data.enforceInterface(DESCRIPTOR);
                    int userId = data.readInt();
                    String packageName = data.readString();
                    String accountType = data.readString();
                    Map<Account, Integer> result = getAccountsVisibility(userId, packageName, accountType);
                    reply.writeNoException();
                    // Written the same way as getPackageVisibility; the caller rebuilds the
                    // Account keys with Stub's class loader.
                    reply.writeMap(result);
                    return true;
                }
                case TRANSACTION_updateLastAuthenticatedTime: {
                    data.enforceInterface(DESCRIPTOR);
                    int userId = data.readInt();
                    Account account = readTyped(data, Account.CREATOR);
                    boolean result = updateLastAuthenticatedTime(userId, account);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_invalidateAuthToken: {
                    data.enforceInterface(DESCRIPTOR);
                    int userId = data.readInt();
                    String accountType = data.readString();
                    String authToken = data.readString();
                    // Takes a type and a token but no account, and answers with only the header.
                    invalidateAuthToken(userId, accountType, authToken);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getAuthenticatorTypes: {
                    data.enforceInterface(DESCRIPTOR);
                    int userId = data.readInt();
                    AuthenticatorDescription[] result = getAuthenticatorTypes(userId);
                    reply.writeNoException();
                    // writeTypedArray with flags 0 writes the length, then for each element a 1
                    // and its fields or a lone 0 for null; a null array is written as length -1.
                    // Proxy's createTypedArray reverses this, so a two-element array costs one
                    // length int, two markers and the two objects.
                    reply.writeTypedArray(result, 0);
                    return true;
                }
                case TRANSACTION_getPreviousName: {
                    data.enforceInterface(DESCRIPTOR);
                    int userId = data.readInt();
                    Account account = readTyped(data, Account.CREATOR);
                    String result = getPreviousName(userId, account);
                    reply.writeNoException();
                    // Strings, null included, pass unchanged through writeString and readString.
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_getAccounts: {
                    data.enforceInterface(DESCRIPTOR);
                    int userId = data.readInt();
                    String accountType = data.readString();
                    Account[] result = getAccounts(userId, accountType);
                    reply.writeNoException();
                    // Same typed-array framing as getAuthenticatorTypes, read back with
                    // Account.CREATOR.
                    reply.writeTypedArray(result, 0);
                    return true;
                }
                case TRANSACTION_getAccountsByFeatures: {
                    data.enforceInterface(DESCRIPTOR);
                    int userId = data.readInt();
                    IAccountManagerResponse response = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                    String accountType = data.readString();
                    String[] features = data.createStringArray();
                    // Only the header goes back; anything found reaches the caller through
                    // response.
                    getAccountsByFeatures(userId, response, accountType, features);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_hasFeaturesForAccount: {
                    data.enforceInterface(DESCRIPTOR);
                    int userId = data.readInt();
                    IAccountManagerResponse response = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                    Account account = readTyped(data, Account.CREATOR);
                    String[] features = data.createStringArray();
                    hasFeaturesForAccount(userId, response, account, features);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getUserData: {
                    data.enforceInterface(DESCRIPTOR);
                    int userId = data.readInt();
                    Account account = readTyped(data, Account.CREATOR);
                    String key = data.readString();
                    String result = getUserData(userId, account, key);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_getAccountUserData: {
                    data.enforceInterface(DESCRIPTOR);
                    int userId = data.readInt();
                    Account account = readTyped(data, Account.CREATOR);
                    String authTokenType = data.readString();
                    String result = getAccountUserData(userId, account, authTokenType);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_getPassword: {
                    data.enforceInterface(DESCRIPTOR);
                    int userId = data.readInt();
                    Account account = readTyped(data, Account.CREATOR);
                    String result = getPassword(userId, account);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                // Unknown codes, including any above the highest code in use, are left to
                // Binder.onTransact.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements IAccountManager {
            /**
             * The only state: the binder every call is sent to. asBinder returns this binder
             * rather than the Proxy, so writing the Proxy into another parcel sends the remote
             * service's binder.
             */
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Reports the token this Proxy writes; it does not ask the remote side.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void addAccount(int userId, IAccountManagerResponse response, String accountType, String authTokenType, String[] requiredFeatures, boolean expectActivityLaunch, Bundle options) throws RemoteException {
                // Both parcels come from the platform pool and return to it in finally, whether
                // transact succeeds, throws, or readException rethrows the service's exception;
                // neither may be touched after recycle.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must come first, because enforceInterface on the other side reads
                    // it before any argument.
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);
                    // A null response is sent as a null binder; otherwise the response's own
                    // binder is sent, and the service reaches the caller's response object only
                    // through it.
                    data.writeStrongBinder(response != null ? response.asBinder() : null);
                    data.writeString(accountType);
                    data.writeString(authTokenType);
                    // writeStringArray writes the length first, -1 for null, then each string.
                    data.writeStringArray(requiredFeatures);
                    data.writeInt(expectActivityLaunch ? 1 : 0);
                    // options goes through writeTyped, so a null Bundle is sent as just the 0
                    // marker.
                    writeTyped(data, options);
                    // Flags 0 makes this a two-way call: transact returns only after onTransact on
                    // the other side has written the reply.
                    remote.transact(TRANSACTION_addAccount, data, reply, 0);
                    // readException consumes the header onTransact wrote with writeNoException, or
                    // rethrows the exception the service side reported; for a method returning
                    // nothing no further field is read.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void addAccountUnsupported(IAccountManagerResponse response, Bundle sessionBundle, boolean expectActivityLaunch, Bundle appInfo, int userId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(response != null ? response.asBinder() : null);
                    // Writes in this method's signature order: response, sessionBundle, the flag,
                    // appInfo, then userId last, as onTransact reads them.
                    writeTyped(data, sessionBundle);
                    data.writeInt(expectActivityLaunch ? 1 : 0);
                    writeTyped(data, appInfo);
                    data.writeInt(userId);
                    remote.transact(TRANSACTION_addAccountUnsupported, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean addAccountExplicitly(int userId, Account account, String password, Bundle extras, Map<Object, ? extends Object> visibility) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);
                    writeTyped(data, account);
                    data.writeString(password);
                    writeTyped(data, extras);
                    // writeMap accepts only keys and values Parcel can write; an unsupported type
                    // throws while the data parcel is being filled, before anything is sent.
                    data.writeMap(visibility);
                    remote.transact(TRANSACTION_addAccountExplicitly, data, reply, 0);
                    reply.readException();
                    // The result is read only after readException has consumed the header; the
                    // service writes 1 for true, and any nonzero int counts as true.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean addAccountWithUserData(int userId, Account account, String password, Bundle extras) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);
                    writeTyped(data, account);
                    data.writeString(password);
                    writeTyped(data, extras);
                    remote.transact(TRANSACTION_addAccountWithUserData, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void removeAccountRequest(int userId, IAccountManagerResponse response, Account account, boolean expectActivityLaunch) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);
                    data.writeStrongBinder(response != null ? response.asBinder() : null);
                    writeTyped(data, account);
                    data.writeInt(expectActivityLaunch ? 1 : 0);
                    // No result follows the header; the removal's outcome goes to response, not to
                    // this call's return.
                    remote.transact(TRANSACTION_removeAccountRequest, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean removeAccountExplicitly(int userId, Account account) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);
                    writeTyped(data, account);
                    remote.transact(TRANSACTION_removeAccountExplicitly, data, reply, 0);
                    reply.readException();
                    // A remote removal reads back one int after the header, 1 for true and 0 for
                    // false.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void renameAccountRequest(int userId, IAccountManagerResponse response, Account accountToRename, String newName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);
                    data.writeStrongBinder(response != null ? response.asBinder() : null);
                    writeTyped(data, accountToRename);
                    data.writeString(newName);
                    remote.transact(TRANSACTION_renameAccountRequest, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setAuthToken(int userId, Account account, String authTokenType, String authToken) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);
                    writeTyped(data, account);
                    data.writeString(authTokenType);
                    // Token type before token, the order the setAuthToken case reads them in.
                    data.writeString(authToken);
                    remote.transact(TRANSACTION_setAuthToken, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setPassword(int userId, Account account, String password) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);
                    writeTyped(data, account);
                    data.writeString(password);
                    remote.transact(TRANSACTION_setPassword, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void clearPassword(int userId, Account account) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);
                    writeTyped(data, account);
                    remote.transact(TRANSACTION_clearPassword, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setUserData(int userId, Account account, String key, String value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);
                    writeTyped(data, account);
                    data.writeString(key);
                    // key before value, as the setUserData case reads them.
                    data.writeString(value);
                    remote.transact(TRANSACTION_setUserData, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean setPackageVisibility(int userId, Account account, String packageName, int newVisibility) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);
                    writeTyped(data, account);
                    data.writeString(packageName);
                    // The visibility is sent as the raw int the caller gave, after the package
                    // name.
                    data.writeInt(newVisibility);
                    remote.transact(TRANSACTION_setPackageVisibility, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onPackagesAdded(String[] packageNames) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Only the token and the array are written; the service reads no userId for
                    // these two calls.
                    data.writeStringArray(packageNames);
                    remote.transact(TRANSACTION_onPackagesAdded, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onPackagesRemoved(String[] packageNames) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStringArray(packageNames);
                    remote.transact(TRANSACTION_onPackagesRemoved, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void getAuthToken(int userId, IAccountManagerResponse response, Account account, String authTokenType, boolean expectActivityLaunch, Bundle options) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);
                    data.writeStrongBinder(response != null ? response.asBinder() : null);
                    writeTyped(data, account);
                    data.writeString(authTokenType);
                    data.writeInt(expectActivityLaunch ? 1 : 0);
                    writeTyped(data, options);
                    remote.transact(TRANSACTION_getAuthToken, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void getAuthTokenInternal(int userId, IAccountManagerResponse response, Account account, String authTokenType, boolean notifyOnAuthFailure, boolean expectActivityLaunch, Bundle loginOptions) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);
                    data.writeStrongBinder(response != null ? response.asBinder() : null);
                    writeTyped(data, account);
                    data.writeString(authTokenType);
                    // notifyOnAuthFailure is written before expectActivityLaunch, exactly the
                    // order onTransact reads them in.
                    data.writeInt(notifyOnAuthFailure ? 1 : 0);
                    data.writeInt(expectActivityLaunch ? 1 : 0);
                    writeTyped(data, loginOptions);
                    remote.transact(TRANSACTION_getAuthTokenInternal, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void getAuthTokenLabel(int userId, IAccountManagerResponse response, String accountType, boolean expectActivityLaunch) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);
                    data.writeStrongBinder(response != null ? response.asBinder() : null);
                    data.writeString(accountType);
                    data.writeInt(expectActivityLaunch ? 1 : 0);
                    remote.transact(TRANSACTION_getAuthTokenLabel, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void getAuthTokenWithoutUser(IAccountManagerResponse response, Account account, String authTokenType, boolean expectActivityLaunch, Bundle options) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // No userId is written before the response, unlike getAuthToken.
                    data.writeStrongBinder(response != null ? response.asBinder() : null);
                    writeTyped(data, account);
                    data.writeString(authTokenType);
                    data.writeInt(expectActivityLaunch ? 1 : 0);
                    writeTyped(data, options);
                    remote.transact(TRANSACTION_getAuthTokenWithoutUser, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void getAuthTokenLabelUnsupported(IAccountManagerResponse response, String accountType, String authTokenType, String[] requiredFeatures, boolean expectActivityLaunch, Bundle options) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(response != null ? response.asBinder() : null);
                    data.writeString(accountType);
                    data.writeString(authTokenType);
                    // Same field order as addAccount after dropping userId; the matching case in
                    // onTransact reads that order.
                    data.writeStringArray(requiredFeatures);
                    data.writeInt(expectActivityLaunch ? 1 : 0);
                    writeTyped(data, options);
                    remote.transact(TRANSACTION_getAuthTokenLabelUnsupported, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void getAuthTokenLabelAsync(int userId, IAccountManagerResponse response, String accountType, String authTokenType) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);
                    // Written after userId, then two strings; the reply carries only the header.
                    data.writeStrongBinder(response != null ? response.asBinder() : null);
                    data.writeString(accountType);
                    data.writeString(authTokenType);
                    remote.transact(TRANSACTION_getAuthTokenLabelAsync, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void updateCredentials(IAccountManagerResponse response, Account account, String authTokenType) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Only three fields follow the token: the response binder, the account and the
                    // token type.
                    data.writeStrongBinder(response != null ? response.asBinder() : null);
                    writeTyped(data, account);
                    data.writeString(authTokenType);
                    remote.transact(TRANSACTION_updateCredentials, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void confirmCredentials(int userId, IAccountManagerResponse response, Account account, Bundle options, boolean expectActivityLaunch) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);
                    data.writeStrongBinder(response != null ? response.asBinder() : null);
                    writeTyped(data, account);
                    // options goes before the launch flag, matching the confirmCredentials case in
                    // onTransact.
                    writeTyped(data, options);
                    data.writeInt(expectActivityLaunch ? 1 : 0);
                    remote.transact(TRANSACTION_confirmCredentials, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public HashMap<String, Integer> getPackageVisibility(int userId, Account account) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);
                    writeTyped(data, account);
                    remote.transact(TRANSACTION_getPackageVisibility, data, reply, 0);
                    reply.readException();
                    // Unchecked cast: readHashMap yields a HashMap of whatever the service wrote,
                    // or null when it wrote a null map; the String and Integer types are not
                    // checked here.
                    return (HashMap<String, Integer>) reply.readHashMap(Stub.class.getClassLoader());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getAccountVisibilityValue(int userId, Account account, String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);
                    writeTyped(data, account);
                    data.writeString(packageName);
                    remote.transact(TRANSACTION_getAccountVisibilityValue, data, reply, 0);
                    reply.readException();
                    // Returns the raw int the service wrote, with no mapping applied.
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Map<Account, Integer> getAccountsVisibility(int userId, String packageName, String accountType) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);
                    data.writeString(packageName);
                    data.writeString(accountType);
                    remote.transact(TRANSACTION_getAccountsVisibility, data, reply, 0);
                    reply.readException();
                    // readHashMap returns a HashMap, which satisfies the declared Map; Account
                    // keys are rebuilt with Stub's class loader, and a null map from the service
                    // comes back as null.
                    return (Map<Account, Integer>) reply.readHashMap(Stub.class.getClassLoader());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean updateLastAuthenticatedTime(int userId, Account account) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);
                    writeTyped(data, account);
                    remote.transact(TRANSACTION_updateLastAuthenticatedTime, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void invalidateAuthToken(int userId, String accountType, String authToken) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);
                    data.writeString(accountType);
                    data.writeString(authToken);
                    remote.transact(TRANSACTION_invalidateAuthToken, data, reply, 0);
                    // Only the exception header is read back; a void call still waits for the
                    // reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public AuthenticatorDescription[] getAuthenticatorTypes(int userId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);
                    remote.transact(TRANSACTION_getAuthenticatorTypes, data, reply, 0);
                    reply.readException();
                    // createTypedArray rebuilds each element with
                    // AuthenticatorDescription.CREATOR; null elements and a null array come back
                    // as null.
                    return reply.createTypedArray(AuthenticatorDescription.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getPreviousName(int userId, Account account) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);
                    writeTyped(data, account);
                    remote.transact(TRANSACTION_getPreviousName, data, reply, 0);
                    reply.readException();
                    // A null name from the service arrives as null.
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Account[] getAccounts(int userId, String accountType) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);
                    data.writeString(accountType);
                    remote.transact(TRANSACTION_getAccounts, data, reply, 0);
                    reply.readException();
                    // Accounts come back through Account.CREATOR; an empty result stays an empty
                    // array and a null one stays null.
                    return reply.createTypedArray(Account.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void getAccountsByFeatures(int userId, IAccountManagerResponse response, String accountType, String[] features) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);
                    data.writeStrongBinder(response != null ? response.asBinder() : null);
                    data.writeString(accountType);
                    data.writeStringArray(features);
                    remote.transact(TRANSACTION_getAccountsByFeatures, data, reply, 0);
                    // Only the exception header comes back in the reply; the outcome can only
                    // arrive through response.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void hasFeaturesForAccount(int userId, IAccountManagerResponse response, Account account, String[] features) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);
                    data.writeStrongBinder(response != null ? response.asBinder() : null);
                    writeTyped(data, account);
                    data.writeStringArray(features);
                    remote.transact(TRANSACTION_hasFeaturesForAccount, data, reply, 0);
                    // Same as getAccountsByFeatures: the answer to the feature check can only
                    // arrive through response.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getUserData(int userId, Account account, String key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);
                    writeTyped(data, account);
                    data.writeString(key);
                    remote.transact(TRANSACTION_getUserData, data, reply, 0);
                    reply.readException();
                    // A null value from the service arrives as null.
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getAccountUserData(int userId, Account account, String authTokenType) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);
                    writeTyped(data, account);
                    data.writeString(authTokenType);
                    remote.transact(TRANSACTION_getAccountUserData, data, reply, 0);
                    reply.readException();
                    // Same layout as getUserData: userId, the account, then one string, with one
                    // string read back.
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getPassword(int userId, Account account) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);
                    writeTyped(data, account);
                    remote.transact(TRANSACTION_getPassword, data, reply, 0);
                    reply.readException();
                    // The string comes back exactly as the service wrote it, null included.
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
