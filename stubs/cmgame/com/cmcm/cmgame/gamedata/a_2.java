// Stand-in for the cmgame mini-game SDK (com.cmcm.cmgame), which no registry serves: the SDK's settings (app id,
// server address, ad ids) under the names the callers use.
package com.cmcm.cmgame.gamedata;

public class a_2 {

    private String appId;
    private String host;
    private d_2 adConfig;

    public void l(String appId) {
        this.appId = appId;
    }

    public void k(String host) {
        this.host = host;
    }

    public void m(d_2 adConfig) {
        this.adConfig = adConfig;
    }

    /** The ad ids the games would use. */
    public static class d_2 {
        private String bigBannerId;
        private String smallBannerId;
        private String feedBannerId;

        public void p(String id) {
            bigBannerId = id;
        }

        public void n(String id) {
            smallBannerId = id;
        }

        public void o(String id) {
            feedBannerId = id;
        }
    }
}
