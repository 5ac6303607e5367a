// Stand-in for AndroidX AppCompatActivity (b.b.k.h): the app's activities use only the platform Activity's members.
package b.b.k;

import android.app.Activity;

public class h extends Activity {
}
