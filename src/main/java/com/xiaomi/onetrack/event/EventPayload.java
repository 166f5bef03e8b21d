/*
 * Holds one tracking event and builds the JSON envelope of device, app and configuration fields
 * sent with events. An EventPayload carries a timestamp, name, category, source, priority,
 * properties and duration. Callers set these directly or through PayloadBuilder, and isValid
 * checks that the required parts are present. The two static builders fill a JSONObject under the
 * key names kept in EventKeys and take the Context from AppContext. When isRealtime is false they
 * also add the identifier, session, plugin, identity and device-extra block. The String overload
 * goes through buildEventJsonWithPluginId, while the ApiEvent overload takes its name, timestamp,
 * app id, channel and identity from the event.
 */
package com.xiaomi.onetrack.event;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.OneTrack;
import com.xiaomi.onetrack.api.ApiEvent;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.IdProvider;
import com.xiaomi.onetrack.util.DeviceInfoUtil;
import com.xiaomi.onetrack.util.HashUtil;
import ads.core.data.info.log.Logger2;
import com.xiaomi.onetrack.util.PrefStore;
import com.xiaomi.onetrack.util.SessionManager;
import com.xiaomi.onetrack.util.oaid.OaidManager;

import org.json.JSONException;
import org.json.JSONObject;

public class EventPayload {
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_IMMEDIATE = 1;
    public static final int TYPE_DELAYED = 2;

    private static final String TAG = null;

    private long timestamp;
    private String eventName;
    private String category;
    private String source;
    private int priority;
    private JSONObject properties;

    private long duration;

    public void setTimestamp(
          long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName){
        this.eventName = eventName;
    }

    public String getCategory() {
        return category;
    }

    public String getSource() {
        return source;
    }

    public void setCategory(String category){
        this.category = category;
    }

