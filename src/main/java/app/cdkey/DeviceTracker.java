/*
 * Declares the full set of operations a device-tracking implementation must offer, as abstract
 * methods only: lifecycle hooks that take an androidx LifecycleOwner, string and int getters,
 * one-value setters, report and upload methods with long positional argument lists, and callback
 * registration through nested types of Callbacks. No call order, shared state or behaviour is
 * fixed here; all of that belongs to implementations. Just two methods, getDeviceName and
 * isAvailable, declare checked exceptions, both from reflection.
 */
package app.cdkey;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import app.cdkey.model.entity.Payload;

import java.io.BufferedInputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The interface extends nothing and has no default methods, so each non-abstract implementing
 * class must implement every method below, and adding a method here breaks every existing
 * implementation.
 */
public interface DeviceTracker {

    void d(String tag, String message);

    String getAppName();

    String getChannel();

    String getImsi();

    String getOaid();

    /**
     * These six hooks match the names and parameter type of androidx DefaultLifecycleObserver
     * callbacks, but this interface does not extend it, so an implementation only receives them if
     * it also implements that interface or a caller forwards them.
     */
    void onCreate(LifecycleOwner owner);

    void onDestroy(LifecycleOwner owner);

    void onPause(LifecycleOwner owner);

    void onResume(LifecycleOwner owner);

    void onStart(LifecycleOwner owner);

    void onStop(LifecycleOwner owner);

    boolean isOpen(String key);

    void setDeviceName(String deviceName);

    void setStatusMessage(int code, String message);

    void pauseTimer();

    void startSession();

    /**
     * Callers must catch or declare both checked reflection exceptions; an implementation may
     * throw no other checked exception from here.
     */
    String getDeviceName() throws IllegalAccessException, InvocationTargetException;

    void trackDebugEvent(String eventName);

    void stopSession();

    void reopenTimer();

    int getRetryCount();

    void reportError(int code, int level, String detail);

    /**
     * Thirteen positional parameters with runs of adjacent Strings and ints, so swapping two
     * arguments of the same type still compiles; check order against the parameter names when
     * calling.
     */
    void uploadDeviceReport(int debug, String deviceId, String appName, String imsi2, String androidId2, int uniqueId,
                            int screenW, int screenH, int screenSize1, String androidId1,
                            String imsi1, String appName1, String vidHd);

    /**
     * Returns nothing, so any result can only come back through the passed map or through the
     * implementation's own state.
     */
    void fillHeader(HashMap<String, String> header);

    /**
     * encrypt, decodeValue, decryptText, decodeString, formatText, convertText and transformText
     * all take one String and return one String, so the compiler cannot catch a call to the wrong
     * one.
     */
    String encrypt(String text);

    void trackDebugStartLoadTime();

    boolean isSucceed();

    void setVolumeLevel(int level, float pan);

    void trackDebugLoadTime();

    String getUa();

    void setCode(int code);

    void setWindowSize(int width, int height);

    void setMode(int mode);

    String getCpu_load();

    void setRegion(String region);

    boolean hasPreference(String key);

    void bindContext(Context context);

    void removePreference(String key);

    void loadMap(String key, String value);

    void setSessionToken(String token);

    boolean isRegionSupported(String region);

    /**
     * Same signature as recordAmount (String, int, double); recordMetric adds a trailing int
     * flags.
     */
    void recordValue(String name, int type, double value);

    void destroy();

    int getAdSize();

    void trackEvent(String eventName);

    int getQueryCount();

    void clearRequestTimes();

    void setEventFlags(int categoryId1, int categoryId2, int categoryId3, String eventId);

    String getBid();

    void loadConfig(String path);

    String getLastResponse();

    void sendEvent(String category, String action, String label);

    /**
     * Listener and ResultListener are separate nested types, so each kind of listener is added
     * through its own method.
     */
    void addListener(Callbacks.Listener listener);

    void roundUserProperty();

    void clearTokens();

    void handleServerError(String errorType);

    String getAccountName();

    void toggleDebug(boolean debug, String tag);

    /**
     * Matches uploadDeviceReport except at the tenth position, where a HashMap of headers replaces
     * the String androidId1; the other twelve parameters keep the same types and order.
     */
    void uploadDeviceReportWithHeaders(int debug, String deviceId, String appName, String imsi2, String androidId2,
                                       int uniqueId, int screenW, int screenH, int screenSize1,
                                       HashMap<String, String> headers, String imsi1, String appName1, String vidHd);

    void setProxyHost(String host);

    void refreshToken();

    String getUserAgent();

    boolean isEnabledFor(String module);

    String decodeValue(String text);

    void flushQueue();

    void resetTimer();

    void putFlag(String key, String value, boolean enabled);

    void pauseUpload();

    String readLastError();

    void setAuthHeader(String authHeader);

    void setAppVersion(String version);

    String decryptText(String text);

    void setLoggingEnabled(boolean enabled);

    boolean isSessionValid(String sessionId);

    void setChannelId(String channelId);

    void scheduleSync();

    void onSessionExpired();

    void setRetryLimit(int limit);

    void setUploadPath(String path);

