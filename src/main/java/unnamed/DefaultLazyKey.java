/*
 * Parcelable key wrapping a single int index. Two keys are equal exactly when their indexes are
 * equal, and only the index is written to a parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class DefaultLazyKey implements Parcelable {
    /**
     * Reads keys back from parcels; writeToParcel stores nothing but the index for it to read.
     */
    public static final Creator<DefaultLazyKey> CREATOR = new IndexCreator((byte) 1);
    public final int index;

    public DefaultLazyKey(int index) {
        this.index = index;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DefaultLazyKey)) return false;
        DefaultLazyKey that = (DefaultLazyKey) other;
        return this.index == that.index;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.index);
    }

    @Override
    public final String toString() {
        return HashUtils.concatInt("DefaultLazyKey(index=", this.index, ")");
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.index);
    }
}
