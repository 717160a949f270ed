/*
 * Encodes bytes to Base64 text using the standard alphabet, with '=' padding and a line feed after
 * every 72 source bytes, and decodes such text back. A static block copies the alphabet into a
 * byte table used for encoding, while decode looks each character up in the alphabet string.
 */
package com.selrovan.usersdk;

final class Base64Codec {
    private static String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    private static byte[] encodeTable;

    static{
    	encodeTable = new byte[64];
    	
    	 for (int i = 0; i < 64; i++){
             byte b = (byte) alphabet.charAt(i);
             encodeTable[i] = b;
         }
    }
	
    public static String encode(byte[] src) {
        int chunkIndex;
        int groupCount;
        int srcIndex, dstIndex;
        int srcLen = src.length;
        
        // Allows four characters per started group of three bytes plus one line feed per full 72
        // source bytes; 72 bytes give 96 characters and one line feed, 97 in all.
        byte[] encoded = new byte[4 * ((srcLen + 2) / 3) + srcLen / 72];

        int dstIdx = chunkIndex = groupCount = srcIndex = dstIndex = 0;
        byte previousByte = (byte) 0;
        // Worked example: bytes 77, 97 and 110 produce indices 19, 22, 5 and 46, giving TWFu.
        for(; srcIndex < srcLen; srcIndex++)
        {
            byte currentByte = src[srcIndex];
            groupCount++;
            switch(groupCount)
            {
            case 1: // first byte of a group
                dstIndex = dstIdx++;
                // Shifting a negative byte keeps its sign bits, so the mask is what limits the
                // index to 0 to 63.
                encoded[dstIndex] = encodeTable[currentByte >> 2 & 0x3f];
                break;

			case 2: // second byte: combine with the previous byte
                dstIndex = dstIdx++;
                encoded[dstIndex] = encodeTable[(previousByte << 4) & 0x30 | currentByte >> 4 & 15];
                break;

			case 3: // third byte: combine with the previous byte
                dstIndex = dstIdx++;
                encoded[dstIndex] = encodeTable[(previousByte << 2) & 60 | currentByte >> 6 & 3];
                dstIndex = dstIdx++;
                encoded[dstIndex] = encodeTable[currentByte & 0x3f];
                groupCount = 0; // becomes group 1
                break;
            }
            previousByte = currentByte;
            
            // chunkIndex counts source bytes, not output characters, so a line feed follows every
            // 96 characters.
            chunkIndex++;
            if(chunkIndex >= 72)
            {
                dstIndex = dstIdx++;
                encoded[dstIndex] = 10;
                chunkIndex = 0;
            }
        }

        // A partial group is flushed with its remaining bits shifted up, then padded with '=' to
        // four characters.
        switch(groupCount)
        {
        case 1: // one source byte left over.
            dstIndex = dstIdx++;
            encoded[dstIndex] = encodeTable[(previousByte << 4) & 0x30];
            dstIndex = dstIdx++;
            encoded[dstIndex] = 61;
            dstIndex = dstIdx;
            encoded[dstIndex] = 61;
            break;

		case 2: // two source bytes left over.
            dstIndex = dstIdx++;
            encoded[dstIndex] = encodeTable[(previousByte << 2) & 60];
            dstIndex = dstIdx;
            encoded[dstIndex] = 61; // Output one 61 (the '=' character) for padding.
            break;
        }
        return new String(encoded);
    }

    public static byte[] decode(final String str) {
        int padding = 0;
        if(str.endsWith("=")) padding++;
        if(str.endsWith("==")) padding++;

        final String text = str.replace("\n", "");
        // Rounds up to whole four-character groups, then drops one output byte per trailing '=';
        // TWE= gives 1 group and 3 - 1 = 2 bytes.
        int size3bs = (text.length() + 3) / 4;
        byte[] decoded = new byte[size3bs * 3 - padding];

        int output = 0;

        // With padded input, the last group starts a byte past the end of the array; the caught
        // exception ends decoding there, and the bytes already completed are returned.
        try{
            // Line breaks are skipped; decoding stops at the first other character outside the alphabet, such as '='.
            for(int input = 0; input < text.length() && alphabet.indexOf(text.charAt(input)) != -1; input++)
            {
                int decodeValue = alphabet.indexOf(text.charAt(input));
                // The position within each group of four decides how the 6-bit value splits across
                // the current and next output byte.
                switch(input % 4)
                {
                case 0:
                    decoded[output] = (byte) (decodeValue << 2);
                    break;

                case 1:
                    decoded[(output++)] |= (byte) (decodeValue >> 4 & 3);
                    decoded[(output)] = (byte) (decodeValue << 4);
                    break;

                case 2:
                    decoded[(output++)] |= (byte) (decodeValue >> 2 & 15);
                    decoded[(output)] = (byte) (decodeValue << 6);
                    break;

                case 3:
                    decoded[(output++)] |= (byte) (decodeValue & 63);
                    break;
                }
            }

        }
        catch(ArrayIndexOutOfBoundsException e) {}

        return decoded;
    }
}