    /**
     * setSamplingRate takes (double, int), setSampleRate takes one int and configureSampling takes
     * a String plus four ints, so they are not overloads of one another.
     */
    void setSamplingRate(double rate, int seed);

    void putExtra(String key, String value);

    void putRule(int type, HashMap<String, String> params);

    void setTimeout(int timeoutMs);

    void resetCounters();

    int getRetryAttempts();

    String getChannelName();

    void removeHeader(String key);

    void setLogLevel(int level);

    void setNetworkType(String type, String operator);

    void notifyReady();

    void closeConnection();

    String decodeString(String text);

    void reportStatus(int code, String message, int detail);

    void retryPending();

    String getPosition();

    void scheduleRetry(boolean immediate, long delayMs);

    void setSecretKey(String key);

    void resetState();

    void setTrackingId(String id);

    void setPackageLabel(String packageName, String label);

    void setDeviceBrand(String brand);

    void setMaxRetries(int max);

    void setEventKey(String key, String value);

    void setOsVersion(String osVersion);

    void recordAmount(String name, int type, double amount);

    void setLanguage(String language);

    void pauseLogging();

    String getSdkVersion();

    String getPackageName();

    void setCountry(String country);

    void setLogTag(String tag);

    void setRange(String rangeStr, int minVal, int maxVal, int interval);

    void setCarrier(String carrier);

    /**
     * batchSize is a String while size is an int; uploadBatchDetails takes these same eight
     * parameters plus a trailing String extra.
     */
    void uploadBatch(int priority, int maxRetries, String batchId, String batchSize, int size, String source, String userId, String sessionId);

    void stopTracking();

    int getEventCount();

    void startTracking();

    void setSampleRate(int sampleRate);

    void configureSampling(String samplingRate, int reserved1, int reserved2, int reserved3, int reserved4);

    void refreshConfig();

    void clearSecrets();

    /**
     * Declares the same two checked reflection exceptions as getDeviceName, so even a boolean
     * check needs a try block at the call site.
     */
    boolean isAvailable() throws IllegalAccessException, InvocationTargetException;

    String getStringForCode(int statusCode);

    void clearEvent(String eventName);

    void setEventLabel(String label);

    void reloadSampling();

    String getEventKey();

    void onLowMemory();

    void clearFilters();

    void setTimerName(String timedTaskName);

    void addResultListener(Callbacks.ResultListener listener);

    void setTimerKey(String timedTaskKey);

    /**
     * setWeight and setScore share the signature (String, int, float).
     */
    void setWeight(String key, int type, float weight);

    void reportMetrics(double first, String name, int type, double second, int flags);

    /**
     * Same signature as recordFloat (String, String, float).
     */
    void putFloatValue(String group, String key, float value);

    void enableUpload();

    void setInterrupt(long value);

    /**
     * Payload is the only entity type in the interface, and this is the only method that takes it.
     */
    boolean submit(Payload payload);

    void setTimerLabel(String timedTaskLabel);

    void setRequestId(String requestId);

    void setDebugMode(boolean on);

    void clearDebugLog();

    void setRequestPath(String requestPath);

    /**
     * fetch, timer, schedule and startCountdown all take a Callbacks.TimeCallback as the last
     * argument; fetch passes two Strings first, the others one int.
     */
    void fetch(String key, String value, Callbacks.TimeCallback callback);

    void setQueryKey(String queryKey);

    void resetCarrier();

    void pauseTimers();

    void stopTimer();

    void applyHeaders(HashMap<String, String> headers);

    void putPair(String key, String value);

    boolean isConnected();

    /**
     * getValue and getString share the signature (key, defaultValue), so either can be called
     * where the other was meant.
     */
    String getValue(String key, String defaultValue);

    void setQueryValue(String queryValue);

    void clearInstall();

    String formatText(String text);

    String getSessionHash();

    String getTimerLabel();

    void setRetryMeta(String retryMeta, String retryType);

    String getRequestId();

    boolean isValidCode(int code);

    /**
     * Shares its first five parameters with reportViewWithParams, which puts a HashMap in the
     * sixth slot and keeps only two extras after it.
     */
    void reportView(int type, String name, int x, int y, int duration, String extra1, String extra2, String extra3);

    void clearResponse();

    /**
     * logEvent, putRecord, sendRecord and saveRecord each take four Strings named key, name, type
     * and value.
     */
    void logEvent(String key, String name, String type, String value);

    String getResponseBody();

    void setHeader(String name, String value);

    long getElapsedTime();

    void clearQuery();

    String getQueryFormat();

    void setErrorMessage(int code, String message);

    boolean isQueryEmpty();

    String getLabelForCode(int code);

    void setCategoryLevels(int level1, int level2, int level3, String name);

    String convertText(String text);

    void sendRequest(HashMap<String, String> params, String path, int method, String body, int timeout);

    void setRetryKey(String retryKey);

    void setRetryTag(String retryTag);

    void resetRetry();

    String getString(String key, String defaultValue);

    void setCodeLabel(int code, String label);

    int getStatus();

    void setSource(String source);

    void setProperty(String key, String value);

    String getToken();

    boolean hasFeature(String feature);

