/*
 * Callback interface whose onResult method receives a single ResultData object.
 */
package app.lifecycle.callback;

public interface ResultCallback {

    void onResult(ResultData result);
}
