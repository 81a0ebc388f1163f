// Stand-in for NewbieGuide (com.app.hubert.guide), which no registry serves: OnLayoutInflatedListener under
// the names some callers use.
package e.b.a.a.b;

import android.view.View;

public interface d_2 {
    void a(View view, com.app.hubert.guide.core.b_2 controller);
}
