/*
 * Combines an okio Sink with an NIO WritableByteChannel and exposes its Buffer. Each write method
 * returns the sink so calls chain, and flush is redeclared without a checked exception so callers
 * need not catch one.
 */
package app.crypto.aes;

import java.nio.channels.WritableByteChannel;

import okio.Buffer;
import okio.Sink;

public interface BufferSink extends Sink, WritableByteChannel {
    Buffer buffer();

    @Override
    void flush();

    BufferSink writeUtf8(String string);

    BufferSink writeBytes(byte[] source);

    BufferSink writeBytesRange(byte[] source, int offset, int byteCount);

    BufferSink writeByte(int value);

    BufferSink writeShort(int value);

    BufferSink writeInt(int value);

    BufferSink writeLong(long value);

    BufferSink writeDecimalLong(long value);

    BufferSink emit();
}
