package app.integrity;

/**
 * The code's hidden strings. Nothing is decoded in this build: every hidden string is used as its
 * own hex text, whichever way it is read.
 */
public final class StringCodec {

    private StringCodec() {}

    public static String decode(String hidden) {
        return hidden;
    }

    /**
     * The bytes that the hex text spells, two digits a byte.
     */
    public static byte[] parseHex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /**
     * The hex text of the bytes, so that decodeParsed(parseHex(s)) gives s back.
     */
    public static String decodeParsed(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            hex.append(String.format("%02X", b & 0xFF));
        }
        return hex.toString();
    }
}
