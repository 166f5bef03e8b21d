package ads.core.data.info.log;

import android.content.Context;

import java.util.HashMap;

public class ReportHelper {

    public static void report(Context context, String eventName, HashMap<String, String> params) {
        EventReporter.reportX2Data(context, eventName, params);
    }
}
