/*
 * Encodes bytes to standard Base64 text and decodes it back with one shared 64-character alphabet.
 * encode packs every 3 bytes into 4 characters, pads a short last group with '=' and adds a
 * newline after each 72 input bytes; decode strips newlines and reverses the packing.
 */
package com.selrovan.usersdk;

/**
 * 将数据转为指定格式byte[]
 */
final class Base64 {

    private static String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    /**
     * ASCII code of each alphabet character, indexed by its 6-bit value, filled once by the static
     * block.
     */
    private static byte[] encodeTable;

    static {
        encodeTable = new byte[alphabet.length()];
        for (int i = 0; i < alphabet.length(); i++)
            encodeTable[i] = (byte) alphabet.charAt(i);
    }

    public static String encode(byte[] data) {
        // E.g. 4 bytes make 2 groups, so 8 characters; the extra data.length / 72 slots hold the
        // newlines.
        int oLen = ((data.length + 2) / 3) * 4;
        byte out[] = new byte[oLen + data.length / 72];

        int ip = 0;
        int iEnd = data.length;
        int op = 0;
        int line = 0;
        int i0 = 0;
        int i1 = 0;
        int o0 = 0;
        int step = 0;

        while (ip < iEnd) {
            i0 = data[ip++];
            step++;
            switch (step) {
                case 1:
                    o0 = ((i0 >> 2) & 0x3f);
                    out[op++] = encodeTable[(int) o0];
                    break;
                case 2:
                    o0 = ((i1 << 4) & 0x30) | ((i0 >> 4) & 0x0f);
                    out[op++] = encodeTable[(int) o0];
                    break;
                case 3:
                    o0 = ((i1 << 2) & 0x3c) | ((i0 >> 6) & 0x03);
                    out[op++] = encodeTable[(int) o0];
                    o0 = i0 & 0x3f;
                    out[op++] = encodeTable[(int) o0];
                    step = 0;
                default:
                    break;
            }
            i1 = i0;
            // Counts input bytes, so a newline follows every 72 input bytes, including after the
            // last byte when the length is a multiple of 72.
            line++;
            if (line >= 72) {
                out[op++] = '\n';
                line = 0;
            }
        }

        // final step
        switch (step) {
            // step 1 means one byte of a group is left: e.g. 'M' (77) already gave 'T', its low 2
            // bits shifted up give 16, 'Q', and '==' pads it to 'TQ=='.
            case 1:
                o0 = ((i1 << 4) & 0x30);
                out[op++] = encodeTable[(int) o0];
                out[op++] = '=';
                out[op++] = '=';
                break;

            case 2:
                o0 = ((i1 << 2) & 0x3c);
                out[op++] = encodeTable[(int) o0];
                out[op++] = '=';
                break;

        }

        return new String(out);
    }

    public static byte[] decode(String in) {
        byte[] out;
        int i0 = 0;
        int j = 0;
        int ip = 0;
        int op = 0;
        int ap = 0;
        int iLen;

        in = in.replace("\n", "");
        iLen = in.length();
        ap = 0;

        if (in.endsWith("=")) ap += 1;
        if (in.endsWith("==")) ap += 1;

        // Three bytes per 4 characters minus one per '='; 'TQ==' gives 3 - 2 = 1 byte.
        out = new byte[3 * ((iLen + 3) / 4) - ap];
        // With padding, the last character still writes its leftover bits one slot past the end,
        // e.g. 'Q' in 'TQ==' writes out[1] of a 1-byte array; the catch ends decoding there.
        try {
            for (ip = 0; ip < in.length(); ip++) {
                i0 = in.charAt(ip);

                j = alphabet.indexOf(i0);
                // Decoding stops at the first char outside the alphabet, such as '='.
                if (j == -1) break;

                switch (ip % 4) {
                    case 0:
                        out[op] = (byte) (j << 2);
                        break;
                    case 1:
                        out[op++] |= (byte) ((j >> 4) & 0x03);
                        out[op] = (byte) (j << 4);
                        break;
                    case 2:
                        out[op++] |= (byte) ((j >> 2) & 0x0f);
                        out[op] = (byte) (j << 6);
                        break;
                    case 3:
                        out[op++] |= (byte) (j & 0x3f);
                        break;
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
        }

        return out;
    }
}
