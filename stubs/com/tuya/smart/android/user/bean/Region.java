// Stand-in for the vendor user SDK's region answer: the data centres (servers) an account of a country may use.
package com.tuya.smart.android.user.bean;

import java.util.ArrayList;
import java.util.List;

public class Region {
    public List<Server> servers = new ArrayList<>();

    public List<Server> getServers() { return servers; }
    public void setServers(List<Server> servers) { this.servers = servers; }

    /** One data centre: its region code ("AY", "AZ" ...) and its name. */
    public static class Server {
        public String server;
        public String name;

        public String getServer() { return server; }
        public void setServer(String server) { this.server = server; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }
}
