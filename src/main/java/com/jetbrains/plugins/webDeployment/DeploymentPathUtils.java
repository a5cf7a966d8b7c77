/*
 * Collects report lines for excluded remote paths. TransferTask reads myLines directly and shows
 * each line on the progress indicator before any operation runs.
 */
package com.jetbrains.plugins.webDeployment;

import com.jetbrains.plugins.webDeployment.config.WebServerConfig;

import java.util.ArrayList;
import java.util.List;

public class DeploymentPathUtils
{
    public static class ErrorsAndExclusions {
        final List<String> myLines = new ArrayList<String>();

        public void addExcludedPath(WebServerConfig.RemotePath path, WebServerConfig server) {
            myLines.add("Excluded on " + server.getName() + ": " + path.getPath());
        }
    }
}
