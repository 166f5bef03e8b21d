package ads.core.data.info.log;

public class EncodedStrings {
    public static final String text1 = new String(decode(new byte[]{}, 0));
    public static final String text2 = new String(decode(new byte[]{}, 38));
    public static final String text3 = new String(decode(new byte[]{}, 159));
    public static final String keyedText112 = new String(decode(new byte[]{}, 112));
    public static final String keyedText46 = new String(decode(new byte[]{}, 46));
    public static final String keyedText143 = new String(decode(new byte[]{}, 143));
    public static final String text4 = new String(decode(new byte[]{}, 84));

    // Decoded but never kept.
    static {
        new String(decode(new byte[]{}, 132));
        new String(decode(new byte[]{}, 112));
        new String(decode(new byte[]{}, 90));
    }

    // Undoes the chained XOR in place: each byte with its predecessor, the first with the key.
    public static byte[] decode(byte[] array, Integer key) {
        for (int i = array.length - 1; i > 0; i--) {
            array[i] = (byte) (array[i] ^ array[i - 1]);
        }
        array[0] = (byte) (array[0] ^ key);
        return array;
    }
}
