/*
 * Runs a list of remote operations as a background task and reports progress through the
 * indicator. A ListBased subclass supplies buildOperationsList; doRun initializes the file system
 * manager, shows every exclusion or error line, then runs the operations in list order against
 * that one manager, and closes it whatever the outcome. A FileSystemException from building or
 * running stops the remaining operations, shows its message and yields false; operations already
 * finished are not undone.
 */
package com.jetbrains.plugins.webDeployment;

import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.project.Project;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;

import java.util.List;

import org.apache.commons.vfs2.FileSystemException;
import org.apache.commons.vfs2.impl.StandardFileSystemManager;

public abstract class TransferTask extends Task.Backgroundable
{
    protected TransferTask(Project project, String title) {
        super(project, title);
    }

    public abstract static class ListBased extends TransferTask {
        private final StandardFileSystemManager myConnections;
        private final ExecutionContext myContext;

        public ListBased(Project project, StandardFileSystemManager connections, boolean modal, PublishConfig config, WebServerConfig server,
                String title, boolean cancellable, boolean notifyOnSuccess, boolean notifyOnErrors, DeploymentRevisionTracker tracker) {
            super(project, title);
            myConnections = connections;
            myContext = new ExecutionContext(config, server);
        }

        protected abstract ResultWithErrors buildOperationsList(ExecutionContext executionContext) throws FileSystemException;

        protected boolean doRun(ProgressIndicator indicator) {
            try {
                // Only init registers the VFS providers, so every resolveFile call in the
                // operations depends on this running first.
                myConnections.init();
                final ResultWithErrors result = buildOperationsList(myContext);
                for (String line : result.errors().myLines) {
                    indicator.setText(line);
                }
                for (TransferOperation operation : result.operations()) {
                    indicator.setText(operation.myPath.getPath());
                    operation.run(myConnections);
                }
                return true;
            }
            catch (FileSystemException e) {
                indicator.setText(e.getMessage());
                return false;
            }
            finally {
                // Runs after a failure too, so open connections are released on every path out.
                myConnections.close();
            }
        }

        public record ResultWithErrors(List<? extends TransferOperation> operations, DeploymentPathUtils.ErrorsAndExclusions errors) {
        }
    }
}
