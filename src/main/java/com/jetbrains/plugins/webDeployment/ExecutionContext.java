/*
 * An immutable pair of the publish configuration and the target server. ListBased builds one in
 * its constructor and passes it to buildOperationsList, which reads mappings and exclusions
 * through it.
 */
package com.jetbrains.plugins.webDeployment;

import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;

public class ExecutionContext
{
    private final PublishConfig myConfig;
    private final WebServerConfig myServer;

    public ExecutionContext(PublishConfig config, WebServerConfig server) {
        myConfig = config;
        myServer = server;
    }

    public PublishConfig getConfig() {
        return myConfig;
    }

    public WebServerConfig getServer() {
        return myServer;
    }
}
