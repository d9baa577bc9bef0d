/*
 * Declares the two-method codec contract and its implementations for null, boxed primitives,
 * String and CharSequence values. write stores a value in a Parcel and createFromParcel reads that
 * same layout back, so each pair must stay in step. Short, boolean and char values each occupy a
 * 4-byte int slot.
 */
package app.parcel.codec;

import android.os.Parcel;
import android.text.TextUtils;

import androidx.annotation.RestrictTo;

/**
 * Every implementation except NullCodec uses the raw type, so write accepts any Object and casts
 * it. A wrong boxed type throws ClassCastException. A null value passed to the byte, short, int,
 * long, float, double or char codec throws NullPointerException on unboxing.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface ScalarCodec<T> {

    void write(Parcel dest, int flags, T value);

    T createFromParcel(Parcel source);

    /**
     * Writes nothing and reads nothing, so null is recovered without consuming any bytes.
     */
    final class NullCodec implements ScalarCodec<Object> {

        @Override
        public void write(Parcel dest, int flags, Object value) {
        }

        @Override
        public Object createFromParcel(Parcel source) {
            return null;
        }

    }

    final class ByteCodec implements ScalarCodec {

        @Override
        public void write(Parcel dest, int flags, Object value) {
            dest.writeByte((Byte) value);
        }

        @Override
        public Object createFromParcel(Parcel source) {
            return source.readByte();
        }

    }

    final class ShortCodec implements ScalarCodec {

        @Override
        public void write(Parcel dest, int flags, Object value) {
            dest.writeInt((Short) value);
        }

        @Override
        public Object createFromParcel(Parcel source) {
            // The int is truncated to 16 bits, which restores any value written from a Short
            // exactly.
            return (short) source.readInt();
        }

    }

    final class IntCodec implements ScalarCodec {

        @Override
        public void write(Parcel dest, int flags, Object value) {
            dest.writeInt((Integer) value);
        }

        @Override
        public Object createFromParcel(Parcel source) {
            return source.readInt();
        }

    }

    final class LongCodec implements ScalarCodec {

        @Override
        public void write(Parcel dest, int flags, Object value) {
            dest.writeLong((Long) value);
        }

        @Override
        public Object createFromParcel(Parcel source) {
            return source.readLong();
        }

    }

    final class FloatCodec implements ScalarCodec {

        @Override
        public void write(Parcel dest, int flags, Object value) {
            dest.writeFloat((Float) value);
        }

        @Override
        public Object createFromParcel(Parcel source) {
            return source.readFloat();
        }

    }

    final class DoubleCodec implements ScalarCodec {

        @Override
        public void write(Parcel dest, int flags, Object value) {
            dest.writeDouble((Double) value);
        }

        @Override
        public Object createFromParcel(Parcel source) {
            return source.readDouble();
        }

    }

    final class BooleanCodec implements ScalarCodec {

        @Override
        public void write(Parcel dest, int flags, Object value) {
            // A null Boolean is written as 0, so it reads back as false.
            dest.writeInt(Boolean.TRUE.equals((Boolean) value) ? 1 : 0);
        }

        @Override
        public Object createFromParcel(Parcel source) {
            // Only 1 reads as true; any other int, such as 2, reads as false.
            return source.readInt() == 1;
        }

    }

    final class CharCodec implements ScalarCodec {

        @Override
        public void write(Parcel dest, int flags, Object value) {
            // The char is widened to its unsigned code unit, e.g. 'A' is written as 65.
            dest.writeInt((Character) value);
        }

        @Override
        public Object createFromParcel(Parcel source) {
            return (char) source.readInt();
        }

    }

    final class StringCodec implements ScalarCodec {

        @Override
        public void write(Parcel dest, int flags, Object value) {
            dest.writeString((String) value);
        }

        @Override
        public Object createFromParcel(Parcel source) {
            return source.readString();
        }

    }

    final class CharSequenceCodec implements ScalarCodec {

        @Override
        public void write(Parcel dest, int flags, Object value) {
            TextUtils.writeToParcel((CharSequence) value, dest, 0);
        }

        @Override
        public Object createFromParcel(Parcel source) {
            return readCharSequence(source);
        }

        /**
         * Shared with CharSequenceArrayCodec so single values and array elements use one TextUtils
         * layout, which can carry the spans of Spanned text.
         */
        public static CharSequence readCharSequence(Parcel source) {
            return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source);
        }

    }

}
