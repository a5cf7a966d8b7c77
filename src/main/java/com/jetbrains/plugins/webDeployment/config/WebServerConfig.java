/*
 * An immutable server description. The id keys host registration, path mappings and exclusions;
 * the name appears in exclusion messages; and the URL is the base that TransferOperation puts
 * before every remote path. RemotePath pairs a server with a path relative to that URL.
 */
package com.jetbrains.plugins.webDeployment.config;

public class WebServerConfig
{
    private final String myId;
    private final String myName;
    private final String myUrl;

    public WebServerConfig(String id, String name, String url) {
        myId = id;
        myName = name;
        myUrl = url;
    }

    public String getId() {
        return myId;
    }

    public String getName() {
        return myName;
    }

    public String getUrl() {
        return myUrl;
    }

    public static class RemotePath {
        private final WebServerConfig myServer;
        private final String myPath;

        public RemotePath(WebServerConfig server, String path) {
            myServer = server;
            myPath = path;
        }

        public WebServerConfig getServer() {
            return myServer;
        }

        public String getPath() {
            return myPath;
        }
    }
}
