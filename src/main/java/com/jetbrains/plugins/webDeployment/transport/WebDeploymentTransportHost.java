/*
 * Adapts a WebServerConfig to TransportHost by reporting the server id as the host id.
 * TransportManager.addHost therefore files the host under that id, and getServer hands the
 * configuration back.
 */
package com.jetbrains.plugins.webDeployment.transport;

import com.intellij.javaee.transport.TransportHost;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;

public class WebDeploymentTransportHost extends TransportHost
{
    private final WebServerConfig myServer;

    public WebDeploymentTransportHost(WebServerConfig server) {
        myServer = server;
    }

    @Override
    public String getId() {
        return myServer.getId();
    }

    public WebServerConfig getServer() {
        return myServer;
    }
}
