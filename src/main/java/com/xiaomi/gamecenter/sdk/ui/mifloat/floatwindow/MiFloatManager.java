/*
 * Coordinates the float button through one shared MiFloatView and a main-looper Handler that runs
 * posted tasks and the numbered messages. Clicks, animation ends, shakes and message 1011 go to a
 * FloatStateController. init must run before start: it stores the Activity and its decor view,
 * writes the screen size into bounds and builds the view, and start then posts the show at the
 * saved position. Static accessors expose private fields to the helper tasks, which is why most
 * helpers take the manager as an argument.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatCheckUtils;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatSettings;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewUtils;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ScreenUtils;

/**
 * 浮窗管理：把浮窗按钮加到 Activity 的窗口上，显示、停靠、隐藏到边缘、点击展开菜单、摇一摇切换与重置
 * 消息：1003 隐藏到边缘，1009 停靠左边，1010 停靠右边，1011 从隐藏的一侧展开
 */
public class MiFloatManager implements MiFloatView.FloatListener, Handler.Callback {
    private static final String TAG = "MiFloatManager";
    /**
     * Threshold of 2.5 times standard gravity, about 24.52 m/s², compared with the length of the
     * reading vector.
     */
    private static final float SHAKE_ACCELERATION = 2.5f * SensorManager.GRAVITY_EARTH;
    private static MiFloatManager instance;
    /**
     * Static and shared by every manager; ensureFloatView replaces it when the context changes,
     * and handleMessage and the helpers read it directly.
     */
    public static MiFloatView mFloatView;

    public interface DismissCallback {
        void onDismiss();
    }

