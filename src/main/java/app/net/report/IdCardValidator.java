package app.net.report;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.regex.Pattern;

public class IdCardValidator {

    public static boolean matchesIdBodyPattern(String idNumberBody) {
        if (Pattern.compile(HexDecryptUtils.decrypt(new byte[] {}, 77)).matcher(idNumberBody).matches()) {
            return true;
        }
        return false;
    }

    public static Hashtable getAreaCodeMap() {
        Hashtable hashtable = new Hashtable();
        hashtable.put(Base64DecryptUtils.decrypt(new byte[] {}, 61), HexDecryptUtils.decrypt(new byte[] {}, 20));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[] {}, 5), HexDecryptUtils.decrypt(new byte[] {}, 252));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[] {}, 102), Base64DecryptUtils.decrypt(new byte[] {}, 43));
        hashtable.put(HexDecryptUtils.decrypt(new byte[] {}, 200), Base64DecryptUtils.decrypt(new byte[] {}, 18));
        hashtable.put(HexDecryptUtils.decrypt(new byte[] {}, 37), Base64DecryptUtils.decrypt(new byte[] {}, 14));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[] {}, 180), HexDecryptUtils.decrypt(new byte[] {}, 125));
        hashtable.put(HexDecryptUtils.decrypt(new byte[] {}, 225), HexDecryptUtils.decrypt(new byte[] {}, 164));
        hashtable.put(HexDecryptUtils.decrypt(new byte[] {}, 112), Base64DecryptUtils.decrypt(new byte[] {}, 126));
        hashtable.put(HexDecryptUtils.decrypt(new byte[] {}, 180), Base64DecryptUtils.decrypt(new byte[] {}, 53));
        hashtable.put(HexDecryptUtils.decrypt(new byte[] {}, 224), Base64DecryptUtils.decrypt(new byte[] {}, 130));
        hashtable.put(HexDecryptUtils.decrypt(new byte[] {}, 106), HexDecryptUtils.decrypt(new byte[] {}, 219));
        hashtable.put(HexDecryptUtils.decrypt(new byte[] {}, 134), Base64DecryptUtils.decrypt(new byte[] {}, 189));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[] {}, 204), Base64DecryptUtils.decrypt(new byte[] {}, 161));
        hashtable.put(HexDecryptUtils.decrypt(new byte[] {}, 182), Base64DecryptUtils.decrypt(new byte[] {}, 103));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[] {}, 67), HexDecryptUtils.decrypt(new byte[] {}, 86));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[] {}, 107), HexDecryptUtils.decrypt(new byte[] {}, 7));
        hashtable.put(HexDecryptUtils.decrypt(new byte[] {}, 233), Base64DecryptUtils.decrypt(new byte[] {}, 46));
        hashtable.put(HexDecryptUtils.decrypt(new byte[] {}, 232), Base64DecryptUtils.decrypt(new byte[] {}, 38));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[] {}, 65), Base64DecryptUtils.decrypt(new byte[] {}, 38));
        hashtable.put(HexDecryptUtils.decrypt(new byte[] {}, 33), Base64DecryptUtils.decrypt(new byte[] {}, 238));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[] {}, 14), Base64DecryptUtils.decrypt(new byte[] {}, 183));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[] {}, 176), HexDecryptUtils.decrypt(new byte[] {}, 96));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[] {}, 86), Base64DecryptUtils.decrypt(new byte[] {}, 92));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[] {}, 255), HexDecryptUtils.decrypt(new byte[] {}, 229));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[] {}, 62), Base64DecryptUtils.decrypt(new byte[] {}, 124));
        hashtable.put(HexDecryptUtils.decrypt(new byte[] {}, 39), HexDecryptUtils.decrypt(new byte[] {}, 203));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[] {}, 221), HexDecryptUtils.decrypt(new byte[] {}, 96));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[] {}, 92), Base64DecryptUtils.decrypt(new byte[] {}, 20));
        hashtable.put(HexDecryptUtils.decrypt(new byte[] {}, 53), HexDecryptUtils.decrypt(new byte[] {}, 218));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[] {}, 11), HexDecryptUtils.decrypt(new byte[] {}, 249));
        hashtable.put(HexDecryptUtils.decrypt(new byte[] {}, 98), HexDecryptUtils.decrypt(new byte[] {}, 106));
        hashtable.put(HexDecryptUtils.decrypt(new byte[] {}, 34), Base64DecryptUtils.decrypt(new byte[] {}, 208));
        hashtable.put(HexDecryptUtils.decrypt(new byte[] {}, 230), Base64DecryptUtils.decrypt(new byte[] {}, 8));
        hashtable.put(HexDecryptUtils.decrypt(new byte[] {}, 59), Base64DecryptUtils.decrypt(new byte[] {}, 137));
        hashtable.put(HexDecryptUtils.decrypt(new byte[] {}, 106), Base64DecryptUtils.decrypt(new byte[] {}, 21));
        return hashtable;
    }

    public static String validateIdCard(String idNumber) {
        String[] validateCodeArray = { HexDecryptUtils.decrypt(new byte[] {}, 242), HexDecryptUtils.decrypt(new byte[] {}, 36), HexDecryptUtils.decrypt(new byte[] {}, 114), Base64DecryptUtils.decrypt(new byte[] {}, 39), Base64DecryptUtils.decrypt(new byte[] {}, 42), HexDecryptUtils.decrypt(new byte[] {}, 113), Base64DecryptUtils.decrypt(new byte[] {}, 219), Base64DecryptUtils.decrypt(new byte[] {}, 232), HexDecryptUtils.decrypt(new byte[] {}, 90), HexDecryptUtils.decrypt(new byte[] {}, 176), HexDecryptUtils.decrypt(new byte[] {}, 217) };
        String[] weightArray = { Base64DecryptUtils.decrypt(new byte[] {}, 133), Base64DecryptUtils.decrypt(new byte[] {}, 37), HexDecryptUtils.decrypt(new byte[] {}, 248), Base64DecryptUtils.decrypt(new byte[] {}, 19), HexDecryptUtils.decrypt(new byte[] {}, 77), Base64DecryptUtils.decrypt(new byte[] {}, 18), Base64DecryptUtils.decrypt(new byte[] {}, 194), Base64DecryptUtils.decrypt(new byte[] {}, 2), Base64DecryptUtils.decrypt(new byte[] {}, 161), HexDecryptUtils.decrypt(new byte[] {}, 131), Base64DecryptUtils.decrypt(new byte[] {}, 31), Base64DecryptUtils.decrypt(new byte[] {}, 253), Base64DecryptUtils.decrypt(new byte[] {}, 45), HexDecryptUtils.decrypt(new byte[] {}, 55), HexDecryptUtils.decrypt(new byte[] {}, 186), HexDecryptUtils.decrypt(new byte[] {}, 251), Base64DecryptUtils.decrypt(new byte[] {}, 177) };
        try {
            if (idNumber.length() != 15) {
                if (idNumber.length() != 18) {
                    return Base64DecryptUtils.decrypt(new byte[] {}, 112);
                }
            }
            // Build the 17-character body used for the checks below
            String str = "";
            if (idNumber.length() == 18) {
                str = idNumber.substring(0, 17);
            } else if (idNumber.length() == 15) {
                str = new StringBuilder().append(idNumber.substring(0, 6)).append(HexDecryptUtils.decrypt(new byte[] {}, 165)).append(idNumber.substring(6, 15)).toString();
            }
            if (!matchesIdBodyPattern(str)) {
                return HexDecryptUtils.decrypt(new byte[] {}, 151);
            }
            String sYear = str.substring(6, 10);
            String sMonth = str.substring(10, 12);
            String sDay = str.substring(12, 14);
            if (!matchesBirthDatePattern(sYear + HexDecryptUtils.decrypt(new byte[] {}, 53) + sMonth + Base64DecryptUtils.decrypt(new byte[] {}, 235) + sDay)) {
                return Base64DecryptUtils.decrypt(new byte[] {}, 91);
            }
            GregorianCalendar gc = new GregorianCalendar();
            SimpleDateFormat s = new SimpleDateFormat(Base64DecryptUtils.decrypt(new byte[] {}, 166));
            if (gc.get(1) - Integer.parseInt(sYear) > 150 || gc.getTime().getTime() - s.parse(new StringBuilder().append(sYear).append(Base64DecryptUtils.decrypt(new byte[] {}, 165)).append(sMonth).append(Base64DecryptUtils.decrypt(new byte[] {}, 213)).append(sDay).toString()).getTime() < 0) {
                return Base64DecryptUtils.decrypt(new byte[] {}, 213);
            }
            if (Integer.parseInt(sMonth) > 12 || Integer.parseInt(sMonth) == 0) {
                return Base64DecryptUtils.decrypt(new byte[] {}, 235);
            }
            if (Integer.parseInt(sDay) > 31 || Integer.parseInt(sDay) == 0) {
                return HexDecryptUtils.decrypt(new byte[] {}, 71);
            }
            if (getAreaCodeMap().get(str.substring(0, 2)) == null) {
                return Base64DecryptUtils.decrypt(new byte[] {}, 189);
            }
            // Weighted sum of the body digits selects the check character
            int sumValue = 0;
            for (int i = 0; i < 17; i++) {
                sumValue += Integer.parseInt(String.valueOf(str.charAt(i))) * Integer.parseInt(weightArray[i]);
            }
            String varifyCode = validateCodeArray[sumValue % 11];
            String newIDCard = str + varifyCode;
            if (idNumber.length() == 18) {
                if (!newIDCard.equals(idNumber)) {
                    return Base64DecryptUtils.decrypt(new byte[] {}, 224);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return Base64DecryptUtils.decrypt(new byte[] {}, 112);
        }
        return Base64DecryptUtils.decrypt(new byte[] {}, 161);
    }

    public static boolean matchesBirthDatePattern(String birthDate) {
        if (Pattern.compile(Base64DecryptUtils.decrypt(new byte[] {}, 167)).matcher(birthDate).matches()) {
            return true;
        }
        return false;
    }
}
