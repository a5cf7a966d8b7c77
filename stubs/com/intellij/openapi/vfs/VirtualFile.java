// Stand-in for the IDE's VirtualFile.
package com.intellij.openapi.vfs;

import java.io.File;

public class VirtualFile
{
    private final File myFile;

    /**
     * Wraps a java.io.File, while the IDE's VirtualFile is abstract and comes from its file
     * systems.
     */
    public VirtualFile(File file) {
        myFile = file;
    }

    public String getPath() {
        return myFile.getAbsolutePath().replace('\\', '/');
    }

    public String getName() {
        return myFile.getName();
    }
}