    /**
     * Screen width and height written by updateScreenInfo; ensureFloatView hands this same object
     * to MiFloatView, so both see every update.
     */
    public final Bounds bounds = new Bounds();
    /**
     * Bound to the main looper, so posted tasks and messages change views on the UI thread
     * whichever thread calls init, start or reset.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), this);
    private final FloatStateController stateController = new FloatStateController(this);
    private final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            float x = event.values[0], y = event.values[1], z = event.values[2];
            // Uses the vector's length, so direction does not matter: (0, 0, 9.8) gives 9.8 and
            // does nothing, while (20, 0, 20) gives about 28.3 and triggers.
            if (Math.sqrt(x * x + y * y + z * z) > SHAKE_ACCELERATION) {
                // Called once for each reading above the threshold, so a shake that lasts over
                // several readings makes several calls.
                stateController.switchState();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };
    private Context context;
    private ViewGroup rootView;
    private View panelView;
    private View guideView;
    private View tipView;
    private View maskView;
    private SensorManager sensorManager;
    private boolean showing;
    private boolean menuShowing;
    private boolean floatShowing;

    public static synchronized MiFloatManager getInstance() {
        if (instance == null) {
            instance = new MiFloatManager();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // Precondition: context must be an Activity, since any other Context throws
        // ClassCastException here; the decor view is kept for the posted tasks through
        // getRootView.
        this.rootView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        // Refreshed on every init, so hideToEdge, isRightSide and message 1010 use the width of
        // the current screen.
        updateScreenInfo(this, context);
        // Keeps the existing view when it belongs to this same context; otherwise a new one is
        // built for this Activity.
        ensureFloatView(this);
        // Posted rather than run directly, so the view is added on the main thread after the
        // current message finishes.
        handler.post(new AddFloatViewTask(this));
    }

    public void start() {
        // showing becomes true even when canShowFloatView fails and nothing is posted.
        showing = true;
        if (FloatCheckUtils.canShowFloatView(context)) {
            handler.post(new ShowFloatViewTask(this, FloatSettings.getPosition(context)));
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        // Ignored until init has set context.
        if (context != null) {
            new ConfigChangeListener(this, context).onConfigurationChanged(newConfig);
        }
    }

    public void reset(boolean restore) {
        handler.post(new FloatResetTask(this, restore));
    }

    public void hidePanel() {
        FloatViewUtils.removeView(maskView);
        FloatViewUtils.removeView(panelView);
        menuShowing = false;
        // Once the menu closes, the controller is asked to schedule the auto-hide again.
        stateController.scheduleHide();
    }

    @Override
    public void onFloatViewClick() {
        stateController.toggle();
    }

    @Override
    public void onAnimationFinished() {
        stateController.scheduleHide();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1003:
                // Hides half the button beyond whichever edge its center is nearer.
                mFloatView.hideToEdge();
                return true;
            case 1009:
                // Docks at x = 0 and keeps the current y.
                mFloatView.moveTo(0, mFloatView.getPositionY());
                return true;
            case 1010:
                // The right dock is the screen width minus the button size, for example 1080 − 132
                // = 948 at density 2.75, where 48 dp is 132 px.
                mFloatView.moveTo(bounds.width - mFloatView.getViewWidth(), mFloatView.getPositionY());
                return true;
            case 1011:
                stateController.expandHiddenSide();
                return true;
            default:
                // Returning false hands the message to the Handler's own handleMessage, which does
                // nothing for a plain Handler.
                return false;
        }
    }

    public static String getTag() {
        return TAG;
    }

    public static Handler getHandler(MiFloatManager manager) {
        return manager.handler;
    }

    public static Context getContext(MiFloatManager manager) {
        return manager.context;
    }

    public static ViewGroup getRootView(MiFloatManager manager) {
        return manager.rootView;
    }

    public static MiFloatView getFloatView(MiFloatManager manager) {
        // Returns the shared static view, whichever manager is passed.
        return mFloatView;
    }

    public static MiFloatView.STATUS getFloatState(MiFloatManager manager) {
        // Throws NullPointerException if called before ensureFloatView has built the view.
        return mFloatView.status;
    }

    public static View getPanelView(MiFloatManager manager) {
        return manager.panelView;
    }

    public static void setPanelView(MiFloatManager manager, View panelView) {
        manager.panelView = panelView;
    }

    public static View getGuideView(MiFloatManager manager) {
        return manager.guideView;
    }

    public static void setGuideView(MiFloatManager manager, View guideView) {
        manager.guideView = guideView;
    }

    public static View getTipView(MiFloatManager manager) {
        return manager.tipView;
    }

    public static View getMaskView(MiFloatManager manager) {
        return manager.maskView;
    }

    public static SensorManager getSensorManager(MiFloatManager manager) {
        return manager.sensorManager;
    }

    public static void setSensorManager(MiFloatManager manager, SensorManager sensorManager) {
        manager.sensorManager = sensorManager;
    }

    public static SensorEventListener getSensorListener(MiFloatManager manager) {
        return manager.sensorListener;
    }

    public static void setShowing(MiFloatManager manager, boolean showing) {
        manager.showing = showing;
    }

    public static void setMenuShowing(MiFloatManager manager, boolean menuShowing) {
        manager.menuShowing = menuShowing;
    }

    public static void setFloatShowing(MiFloatManager manager, boolean floatShowing) {
        manager.floatShowing = floatShowing;
    }

    public static boolean isPanelShowing(MiFloatManager manager) {
        return manager.menuShowing;
    }

    public static boolean isFloatViewShowing(MiFloatManager manager) {
        return manager.floatShowing;
    }

    // 摇一摇切换在打开传感器后才可用
    public static boolean isSwitchEnabled(MiFloatManager manager) {
        return manager.sensorManager != null;
    }

    public static boolean isRestoreNeeded(MiFloatManager manager) {
        // True only in NOTHING_CAN_DO, the one state in which refreshState disables the view.
        return mFloatView.status == MiFloatView.STATUS.NOTHING_CAN_DO;
    }

    public static void ensureFloatView(MiFloatManager manager) {
        // Contexts are compared by identity, so a new Activity, even of the same class, gets a
        // fresh view; the listener is set only on a newly built view.
        if (mFloatView == null || mFloatView.getContext() != manager.context) {
            mFloatView = new MiFloatView(manager.context, manager.bounds);
            mFloatView.setFloatListener(manager);
        }
    }

    public static void refreshFloatView(MiFloatManager manager) {
        mFloatView.refreshState();
    }

    public static void updateScreenInfo(MiFloatManager manager, Context context) {
        manager.bounds.width = ScreenUtils.getScreenWidth(context);
        manager.bounds.height = ScreenUtils.getScreenHeight(context);
    }

    public static void onFloatViewAdded(MiFloatManager manager) {
        manager.stateController.scheduleHide();
    }

    public static void stopAutoHide(MiFloatManager manager) {
        // Removes only the pending 1003 hide; dock and expand messages stay queued.
        manager.handler.removeMessages(1003);
    }

    public static void showPanel(MiFloatManager manager) {
        // The panel and mask are built once, on the first call, and reused after that; a click on
        // the mask closes the panel through hidePanel.
        if (manager.panelView == null) {
            manager.panelView = new View(manager.context);
            manager.panelView.setBackgroundColor(Color.DKGRAY);
            manager.maskView = new View(manager.context);
            manager.maskView.setOnClickListener(v -> manager.hidePanel());
        }
        // Positioning is posted even when the views already exist, so each call queues another
        // task.
        manager.handler.post(new PositionFloatViewTask(manager, mFloatView, manager.panelView));
    }

    public static void refreshPanel(MiFloatManager manager) {
        // Removes only the mask before showPanel posts a new positioning task; the panel view is
        // left in place.
        FloatViewUtils.removeView(manager.maskView);
        showPanel(manager);
    }

    public static void showSwitchDisabled(MiFloatManager manager) {
        manager.handler.post(new ShowToastTask(manager));
    }

    public static void doSwitch(MiFloatManager manager) {
        // Starts MiFloatView's full-turn rotation, whose end is handled by its
        // ToggleAnimationListener.
        mFloatView.playSwitch();
    }
}