    public void  setSource(String source){
        this.source = source;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public JSONObject getProperties() {
        return properties;
    }

    public void setProperties(JSONObject properties) {
        this.properties = properties;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Passes an empty plugin id, so putPluginId falls back to configuration.getPluginId(). The
     * JSON it returns is otherwise the same as the one buildEventJsonWithPluginId builds.
     */
    public static JSONObject buildEventJson(String eventName,
                                            Configuration configuration,
                                            OneTrack.IEventHook eventHook,
                                            IdProvider idProvider,
                                            boolean isRealtime,
                                            boolean isAdEvent) throws JSONException {
        return buildEventJsonWithPluginId(eventName, configuration, eventHook, "", idProvider, isRealtime, isAdEvent);
    }

    /**
     * Adds the stored identity key and secret only as a pair. If either PrefStore value is null or
     * empty, the object is returned untouched and neither key is written.
     */
    private static void putAppIdentity(JSONObject jsonObject,Context context) throws JSONException {
        String key = PrefStore.getIdentityKey();
        String secret = PrefStore.getIdentitySecret();
        if(TextUtils.isEmpty(key)||TextUtils.isEmpty(secret)){
            return;
        }else{
            jsonObject.put(EventKeys.identityKey,key);
            jsonObject.put(EventKeys.identitySecret,secret);
        }
    }
    /**
     * An explicit pluginId wins. For a null or empty one, for example the "" passed by
     * buildEventJson, the plugin id from Configuration is written instead.
     */
    private static void putPluginId(JSONObject jsonObject, Configuration configuration,String pluginId) throws JSONException{
        if(!TextUtils.isEmpty(pluginId)){
            jsonObject.put(EventKeys.pluginId, pluginId);
        }else{
            jsonObject.put(EventKeys.pluginId, configuration.getPluginId());
        }
    }

    /**
     * Builds the event envelope in a fixed sequence. The event name comes first, then the
     * non-realtime identifier block, then device and app fields that are added on every call. It
     * ends with the trace id, account ids and the realtime flag. Each put overwrites any earlier
     * value for the same key. With org.json, a null value removes the key instead of storing null,
     * so a missing identifier simply leaves that key out.
     */
    public static JSONObject buildEventJsonWithPluginId(String eventName, Configuration configuration, OneTrack.IEventHook eventHook, String pluginId, IdProvider idProvider, boolean isRealtime, boolean isAdEvent) throws JSONException{
        JSONObject json = new JSONObject();
        Context context = AppContext.getContext();

        json.put(EventKeys.eventName, eventName);
        // Realtime events skip this whole block, so they carry no imei, oaid, global id, session,
        // plugin id, identity or device extra.
        if (!isRealtime) {
            // If the device reports a system region, the device's own international flag decides.
            // Otherwise the flag from Configuration decides. International events get only a
            // global id, and only for events the hook marks as recommend events, when that id is
            // non-empty. Domestic events get imei and oaid instead.
            if (DeviceInfoUtil.hasSystemRegion() ? DeviceInfoUtil.isInternational() : configuration.isInternational()) {
                if (eventHook != null && eventHook.isRecommendEvent(eventName)) {
                    String globalId = DeviceUtil.getGlobalId(context);
                    if (!TextUtils.isEmpty(globalId))
                        json.put(EventKeys.globalId, globalId);
                }
            } else {
                String imei = DeviceUtil.getImei(context);
                json.put(EventKeys.imei, imei);

                String oaid = OaidManager.getInstance().getOaid(context);
                json.put(EventKeys.oaid, oaid);
            }
            String session = SessionManager.getInstance().getSessionId();
            json.put(EventKeys.sessionId, session);
            putPluginId(json,configuration, pluginId);
            putAppIdentity(json,context);

            json.put(EventKeys.deviceExtra, DeviceInfoUtil.getDeviceExtra());
        }

        // From here on, each field is added whether the event is realtime or not.
        String serial = DeviceUtil.getSerial();
        json.put(EventKeys.serial, serial);

        String androidId = DeviceUtil.getAndroidId();
        json.put(EventKeys.androidId, androidId);

        json.put(EventKeys.presetValue, Base64DecryptUtils.decrypt(new byte[]{}, 209));

        String deviceRegion = DeviceInfoUtil.getRegion();
        json.put(EventKeys.region, deviceRegion);

        String miuiVn = DeviceInfoUtil.getMiuiVersionName();
        json.put(EventKeys.miuiVersionName, miuiVn);

        String miuiVc = DeviceInfoUtil.getMiuiVersionCode();
        json.put(EventKeys.miuiVersionCode, miuiVc);

        int vc = AppContext.getVersionCode();
        json.put(EventKeys.versionCode, vc);

        // The timestamp is taken when the JSON is built, not when the event happened. The ApiEvent
        // overload uses the event's own timestamp instead.
        long timeStamp = System.currentTimeMillis();
        json.put(EventKeys.timestamp, timeStamp);

        String packageName =DeviceInfoUtil.getPackageName();
        json.put(EventKeys.packageName, packageName);

        String network = NetworkUtils.getNetworkType(context).toString();
        json.put(EventKeys.network, network);

        String imsi = DeviceInfoUtil.getImsi();
        json.put(EventKeys.imsi, imsi);

        json.put(EventKeys.presetTag, HexDecryptUtils.decrypt(new byte[]{}, 177));

        // Ad events are attributed to the separate ad-event app id from Configuration. The adEvent
        // flag is written alongside so the two cases stay distinguishable.
        if(isAdEvent){
            json.put(EventKeys.appId, configuration.getAdEventAppId());
        }else{
            json.put(EventKeys.appId, configuration.getAppId());
        }
        json.put(EventKeys.adEvent, isAdEvent);
        String oneTrackVn = AppContext.getVersionName();
        json.put(EventKeys.versionName, oneTrackVn);

        String channel = configuration.getChannel();
        // An empty or null configured channel is replaced by a fixed default string, so the
        // channel key is always present.
        if (!TextUtils.isEmpty(channel)) {
            json.put(EventKeys.channel, channel);
        } else {
            json.put(EventKeys.channel, HexDecryptUtils.decrypt(new byte[]{}, 173));
        }
        // Mode defaults to APP when Configuration returns null, which keeps mode.getType() from
        // being called on null.
        OneTrack.Mode mode = configuration.getMode() != null ? configuration.getMode() :
                OneTrack.Mode.APP;
        json.put(EventKeys.mode, mode.getType());
        // Only a hash of the stored instance id goes into the payload, never the raw value.
        json.put(EventKeys.hashedInstanceId, HashUtil.hash(PrefStore.getInstanceId()));

        // The debug key is written only when debug logging is on. Otherwise it is left out rather
        // than set to false.
        if (Logger2.debugEnabled) {
            json.put(EventKeys.debug, true);
        }

        // idProvider is dereferenced without a null check, so every caller must pass one.
        String traceId = idProvider.getTraceId();
        json.put(EventKeys.traceId, traceId);

        String accountIds = DeviceUtil.getAccountIds();
        json.put(EventKeys.accountIds, accountIds);
        json.put(EventKeys.realtime, isRealtime);

        return json;
    }

    /**
     * Mirrors buildEventJsonWithPluginId, but event-specific values come from the ApiEvent. These
     * are the name, timestamp, app id, channel and identity pair. The plugin id always comes from
     * Configuration, and apiPreset is added at the end. The app id is not switched for ad events
     * here; isAdEvent is only recorded as a flag.
     */
    public static JSONObject buildEventJson(ApiEvent event, Configuration configuration,
                                            OneTrack.IEventHook eventHook, IdProvider idProvider, boolean isRealtime, boolean isAdEvent) throws JSONException {
        JSONObject json = new JSONObject();
        Context context = AppContext.getContext();

        json.put(EventKeys.eventName, event.getEventName());
        if (!isRealtime) {
            if (DeviceInfoUtil.hasSystemRegion() ? DeviceInfoUtil.isInternational() : configuration.isInternational()) {
                if (eventHook != null && eventHook.isRecommendEvent(event.getEventName())) {
                    String globalId = DeviceUtil.getGlobalId(context);
                    if (!TextUtils.isEmpty(globalId))
                        json.put(EventKeys.globalId, globalId);
                }
            } else {
                String imei = DeviceUtil.getImei(context);
                json.put(EventKeys.imei, imei);

                String oaid = OaidManager.getInstance().getOaid(context);
                json.put(EventKeys.oaid, oaid);
            }
            String session = SessionManager.getInstance().getSessionId();
            json.put(EventKeys.sessionId, session);
            // Unlike the String overload, there is no per-call plugin id override here.
            json.put(EventKeys.pluginId, configuration.getPluginId());
            // The identity pair comes from the event rather than PrefStore. Both parts must be
            // non-empty for either to be written.
            if(!TextUtils.isEmpty(event.getIdentityKey())&&!TextUtils.isEmpty(event.getIdentitySecret())){
                json.put(EventKeys.identityKey,event.getIdentityKey());
                json.put(EventKeys.identitySecret,event.getIdentitySecret());
            }

            json.put(EventKeys.deviceExtra, DeviceInfoUtil.getDeviceExtra());
        }

        json.put(EventKeys.adEvent, isAdEvent);
        String serial = DeviceUtil.getSerial();
        json.put(EventKeys.serial, serial);

        String androidId = DeviceUtil.getAndroidId();
        json.put(EventKeys.androidId, androidId);

        json.put(EventKeys.presetValue, HexDecryptUtils.decrypt(new byte[]{}, 53));

        String deviceRegion = DeviceInfoUtil.getRegion();
        json.put(EventKeys.region, deviceRegion);

        String miuiVn = DeviceInfoUtil.getMiuiVersionName();
        json.put(EventKeys.miuiVersionName, miuiVn);

        String miuiVc = DeviceInfoUtil.getMiuiVersionCode();
        json.put(EventKeys.miuiVersionCode, miuiVc);

        int vc = AppContext.getVersionCode();
        json.put(EventKeys.versionCode, vc);

        long timeStamp = event.getTimestamp();
        json.put(EventKeys.timestamp, timeStamp);

        String packageName = DeviceInfoUtil.getPackageName();
        json.put(EventKeys.packageName, packageName);

        String network = NetworkUtils.getNetworkType(context).toString();
        json.put(EventKeys.network, network);

        String imsi = DeviceInfoUtil.getImsi();
        json.put(EventKeys.imsi, imsi);

        json.put(EventKeys.presetTag, HexDecryptUtils.decrypt(new byte[]{}, 101));

        // Whatever the event carries is written as the app id, even when isAdEvent is true.
        json.put(EventKeys.appId, event.getAppId());

        String oneTrackVn = AppContext.getVersionName();
        json.put(EventKeys.versionName, oneTrackVn);

        // Same fallback as the other builder: an empty event channel is replaced by a fixed
        // default string.
        String channel = event.getChannel();
        if (!TextUtils.isEmpty(channel)) {
            json.put(EventKeys.channel, channel);
        } else {
            json.put(EventKeys.channel, Base64DecryptUtils.decrypt(new byte[]{}, 44));
        }
        OneTrack.Mode mode = configuration.getMode() != null ? configuration.getMode() :
                OneTrack.Mode.APP;
        json.put(EventKeys.mode, mode.getType());
        json.put(EventKeys.hashedInstanceId, HashUtil.hash(PrefStore.getInstanceId()));

        if (Logger2.debugEnabled) {
            json.put(EventKeys.debug, true);
        }

        String traceId = idProvider.getTraceId();
        json.put(EventKeys.traceId, traceId);

        String accountIds = DeviceUtil.getAccountIds();
        json.put(EventKeys.accountIds, accountIds);
        json.put(EventKeys.realtime, isRealtime);

        // apiPreset is the one key only this overload writes. It lets payloads built from an
        // ApiEvent differ from those built from a bare name.
        json.put(EventKeys.apiPreset, Base64DecryptUtils.decrypt(new byte[]{}, 28));
        return json;
    }

    /**
     * Key names shared by both JSON builders and computed once when the class is initialised. The
     * fields are public, static and not final, so reassigning one changes the key used by every
     * later build.
     */
    public static class EventKeys {
        public static String eventName = Base64DecryptUtils.decrypt(new byte[]{}, 236);
        public static String imei = HexDecryptUtils.decrypt(new byte[]{}, 87);
        public static String oaid = HexDecryptUtils.decrypt(new byte[]{}, 170);
        public static String auxiliaryId = Base64DecryptUtils.decrypt(new byte[]{}, 185);
        public static String globalId = HexDecryptUtils.decrypt(new byte[]{}, 155);
        public static String secondaryId = Base64DecryptUtils.decrypt(new byte[]{}, 71);

        public static String sessionId = Base64DecryptUtils.decrypt(new byte[]{}, 192);
        public static String serial = HexDecryptUtils.decrypt(new byte[]{}, 224);
        public static String androidId = Base64DecryptUtils.decrypt(new byte[]{}, 109);
        public static String presetValue = Base64DecryptUtils.decrypt(new byte[]{}, 236);
        public static String region = HexDecryptUtils.decrypt(new byte[]{}, 3);
        public static String miuiVersionName = HexDecryptUtils.decrypt(new byte[]{}, 101);
        public static String miuiVersionCode = HexDecryptUtils.decrypt(new byte[]{}, 112);
        public static String appId = HexDecryptUtils.decrypt(new byte[]{}, 106);
        public static String versionCode = Base64DecryptUtils.decrypt(new byte[]{}, 69);
        public static String versionName = Base64DecryptUtils.decrypt(new byte[]{}, 35);
        public static String channel = Base64DecryptUtils.decrypt(new byte[]{}, 216);
        public static String timestamp = HexDecryptUtils.decrypt(new byte[]{}, 31);
        public static String packageName = Base64DecryptUtils.decrypt(new byte[]{}, 225);
        public static String network = HexDecryptUtils.decrypt(new byte[]{}, 154);
        public static String imsi = HexDecryptUtils.decrypt(new byte[]{}, 63);
        public static String pluginId = Base64DecryptUtils.decrypt(new byte[]{}, 37);
        public static String presetTag = HexDecryptUtils.decrypt(new byte[]{}, 167);
        public static String identityKey = HexDecryptUtils.decrypt(new byte[]{}, 253);
        public static String identitySecret = HexDecryptUtils.decrypt(new byte[]{}, 215);
        public static String deviceExtra = Base64DecryptUtils.decrypt(new byte[]{}, 46);
        public static String mode = Base64DecryptUtils.decrypt(new byte[]{}, 55);
        public static String hashedInstanceId = HexDecryptUtils.decrypt(new byte[]{}, 24);
        public static String debug = HexDecryptUtils.decrypt(new byte[]{}, 157);
        public static String traceId = HexDecryptUtils.decrypt(new byte[]{}, 201);
        public static String accountIds = HexDecryptUtils.decrypt(new byte[]{}, 102);
        public static String adEvent = Base64DecryptUtils.decrypt(new byte[]{}, 106);
        public static String realtime = Base64DecryptUtils.decrypt(new byte[]{}, 235);
        public static String auxiliaryFlag = Base64DecryptUtils.decrypt(new byte[]{}, 241);
        public static String apiPreset = HexDecryptUtils.decrypt(new byte[]{}, 92);
    }

    /**
     * Collects the same seven fields as EventPayload. Each setter returns the builder so calls can
     * be chained. Fields that are never set keep their Java defaults: 0 for numbers, null for
     * strings and properties.
     */
    public static class PayloadBuilder {
        private long timestamp;
        private String eventName;
        private String category;
        private String source;
        private int priority;
        private JSONObject properties;
        private long duration;

        public PayloadBuilder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public PayloadBuilder setCategory(String category) {
            this.category = category;
            return this;
        }

        public PayloadBuilder setSource(String source) {
            this.source = source;
            return this;
        }

        public PayloadBuilder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public PayloadBuilder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public PayloadBuilder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public PayloadBuilder setProperties(JSONObject properties) {
            this.properties = properties;
            return this;
        }

        /**
         * Each call creates a new EventPayload from the builder's current values. The properties
         * JSONObject is passed by reference, so later changes to it through the builder's caller
         * show in the payload.
         */
        public EventPayload build() {
            return new EventPayload(this);
        }
    }

    /**
     * A payload is valid only if properties is non-null and has both required keys, and eventName
     * and category are non-empty. Source, priority, timestamp and duration are not checked.
     */
    public boolean isValid() {
        try {
            return properties != null && properties.has(HexDecryptUtils.decrypt(new byte[]{}, 205)) && properties.has(HexDecryptUtils.decrypt(new byte[]{}, 121))
                  && !TextUtils.isEmpty(eventName) && !TextUtils.isEmpty(category);
        } catch (Exception e) {
            // Any exception raised while checking is logged and treated as invalid rather than
            // thrown to the caller.
            Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 123), Base64DecryptUtils.decrypt(new byte[]{}, 212), e);
            return false;
        }
    }

    /**
     * Only PayloadBuilder.build reaches this constructor. It copies every builder field
     * one-to-one.
     */
    private EventPayload(PayloadBuilder builder) {
        this.timestamp = builder.timestamp;
        this.eventName = builder.eventName;
        this.category = builder.category;
        this.source = builder.source;
        this.priority = builder.priority;
        this.properties = builder.properties;
        this.duration = builder.duration;
    }

    /**
     * Leaves every field at its default. Such a payload fails isValid until properties, eventName
     * and category are set.
     */
    public EventPayload(){

    }

}
