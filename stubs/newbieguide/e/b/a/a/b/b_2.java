// Stand-in for NewbieGuide (com.app.hubert.guide), which no registry serves: OnGuideChangedListener under
// the names some callers use; b when the guide is shown, a when it is removed.
package e.b.a.a.b;

public interface b_2 {
    void a(com.app.hubert.guide.core.b_2 controller);

    void b(com.app.hubert.guide.core.b_2 controller);
}
