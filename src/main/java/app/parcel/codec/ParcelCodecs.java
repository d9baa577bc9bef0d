/*
 * Maps small integer type ids to shared codec instances covering null, boxed scalars, primitive
 * arrays, strings, char sequences, Parcelables, Bundles and plain objects.
 */
package app.parcel.codec;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class ParcelCodecs {

    // Indexed by type id
    public static ScalarCodec[] codecs = {
            new ScalarCodec.NullCodec(),
            new ScalarCodec.ByteCodec(),
            new ScalarCodec.ShortCodec(),
            new ScalarCodec.IntCodec(),
            new ScalarCodec.LongCodec(),
            new ScalarCodec.FloatCodec(),
            new ScalarCodec.DoubleCodec(),
            new ScalarCodec.BooleanCodec(),
            new ScalarCodec.CharCodec(),
            new ArrayCodec.ByteArrayCodec(),
            new ArrayCodec.ShortArrayCodec(),
            new ArrayCodec.IntArrayCodec(),
            new ArrayCodec.LongArrayCodec(),
            new ArrayCodec.FloatArrayCodec(),
            new ArrayCodec.DoubleArrayCodec(),
            new ArrayCodec.BooleanArrayCodec(),
            new ArrayCodec.CharArrayCodec(),
            new ScalarCodec.StringCodec(),
            new ArrayCodec.StringArrayCodec(),
            new ScalarCodec.CharSequenceCodec(),
            new ArrayCodec.CharSequenceArrayCodec(),
            new ParcelCodec.ParcelableCodec(),
            new ArrayCodec.ParcelableArrayCodec(),
            new ParcelCodec.BundleCodec(),
            new ParcelCodec.ObjectCodec()
    };

    /**
     * The id is a position in codecs, so 3 returns IntCodec and 24 returns ObjectCodec. Ids
     * outside 0 to 24 throw ArrayIndexOutOfBoundsException, and reordering the table changes the
     * codec each id selects.
     */
    public static ScalarCodec getCodec(int type) {
        return codecs[type];
    }

}
