/*
 * Part of the camera stand-in: G.711 A-law and mu-law sample conversion for the cameras' audio
 * and the native audio decoder.
 */
package standin.device;

final class G711 {

    private G711() {
    }

    static byte linearToAlaw(short sample) {
        int pcm = sample;
        int mask;
        if (pcm >= 0) {
            mask = 0xD5;
        } else {
            mask = 0x55;
            pcm = -pcm - 1;
        }
        int segment = 0;
        for (int end = 0xFF; segment < 8 && pcm > end; end = (end << 1) | 1) {
            segment++;
        }
        if (segment >= 8) {
            return (byte) (0x7F ^ mask);
        }
        int value = segment << 4;
        value |= segment < 2 ? (pcm >> 4) & 0x0F : (pcm >> (segment + 3)) & 0x0F;
        return (byte) (value ^ mask);
    }

    static short alawToLinear(byte alaw) {
        int value = (alaw & 0xFF) ^ 0x55;
        int sample = (value & 0x0F) << 4;
        int segment = (value & 0x70) >> 4;
        if (segment == 0) {
            sample += 8;
        } else if (segment == 1) {
            sample += 0x108;
        } else {
            sample = (sample + 0x108) << (segment - 1);
        }
        return (short) ((value & 0x80) != 0 ? sample : -sample);
    }

    static short ulawToLinear(byte ulaw) {
        int value = ~ulaw & 0xFF;
        int sample = ((value & 0x0F) << 3) + 0x84;
        sample <<= (value & 0x70) >> 4;
        return (short) ((value & 0x80) != 0 ? 0x84 - sample : sample - 0x84);
    }
}
