/*
 * Callback interface that receives a single string value through onMessage.
 */
package app.lifecycle.callback;

public interface StringCallback {
    void onMessage(String value);
}
