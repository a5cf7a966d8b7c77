// Stand-in for the IDE's ProgressIndicator: prints each text.
package com.intellij.openapi.progress;

public class ProgressIndicator
{
    public void setText(String text) {
        System.out.println(text);
    }
}
