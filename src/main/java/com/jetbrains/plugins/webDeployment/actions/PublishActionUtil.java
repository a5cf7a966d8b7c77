/*
 * Turns local files into upload operations for one server, using that server's path mappings from
 * the context's configuration. A file yields one Upload for each mapping whose local path equals
 * its path, so an unmapped file is dropped without any report line. A file listed twice, or
 * matched by two mappings, is uploaded more than once. Remote paths caught by the exclusion rule
 * become report lines instead of operations.
 */
package com.jetbrains.plugins.webDeployment.actions;

import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.plugins.webDeployment.DeploymentPathUtils;
import com.jetbrains.plugins.webDeployment.ExecutionContext;
import com.jetbrains.plugins.webDeployment.TransferOperation;
import com.jetbrains.plugins.webDeployment.TransferTask;
import com.jetbrains.plugins.webDeployment.config.DeploymentPathMapping;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;

import java.util.ArrayList;
import java.util.List;

public class PublishActionUtil
{
    public static TransferTask.ListBased.ResultWithErrors scanFiles(ExecutionContext executionContext, List<VirtualFile> files) {
        final WebServerConfig server = executionContext.getServer();
        final List<TransferOperation.Upload> result = new ArrayList<TransferOperation.Upload>();
        final DeploymentPathUtils.ErrorsAndExclusions errorsAndExclusions = new DeploymentPathUtils.ErrorsAndExclusions();
        for (VirtualFile file : files) {
            for (DeploymentPathMapping mapping : executionContext.getConfig().getPathMappings(server.getId())) {
                // This is plain string equality, so a mapping for a folder never matches the files
                // inside it.
                if (!file.getPath().equals(mapping.getLocalPath())) {
                    continue;
                }
                final WebServerConfig.RemotePath path = mapping.getFullDeployPath(server);
                if (PublishConfig.isRemotePathExcluded(path, server, executionContext.getConfig())) {
                    errorsAndExclusions.addExcludedPath(path, server);
                }
                else {
                    result.add(new TransferOperation.Upload(file, path));
                }
            }
        }
        return new TransferTask.ListBased.ResultWithErrors(result, errorsAndExclusions);
    }
}
