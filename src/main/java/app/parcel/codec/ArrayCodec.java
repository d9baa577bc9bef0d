/*
 * Defines codecs that write whole arrays of primitives, strings, char sequences and Parcelable
 * objects into an android.os.Parcel and read them back. Each codec can also allocate an empty
 * array of its type through newArray. Most codecs forward to Parcel's own array methods. The
 * short, CharSequence and Parcelable codecs lay out their own length prefix, with -1 or a null
 * class name marking a null array. createFromParcel builds a new array, while readInto fills an
 * existing array whose length must equal the stored count.
 */
package app.parcel.codec;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.RestrictTo;

import java.lang.reflect.Array;

/**
 * Adds array allocation to the codec contract: newArray returns a new array of the requested size
 * holding default elements (zeros, false or null) and reads nothing from any parcel.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface ArrayCodec<T> extends ParcelCodec<T> {

    T newArray(int size);

    /**
     * Thin wrapper over Parcel's byte-array methods; Parcel itself writes the null marker and
     * length prefix, so this codec adds no layout of its own.
     */
    final class ByteArrayCodec implements ArrayCodec<byte[]> {

        @Override
        public void write(Parcel dest, int flags, Object value) {
            dest.writeByteArray((byte[]) value);
        }

        @Override
        public byte[] newArray(int size) {
            return new byte[size];
        }

        @Override
        public byte[] createFromParcel(Parcel source) {
            return source.createByteArray();
        }

        @Override
        public void readInto(Parcel source, Object value) {
            source.readByteArray((byte[]) value);
        }

    }

    /**
     * Lays out its own format: an int count, or -1 for null, followed by each element widened to a
     * 4-byte int.
     */
    final class ShortArrayCodec implements ArrayCodec<short[]> {

        @Override
        public void write(Parcel dest, int flags, Object value) {
            short[] arr = (short[]) value;
            if (arr != null) {
                int N = arr.length;
                dest.writeInt(N);
                for (int i = 0; i < N; i++) {
                    // Widening keeps the sign, so -5 is written as the int -5 and the cast on read
                    // restores it exactly.
                    dest.writeInt(arr[i]);
                }
            } else {
                dest.writeInt(-1);
            }
        }

        @Override
        public short[] newArray(int size) {
            return new short[size];
        }

        @Override
        public short[] createFromParcel(Parcel source) {
            // The count is checked against the bytes left before allocating. With 40 bytes
            // available at most 10 elements are accepted. A larger or negative count, including
            // the -1 null marker, yields null without reading any elements.
            int N = source.readInt();
            short[] val;
            // each short is stored in a 4-byte int slot
            if (N >= 0 && N <= (source.dataAvail() >> 2)) {
                val = new short[N];
                for (int i = 0; i < N; i++) {
                    val[i] = (short) source.readInt();
                }
            } else {
                val = null;
            }
            return val;
        }

        @Override
        public void readInto(Parcel source, Object value) {
            // Fills the caller's array in place, so value must be a non-null short[] exactly as
            // long as the stored count. Reading a 3-element record into a 4-element array throws
            // instead of leaving a stale last element.
            short[] val = (short[]) value;
            int N = source.readInt();
            if (N == val.length) {
                for (int i = 0; i < N; i++) {
                    val[i] = (short) source.readInt();
                }
            } else {
                throw new RuntimeException("bad array lengths");
            }
        }

    }

    /**
     * This codec and the long, float, double, boolean, char and String array codecs below all
     * follow one pattern: each method forwards to the matching Parcel call, which handles null and
     * the length prefix.
     */
    final class IntArrayCodec implements ArrayCodec<int[]> {

        @Override
        public void write(Parcel dest, int flags, Object value) {
            dest.writeIntArray((int[]) value);
        }

        @Override
        public int[] newArray(int size) {
            return new int[size];
        }

        @Override
        public int[] createFromParcel(Parcel source) {
            return source.createIntArray();
        }

        @Override
        public void readInto(Parcel source, Object value) {
            source.readIntArray((int[]) value);
        }

    }

    final class LongArrayCodec implements ArrayCodec<long[]> {

        @Override
        public void write(Parcel dest, int flags, Object value) {
            dest.writeLongArray((long[]) value);
        }

        @Override
        public long[] newArray(int size) {
            return new long[size];
        }

        @Override
        public long[] createFromParcel(Parcel source) {
            return source.createLongArray();
        }

        @Override
        public void readInto(Parcel source, Object value) {
            source.readLongArray((long[]) value);
        }

    }

    final class FloatArrayCodec implements ArrayCodec<float[]> {

        @Override
        public void write(Parcel dest, int flags, Object value) {
            dest.writeFloatArray((float[]) value);
        }

        @Override
        public float[] newArray(int size) {
            return new float[size];
        }

        @Override
        public float[] createFromParcel(Parcel source) {
            return source.createFloatArray();
        }

        @Override
        public void readInto(Parcel source, Object value) {
            source.readFloatArray((float[]) value);
        }

    }

    final class DoubleArrayCodec implements ArrayCodec<double[]> {

        @Override
        public void write(Parcel dest, int flags, Object value) {
            dest.writeDoubleArray((double[]) value);
        }

        @Override
        public double[] newArray(int size) {
            return new double[size];
        }

        @Override
        public double[] createFromParcel(Parcel source) {
            return source.createDoubleArray();
        }

        @Override
        public void readInto(Parcel source, Object value) {
            source.readDoubleArray((double[]) value);
        }

    }

    final class BooleanArrayCodec implements ArrayCodec<boolean[]> {

        @Override
        public void write(Parcel dest, int flags, Object value) {
            dest.writeBooleanArray((boolean[]) value);
        }

        @Override
        public boolean[] newArray(int size) {
            return new boolean[size];
        }

        @Override
        public boolean[] createFromParcel(Parcel source) {
            return source.createBooleanArray();
        }

        @Override
        public void readInto(Parcel source, Object value) {
            source.readBooleanArray((boolean[]) value);
        }

    }

    final class CharArrayCodec implements ArrayCodec<char[]> {

        @Override
        public void write(Parcel dest, int flags, Object value) {
            dest.writeCharArray((char[]) value);
        }

        @Override
        public char[] newArray(int size) {
            return new char[size];
        }

        @Override
        public char[] createFromParcel(Parcel source) {
            return source.createCharArray();
        }

        @Override
        public void readInto(Parcel source, Object value) {
            source.readCharArray((char[]) value);
        }

    }

    final class StringArrayCodec implements ArrayCodec<String[]> {

        @Override
        public void write(Parcel dest, int flags, Object value) {
            dest.writeStringArray((String[]) value);
        }

        @Override
        public String[] newArray(int size) {
            return new String[size];
        }

        @Override
        public String[] createFromParcel(Parcel source) {
            return source.createStringArray();
        }

        @Override
        public void readInto(Parcel source, Object value) {
            source.readStringArray((String[]) value);
        }

    }

    /**
     * Uses the same count-prefixed layout as ShortArrayCodec. Each element is written in
     * TextUtils' CharSequence format, so a Spanned element keeps its ParcelableSpan spans instead
     * of being flattened to a String.
     */
    final class CharSequenceArrayCodec implements ArrayCodec<CharSequence[]> {

        @Override
        public void write(Parcel dest, int flags, Object value) {
            CharSequence[] cs = (CharSequence[]) value;
            if (cs != null) {
                int N = cs.length;
                dest.writeInt(N);
                for (int i = 0; i < N; i++) {
                    // The flags argument is not passed on; every element is written with flags 0.
                    TextUtils.writeToParcel(cs[i], dest, 0);
                }
            } else {
                dest.writeInt(-1);
            }
        }

        @Override
        public CharSequence[] newArray(int size) {
            return new CharSequence[size];
        }

        @Override
        public CharSequence[] createFromParcel(Parcel source) {
            // With 12 bytes available at most 3 entries are accepted. A negative count, including
            // the -1 null marker, returns null.
            int N = source.readInt();
            CharSequence[] cs;
            // each char sequence takes at least one 4-byte int slot
            if (N >= 0 && N <= (source.dataAvail() >> 2)) {
                cs = new CharSequence[N];
                for (int i = 0; i < N; i++) {
                    cs[i] = ScalarCodec.CharSequenceCodec.readCharSequence(source);
                }
            } else {
                cs = null;
            }
            return cs;
        }

        @Override
        public void readInto(Parcel source, Object value) {
            CharSequence[] cs = (CharSequence[]) value;
            int N = source.readInt();
            // As in ShortArrayCodec, the destination must be non-null and exactly as long as the
            // stored count.
            if (N == cs.length) {
                for (int i = 0; i < N; i++) {
                    cs[i] = ScalarCodec.CharSequenceCodec.readCharSequence(source);
                }
            } else {
                throw new RuntimeException("bad array lengths");
            }
        }

    }

    /**
     * The layout is the component class name, or null for a null array, followed by Parcel's
     * Parcelable array data: an int count and then each element with its own class name. The name
     * lets the reader allocate an array of the original element type, such as Rect[] rather than a
     * plain Parcelable[].
     */
    final class ParcelableArrayCodec implements ArrayCodec<Parcelable[]> {

        @Override
        public void write(Parcel dest, int flags, Object value) {
            Parcelable[] arr = (Parcelable[]) value;
            if (arr == null) {
                // A null name alone marks a null array; no count follows it.
                dest.writeString(null);
                return;
            }
            // component type name first, so the reader can rebuild the typed array
            dest.writeString(arr.getClass().getComponentType().getName());
            dest.writeParcelableArray(arr, flags);
        }

        @Override
        public Parcelable[] newArray(int size) {
            return new Parcelable[size];
        }

        @Override
        public Parcelable[] createFromParcel(Parcel source) {
            Parcelable[] arr = null;
            String name = source.readString();
            if (name == null) {
                return null;
            }
            try {
                // Class.forName resolves the name through this class's defining loader. The
                // elements are then read with the component type's own loader.
                Class<?> componentType = Class.forName(name);
                // If this count is negative or larger than the remaining bytes divided by four,
                // arr stays null and the elements are left unread.
                int length = source.readInt();
                // each parcelable takes at least one 4-byte int slot
                if (length >= 0 && length <= (source.dataAvail() >> 2)) {
                    // Array.newInstance gives the result the writer's runtime type, e.g. a Rect[3]
                    // reads back as a Rect[3], so callers can cast it to the specific array type.
                    arr = (Parcelable[]) Array.newInstance(componentType, length);
                    for (int i = 0; i < length; i++) {
                        arr[i] = (Parcelable) source.readParcelable(componentType.getClassLoader());
                    }
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                // When the element class cannot be loaded, the count and elements are still read,
                // through this codec's loader, so later reads start after the array. The method
                // still returns null.
                int length = source.readInt();
                if (length >= 0 && length <= (source.dataAvail() >> 2)) {
                    for (int i = 0; i < length; i++) {
                        source.readParcelable(ParcelableArrayCodec.class.getClassLoader());
                    }
                }
            }
            return arr;
        }

        @Override
        public void readInto(Parcel source, Object value) {
            Parcelable[] arr = (Parcelable[]) value;
            // skip the component type name
            source.readString();
            int length = source.readInt();
            // Only the count is compared; the skipped type name is not checked against the
            // destination. An element that does not fit the array's runtime component type raises
            // ArrayStoreException.
            if (length != arr.length) {
                throw new RuntimeException("bad array lengths");
            }
            for (int i = 0; i < length; i++) {
                arr[i] = (Parcelable) source.readParcelable(ParcelableArrayCodec.class.getClassLoader());
            }
        }

    }

}
