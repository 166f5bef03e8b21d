/*
 * Shows config-driven notices one at a time as blocking dialogs. parseConfig runs once per
 * instance, turning the JSON config into PageRecord entries in pageMap and integer ids sorted
 * descending in sortedIds. Each handleConfig call consumes the highest remaining id and takes the
 * record whose status equals it. On the UI thread it then checks a stored counter by priority:
 * 1001 shows once, 1002 once per day of the year, 1003 up to its sortOrder times. An allowed
 * notice opens a second later through showPage; a refused one makes handleConfig move on to the
 * next id.
 */
package ads.core.activitybridge.notice.model;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fy.hbwq.mi.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.base.module.bus.listener.AdRegistry;
import ads.core.data.info.log.ThreadUtils;
import ads.core.data.info.log.PrefsUtils;
import ads.core.data.info.log.DelayedTaskRunner;
import ads.core.data.info.log.L;
import ads.core.data.sdk.core.ActivityHolder;
import ads.splash.config.SplashAdManager;

public class NoticeManager {

    /**
     * Also used as the preferences name under which the shown flags, days and counters are stored.
     */
    public static String logTag = HexDecryptUtils.decrypt(new byte[]{}, 93);
    /**
     * Created lazily on the first getInstance call and shared by every caller.
     */
    public static NoticeManager instance;
    /**
     * The record chosen by the latest handleConfig; the delayed runnables read this field when
     * they run.
     */
    public PageRecord currentRecord;
    public HashMap<String, PageRecord> pageMap = new HashMap<>();
    /**
     * parseConfig fills this with one id per entry, including entries whose key repeats;
     * handleConfig replaces it with the ids still left.
     */
    public List<Integer> idList = new ArrayList<>();
    public Object[] idObjects;
    /**
     * Kept in descending order; each handleConfig call drops its first element.
     */
    public Integer[] sortedIds;
    /**
     * Set after the first parseConfig call, including one whose config was empty or lacked the
     * marker text, so later configs are never parsed.
     */
    public boolean parsed;

    public TextView titleView;
    public TextView contentView;
    public Button confirmButton;
    public Dialog dialog;

    public static NoticeManager getInstance() {
        if (instance == null) {
            instance = new NoticeManager();
        }
        return instance;
    }

    /**
     * 上报事件
     *
     * @param param 上报参数
     */
    public static void trackEvent(Context context, HashMap<String, String> param) {
        // Without a delegate the event is dropped.
        if (AdRegistry.delegate != null) {
            AdRegistry.delegate.report(context, Base64DecryptUtils.decrypt(new byte[]{}, 12), param);
        }
    }

    public final void parseConfig(String str) {
        if (!parsed) {
            if (!TextUtils.isEmpty(str)) {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    // Configs whose text lacks this marker are ignored, yet still count as parsed.
                    if (jsonObject.toString().contains(Base64DecryptUtils.decrypt(new byte[]{69, 88, 52, 90, 99, 66, 53, 81, 80, 48, 115, 105, 81, 83, 81, 61, 10}, 125))) {
                        JSONObject pageRecords = jsonObject.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 155));
                        JSONArray jsonArray = pageRecords.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 226));
                        L.log(logTag, Base64DecryptUtils.decrypt(new byte[]{}, 145) + jsonArray.length());

                        for (int i = 0; i < jsonArray.length(); i++) {
                            PageRecord pageRecord = new PageRecord();
                            JSONObject jsonObject2 = jsonArray.optJSONObject(i);
                            String url = jsonObject2.optString(Base64DecryptUtils.decrypt(new byte[]{}, 44), Base64DecryptUtils.decrypt(new byte[]{}, 55));
                            pageRecord.setUrl(url);
                            pageRecord.setTitle(jsonObject2.optString(Base64DecryptUtils.decrypt(new byte[]{}, 242), ""));
                            pageRecord.setContent(jsonObject2.optString(HexDecryptUtils.decrypt(new byte[]{}, 72), Base64DecryptUtils.decrypt(new byte[]{}, 3)));
                            // These numeric fields go through Integer.parseInt, so a non-numeric
                            // value throws NumberFormatException. The JSONException handler does
                            // not catch it, and parsed stays false.
                            pageRecord.setStatus(Integer.parseInt(jsonObject2.optString(HexDecryptUtils.decrypt(new byte[]{}, 197), HexDecryptUtils.decrypt(new byte[]{}, 122))));
                            int priority = Integer.parseInt(jsonObject2.optString(Base64DecryptUtils.decrypt(new byte[]{}, 154), Base64DecryptUtils.decrypt(new byte[]{}, 139)));
                            pageRecord.setPriority(priority);
                            // sortOrder is read only for priority 1003, the only case that uses
                            // it.
                            if (priority == 1003) {
                                pageRecord.setSortOrder(Integer.parseInt(jsonObject2.optString(Base64DecryptUtils.decrypt(new byte[]{}, 73), Base64DecryptUtils.decrypt(new byte[]{}, 66))));
                            }

                            pageRecord.setVersionCode(Integer.parseInt(jsonObject2.optString(Base64DecryptUtils.decrypt(new byte[]{}, 61), HexDecryptUtils.decrypt(new byte[]{}, 47))));


                            // A repeated key overwrites the earlier record in pageMap, while its
                            // id still goes into idList.
                            pageMap.put(jsonObject2.optString(HexDecryptUtils.decrypt(new byte[]{}, 12), Base64DecryptUtils.decrypt(new byte[]{}, 19)), pageRecord);
                            idList.add(Integer.parseInt(jsonObject2.optString(HexDecryptUtils.decrypt(new byte[]{}, 120), Base64DecryptUtils.decrypt(new byte[]{}, 251))));
                        }

