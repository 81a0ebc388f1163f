// Stand-in for NewbieGuide (com.app.hubert.guide), which no registry serves: OnPageChangedListener under
// the names some callers use.
package e.b.a.a.b;

public interface e_2 {
    void a(int page);
}
