// Stand-in for FlycoTabLayout (com.flyco.tablayout), which no registry serves: the tab-select listener under
// the name the callers use; b(position) on selecting a tab, a(position) on tapping the selected one.
package com.flyco.tablayout.a;

public interface b_2 {
    void a(int position);

    void b(int position);
}
