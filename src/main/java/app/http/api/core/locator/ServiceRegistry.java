/*
 * Holds one shared instance per service type in public static fields, so callers can reach a
 * service by field access instead of asking the container. The static block runs once, when the
 * JVM first initializes the class (for example on the first read of any field). It fills each
 * field by calling ActivityHolder.instance.get with that field's own class. The container must
 * already hold these services by then, because nothing here reads it again.
 */
package app.http.api.core.locator;

import app.http.api.core.locator.service.ActivityHolder;
import app.http.api.core.locator.service.AdBlacklist;
import app.http.api.core.locator.service.AdCallbackDispatcher;
import app.http.api.core.locator.service.AdItem;
import app.http.api.core.locator.service.AdManager;
import app.http.api.core.locator.service.AdViewCallback;
import app.http.api.AnalyticsDelegate;
import app.http.api.core.locator.service.ApiRequest;
import app.http.api.core.locator.service.ApkInstaller;
import app.http.api.core.locator.service.AppConfig;
import app.http.api.core.locator.service.CompleteHandler;
import ads.core.data.info.log.DelayedTaskRunner;
import app.http.api.core.locator.service.DeviceInfo;
import app.http.api.core.locator.service.HashUtil;
import app.http.api.core.locator.service.ImageLoader;
import app.http.api.InitTaskQueue;
import app.http.api.IntentHandler;
import app.http.api.core.locator.service.KvStoreInitializer;
import ads.core.data.info.log.Logger2;
import app.http.api.Marker;
import app.http.api.core.locator.service.PayOrder;
import app.http.api.core.locator.service.PermissionUtils;
import app.http.api.PluginServiceLocator;
import app.http.api.core.locator.service.PrefsStore;
import app.http.api.core.locator.service.ProcessUtils;
import app.http.api.core.locator.service.StorageUtils;
import app.http.api.core.locator.service.TaskPool;
import app.http.api.core.locator.service.UiThreadRunner;
import app.http.api.core.locator.service.UrlHelper;
import app.http.api.UsageStore;
import app.http.api.ViewEventListener;

/**
 * Static shortcuts to the shared instances, resolved once from the container at class load.
 */
public class ServiceRegistry {
    /**
     * None of these fields is final and all are public, so any code can replace an instance after
     * startup. Until the static block assigns a field, it reads as null.
     */
    public static ApiRequest apiRequest;
    public static AnalyticsDelegate analyticsDelegate;
    public static UiThreadRunner uiThreadRunner;
    public static HashUtil hashUtil;
    public static IntentHandler intentHandler;
    public static PermissionUtils permissionUtils;
    public static PluginServiceLocator pluginServiceLocator;
    public static InitTaskQueue initTaskQueue;
    public static AdManager adManager;
    public static AdCallbackDispatcher adCallbackDispatcher;
    public static DeviceInfo deviceInfo;
    public static PrefsStore prefsStore;
    public static ProcessUtils processUtils;
    public static StorageUtils storageUtils;
    public static CompleteHandler completeHandler;
    public static UsageStore usageStore;
    public static AdItem adItem;
    public static PayOrder payOrder;
    public static AppConfig appConfig;
    public static ImageLoader imageLoader;
    public static DelayedTaskRunner delayedTaskRunner;
    public static TaskPool taskPool;
    public static Marker marker;
    public static AdViewCallback adViewCallback;
    public static KvStoreInitializer kvStoreInitializer;
    public static Logger2 logger2;
    public static AdBlacklist adBlacklist;
    public static ViewEventListener viewEventListener;
    public static ApkInstaller apkInstaller;
    public static UrlHelper urlHelper;

    static {
        // The holder is read once into a local, so all thirty lookups below go to the same
        // container object, even if the static instance field is reassigned during the block.
        ActivityHolder activityHolder = ActivityHolder.instance;
        // Each line follows one pattern: the class literal is the lookup key, and the result goes
        // into the field of that same type. Adding a service means declaring a field above and
        // adding a matching line here. If a get call on this thread reads a ServiceRegistry field
        // before this block finishes, it sees null for every field not yet assigned, because
        // assignment follows this order.
        apiRequest = activityHolder.get(ApiRequest.class);
        analyticsDelegate = activityHolder.get(AnalyticsDelegate.class);
        uiThreadRunner = activityHolder.get(UiThreadRunner.class);
        hashUtil = activityHolder.get(HashUtil.class);
        intentHandler = activityHolder.get(IntentHandler.class);
        permissionUtils = activityHolder.get(PermissionUtils.class);
        pluginServiceLocator = activityHolder.get(PluginServiceLocator.class);
        initTaskQueue = activityHolder.get(InitTaskQueue.class);
        adManager = activityHolder.get(AdManager.class);
        adCallbackDispatcher = activityHolder.get(AdCallbackDispatcher.class);
        deviceInfo = activityHolder.get(DeviceInfo.class);
        prefsStore = activityHolder.get(PrefsStore.class);
        processUtils = activityHolder.get(ProcessUtils.class);
        storageUtils = activityHolder.get(StorageUtils.class);
        completeHandler = activityHolder.get(CompleteHandler.class);
        usageStore = activityHolder.get(UsageStore.class);
        adItem = activityHolder.get(AdItem.class);
        payOrder = activityHolder.get(PayOrder.class);
        appConfig = activityHolder.get(AppConfig.class);
        imageLoader = activityHolder.get(ImageLoader.class);
        delayedTaskRunner = activityHolder.get(DelayedTaskRunner.class);
        taskPool = activityHolder.get(TaskPool.class);
        marker = activityHolder.get(Marker.class);
        adViewCallback = activityHolder.get(AdViewCallback.class);
        kvStoreInitializer = activityHolder.get(KvStoreInitializer.class);
        logger2 = activityHolder.get(Logger2.class);
        adBlacklist = activityHolder.get(AdBlacklist.class);
        viewEventListener = activityHolder.get(ViewEventListener.class);
        apkInstaller = activityHolder.get(ApkInstaller.class);
        // If any get call in this block throws, class initialization fails. The first access
        // raises ExceptionInInitializerError, and every later access raises NoClassDefFoundError,
        // so none of the fields can be used afterward.
        urlHelper = activityHolder.get(UrlHelper.class);
    }
}
