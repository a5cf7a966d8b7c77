/*
 * Returns a new StandardFileSystemManager on every call; it must be initialized before resolving
 * files, as TransferTask does.
 */
package com.jetbrains.plugins.webDeployment;

import com.intellij.openapi.project.Project;

import org.apache.commons.vfs2.impl.StandardFileSystemManager;

public class ConnectionOwnerFactory
{
    public static StandardFileSystemManager createConnectionOwner(Project project) {
        return new StandardFileSystemManager();
    }
}
