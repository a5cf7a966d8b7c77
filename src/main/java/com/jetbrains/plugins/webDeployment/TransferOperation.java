package com.jetbrains.plugins.webDeployment;

import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;

import java.io.File;

import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystemException;
import org.apache.commons.vfs2.FileSystemManager;
import org.apache.commons.vfs2.Selectors;

public abstract class TransferOperation
{
    protected final WebServerConfig.RemotePath myPath;

    protected TransferOperation(WebServerConfig.RemotePath path) {
        myPath = path;
    }

    protected FileObject resolve(FileSystemManager manager) throws FileSystemException {
        return manager.resolveFile(myPath.getServer().getUrl() + "/" + myPath.getPath());
    }

    public abstract void run(FileSystemManager manager) throws FileSystemException;

    public static class Upload extends TransferOperation {
        private final VirtualFile myFile;

        public Upload(VirtualFile file, WebServerConfig.RemotePath path) {
            super(path);
            myFile = file;
        }

        @Override
        public void run(FileSystemManager manager) throws FileSystemException {
            resolve(manager).copyFrom(manager.toFileObject(new File(myFile.getPath())), Selectors.SELECT_ALL);
        }
    }

    public static class Delete extends TransferOperation {
        public Delete(WebServerConfig.RemotePath path, boolean isDirectory, boolean ignoreMissing) {
            super(path);
        }

        @Override
        public void run(FileSystemManager manager) throws FileSystemException {
            // FileObject.delete removes only a file or an empty folder; a missing file or a
            // non-empty folder is left in place, and its false result is not checked.
            resolve(manager).delete();
        }
    }
}
