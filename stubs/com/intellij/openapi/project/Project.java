// Stand-in for the IDE's Project.
package com.intellij.openapi.project;

public interface Project
{
}
