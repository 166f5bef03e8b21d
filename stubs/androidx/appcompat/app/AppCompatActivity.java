// Stand-in for androidx.appcompat's AppCompatActivity: the AAR's classes and resources don't merge into this jar build.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
