// Stand-in for the IDE's Task.
package com.intellij.openapi.progress;

import com.intellij.openapi.project.Project;

public class Task
{
    public abstract static class Backgroundable {
        private final String myTitle;

        public Backgroundable(Project project, String title) {
            myTitle = title;
        }

        public abstract void run(ProgressIndicator indicator);

        public void queue() {
            // Starts a bare thread, while the IDE hands the task to its progress manager.
            new Thread(() -> {
                final ProgressIndicator indicator = new ProgressIndicator();
                indicator.setText(myTitle);
                run(indicator);
            }).start();
        }
    }
}
