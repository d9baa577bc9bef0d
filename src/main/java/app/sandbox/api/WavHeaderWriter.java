/*
 * Builds a WAV (RIFF) header from public fields: 44 bytes, the four-character tags written as
 * single ASCII bytes and the numbers written little-endian. Nothing is derived here. chunkSize,
 * byteRate, blockAlign and subchunk1Size must be set by the caller to match the audio format, or
 * the header will be inconsistent.
 */
package app.sandbox.api;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class WavHeaderWriter {
    public static final char[] RIFF_TAG = {'R', 'I', 'F', 'F'};
    public static final char[] WAVE_TAG = {'W', 'A', 'V', 'E'};
    public static final char[] FMT_TAG = {'f', 'm', 't', ' '};
    public static final char[] DATA_TAG = {'d', 'a', 't', 'a'};


    public short audioFormat;
    public short numChannels;
    public int sampleRate;
    public short bitsPerSample;
    public int dataSize;
    public int chunkSize;
    public int byteRate;
    public short blockAlign;
    public int subchunk1Size;

    /**
     * ByteArrayOutputStream.write(int) keeps only the low byte of each char, which is correct for
     * these ASCII tags.
     */
    public final void writeChars(ByteArrayOutputStream bos, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            bos.write(chars[i]);
        }
    }

    /**
     * The field order follows the RIFF layout: 4+4+4 bytes, then the fmt block of 4+4+2+2+4+4+2+2,
     * then data tag and size of 4+4, 44 bytes in all.
     */
    public byte[] toBytes() throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        writeChars(bos, RIFF_TAG);
        writeInt(bos, chunkSize);
        writeChars(bos, WAVE_TAG);
        writeChars(bos, FMT_TAG);
        writeInt(bos, subchunk1Size);
        writeShort(bos, audioFormat);
        writeShort(bos, numChannels);
        writeInt(bos, sampleRate);
        writeInt(bos, byteRate);
        writeShort(bos, blockAlign);
        writeShort(bos, bitsPerSample);
        writeChars(bos, DATA_TAG);
        writeInt(bos, dataSize);
        bos.flush();
        byte[] buffer = bos.toByteArray();
        bos.close();
        return buffer;
    }

    public final void writeShort(ByteArrayOutputStream bos, int s) throws IOException {
        byte[] buffer = new byte[2];
        // Shifting left then right isolates bits 8–15, and the byte cast drops the sign-extended
        // bits. For example, s = 16 writes 0x10 then 0x00.
        buffer[1] = (byte) (s << 16 >> 24); // Most important byte
        buffer[0] = (byte) (s << 24 >> 24); // Least important byte
        bos.write(buffer);
    }

    // Writes the value little-endian, lowest byte first.
    public final void writeInt(ByteArrayOutputStream bos, int i) throws IOException {
        byte[] buffer = new byte[4];
        // Each line isolates one byte in the same way. For example, i = 44100 (0x0000AC44) is
        // written as 44 AC 00 00.
        buffer[3] = (byte) (i >> 24);
        buffer[2] = (byte) (i << 8 >> 24);
        buffer[1] = (byte) (i << 16 >> 24);
        buffer[0] = (byte) (i << 24 >> 24);
        bos.write(buffer);
    }
}
