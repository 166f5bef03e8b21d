package device.rom;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Properties;

public final class RomDetector {

    //region Brand Data
    public static final String[] brandKeys1 = new String[]{};

    public static final String[] brandKeys2 = new String[]{};

    public static final String[] brandKeys3 = new String[]{};

    public static final String[] brandKeys4 = new String[]{HexDecryptUtils.decrypt(new byte[]{}, 89)};

    public static final String[] brandKeys5 = new String[]{};

    public static final String[] brandKeys6 = new String[]{};

    public static final String[] brandKeys7 = new String[]{HexDecryptUtils.decrypt(new byte[]{}, 81)};

    public static final String[] brandKeys8 = new String[]{};

    public static final String[] brandKeys9 = new String[]{};

    public static final String[] brandKeys10 = new String[]{};

    public static final String[] brandKeys11 = new String[]{HexDecryptUtils.decrypt(new byte[]{}, 40),
            Base64DecryptUtils.decrypt(new byte[]{}, 46)};

    public static final String[] brandKeys12 = new String[]{};

    public static final String[] brandKeys13 = new String[]{};

    public static final String[] brandKeys14 = new String[]{};

    public static final String[] brandKeys15 = new String[]{};

    public static final String[] brandKeys16 = new String[]{};

    public static final String[] brandKeys17 = new String[]{HexDecryptUtils.decrypt(new byte[]{}, 135)};

    public static final String[] brandKeys18 = new String[]{HexDecryptUtils.decrypt(new byte[]{}, 185)};

    public static final String[] brandKeys19 = new String[]{};

    public static final String[] brandKeys20 = new String[]{};
    //endregion

