package app.cdkey;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import ads.agent.base.AdCallback;

public class CDKeyInfo {
    public String code;
    public int count;
    public String name;
    public String description;
    public String tag;
    public String type;
    public int level;
    public int total;
    public int mode;
    public String label;
    public int status = 1;
    public String message;

    public Map<String, Object> data = new HashMap<>();

    public CDKeyInfo(Map<String, Object> data) {
        this.data = data;
        code = (String) data.get(Base64DecryptUtils.decrypt(new byte[]{
        }, 155));
        count = (int) this.data.get(Base64DecryptUtils.decrypt(new byte[]{
        }, 71));
        name = (String) this.data.get(Base64DecryptUtils.decrypt(new byte[]{
        }, 189));
        description = (String) this.data.get(Base64DecryptUtils.decrypt(new byte[]{
        }, 140));
        tag = (String) this.data.get(HexDecryptUtils.decrypt(new byte[]{
        }, 5));
        type = (String) this.data.get(Base64DecryptUtils.decrypt(new byte[]{
        }, 246));
        level = (int) this.data.get(HexDecryptUtils.decrypt(new byte[]{
        }, 174));
        total = (int) this.data.get(Base64DecryptUtils.decrypt(new byte[]{
        }, 66));
        mode = (int) this.data.get(Base64DecryptUtils.decrypt(new byte[]{
        }, 96));
        label = (String) this.data.get(Base64DecryptUtils.decrypt(new byte[]{
        }, 26));
        status = (int) this.data.get(Base64DecryptUtils.decrypt(new byte[]{
        }, 3));

        formatMessage();
    }

    public CDKeyInfo(String code, int count, String name, String description, String tag, String type, int level, int total, int mode, String label, boolean success) {
        this.code = code;
        this.count = count;
        this.name = name;
        this.description = description;
        this.tag = tag;
        this.type = type;
        this.level = level;
        this.total = total;
        this.mode = mode;
        this.label = label;
        this.status = success ? 0 : 1;
        data.put(Base64DecryptUtils.decrypt(new byte[]{
        }, 174), this.code);
        data.put(HexDecryptUtils.decrypt(new byte[]{
        }, 185), this.count);
        data.put(Base64DecryptUtils.decrypt(new byte[]{
        }, 123), this.name);
        data.put(Base64DecryptUtils.decrypt(new byte[]{
        }, 125), this.description);
        data.put(HexDecryptUtils.decrypt(new byte[]{
        }, 189), this.tag);
        data.put(Base64DecryptUtils.decrypt(new byte[]{
        }, 177), this.type);
        data.put(HexDecryptUtils.decrypt(new byte[]{
        }, 0), this.level);
        data.put(Base64DecryptUtils.decrypt(new byte[]{
        }, 118), this.total);
        data.put(HexDecryptUtils.decrypt(new byte[]{
        }, 26), this.mode);
        data.put(Base64DecryptUtils.decrypt(new byte[]{
        }, 167), this.label);
        data.put(Base64DecryptUtils.decrypt(new byte[]{
        }, 41), this.status);
        formatMessage();
    }

    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject(data);
        return jsonObject.toString();
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public int getTotal() {
        return total;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTag() {
        return tag;
    }

    public String getCode() {
        return code;
    }

    public int getLevel() {
        return level;
    }

    public int getCount() {
        return count;
    }

    // Builds the message for level 0 from mode and type, then stores it in data
    public void formatMessage() {
        if (level == 0) {
            if (mode == AdCallback.specialMode) {
                message = HexDecryptUtils.decrypt(new byte[]{
                }, 188);
            } else {
                message = HexDecryptUtils.decrypt(new byte[]{
                }, 55);
            }
            if (type.equals(Base64DecryptUtils.decrypt(new byte[]{
            }, 77))) {
                message = Base64DecryptUtils.decrypt(new byte[]{
                }, 134) + message + HexDecryptUtils.decrypt(new byte[]{
                }, 107);
            } else if (type.equals(HexDecryptUtils.decrypt(new byte[]{
            }, 46))) {
                message = Base64DecryptUtils.decrypt(new byte[]{
                }, 201) + message + Base64DecryptUtils.decrypt(new byte[]{
                }, 220);
            } else if (type.equals(Base64DecryptUtils.decrypt(new byte[]{
            }, 123))) {
                message = Base64DecryptUtils.decrypt(new byte[]{
                }, 102) + message + Base64DecryptUtils.decrypt(new byte[]{
                }, 23);
            } else if (type.equals(Base64DecryptUtils.decrypt(new byte[]{
            }, 204))) {
                message = Base64DecryptUtils.decrypt(new byte[]{
                }, 15) + message + HexDecryptUtils.decrypt(new byte[]{
                }, 231);
            } else if (type.equals(HexDecryptUtils.decrypt(new byte[]{
            }, 193))) {
                message = Base64DecryptUtils.decrypt(new byte[]{
                }, 153) + message + HexDecryptUtils.decrypt(new byte[]{
                }, 38);
            } else if (type.equals(HexDecryptUtils.decrypt(new byte[]{
            }, 160))) {
                message = Base64DecryptUtils.decrypt(new byte[]{
                }, 13) + message + Base64DecryptUtils.decrypt(new byte[]{
                }, 150);
            } else if (type.equals(Base64DecryptUtils.decrypt(new byte[]{
            }, 52))) {
                message = HexDecryptUtils.decrypt(new byte[]{
                }, 137) + message + Base64DecryptUtils.decrypt(new byte[]{
                }, 176);
            } else if (type.equals(Base64DecryptUtils.decrypt(new byte[]{
            }, 57))) {
                message = HexDecryptUtils.decrypt(new byte[]{
                }, 205) + message + HexDecryptUtils.decrypt(new byte[]{
                }, 184);
            } else if (type.equals(HexDecryptUtils.decrypt(new byte[]{
            }, 115))) {
                message = Base64DecryptUtils.decrypt(new byte[]{
                }, 93) + message + Base64DecryptUtils.decrypt(new byte[]{
                }, 26);
            } else if (type.equals(HexDecryptUtils.decrypt(new byte[]{
            }, 242))) {
                message = Base64DecryptUtils.decrypt(new byte[]{
                }, 92) + message + Base64DecryptUtils.decrypt(new byte[]{
                }, 150);
            } else if (type.equals(Base64DecryptUtils.decrypt(new byte[]{
            }, 190))) {
                message = HexDecryptUtils.decrypt(new byte[]{
                }, 51) + message + HexDecryptUtils.decrypt(new byte[]{
                }, 139);
            }
        }
        data.put(HexDecryptUtils.decrypt(new byte[]{
        }, 112), message);
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }
}
