/*
 * Wraps HttpURLConnection for three jobs: posting a raw byte body with a configured token and
 * device headers, sending a parameter map as a URL query or form body through the shared execute
 * path, and probing an address by following redirects by hand. Map-based requests go through
 * buildQuery, which URL-encodes the pairs and can add a signature from sign, a SHA-1 hex digest
 * over the sorted keys and values plus a fixed suffix. Each request opens its own connection with
 * the same timeouts and closes its streams and connection in a finally block, so no state is
 * shared between calls. I/O failures are logged and reported as null, or as false for the probe.
 */
package com.xiaomi.onetrack.network;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config.DigestUtils;
import com.xiaomi.onetrack.config.ConfigManager;
import com.xiaomi.onetrack.event.AppContext;
import com.xiaomi.onetrack.util.IoUtils;
import ads.core.data.info.log.Logger2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HttpClient {
    private static final int MAX_REDIRECTS = 3;
    /**
     * Log tag for every Logger2 call in this class; unlike the other constants it is not final.
     */
    private static String LOG_TAG = HexDecryptUtils.decrypt(new byte[]{},51);
    private static final String HEX_STRING_175 = HexDecryptUtils.decrypt(new byte[]{}, 175);
    private static final String HEX_STRING_89 = HexDecryptUtils.decrypt(new byte[]{},89);
    private static final String HEX_STRING_32 = HexDecryptUtils.decrypt(new byte[]{},32);
    private static final String BASE64_STRING_139 = Base64DecryptUtils.decrypt(new byte[]{},139);
    private static final String BASE64_STRING_223 = Base64DecryptUtils.decrypt(new byte[]{},223);
    private static final String HEX_STRING_80 = HexDecryptUtils.decrypt(new byte[]{},80);

    /**
     * A connect timeout of 10,000 ms and a read timeout of 15,000 ms are applied to every
     * connection opened in this class.
     */
    public static final int CONNECT_TIMEOUT = 10 * 1000;
    public static final int READ_TIMEOUT = 15 * 1000;

    public static final String HEX_STRING_120 = HexDecryptUtils.decrypt(new byte[]{},120);
    public static final String HEX_STRING_78 = HexDecryptUtils.decrypt(new byte[]{},78);


    public static final String HEX_STRING_244 = HexDecryptUtils.decrypt(new byte[]{},244);
    public static final String BASE64_STRING_201 = Base64DecryptUtils.decrypt(new byte[]{},201);
    public static final String BASE64_STRING_34 = Base64DecryptUtils.decrypt(new byte[]{},34);

    private HttpClient() {
    }


    /**
     * 根据给定的地址发送数据
     *
     * @param url 地址
     * @param content 待发送的数据
     * @return 服务器返回的相应结果，请求失败时返回null
     */
    public static String sendBytes(String url, byte[] content) throws IOException {
        // content is dereferenced for its length before the try, so a null array throws instead of
        // returning null.
        Logger2.debug(LOG_TAG,HexDecryptUtils.decrypt(new byte[]{},156) + url + Base64DecryptUtils.decrypt(new byte[]{},183)
                + content.length);
        OutputStream outputStream = null;
        InputStream stream = null;
        HttpURLConnection conn = null;
        String retrunStr;
        try {
            URL urlObj = new URL(url);
            conn = (HttpURLConnection) urlObj.openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            conn.setDoOutput(true);
            conn.setRequestMethod(Base64DecryptUtils.decrypt(new byte[]{},220));
            conn.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{},168) , Base64DecryptUtils.decrypt(new byte[]{},206));
            // The second entry of the configured token array is sent as a header and also written
            // to the debug log below. The array needs at least two entries, since an index error
            // is not caught by the IOException handler.
            String token = ConfigManager.getInstance().getTokens()[1];
            conn.setRequestProperty(Base64DecryptUtils.decrypt(new byte[]{},85), token);
            // Current wall-clock time in milliseconds, sent as decimal text.
            conn.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{},163), Long.toString(System.currentTimeMillis()));
            conn.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{},192), NetworkUtils.getNetType(AppContext.getContext()).toString());
            conn.setRequestProperty(Base64DecryptUtils.decrypt(new byte[]{},109), AppContext.getClientInfo());
            conn.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{},24), HexDecryptUtils.decrypt(new byte[]{},215));

            Logger2.debug(LOG_TAG,HexDecryptUtils.decrypt(new byte[]{},105) + token);
            outputStream = conn.getOutputStream();
            outputStream.write(content, 0, content.length);
            outputStream.flush();
            // getResponseCode sends the request. For a status of 400 or above, getInputStream
            // throws IOException, so error responses land in the catch and yield null.
            int statusCode = conn.getResponseCode();
            stream = conn.getInputStream();
            byte[] respBytes = IoUtils.toByteArray(stream);
            Logger2.debug(LOG_TAG,String.format(HexDecryptUtils.decrypt(new byte[]{},183), url, statusCode));
            String respContent = new String(respBytes, HexDecryptUtils.decrypt(new byte[]{},80));
            retrunStr = respContent;
        } catch (IOException e) {
            Logger2.error(LOG_TAG,String.format(Base64DecryptUtils.decrypt(new byte[]{},253), url, e.getMessage()));
            retrunStr = null;
        } finally {
            // Streams and connection are closed in reverse order of use; any of them may still be
            // null here if the failure came before it was assigned.
            IoUtils.closeQuietly(stream);
            IoUtils.closeQuietly(outputStream);
            IoUtils.closeQuietly(conn);
        }
        return retrunStr;
    }

    public static String sendForm(String url, Map<String, String> params) throws IOException {
        // Delegates with signed set to true, so forms sent this way always carry the signature.
        return sendFormSigned(url, params, true);
    }

    public static String sendFormSigned(String url, Map<String, String> params, boolean signed) throws IOException {
        // Passes a fixed method string to execute, which decides from it whether the encoded
        // parameters go into the URL or the body.
        return execute(Base64DecryptUtils.decrypt(new byte[]{},213), url, params, signed);
    }

    /**
     * 探测地址，手动跟随最多三次重定向
     *
     * @param urlString 探测地址
     * @return 服务端错误或请求异常时返回false，否则返回true
     */
    public static boolean resolveRedirect(String urlString) {
        HttpURLConnection connection = null;
        boolean success = false;
        try {
            // A null or empty address counts as success without any network call.
            if (TextUtils.isEmpty(urlString)) {
                Logger2.debug(LOG_TAG,Base64DecryptUtils.decrypt(new byte[]{},186));
                return true;
            }
            int depth = 0;
            int rspCode = 0;
            String location = urlString;
            while (true) {
                // Trace with every hop answering 3xx: requests go out at depths 0, 1, 2 and 3, and
                // the fifth pass reaches this check. Three redirects are followed, and the result
                // is true without judging the last response.
                if (depth >= 3) {
                    Logger2.debug(LOG_TAG,HexDecryptUtils.decrypt(new byte[]{},23));
                    success = true;
                    break;
                }
                // rspCode starts at 0, so the first pass requests urlString itself. Later passes
                // reach this branch only after a 3xx; they take the next address from a header of
                // the previous connection and disconnect it before opening the next.
                if (rspCode / 100 == 3) {
                    location = connection.getHeaderField(HexDecryptUtils.decrypt(new byte[]{},179));
                    connection.disconnect();
                    depth++;
                    Logger2.debug(LOG_TAG,Base64DecryptUtils.decrypt(new byte[]{},199) + location);
                }
                URL url = new URL(location);
                connection = (HttpURLConnection) url.openConnection();
                // Automatic redirects are off, so each 3xx comes back here and is counted against
                // the depth limit.
                connection.setInstanceFollowRedirects(false);
                connection.setRequestMethod(HexDecryptUtils.decrypt(new byte[]{},38));
                connection.setConnectTimeout(CONNECT_TIMEOUT);
                connection.setReadTimeout(READ_TIMEOUT);
                rspCode = connection.getResponseCode();
                Logger2.debug(LOG_TAG,HexDecryptUtils.decrypt(new byte[]{},36) + location + Base64DecryptUtils.decrypt(new byte[]{},247) + rspCode);
                // Any 5xx fails the probe. Any other status outside 3xx, 4xx included, succeeds.
                if (rspCode / 100 == 5) {
                    break;
                } else if (rspCode / 100 != 3) {
                    success = true;
                    break;
                }
            }
            try {
                // Closes the last connection opened by the loop.
                IoUtils.closeQuietly(connection);
            } catch (Exception e) {
            }
        } catch (ProtocolException e) {
            // A ProtocolException whose message contains a fixed marker text is treated as
            // success; other protocol errors leave success false.
            if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains(HexDecryptUtils.decrypt(new byte[]{},237))) {
                Logger2.debug(LOG_TAG,HexDecryptUtils.decrypt(new byte[]{},226));
                success = true;
            }
            try {
                IoUtils.closeQuietly(connection);
            } catch (Exception ignored) {
            }
        } catch (Exception e) {
            // Other exceptions, such as a missing or malformed next address, are logged and give
            // false.
            Logger2.error(LOG_TAG,HexDecryptUtils.decrypt(new byte[]{},212) + e.getMessage());
            try {
                IoUtils.closeQuietly(connection);
            } catch (Exception ignored) {
            }
        } catch (Throwable th) {
            // Only Errors can reach this handler; the connection is still closed before the error
            // propagates.
            try {
                IoUtils.closeQuietly(connection);
            } catch (Exception ignored) {
            }
            throw th;
        }
        return success;
    }


    /**
     * 发送请求，不携带参数
     *
     * @param url 目的地址
     * @return 返回的服务器响应结果
     */
    public static String fetch(String url) throws IOException {
        // No parameters and no signature, so execute sends the bare URL.
        return fetchSigned(url, null, false);
    }

    /**
     * 发送请求，携带签名的参数列表
     *
     * @param url 地址
     * @param params 参数列表
     * @return 服务器返回的响应结果
     */
    public static String fetchWithParams(String url, Map<String, String> params) throws IOException {
        // Parameters sent this way are always signed.
        return fetchSigned(url, params, true);
    }

    /**
     * 发送请求，按需添加签名
     *
     * @param url 地址
     * @param params 参数列表
     * @return 服务器返回的响应结果
     */
    public static String fetchSigned(String url, Map<String, String> params, boolean signed) throws IOException {
        // Passes a fixed method string; execute uses it to choose between appending the query to
        // the URL and writing it as the body.
        return execute(HexDecryptUtils.decrypt(new byte[]{},27), url, params, signed);
    }

    /**
     * 网络请求
     *
     * @param method 网络请求类型
     * @param url 网络请求地址
     * @param params 网络请求参数
     * @param signed 是否添加签名
     * @return 网络返回字符串，请求失败时返回null
     */
    private static String execute(String method, String url, Map<String, String> params, boolean signed) {
        String responseContent;
        HttpURLConnection conn = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            String realUrl = url;
            String query = null;
            // A null params leaves query null, so neither a URL suffix nor a body is added. An
            // empty map still yields a non-null query, either empty or the signature alone, and
            // that query is used.
            if (params != null) {
                query = buildQuery(params, signed);
            }
            // When method equals this constant and a query exists, the query is appended to the
            // URL after a separator constant.
            if (HexDecryptUtils.decrypt(new byte[]{},132).equals(method) && query != null) {
                realUrl = url + HexDecryptUtils.decrypt(new byte[]{},154) + query;
            }
            URL urlObj = new URL(realUrl);
            conn = (HttpURLConnection) urlObj.openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            // The request method is set by comparing method against constants. A method string
            // that matches neither branch keeps the connection's default, and the second branch is
            // skipped when query is null, so no body is written.
            if (HexDecryptUtils.decrypt(new byte[]{},251).equals(method)) {
                conn.setRequestMethod(HexDecryptUtils.decrypt(new byte[]{},28));
            } else if (HexDecryptUtils.decrypt(new byte[]{},30).equals(method) && query != null) {
                conn.setRequestMethod(HexDecryptUtils.decrypt(new byte[]{},243));
                // Form body branch: output is enabled and the encoded query bytes are written
                // before getResponseCode, which is what sends the request.
                conn.setRequestProperty(Base64DecryptUtils.decrypt(new byte[]{},150), HexDecryptUtils.decrypt(new byte[]{},167));
                conn.setDoOutput(true);
                byte[] rawQuery = query.getBytes(Base64DecryptUtils.decrypt(new byte[]{},112));
                outputStream = conn.getOutputStream();
                outputStream.write(rawQuery, 0, rawQuery.length);
                outputStream.flush();
            }
            // As in sendBytes, an error status makes getInputStream throw, and the catch returns
            // null.
            int statusCode = conn.getResponseCode();
            inputStream = conn.getInputStream();
            byte[] respBytes = IoUtils.toByteArray(inputStream);
            Logger2.debug(LOG_TAG,String.format(HexDecryptUtils.decrypt(new byte[]{},14), url, statusCode));
            String respContent = new String(respBytes, HexDecryptUtils.decrypt(new byte[]{},100));
            responseContent = respContent;
        } catch (Exception e) {
            // Any Exception, not only I/O, is logged and becomes a null result.
            Logger2.error(LOG_TAG,Base64DecryptUtils.decrypt(new byte[]{},143), e);
            responseContent = null;
        } finally {
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeQuietly(outputStream);
            IoUtils.closeQuietly(conn);
        }
        return responseContent;
    }

    /**
     * 转换参数表为字符串参数
     *
     * @param params 所有的参数列表
     * @param addSign 是否生成签名
     * @return 编码过的URL参数
     */
    private static String buildQuery(Map<String, String> params, boolean addSign) {
        // Pairs are emitted in the map's own iteration order; only sign sorts the keys.
        StringBuilder query = new StringBuilder();
        Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
        try {
            while (it.hasNext()) {
                Map.Entry<String, String> param = it.next();
                // Entries with null or empty keys are skipped both here and in sign. A separator
                // goes before every pair except the first.
                if (!TextUtils.isEmpty(param.getKey())) {
                    if (query.length() > 0) {
                        query.append(Base64DecryptUtils.decrypt(new byte[]{},160));
                    }
                    query.append(URLEncoder.encode(param.getKey(), Base64DecryptUtils.decrypt(new byte[]{},82)));
                    query.append(Base64DecryptUtils.decrypt(new byte[]{},139));
                    // A null value is replaced by a constant before encoding.
                    query.append(URLEncoder.encode(param.getValue() == null ? HexDecryptUtils.decrypt(new byte[]{},215) : param.getValue(), HexDecryptUtils.decrypt(new byte[]{},176)));
                }
            }
            // The signature is computed over the original map, not over the encoded text, and is
            // appended as one more encoded pair. A separator precedes it only if pairs came before
            // it.
            if (addSign) {
                String sign = sign(params);
                if (query.length() > 0) {
                    query.append(Base64DecryptUtils.decrypt(new byte[]{},40));
                }
                query.append(URLEncoder.encode(HexDecryptUtils.decrypt(new byte[]{},173), HexDecryptUtils.decrypt(new byte[]{},242)));
                query.append(Base64DecryptUtils.decrypt(new byte[]{},130));
                query.append(URLEncoder.encode(sign, Base64DecryptUtils.decrypt(new byte[]{},214)));
            }
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset ends the build early; the text appended so far is returned,
            // possibly without the signature.
            Logger2.error(LOG_TAG,Base64DecryptUtils.decrypt(new byte[]{},151));
        }
        return query.toString();
    }

    /**
     * 生成签名
     *
     * @param params 网络参数列表
     * @return 签名
     */
    public static String sign(Map<String, String> params) {
        // Concatenates key then value for each non-empty key in sorted order, with no separators,
        // then appends a fixed suffix and takes the SHA-1 hex digest.
        StringBuilder queryBuilder = new StringBuilder();
        if (params != null) {
            List<String> keys = new ArrayList<>(params.keySet());
            // Sorting makes the digest independent of map order. Example: {b=2, a=1} sorts to a, b
            // and gives the text a1b2 followed by the suffix.
            Collections.sort(keys);
            for (String key : keys) {
                if (!TextUtils.isEmpty(key)) {
                    queryBuilder.append(key);
                    // A null value is appended as the four letters null, whereas buildQuery
                    // substitutes a constant for it.
                    queryBuilder.append(params.get(key));
                }
            }
        }
        // With null or empty params, only the suffix is hashed.
        String secret = queryBuilder.append(HexDecryptUtils.decrypt(new byte[]{},157)).toString();
        return DigestUtils.sha1Hex(secret);
    }
}