    /**
     * get ROM's Name and Version
     *
     * @return Rom Instance
     */
    public static RomInfo getRomInfo() {
        if (cachedRomInfo != null) return cachedRomInfo;

        cachedRomInfo = new RomInfo();

        String brand;
        try {
            brand = Build.BRAND;
            if (!TextUtils.isEmpty(brand)) {
                brand = brand.toLowerCase();
            } else {
                brand = Base64DecryptUtils.decrypt(new byte[]{}, 110);
            }
        } catch (Throwable ignore) {
            brand = Base64DecryptUtils.decrypt(new byte[]{}, 110);
        }

        String manufacturer;
        try {
            manufacturer = Build.MANUFACTURER;
            if (!TextUtils.isEmpty(manufacturer)) {
                manufacturer = manufacturer.toLowerCase();
            } else {
                manufacturer = Base64DecryptUtils.decrypt(new byte[]{}, 167);
            }
        } catch (Throwable ignore) {
            manufacturer = Base64DecryptUtils.decrypt(new byte[]{}, 167);
        }

        if (containsAny(brand, manufacturer, brandKeys1)) {
            cachedRomInfo.romName = brandKeys1[0];
            String prop = getSystemProperty(Base64DecryptUtils.decrypt(new byte[]{}, 212));
            String[] prop_arr = prop.split(HexDecryptUtils.decrypt(new byte[]{}, 147));
            if (prop_arr.length > 1) {
                cachedRomInfo.romVersion = prop_arr[1];
            } else {
                cachedRomInfo.romVersion = prop;
            }

            return cachedRomInfo;

        } else if (containsAny(brand, manufacturer, brandKeys2)) {
            cachedRomInfo.romName = brandKeys2[0];
            cachedRomInfo.romVersion = getSystemProperty(Base64DecryptUtils.decrypt(new byte[]{}, 36));

            return cachedRomInfo;

        } else if (containsAny(brand, manufacturer, brandKeys3)) {
            cachedRomInfo.romName = brandKeys3[0];
            cachedRomInfo.romVersion = getSystemProperty(Base64DecryptUtils.decrypt(new byte[]{}, 91));

            return cachedRomInfo;

        } else if (containsAny(brand, manufacturer, brandKeys4)) {
            cachedRomInfo.romName = brandKeys4[0];
            cachedRomInfo.romVersion = getSystemProperty(HexDecryptUtils.decrypt(new byte[]{}, 239));

            return cachedRomInfo;

        } else if (containsAny(brand, manufacturer, brandKeys5)) {
            cachedRomInfo.romName = brandKeys5[0];
            cachedRomInfo.romVersion = getSystemProperty(HexDecryptUtils.decrypt(new byte[]{}, 159));

            return cachedRomInfo;

        } else if (containsAny(brand, manufacturer, brandKeys6)) {
            cachedRomInfo.romName = brandKeys6[0];
            cachedRomInfo.romVersion = getSystemProperty(HexDecryptUtils.decrypt(new byte[]{}, 206));

            return cachedRomInfo;

        } else if (containsAny(brand, manufacturer, brandKeys7)) {
            cachedRomInfo.romName = brandKeys7[0];
            cachedRomInfo.romVersion = getSystemProperty(Base64DecryptUtils.decrypt(new byte[]{}, 165));

            return cachedRomInfo;

        } else if (containsAny(brand, manufacturer, brandKeys8)) {
            cachedRomInfo.romName = brandKeys8[0];
            cachedRomInfo.romVersion = getSystemProperty(Base64DecryptUtils.decrypt(new byte[]{}, 235));

            return cachedRomInfo;

        } else if (containsAny(brand, manufacturer, brandKeys9)) {
            cachedRomInfo.romName = brandKeys9[0];
            cachedRomInfo.romVersion = getSystemProperty(HexDecryptUtils.decrypt(new byte[]{}, 76));

            return cachedRomInfo;

        } else if (containsAny(brand, manufacturer, brandKeys10)) {
            cachedRomInfo.romName = brandKeys10[0];
            cachedRomInfo.romVersion = getSystemProperty("");

            return cachedRomInfo;

        } else if (containsAny(brand, manufacturer, brandKeys11)) {
            cachedRomInfo.romName = brandKeys11[0];
            cachedRomInfo.romVersion = getSystemProperty("");

            return cachedRomInfo;

        } else if (containsAny(brand, manufacturer, brandKeys12)) {
            cachedRomInfo.romName = brandKeys12[0];
            cachedRomInfo.romVersion = getSystemProperty("");

            return cachedRomInfo;

        } else if (containsAny(brand, manufacturer, brandKeys13)) {
            cachedRomInfo.romName = brandKeys13[0];
            cachedRomInfo.romVersion = getSystemProperty("");

            return cachedRomInfo;

        } else if (containsAny(brand, manufacturer, brandKeys14)) {
            cachedRomInfo.romName = brandKeys14[0];
            cachedRomInfo.romVersion = getSystemProperty("");

            return cachedRomInfo;

        } else if (containsAny(brand, manufacturer, brandKeys15)) {
            cachedRomInfo.romName = brandKeys15[0];
            cachedRomInfo.romVersion = getSystemProperty("");

            return cachedRomInfo;

        } else if (containsAny(brand, manufacturer, brandKeys16)) {
            cachedRomInfo.romName = brandKeys16[0];
            cachedRomInfo.romVersion = getSystemProperty("");

            return cachedRomInfo;

        } else if (containsAny(brand, manufacturer, brandKeys17)) {
            cachedRomInfo.romName = brandKeys17[0];
            cachedRomInfo.romVersion = getSystemProperty("");

            return cachedRomInfo;

        } else if (containsAny(brand, manufacturer, brandKeys18)) {
            cachedRomInfo.romName = brandKeys18[0];
            cachedRomInfo.romVersion = getSystemProperty("");

            return cachedRomInfo;

        } else if (containsAny(brand, manufacturer, brandKeys19)) {
            cachedRomInfo.romName = brandKeys19[0];
            cachedRomInfo.romVersion = getSystemProperty("");

            return cachedRomInfo;

        } else if (containsAny(brand, manufacturer, brandKeys20)) {
            cachedRomInfo.romName = brandKeys20[0];
            cachedRomInfo.romVersion = getSystemProperty("");

            return cachedRomInfo;
        }

        cachedRomInfo.romName = manufacturer;
        cachedRomInfo.romVersion = getSystemProperty("");

        return cachedRomInfo;
    }

