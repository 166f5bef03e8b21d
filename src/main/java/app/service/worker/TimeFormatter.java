package app.service.worker;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class TimeFormatter {


    // Splits a duration in seconds into hours, minutes and seconds.
    public static String formatDuration(int secondsValue) {
        int secondsRemainder = secondsValue % 3600;
        int totalHours = 0;
        int totalMinutes = 0;
        int totalSeconds = 0;
        if (secondsValue >= 3600) {
            totalHours = secondsValue / 3600;
            if (secondsRemainder != 0) {
                if (secondsRemainder >= 60) {
                    totalMinutes = secondsRemainder / 60;
                    totalSeconds = secondsRemainder % 60;
                    if (totalSeconds == 0) {
                        totalSeconds = 0;
                    }
                } else {
                    totalMinutes = 0;
                    totalSeconds = secondsRemainder;
                }
            } else {
                totalMinutes = 0;
                totalSeconds = 0;
            }
        } else {
            totalMinutes = secondsValue / 60;
            totalSeconds = secondsValue % 60;
            if (totalSeconds == 0) {
                totalSeconds = 0;
            }
        }
        return totalHours + Base64DecryptUtils.decrypt(new byte[]{}, 84) + totalMinutes + HexDecryptUtils.decrypt(new byte[]{}, 183) + totalSeconds + HexDecryptUtils.decrypt(new byte[]{}, 69);
    }
}
