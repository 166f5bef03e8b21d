package app.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

/**
 * This model is passed into Browser Activity
 */
public class Payload implements Parcelable {

    public String url;

    public String path;

    //mode
    public int mode;

    //level
    public int level;

    public int index;

    //scale
    public int scale;

    public int step;

    public String label;

    //tag
    public String tag;

    //title
    public String title;

    public String link;

    //caption
    public String caption;

    //icon
    public Bitmap icon;

    //flags
    public int flags;

    public Payload() {
        this.url = Base64DecryptUtils.decrypt(new byte[]{}, 120);
        this.mode = 0;
        this.level = 1;
        this.index = 0;
        this.step = 1;
        this.scale = 1;
        this.path = HexDecryptUtils.decrypt(new byte[]{}, 7);
        this.label = "";
        this.tag = "";
        this.title = null;
        this.icon = null;
        this.caption = null;
        this.flags = 1;
    }

    public Payload(Parcel in) {
        this.url = in.readString();
        this.path = in.readString();
        this.mode = in.readInt();
        this.level = in.readInt();
        this.index = in.readInt();
        this.scale = in.readInt();
        this.step = in.readInt();
        this.label = in.readString();
        this.tag = in.readString();
        this.title = in.readString();
        this.link = in.readString();
        this.caption = in.readString();
        this.icon = in.readParcelable(Bitmap.class.getClassLoader());
        this.flags = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.path);
        dest.writeInt(this.mode);
        dest.writeInt(this.level);
        dest.writeInt(this.index);
        dest.writeInt(this.scale);
        dest.writeInt(this.step);
        dest.writeString(this.label);
        dest.writeString(this.tag);
        dest.writeString(this.title);
        dest.writeString(this.link);
        dest.writeString(this.caption);
        dest.writeParcelable(this.icon, 0);
        dest.writeInt(this.flags);
    }

    public static final Parcelable.Creator<Payload> CREATOR = new Parcelable.Creator<Payload>() {
        @Override
        public Payload createFromParcel(Parcel source) {
            return new Payload(source);
        }

        @Override
        public Payload[] newArray(int size) {
            return new Payload[size];
        }
    };
}
