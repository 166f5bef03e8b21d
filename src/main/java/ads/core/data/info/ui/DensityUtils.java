/*
 * Converts dp to whole pixels by screen density, adding 0.5 before truncating, so 10 dp at density
 * 2.75 gives 27.5 + 0.5 = 28 px.
 */
package ads.core.data.info.ui;

import android.content.Context;

public class DensityUtils {
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int dp(Context context, float dp) {
        return dpToPx(context, dp);
    }
}
