package com.selrovan.usersdk;

/**
 * A handy class to decode-encode base64.
 */
final class Base64{

	// Three Bits
	private static final int BITS_THREE = 0x03;
	
    // Six Bits
    private static final int BITS_SIX = 0x3f;

    /**
     * Three input bytes map to four output characters.
     */
    private static final int THREE_BYTES = 3;

	// Four Bytes
	private static final int FOUR_BYTES = 4;
    
    // Padding
    private static final char PAD = '=';

    //standard encoding base64 table  
    private static String alphabet = 
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    // Default encode table. It should be read only.
    private static byte[] encodeTable = new byte[alphabet.length()];
    
    // Length Of Data To Transfer Per Encoding/Decoding Cycle
    private static final int BYTES_PER_ENCODED_BLOCK = FOUR_BYTES;
    // A line break is written after every CHUNK_SIZE input bytes
    private static final int CHUNK_SIZE = 72;

    private static final int BYTES_PER_UNENCODED_BLOCK = THREE_BYTES;

    // init encodeTable
    static {
    	for(int i=0; i<alphabet.length(); i++){
            // Each entry is the ASCII code of the alphabet character at that index, looked up by
            // 6-bit value.
            encodeTable[i] = (byte)alphabet.charAt(i);
    	}

    }
    /**
     * Encodes byte[] to String
     * 
     * @param base64data  original byte[] data
     * 
     * @return base64data String
     */
    public static String encode(byte[] base64data) {
        // An empty array yields an empty string.
        int dataLength = base64data.length;

        // Compute the encoded length
        int encodedBlockCount = (dataLength + BYTES_PER_UNENCODED_BLOCK - 1)
                / BYTES_PER_UNENCODED_BLOCK;
        // Output size is four bytes per started group of three, plus one newline per 72 input
        // bytes; 100 bytes give 34*4 + 1 = 137.
        int encodedConstrainedBlockCount = encodedBlockCount
                * BYTES_PER_ENCODED_BLOCK;
        int totalEncodedLength = encodedConstrainedBlockCount + dataLength
                / CHUNK_SIZE;

        byte[] encodedData = new byte[totalEncodedLength];
        int encodedIndex = 0;
        int dataIndex = 0;
        int i = 0;
        byte k = 0;
        // previous input byte
        byte byte1 = 0;
        // For each group of three bytes in the encoded content...
        for (i = 0; i < dataLength; byte1 = base64data[i++]) {
        	// increase by one at the start of a loop
        	k++;
            // k is the position within the current group, and byte1 carries the previous byte's
            // low bits into the next character.
            switch (k) {
                case 1:
                    encodedData[encodedIndex++] = encodeTable[(base64data[i] >> 2)
                            & BITS_SIX];
                    break;
                case 2:
                    encodedData[encodedIndex++] = encodeTable[((byte1 << 4)& 0x30 )
                            | ((base64data[i] >> 4) & 0xf)];
                    break;
                case 3:
                    encodedData[encodedIndex++] = encodeTable[((byte1 << 2) & 0x3c )
                            | ((base64data[i] >> 6) &  BITS_THREE)];
                    encodedData[encodedIndex++] = encodeTable[base64data[i] & BITS_SIX];
                    k = 0;
                    break;
            }
            dataIndex++;
            // A newline follows every 72 input bytes, counted across groups.
            if ((dataIndex >= CHUNK_SIZE)) {
                encodedData[encodedIndex++] = 0x0a;
                dataIndex = 0;
            }
        }
    
        // A trailing group of one byte ends with two '=' pads, and one of two bytes ends with one.
        switch (k) {
		case 1:
			encodedData[encodedIndex++] = encodeTable[byte1 << 4 & 0x30];
			encodedData[encodedIndex++] = PAD;
			encodedData[encodedIndex] = PAD;
			break;
		case 2:
			encodedData[encodedIndex++] = encodeTable[byte1 << 2 & 0x3c];
			encodedData[encodedIndex] = PAD;
			break;
		}        
		return new String(encodedData);

    }

    /**
     * Decodes String to byte[]
     * 
     * @param base64Str  original String
     */
    public static byte[] decode(String base64Str) {
        base64Str = base64Str.replace("\n", "");
        int dataLength = base64Str.length();
        // Each trailing '=' removes one output byte; a 4-character input with one pad decodes to 2
        // bytes.
        if (base64Str.endsWith("=") )
          dataLength--;   // one PAD
        if (base64Str.endsWith("==") )
          dataLength--;   // two PAD

        byte[] decodedData = new byte[((base64Str.length()+3)/4)*3 - (base64Str.length() - dataLength)];
        int j = 0;
        try{
        for (int i = 0; i < base64Str.length(); i++) {
           // Newlines are removed above; decoding stops at the first other character outside the
           // alphabet, including '='.
           int sextet = alphabet.indexOf(base64Str.charAt(i));
           if (sextet == -1)
             break;

            // Each character adds 6 bits: its high bits complete the current byte and its low bits
            // start the next.
            switch (i % 4) {
           case 0:
              decodedData[j] = (byte)(sextet << 2);
              break;
           case 1:
              decodedData[j++] |= (byte)((sextet >> 4) & 3);
              decodedData[j] = (byte)(sextet << 4);
              break;      
           case 2:
              decodedData[j++] |= (byte)((sextet >> 2) & 0xf);
              decodedData[j] = (byte)(sextet << 6);
              break;      
           case 3:
              decodedData[j++] |= (byte)(sextet & BITS_SIX);
              break;      

           }
        }
        }catch (ArrayIndexOutOfBoundsException aioobe){
            // the bytes decoded so far are returned
        }
        return decodedData;
    }
}
