/*
 * An interface with no methods; DEAF is one shared no-op instance.
 */
package com.jetbrains.plugins.webDeployment;

public interface DeploymentRevisionTracker
{
    DeploymentRevisionTracker DEAF = new DeploymentRevisionTracker() {
    };
}
