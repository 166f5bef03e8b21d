package app.display;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import androidx.annotation.RequiresApi;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.InvocationTargetException;
import java.util.Locale;

public final class NotchHelper {

    public static final boolean hasNotch(Activity activity) throws IllegalAccessException, InvocationTargetException {
        Intrinsics.checkNotNullParameter(activity, HexDecryptUtils.decrypt(new byte[]{}, 1));
        boolean notch;
        if (Build.VERSION.SDK_INT >= 28) {
            notch = INSTANCE.getDisplayCutout(activity) != null;
        } else if (Build.VERSION.SDK_INT >= 26) {
            notch = INSTANCE.getNotchProvider().hasNotch(activity);
        } else {
            notch = false;
        }
        return notch;
    }

    public static final Rect getSafeArea(Activity activity) throws IllegalAccessException, InvocationTargetException {
        Intrinsics.checkNotNullParameter(activity, HexDecryptUtils.decrypt(new byte[]{}, 155));
        Rect safeRect = INSTANCE.getVisibleFrame(activity);
        Rect insetRect;
        if (Build.VERSION.SDK_INT >= 28) {
            insetRect = INSTANCE.getCutoutInsets(activity);
        } else if (Build.VERSION.SDK_INT >= 26) {
            insetRect = INSTANCE.getLegacySafeInsets(activity);
        } else {
            insetRect = new Rect(0, 0, 0, 0);
        }
        safeRect.left += insetRect.left;
        safeRect.top += insetRect.top;
        safeRect.right -= insetRect.right;
        safeRect.bottom -= insetRect.bottom;
        return safeRect;
    }

    public final Rect getVisibleFrame(Activity activity) {
        Rect rect = new Rect();
        Window window = activity.getWindow();
        Intrinsics.checkNotNullExpressionValue(window, Base64DecryptUtils.decrypt(new byte[]{}, 206));
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect;
    }

    public final String getBrand() {
        String brand = Build.BRAND;
        Intrinsics.checkNotNullExpressionValue(brand, HexDecryptUtils.decrypt(new byte[]{}, 156));
        return brand;
    }

    @RequiresApi(
            api = 28
    )
    public final DisplayCutout getDisplayCutout(Activity activity) {
        Window window = activity.getWindow();
        Intrinsics.checkNotNullExpressionValue(window, HexDecryptUtils.decrypt(new byte[]{}, 34));
        View decorView = window.getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, HexDecryptUtils.decrypt(new byte[]{}, 157));
        WindowInsets windowInsets = decorView.getRootWindowInsets();
        if (windowInsets == null) {
            throw new NullPointerException(HexDecryptUtils.decrypt(new byte[]{}, 247));
        } else {
            return windowInsets.getDisplayCutout();
        }
    }

    @RequiresApi(
            api = 28
    )
    public final Rect getCutoutInsets(Activity activity) {
        Rect rect;
        DisplayCutout displayCutout = getDisplayCutout(activity);
        if (displayCutout == null) {
            rect = new Rect();
        } else {
            rect = new Rect(displayCutout.getSafeInsetLeft(), displayCutout.getSafeInsetTop(), displayCutout.getSafeInsetRight(), displayCutout.getSafeInsetBottom());
        }
        return rect;
    }

    // Picks a vendor-specific provider based on the device brand.
    @RequiresApi(
            api = 26
    )
    public final CutoutProvider getNotchProvider() {
        String brand = getBrand();
        Locale locale = Locale.ROOT;
        Intrinsics.checkNotNullExpressionValue(locale, Base64DecryptUtils.decrypt(new byte[]{}, 24));
        if (brand == null) {
            throw new NullPointerException(HexDecryptUtils.decrypt(new byte[]{}, 88));
        } else {
            String upperCase = brand.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(upperCase, Base64DecryptUtils.decrypt(new byte[]{}, 59));
            CutoutProvider legacyCutoutProvider;
            switch (upperCase.hashCode()) {
                case -1706170181:
                    if (upperCase.equals(Base64DecryptUtils.decrypt(new byte[]{}, 168))) {
                        legacyCutoutProvider = new ReflectiveCutoutProvider();
                        return legacyCutoutProvider;
                    }
                    break;
                case 2432928:
                    if (upperCase.equals(HexDecryptUtils.decrypt(new byte[]{}, 161))) {
                        return new FeatureCutoutProvider();
                    }
                    break;
                case 2634924:
                    if (upperCase.equals(Base64DecryptUtils.decrypt(new byte[]{}, 28))) {
                        return new ReflectNotchProvider();
                    }
                    break;
                case 2141820391:
                    if (upperCase.equals(HexDecryptUtils.decrypt(new byte[]{}, 205))) {
                        return new ClassLoaderNotchProvider();
                    }
                    break;
            }

            legacyCutoutProvider = new CutoutProvider();
            return legacyCutoutProvider;
        }
    }

    @RequiresApi(
            api = 26
    )
    public final Rect getLegacySafeInsets(Activity activity) throws IllegalAccessException, InvocationTargetException {
        CutoutProvider provider = getNotchProvider();
        return provider.hasNotch(activity) ? provider.getCutoutInsets(activity) : new Rect();
    }

    public static final NotchHelper INSTANCE = new NotchHelper();
}
