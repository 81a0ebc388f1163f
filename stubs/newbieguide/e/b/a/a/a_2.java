// Stand-in for NewbieGuide (com.app.hubert.guide), which no registry serves: NewbieGuide under the name
// some callers use; a(activity) starts a builder.
package e.b.a.a;

import android.app.Activity;

public class a_2 {

    public static com.app.hubert.guide.core.a_2 a(Activity activity) {
        return new com.app.hubert.guide.core.a_2(activity);
    }
}
