/*
 * Holds one account of one user and turns it into a Parcel and back. The Parcel constructor must
 * read fields in exactly the order writeToParcel writes them: user id, name, type, password,
 * previous name and last authentication time. Then come the user data and auth token maps as
 * counted string pairs, the cached tokens as key plus HEToken fields, and the visibility map as
 * key plus int. The getters hand out the live maps, so callers change the account by editing them.
 */
package he.client.account;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * An account of the space's account manager: its user, name and type, password, user data, auth
 * tokens (by type), cached custom tokens (by "type#label"), package visibility, previous name and
 * last authentication time. Written to and read from the accounts file as a parcel.
 */
public final class HEAccount implements Parcelable {

    /**
     * Rebuilds accounts from a parcel through the Parcel constructor, as the Parcelable contract
     * needs.
     */
    public static final Creator<HEAccount> CREATOR = new Creator<HEAccount>() {
        @Override
        public HEAccount createFromParcel(Parcel source) {
            return new HEAccount(source);
        }

        @Override
        public HEAccount[] newArray(int size) {
            return new HEAccount[size];
        }
    };

    /**
     * userId and type are final, so an account never moves to another user or type; only the name
     * can change, with the old one kept apart in previousName.
     */
    private final int userId;
    private String name;
    private final String type;
    private String password;
    private String previousName;
    private long lastAuthenticatedTime;
    private final Map<String, String> userData = new HashMap<>();
    private final Map<String, String> authTokens = new HashMap<>();
    private final Map<String, HEToken> tokens = new HashMap<>();
    private final Map<String, Integer> visibility = new HashMap<>();

    /**
     * Copies only name and type from the platform Account; password and previous name stay null,
     * the time 0 and every map empty until set.
     */
    public HEAccount(int userId, Account account) {
        this.userId = userId;
        this.name = account.name;
        this.type = account.type;
    }

    public HEAccount(Parcel in) {
        this.userId = in.readInt();
        this.name = in.readString();
        this.type = in.readString();
        this.password = in.readString();
        this.previousName = in.readString();
        this.lastAuthenticatedTime = in.readLong();
        readStrings(in, userData);
        readStrings(in, authTokens);
        // Each map is prefixed by its entry count, and a count of 0 reads no entries; a count that
        // differs from what the writer wrote shifts every later read.
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            // HEToken reads its two fields straight from this parcel, so each token's fields sit
            // inline after its key rather than as a nested parcelable.
            tokens.put(in.readString(), new HEToken(in));
        }
        count = in.readInt();
        for (int i = 0; i < count; i++) {
            visibility.put(in.readString(), in.readInt());
        }
    }

    /**
     * Reads a count, then that many key and value pairs; a repeated key keeps the last value read.
     */
    private static void readStrings(Parcel in, Map<String, String> map) {
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            map.put(in.readString(), in.readString());
        }
    }

    private static void writeStrings(Parcel dest, Map<String, String> map) {
        dest.writeInt(map.size());
        for (Map.Entry<String, String> entry : map.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userId);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(password);
        dest.writeString(previousName);
        dest.writeLong(lastAuthenticatedTime);
        writeStrings(dest, userData);
        writeStrings(dest, authTokens);
        // Entries are written in HashMap iteration order, which can differ between writes; reading
        // back depends only on the count and the pairs.
        dest.writeInt(tokens.size());
        for (Map.Entry<String, HEToken> entry : tokens.entrySet()) {
            dest.writeString(entry.getKey());
            entry.getValue().writeToParcel(dest, flags);
        }
        dest.writeInt(visibility.size());
        for (Map.Entry<String, Integer> entry : visibility.entrySet()) {
            dest.writeString(entry.getKey());
            // Visibility values must be non-null, since unboxing a null Integer throws here.
            dest.writeInt(entry.getValue());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /** A new password: the auth tokens got with the old one no longer hold. */
    public void updatePassword(String password) {
        this.password = password;
        // Clears both the plain auth tokens and the cached custom tokens, while name, user data
        // and visibility are kept.
        authTokens.clear();
        tokens.clear();
    }

    public String getPreviousName() {
        return previousName;
    }

    public void setPreviousName(String previousName) {
        this.previousName = previousName;
    }

    public long getLastAuthenticatedTime() {
        return lastAuthenticatedTime;
    }

    public void setLastAuthenticatedTime(long lastAuthenticatedTime) {
        this.lastAuthenticatedTime = lastAuthenticatedTime;
    }

    public Map<String, String> getUserData() {
        return userData;
    }

    public Map<String, String> getAuthTokens() {
        return authTokens;
    }

    public Map<String, HEToken> getTokens() {
        return tokens;
    }

    public Map<String, Integer> getVisibility() {
        return visibility;
    }
}
