/*
 * Holds one unchangeable token string with its expiry time and writes them to a parcel as a
 * string, then a long. The Parcel constructor reads the same two in that order, which is also how
 * HEAccount reads each cached token inline from its own parcel.
 */
package he.client.account;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An auth token an authenticator handed out with an expiry time (its custom-token cache entry).
 */
public final class HEToken implements Parcelable {

    public static final Creator<HEToken> CREATOR = new Creator<HEToken>() {
        @Override
        public HEToken createFromParcel(Parcel source) {
            return new HEToken(source);
        }

        @Override
        public HEToken[] newArray(int size) {
            return new HEToken[size];
        }
    };

    private final String token;
    /**
     * Kept as given by the creator; this class never compares it with the clock.
     */
    private final long expiryTime;

    public HEToken(String token, long expiryTime) {
        this.token = token;
        this.expiryTime = expiryTime;
    }

    public HEToken(Parcel in) {
        this.token = in.readString();
        this.expiryTime = in.readLong();
    }

    public String getToken() {
        return token;
    }

    public long getExpiryTime() {
        return expiryTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeLong(expiryTime);
    }
}
