/*
 * Builds dialog settings from a string map, looking up each field by a key produced by the decrypt
 * helpers. Strings default to empty, and the three sizes are parsed to int from the map or from
 * decoded defaults. enabled and checked are never read from the map; they start false and change
 * through their setters or by direct assignment.
 */
package app.ui.dialog;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;

public class DialogOptions {
    public int depth;
    public String description;
    public boolean enabled;
    public int height;
    public String label;
    public boolean checked;
    public String subtitle;
    public String summary;
    public String title;
    public int width;

    /**
     * With a null map nothing is assigned, so the strings stay null and width, height and depth
     * stay 0.
     */
    public DialogOptions(HashMap<String, String> hashMap) {
        if (hashMap != null) {
            this.title = findValue(hashMap, Base64DecryptUtils.decrypt(new byte[]{}, 172), "");
            this.subtitle = findValue(hashMap, Base64DecryptUtils.decrypt(new byte[]{}, 206), "");
            this.label = findValue(hashMap, HexDecryptUtils.decrypt(new byte[]{}, 114), "");
            this.summary = findValue(hashMap, HexDecryptUtils.decrypt(new byte[]{}, 252), "");
            this.description = findValue(hashMap, HexDecryptUtils.decrypt(new byte[]{}, 253), "");
            // Integer.parseInt throws NumberFormatException if the stored value or the default is
            // not a plain integer, for example "12px" or "", and that exception escapes the
            // constructor.
            this.width = Integer.parseInt(findValue(hashMap, Base64DecryptUtils.decrypt(new byte[]{}, 148), Base64DecryptUtils.decrypt(new byte[]{}, 179)));
            this.height = Integer.parseInt(findValue(hashMap, HexDecryptUtils.decrypt(new byte[]{}, 130), HexDecryptUtils.decrypt(new byte[]{}, 55)));
            this.depth = Integer.parseInt(findValue(hashMap, Base64DecryptUtils.decrypt(new byte[]{}, 252), Base64DecryptUtils.decrypt(new byte[]{}, 15)));
        }
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public String getTitle() {
        return this.title;
    }

    public int getHeight() {
        return this.height;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public void setDuration(long duration) {
    }

    public String getLabel() {
        return this.label;
    }

    public final String findValue(HashMap<String, String> hashMap, String key,
                             String defaultValue) {
        // A key present with a null value returns null, not the default. For example, {k=null}
        // with default "" gives null, which then makes parseInt throw.
        if (hashMap.containsKey(key)) {
            return hashMap.get(key);
        }
        return defaultValue;
    }

    public int getWidth() {
        return this.width;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getSummary() {
        return this.summary;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public int getDepth() {
        return this.depth;
    }

    public String getDescription() {
        return this.description;
    }
}
