/*
 * A mutable mapping from a local path to a deploy path relative to a server's URL.
 * PublishActionUtil compares getLocalPath with file paths. getFullDeployPath binds the stored
 * deploy path to whatever server is passed and leaves joining it to the URL for later.
 */
package com.jetbrains.plugins.webDeployment.config;

public class DeploymentPathMapping
{
    private String myLocalPath;
    private String myDeployPath;
    private String myWebPath;

    public String getLocalPath() {
        return myLocalPath;
    }

    public void setLocalPath(String localPath) {
        myLocalPath = localPath;
    }

    public void setDeployPath(String deployPath) {
        myDeployPath = deployPath;
    }

    public void setWebPath(String webPath) {
        myWebPath = webPath;
    }

    public WebServerConfig.RemotePath getFullDeployPath(WebServerConfig server) {
        return new WebServerConfig.RemotePath(server, myDeployPath);
    }
}
