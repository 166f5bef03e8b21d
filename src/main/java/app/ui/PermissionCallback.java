/*
 * Receives the outcome of a permission request through onGranted or onDenied.
 */
package app.ui;

public interface PermissionCallback {
    void onGranted();
    void onDenied();
}
