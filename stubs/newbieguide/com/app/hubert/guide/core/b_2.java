// Stand-in for NewbieGuide (com.app.hubert.guide), which no registry serves: the name the callers use for
// the guide controller (Controller implements it); k() takes the guide away.
package com.app.hubert.guide.core;

public interface b_2 {
    void k();
}
