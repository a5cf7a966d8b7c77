// Stand-in for the IDE's Application.
package com.intellij.openapi.application;

public class Application
{
    public void invokeAndWait(Runnable runnable, ModalityState modalityState) {
        // Runs on the calling thread, unlike the IDE, which runs it on the event dispatch thread.
        runnable.run();
    }
}
