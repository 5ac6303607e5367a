// Stand-in for AndroidX AppCompatActivity: the app's activities use only the platform Activity's members.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
