// Stand-in for the IDE's FileUtil.
package com.intellij.openapi.util.io;

public class FileUtil
{
    public static String toSystemIndependentName(String path) {
        return path.replace('\\', '/');
    }
}
