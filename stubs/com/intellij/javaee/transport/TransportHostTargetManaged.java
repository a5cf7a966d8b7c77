// Stand-in for the IDE's TransportHostTargetManaged.
package com.intellij.javaee.transport;

public class TransportHostTargetManaged
{
    private String myHostId;

    public String getHostId() {
        return myHostId;
    }

    public void setHostId(String hostId) {
        myHostId = hostId;
    }
}