    void setTarget(String target);

    void setAttribute(String key, String value);

    /**
     * Twelve positional parameters mixing Strings and ints; extra1 and extra2 sit between count
     * and flag, and extra3 and extra4 between flag and status.
     */
    void reportDetails(String name, int type, String label, int index, String source, int count, String extra1,
                       String extra2, int flag, String extra3, String extra4, int status);

    /**
     * Nine parameters: six Strings and an int type, then the ints x and y, then a final String.
     */
    void submitRecord(String id, String name, int type, String value1, String value2, String value3, int x, int y,
                      String extra);

    void timer(int interval, Callbacks.TimeCallback timeCallback);

    boolean checkLimit(String key, int limit);

    void stopRetry();

    boolean isResponseValid();

    void recordMetric(String name, int type, double value, int flags);

    void setUserId(String userId);

    void setScore(String key, int type, float score);

    void clearRetry();

    void setDebugTag(boolean enabled, String tag);

    void setSessionId(String sessionId);

    String getSessionId();

    void setVersionName(String versionName);

    int getVersionCode();

    String getVersionName();

    void setUploadEnabled(boolean enabled);

    void clearStreamBuffer();

    String getUserId();

    void setParam(String key, String value);

    void setPosition(int x, int y);

    int getStreamStatus(String streamKey);

    void setTag(String key, String tag);

    void setLimits(String key, int min, int max, int step);

    void setPriority(int priority);

    void flushStream();

    void resetEvents();

    void resetSessionLevel();

    String getLanguage();

    boolean isResponseCompressed();

    void setUserAgent(String userAgent);

    void reportViewWithParams(int type, String name, int x, int y, int duration, HashMap<String, String> params,
                              String extra1, String extra2);

    void clearSessionCookies();

    boolean isSessionLocked();

    String formatRange(int start, int end);

    void trackAction(String category, String action, String label);

    void schedule(int delay, Callbacks.TimeCallback callback);

    void setRetryInterval(int interval, int sampleRate);

    void setScene(String scene);

    void setPage(String page);

    void setAction(String action);

    String getCountry();

    void setRetryRange(int retryRangeType, int retryRange);

    void setPaused(boolean paused);

    /**
     * Returns a concrete HashMap rather than Map, so implementations cannot return other Map
     * types.
     */
    HashMap<String, String> getHeaders();

    String getCarrier();

    void setEndpoint(String endpoint);

    void setUploadKey(String key);

    boolean isRequestPending();

    void setCoordinates(double x, double y, int type);

    /**
     * The list parameter uses the raw Map type and the result is a plain Object, so callers must
     * cast the result and get no generic type checking.
     */
    Object getArray2List(String strList, List<Map> returnType);

    boolean isTracking();

    void setLimit(int limit);

    String getRegion();

    void refreshSession();

    void setProgress(String key, int step, float progress);

    /**
     * Takes five values of different types (int, String, String, float, int) despite its name.
     */
    void setInt(int responseCode, String responseType, String responseBody, float responseTime, int requestId);

    boolean isWifiConnected();

    void putRecord(String key, String name, String type, String value);

    void closeSession();

    void setProfile(String profile);

    void setGroup(String group);

    void reportSize(String name, int x, int y, int width, int height, int flags);

    boolean isCompressed();

    int getNetworkState();

    void setRatio(String key, float ratio);

    /**
     * The trailing extra is the only difference from uploadBatch.
     */
    void uploadBatchDetails(int priority, int maxRetries, String batchId, String batchSize, int size, String source,
                            String userId, String sessionId, String extra);

    void reportEntry(String name, int type, String value);

    String getChannelId();

    void setFilter(String filter);

    void saveString(String key, String value);

    String getTrackingId();

    boolean isInitialized();

    void recordFloat(String group, String key, float value);

    void init();

    String transformText(String text);

    String getOsVersion();

    void initData();

    int getLevel();

    void clearAll();

    void addCode(String code);

    void addReport(String reportString);

    void putCache(String key, String value);

    int getTotalCount();

    void setTimeoutReport(String report);

    void clearQueryFormat();

    void reportInfo(String name, String model, String brand, String version, String extra, int type);

    void restart();

    void reload();

    void release();

    void post(String path, HashMap<String, String> params, int type);

    void setReferrer(String referrer);

    int getIntValue(String key);

    void setAlias(String key, String alias);

    int getState();

    void setRetryMap(HashMap<String, String> retryMap);

    void setOffset(int x, int y);

    /**
     * No IOException is declared, so an implementation must handle read failures itself; nothing
     * here says who closes the stream.
     */
    String readStream(BufferedInputStream input);

    void sendRecord(String key, String name, String type, String value);

    void resumeUpload();

    void setLabel(String label);

    void setCategory(String category);

    void clearCache();

    void saveRecord(String key, String name, String type, String value);

    void putParams(String key, HashMap<String, String> params);

    void setSpacing(int x, int y);

    String getDeviceBrand();

    /**
     * Takes a seconds count and a TimeCallback, the same shape as timer and schedule.
     */
    void startCountdown(int seconds, Callbacks.TimeCallback callback);
}
