// Stand-in for NewbieGuide (com.app.hubert.guide), which no registry serves.
package com.app.hubert.guide.listener;

public interface OnPageChangedListener {
    void onPageChanged(int page);
}
