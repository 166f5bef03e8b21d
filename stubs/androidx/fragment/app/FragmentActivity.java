// Stand-in for androidx.fragment's FragmentActivity: the AAR's classes and resources don't merge into this jar build, and no fragment is used.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
