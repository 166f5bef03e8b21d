/*
 * Converts strings to and from ByteCodec's text form using the platform default charset; decode
 * returns an empty string when ByteCodec yields null.
 */
package ads.core.data.info.log;

public final class Codec {
	public static String decode(String str) {
		String decodeStr = "";
		byte[] bytes = ByteCodec.decodeToBytes(str);
		if (bytes != null) {
			decodeStr = new String(bytes);
		}
		return decodeStr;
	}

	public static String encode(String str) {
		return ByteCodec.encodeToString(str.getBytes());
	}
}
