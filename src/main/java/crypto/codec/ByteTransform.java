/*
 * Declares a transform from a source byte array and an int seed to bytes.
 */
package crypto.codec;

public interface ByteTransform {
    byte[] transform(byte[] src, int seed);
}
