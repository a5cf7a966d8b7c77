// Stand-in for the IDE's TransportHost.
package com.intellij.javaee.transport;

public abstract class TransportHost
{
    public abstract String getId();
}
