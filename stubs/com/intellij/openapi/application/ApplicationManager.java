// Stand-in for the IDE's ApplicationManager.
package com.intellij.openapi.application;

public class ApplicationManager
{
    public static Application getApplication() {
        // Returns a new Application on each call, unlike the IDE's single shared instance.
        return new Application();
    }
}