                        idObjects = idList.toArray();
                        sortedIds = toIntegerArray(idObjects);

                        L.log(logTag, HexDecryptUtils.decrypt(new byte[]{}, 134) + idObjects.length
                                + Base64DecryptUtils.decrypt(new byte[]{}, 30) + sortedIds.length);
                        // 降序排列
                        for (int i = 0; i < sortedIds.length; i++) {
                            for (int j = i + 1; j < sortedIds.length; j++) {
                                if (sortedIds[i] < sortedIds[j]) {
                                    int temp = sortedIds[i];
                                    sortedIds[i] = sortedIds[j];
                                    sortedIds[j] = temp;
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            parsed = true;
        }
    }


    public void handleConfig(final String config) {

        // An open notice is dismissed before the next one is chosen.
        if (dialog != null) {
            dialog.dismiss();
        }

        parseConfig(config);
        // hasValidConfig comes first, so with an empty pageMap sortedIds is not read.
        if (hasValidConfig(config) && sortedIds.length > 0) {
            idList = new ArrayList<>(Arrays.asList(sortedIds));
            currentRecord = null;
            for (Map.Entry<String, PageRecord> entry : pageMap.entrySet()) {
                // If several records match, the last one iterated wins. If none does, the id is
                // still consumed, nothing is shown and the chain stops here.
                if (entry.getValue().getStatus() == idList.get(0)) {
                    currentRecord = entry.getValue();
                }
            }
            L.log(logTag, Base64DecryptUtils.decrypt(new byte[]{}, 253) + idList);
            // Consuming one id per call is what ends the recursion once sortedIds is empty.
            idList.remove(0);
            if (currentRecord != null) {
                pageMap.remove(currentRecord.getUrl());
            }
            sortedIds = toIntegerArray(idList.toArray());
            L.log(logTag, Base64DecryptUtils.decrypt(new byte[]{}, 197)
                    + sortedIds);

            if (currentRecord != null) {
                L.log(logTag, Base64DecryptUtils.decrypt(new byte[]{}, 193) + currentRecord.getUrl() + Base64DecryptUtils.decrypt(new byte[]{}, 2) + currentRecord.getPriority());

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final Runnable runnable;
                        // Priorities other than these three show nothing and do not continue to
                        // the next id.
                        switch (currentRecord.getPriority()) {
                            case 1001:
                                // The flag is per url and is set before the dialog appears, so a
                                // notice whose dialog never opens still counts as shown.
                                final boolean isShowed = PrefsUtils.getBoolean(logTag, HexDecryptUtils.decrypt(new byte[]{}, 117) + currentRecord.getUrl(), false);

                                if (!isShowed) {
                                    PrefsUtils.setBoolean(logTag, HexDecryptUtils.decrypt(new byte[]{}, 70) + currentRecord.getUrl(), true);
                                    runnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            showPage(currentRecord, config);
                                        }
                                    };
                                    // The dialog opens after one second rather than at once.
                                    DelayedTaskRunner.postDelayed(runnable, 1000);
                                } else {
                                    // 已展示过，处理下一条
                                    handleConfig(config);
                                }
                                break;
                            case 1002:
                                int retCode = PrefsUtils.getInt(logTag, HexDecryptUtils.decrypt(new byte[]{}, 199) + currentRecord.getUrl(), -1);

                                // Only the day of the year, 1 to 366, is stored and compared; a
                                // stored match means the notice already showed today.
                                int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

                                if (retCode != -1 && retCode == today) {
                                    handleConfig(config);
                                } else {
                                    PrefsUtils.setInt(logTag, HexDecryptUtils.decrypt(new byte[]{}, 255) + currentRecord.getUrl(), today);
                                    L.log(logTag, HexDecryptUtils.decrypt(new byte[]{}, 128) + PrefsUtils.getInt(logTag, Base64DecryptUtils.decrypt(new byte[]{}, 224), 0));

                                    runnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            showPage(currentRecord, config);
                                        }
                                    };
                                    DelayedTaskRunner.postDelayed(runnable, 1000);
                                }
                                break;
                            case 1003:
                                // Counts showings per url. With sortOrder 3, the counter goes 0,
                                // 1, 2 while the notice shows, and at 3 the notice is skipped.
                                int index = PrefsUtils.getInt(logTag, HexDecryptUtils.decrypt(new byte[]{}, 36) + currentRecord.getUrl(), 0);
                                if (index < currentRecord.getSortOrder()) {
                                    PrefsUtils.setInt(logTag, Base64DecryptUtils.decrypt(new byte[]{}, 88) + currentRecord.getUrl(), index + 1);
                                    L.log(logTag, HexDecryptUtils.decrypt(new byte[]{}, 138) + PrefsUtils.getInt(logTag, Base64DecryptUtils.decrypt(new byte[]{}, 156) + currentRecord.getUrl(), 0));
                                    runnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            showPage(currentRecord, config);
                                        }
                                    };
                                    DelayedTaskRunner.postDelayed(runnable, 1000);
                                } else {
                                    handleConfig(config);
                                }
                                break;
                        }
                    }
                });

            }
        }
    }

    /**
     * Each element must be an Integer, or a ClassCastException is thrown.
     */
    public Integer[] toIntegerArray(Object[] objects) {
        Integer[] integers = new Integer[objects.length];
        for (int i = 0; i < objects.length; i++) {
            integers[i] = (Integer) objects[i];
        }

        return integers;
    }

    public void showPage(final PageRecord data, final String config) {

        final Activity mActivity = ActivityHolder.obtainInstance().getLastResponse();

        // If the last activity from ActivityHolder is missing, finishing or destroyed, nothing is
        // shown and the chain of notices stops.
        if (mActivity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && null != mActivity && !mActivity.isFinishing() && !mActivity.isDestroyed()) {

            HashMap<String, String> param = new HashMap<>();
            // Reports the showing together with the record's url through trackEvent.
            param.put(Base64DecryptUtils.decrypt(new byte[]{}, 81), data.getUrl());
            param.put(HexDecryptUtils.decrypt(new byte[]{}, 143), HexDecryptUtils.decrypt(new byte[]{}, 177));

            trackEvent(mActivity, param);

            SplashAdManager.getInstance().attachActivity(mActivity);
            dialog = new Dialog(mActivity, R.style.ot7);
            // Neither back nor outside taps close the dialog, so the button is the only way out.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            RelativeLayout root;
            // The layout is picked by cacheEnabled; both layouts must provide the title, content,
            // button and container ids read below.
            if (SplashAdManager.getInstance().cacheEnabled() == 0) {
                root = (RelativeLayout) mActivity.getLayoutInflater().inflate(R.layout.vw5, null);
            } else {
                root = (RelativeLayout) mActivity.getLayoutInflater().inflate(R.layout.hq, null);
            }

            titleView = root.findViewById(R.id.b8d);
            contentView = root.findViewById(R.id.ccv);

            confirmButton = root.findViewById(R.id.c35);

            titleView.setText(data.getTitle());
            contentView.setText(data.getContent());
            titleView.setMovementMethod(ScrollingMovementMethod.getInstance());

            // versionCode 1 makes the button exit the app, and 2 makes it open the next notice.
            // Any other value keeps the layout's label, and the button only closes the dialog.
            if (data.getVersionCode() == 1) {
                confirmButton.setText(R.string.e22);
            } else if (data.getVersionCode() == 2) {
                confirmButton.setText(R.string.ubt);
            }

            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.getVersionCode() == 1) {
                        exitApp();
                    } else if (data.getVersionCode() == 2) {
                        handleConfig(config);
                    }
                    dialog.cancel();
                }
            });

            dialog.setContentView(root, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            // Centres the container in the root with full width and wrapped height.
            LinearLayout linearLayout = (LinearLayout) root.findViewById(R.id.ll_container);
            RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            linearParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            linearLayout.setLayoutParams(linearParams);

            dialog.show();
        }
    }

    /**
     * Finishes each app task on API 21 and above, then the current activity, and ends the process
     * with System.exit(0), so nothing after the call runs.
     */
    public final void exitApp() {
        // 结束所有任务后退出进程
        Activity mActivity = ActivityHolder.obtainInstance().getLastResponse();
        ActivityManager mActivityManager = (ActivityManager) mActivity.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 79));
        if (Build.VERSION.SDK_INT >= 21) {
            List<ActivityManager.AppTask> appTaskList = mActivityManager.getAppTasks();
            if (null != appTaskList) {
                for (ActivityManager.AppTask appTask : appTaskList) {
                    L.log(logTag, HexDecryptUtils.decrypt(new byte[]{}, 243) + appTask.getTaskInfo());
                    appTask.finishAndRemoveTask();
                }
            }
        }
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.finish();
        }
        System.exit(0);
    }

    /**
     * True only for a non-empty config that parses as JSON, contains the checked text and still
     * has records in pageMap. pageMap shrinks as notices are consumed, so this turns false once
     * all are used.
     */
    public boolean hasValidConfig(String config) {
        if (!TextUtils.isEmpty(config)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(config);
                if (jsonObject.toString().contains(Base64DecryptUtils.decrypt(new byte[]{}, 3))) {
                    return !pageMap.isEmpty();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            L.logError(logTag, Base64DecryptUtils.decrypt(new byte[]{}, 201));
        }

        return false;
    }

}
