// Stand-in for the IDE's ModalityState.
package com.intellij.openapi.application;

public class ModalityState
{
    public static ModalityState defaultModalityState() {
        return new ModalityState();
    }
}
