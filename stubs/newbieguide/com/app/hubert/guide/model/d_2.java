// Stand-in for NewbieGuide (com.app.hubert.guide), which no registry serves: a guide layout shown beside a
// highlighted view: on the given side (Gravity.TOP, BOTTOM, LEFT or RIGHT), padding px away.
package com.app.hubert.guide.model;

public class d_2 {

    final int layoutRes;
    final int gravity;
    final int padding;

    public d_2(int layoutRes, int gravity, int padding) {
        this.layoutRes = layoutRes;
        this.gravity = gravity;
        this.padding = padding;
    }
}
