/*
 * Result object with a source string, a count and string-to-string extras, passed through
 * ResultCallback.
 */
package app.lifecycle.callback;

import java.util.HashMap;

public class ResultData {

    public String getSource() {
        throw null;
    }

    public int getCount() {
        throw null;
    }

    public void setExtras(HashMap<String, String> result) {
        throw null;
    }
}
