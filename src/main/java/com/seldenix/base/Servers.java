/*
 * Holds a three-level server listing: Servers holds ServersPages, each with ServersPage groups,
 * each listing Server entries. The nested classes are non-static, so each needs an enclosing
 * Servers.
 */
package com.seldenix.base;

public class Servers {
    public ServersPages[] servers;

    public class ServersPages {
        public String platform;
        public String categoryid;
        public String categoryname;
        public ServersPage[] groups;
    }

    public class ServersPage {
        public String name;
        public int page;
        public Server[] list;
    }

    public class Server {
        public int status;
        public int iscommend;
        public String servername;
        public int type;
        public int showstatus;
        public int serverid;
    }
}