    public static boolean containsAny(String brand, String manufacturer, String... searchItems) {
        for (String searchItem : searchItems) {
            if (brand.contains(searchItem) || manufacturer.contains(searchItem)) {
                return true;
            }
        }

        return false;
    }

    public static RomInfo cachedRomInfo;
    public static Method systemPropertyMethod;

    public static boolean matchesBrand() {
        return brandKeys2[0].equals(getRomInfo().romName);
    }

    public static String getSystemProperty(String name) {
        String ret = "";

        if (TextUtils.isEmpty(name)) return ret;
        synchronized (RomDetector.class) {
            if (systemPropertyMethod == null) {
                String m_name = Base64DecryptUtils.decrypt(new byte[]{}, 176);
                Method method = null;
                try {
                    method = Build.class.getDeclaredMethod(m_name, String.class);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
                if (method != null) {
                    method.setAccessible(true);
                    systemPropertyMethod = method;
                }
            }
        }

        if (systemPropertyMethod != null) {
            try {
                String prop = (String) systemPropertyMethod.invoke(null, name);
                if (!TextUtils.isEmpty(prop)) {
                    return prop;
                }
            } catch (Exception ignore) {
            }
        }

        if (!TextUtils.isEmpty(name)) {
            BufferedReader input = null;
            // 通过外部进程的输出读取属性值
            try {
                Process process = Runtime.getRuntime().exec(HexDecryptUtils.decrypt(new byte[]{}, 169) + name);
                input = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
                String line = input.readLine();
                if (line != null) ret = line;
            } catch (IOException ignore) {
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException ignore) {
                    }
                }
            }

            if (TextUtils.isEmpty(ret)) {
                // 使用方式1 获取属性值
                try {
                    Properties prop = new Properties();
                    prop.load(new FileInputStream(new File(Environment.getRootDirectory(), HexDecryptUtils.decrypt(new byte[]{}, 251))));
                    ret = prop.getProperty(name, "");
                } catch (Exception ignore) {
                }

                // 使用方式2 获取属性值
                if (TextUtils.isEmpty(ret) && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    Class<?> clazz = null;
                    try {
                        clazz = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 85));
                    } catch (Exception ignore) {
                    }
                    if (clazz != null) {
                        String getMethodName = Base64DecryptUtils.decrypt(new byte[]{}, 139);
                        try {
                            Method get = clazz.getMethod(getMethodName, String.class, String.class);
                            ret = (String) get.invoke(clazz, name, "");
                        } catch (Exception ignore) {
                        }
                    }
                }
            }
        }

        if (TextUtils.isEmpty(ret) || ret.equals(HexDecryptUtils.decrypt(new byte[]{}, 190))) {
            try {
                String display = Build.DISPLAY;
                if (!TextUtils.isEmpty(display)) {
                    ret = display.toLowerCase();
                }
            } catch (Throwable ignore) {
            }
        }

        if (TextUtils.isEmpty(ret)) {
            // 回退到默认值
            ret = Base64DecryptUtils.decrypt(new byte[]{}, 105);
        }

        return ret;
    }

    public static class RomInfo {
        public String romName;
        public String romVersion;

        @Override
        public String toString() {
            return Base64DecryptUtils.decrypt(new byte[]{}, 219) +
                    romName +
                    HexDecryptUtils.decrypt(new byte[]{}, 56) +
                    romVersion +
                    Base64DecryptUtils.decrypt(new byte[]{}, 149);
        }
    }
}
