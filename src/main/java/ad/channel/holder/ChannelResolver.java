/*
 * Works out the app's distribution channel by trying three sources in turn: HumeSDK, then
 * TurboHelper, then the installed APK file read through ChannelReader. The answer is kept on a
 * shared SingletonBase instance. Each reader shortens a "name_number" value to its name, while
 * rawChannel keeps the unshortened text of the last value a reader accepted. resolveChannel fills
 * channel once, and getChannel runs it first when rawChannel is still null, so either method can
 * be called first.
 */
package ad.channel.holder;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.bytedance.applog.convert.hume.readapk.HumeSDK;
import com.kwai.monitor.payload.TurboHelper;

import java.io.File;

import ad.core.data.info.base.SingletonBase;
import ads.core.data.info.log.Logger2;
import ad.util.apk.reader.ChannelReader;

public class ChannelResolver extends SingletonBase {
    /**
     * Null means not yet resolved; after resolveChannel it holds the shortened channel or "",
     * never null.
     */
    public String channel = null;
    /**
     * Written by a reader only when it accepts a value, before any suffix is dropped; getChannel
     * turns it into "" when no reader set it.
     */
    public String rawChannel = null;

    public static ChannelResolver getDefaultInstance() {
        return (ChannelResolver) SingletonBase.getInstance(ChannelResolver.class);
    }

    public static String getSourceDir(Context context) {
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo == null) {
                return null;
            }
            return applicationInfo.sourceDir;
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    public String resolveChannel(Context context) {
        // Resolution runs once, and later calls return the cached value even when it is "". Each
        // later source is tried only while the earlier result is empty, so a marker such as
        // "error_csj" also stops the search.
        if (this.channel == null) {
            String readCsjChannel = readCsjChannel(context);
            this.channel = readCsjChannel;
            Logger2.log("", "csj_channel: " + readCsjChannel);
            String str = this.channel;
            if (TextUtils.isEmpty(str)) {
                String readKuaishouChannel = readKuaishouChannel(context);
                this.channel = readKuaishouChannel;
                str = readKuaishouChannel;
            }
            Logger2.log("", "kuaishou_channel: " + str);
            if (TextUtils.isEmpty(str)) {
                String readApkChannel = readApkChannel(context);
                this.channel = readApkChannel;
                str = readApkChannel;
            }
            Logger2.log("", "gdt_channel: " + str);
            // The literal text "null" counts as no channel.
            if (!TextUtils.isEmpty(str) && "null".equals(str)) {
                str = "";
                this.channel = "";
            }
            if (TextUtils.isEmpty(str)) {
                this.channel = "";
            }
        }
        Logger2.log("", "channel: " + this.channel);
        return this.channel;
    }

    public final String readApkChannel(Context context) {
        String sourceDir = getSourceDir(context);
        // With no source path the APK is not read and the result is "".
        return sourceDir != null ? readFileChannel(new File(sourceDir)) : "";
    }

    public final String readFileChannel(File file) {
        String apkChannel;
        try {
            // If this throws, "" is returned without trying the file name; only a null result
            // falls back to getChannelFromName.
            apkChannel = ChannelReader.getApkChannel(file);
        } catch (Throwable th) {
            th.printStackTrace();
            return "";
        }
        try {
            if (apkChannel == null) {
                apkChannel = ChannelReader.getChannelFromName(file);
            }
            // Only values shorter than 10 characters are taken. For "vivo_12", rawChannel becomes
            // "vivo_12" and "vivo" is returned. "a_b" and "a_1_2" come back whole, because the
            // suffix is not a number or there are not exactly two parts.
            if (!TextUtils.isEmpty(apkChannel) && apkChannel.length() < 10) {
                this.rawChannel = apkChannel;
                // a "name_number" channel is reduced to its name part
                if (apkChannel.contains("_")) {
                    String[] split = apkChannel.split("_");
                    if (split.length == 2) {
                        try {
                            Integer.parseInt(split[1]);
                            return apkChannel.split("_")[0];
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    }
                }
                return apkChannel;
            }
            return "";
        } catch (Throwable th) {
            th.printStackTrace();
            // On an unexpected failure the value read so far is returned, which may be null;
            // resolveChannel then stores "".
            return apkChannel;
        }
    }

    public final String readKuaishouChannel(Context context) {
        String str = "";
        if (context != null) {
            try {
                str = TurboHelper.getChannel(context);
                if (TextUtils.isEmpty(str)) {
                    return "";
                }
                if (str.length() > 0) {
                    // Values over 30 characters give a fixed marker and leave rawChannel
                    // unchanged; readCsjChannel uses the same length rule and "_number" trimming.
                    if (str.length() > 30) {
                        return "error_kuaishou";
                    }
                    this.rawChannel = str;
                    if (str.contains("_")) {
                        String[] split = str.split("_");
                        if (split.length == 2) {
                            try {
                                Integer.parseInt(split[1]);
                                return str.split("_")[0];
                            } catch (Throwable th) {
                                th.printStackTrace();
                            }
                        }
                    }
                    return str;
                }
            } catch (Throwable th2) {
                th2.printStackTrace();
            }
        }
        return str;
    }

    public final String readCsjChannel(Context context) {
        String str = "";
        if (context != null) {
            try {
                str = HumeSDK.getChannel(context);
                if (TextUtils.isEmpty(str)) {
                    return "";
                }
                if (str.length() > 0) {
                    if (str.length() > 30) {
                        return "error_csj";
                    }
                    this.rawChannel = str;
                    if (str.contains("_")) {
                        String[] split = str.split("_");
                        if (split.length == 2) {
                            try {
                                Integer.parseInt(split[1]);
                                return str.split("_")[0];
                            } catch (Exception ignored) {
                            }
                        }
                    }
                    return str;
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return str;
    }

    public String getChannel(Context context) {
        // rawChannel becomes "" when no reader stored one, so resolution is not repeated on later
        // calls.
        if (this.rawChannel == null) {
            resolveChannel(context);
            String str = this.rawChannel;
            if (TextUtils.isEmpty(str)) {
                this.rawChannel = "";
            }
        }
        return this.rawChannel;
    }
}
