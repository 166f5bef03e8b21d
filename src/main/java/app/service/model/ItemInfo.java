package app.service.model;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class ItemInfo {
    public  String title;
    public String content;

    @Override
    public String toString() {
        return HexDecryptUtils.decrypt(new byte[]{}, 212) + title + "'" + Base64DecryptUtils.decrypt(new byte[]{}, 200) + content + '\'' +
                '}';
    }

    public String getContent() {
        return content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
