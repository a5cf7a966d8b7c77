// Stand-in for the IDE's TransportManager; addHost stands for the IDE's settings.
package com.intellij.javaee.transport;

import com.intellij.openapi.project.Project;

import java.util.HashMap;
import java.util.Map;

public class TransportManager
{
    private static final TransportManager ourInstance = new TransportManager();
    private final Map<String, TransportHost> myHosts = new HashMap<String, TransportHost>();

    public static TransportManager getInstance() {
        return ourInstance;
    }

    public void addHost(TransportHost host) {
        myHosts.put(host.getId(), host);
    }

    public TransportHost findHost(String id, Project project) {
        return myHosts.get(id);
    }
}
