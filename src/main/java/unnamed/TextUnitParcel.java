/*
 * Writes and reads text units on a Parcel as a type tag byte followed by a float only for non-zero
 * types, and reads a packed long with a tag adjustment. Reads must follow the same order as the
 * writes.
 */
package unnamed;

import android.os.Parcel;

public final class TextUnitParcel {
  public Parcel parcel;
  public final void writeFloat(float value) {
    this.parcel.writeFloat(value);
  }

  public final void writeType(byte type) {
    this.parcel.writeByte(type);
  }

  public final void writeTextUnit(long value) {
    byte type;
    // Tags 0, 1 and 2 stand for the three known type values; an unrecognised type is written as 0.
    long b = TextUnitBits.typeBits(value);
    if (TextUnitTypes.equal(b, 0L)) {
      type = 0;
    } else if (TextUnitTypes.equal(b, 4294967296L)) {
      type = 1;
    } else if (TextUnitTypes.equal(b, 8589934592L)) {
      type = 2;
    } else {
      type = 0;
    }
    writeType(type);

    long b2 = TextUnitBits.typeBits(value);
    // Type 0 carries no float, so readTextUnit() must not read one either.
    if (!TextUnitTypes.equal(b2, 0L)) {
      writeFloat(TextUnitBits.value(value));
    }
  }

  // The low 6 bits hold a tag; tags from 16 upwards are stored one lower
  public final long readPackedLong() {
    long readLong = this.parcel.readLong();
    // E.g. a read tag of 20 becomes 21 with the other bits unchanged, while 15 is returned as is.
    if ((readLong & 63) >= 16) {
      readLong = (readLong & -64) | ((readLong & 63) + 1);
    }

    return readLong;
  }

  public final long readTextUnit() {
    byte readByte = this.parcel.readByte();
    // Bytes other than 0, 1 and 2 fall back to type 0.
    long type = 0;
    if (readByte == 0) {
      type = 0;
    } else if (readByte == 1) {
      type = 4294967296L;
    } else if (readByte == 2) {
      type = 8589934592L;
    }

    if (TextUnitTypes.equal(type, 0L)) {
      // Type 0 reads no float and yields NaN, keeping the stream aligned with writeTextUnit().
      return TextUnits.pack(Float.NaN, 0L);
    }

    return TextUnits.pack(this.parcel.readFloat(), type);
  }
}
