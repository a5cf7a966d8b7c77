/*
 * Uploads or deletes IDE files on a web deployment server on behalf of a transport host target.
 * The target's host id is looked up through TransportManager to find the server config, and each
 * call maps every given file to the stored target path. TransferWrapper copies the project's
 * publish config and puts these one-off mappings on the copy. It then queues a TransferTask
 * through invokeAndWait and blocks the caller on a semaphore until the task reports a result.
 * TransferUpload and TransferDelete differ only in their progress title and in how they turn those
 * mappings into transfer operations.
 */
package com.jetbrains.plugins.webDeployment.transport;

import com.intellij.javaee.transport.TransportHostTargetManaged;
import com.intellij.javaee.transport.TransportManager;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.concurrency.Semaphore;
import com.intellij.util.xmlb.annotations.Transient;
import com.jetbrains.plugins.webDeployment.ConnectionOwnerFactory;
import com.jetbrains.plugins.webDeployment.DeploymentPathUtils;
import com.jetbrains.plugins.webDeployment.DeploymentRevisionTracker;
import com.jetbrains.plugins.webDeployment.ExecutionContext;
import com.jetbrains.plugins.webDeployment.TransferOperation;
import com.jetbrains.plugins.webDeployment.TransferTask;
import com.jetbrains.plugins.webDeployment.WDBundle;
import com.jetbrains.plugins.webDeployment.actions.PublishActionUtil;
import com.jetbrains.plugins.webDeployment.config.DeploymentPathMapping;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.vfs2.FileSystemException;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WebDeploymentTransportHostTarget extends TransportHostTargetManaged
{
    /**
     * Remote directory that receives every transferred file; each file lands directly under it by
     * name, via concatPaths.
     */
    private String myTargetPath;

    public String getTargetPath() {
        return myTargetPath;
    }

    public void setTargetPath(String targetPath) {
        myTargetPath = targetPath;
    }

    /**
     * Returns false without contacting anything when no host is registered under this target's
     * host id; otherwise blocks until the upload task has finished.
     */
    @Transient
    public boolean transfer(final Project project, final List<VirtualFile> files) {
        final WebServerConfig serverConfig = findWebServerConfig(project);
        return serverConfig != null && new TransferUpload(project, serverConfig).transfer(files);
    }

    /**
     * Same lookup and blocking behaviour as transfer, but removes the files' remote counterparts
     * instead of uploading them.
     */
    @Transient
    public boolean delete(final Project project, final List<VirtualFile> files) {
        final WebServerConfig serverConfig = findWebServerConfig(project);
        return serverConfig != null && new TransferDelete(project, serverConfig).transfer(files);
    }

    /**
     * Casts whatever host TransportManager finds for getHostId(), so that host must be a
     * WebDeploymentTransportHost.
     */
    @Nullable
    private WebServerConfig findWebServerConfig(@Nullable Project project) {
        final WebDeploymentTransportHost host =
                (WebDeploymentTransportHost) TransportManager.getInstance().findHost(getHostId(), project);
        return host == null ? null : host.getServer();
    }

    /**
     * Both parts are trimmed before joining, then separators are normalised: prefix " C:\www " and
     * suffix "a.php" give "C:/www/a.php".
     */
    private static String concatPaths(@NotNull String prefix, @NotNull String suffix) {
        return FileUtil.toSystemIndependentName(prefix.trim() + "/" + suffix.trim());
    }

    private abstract class TransferWrapper {
        @NotNull private final Project myProject;
        private final WebServerConfig myServerConfig;

        public TransferWrapper(@NotNull final Project project, final WebServerConfig serverConfig) {
            myProject = project;
            myServerConfig = serverConfig;
        }

        protected final WebServerConfig getWebServerConfig() {
            return myServerConfig;
        }

        /**
         * Builds the per-call mappings, schedules the task on the event dispatch thread, then
         * waits for it, so the call returns only after the transfer is over.
         */
        public boolean transfer(final List<VirtualFile> filesToTransfer) {
            // Mappings are set on a clone rather than on the project's own PublishConfig instance.
            final PublishConfig separatePublishConfig = PublishConfig.getInstance(myProject).clone();
            final List<DeploymentPathMapping> mappings = new ArrayList<DeploymentPathMapping>();
            for(VirtualFile fileToTransfer : filesToTransfer) {
                DeploymentPathMapping mapping = new DeploymentPathMapping();
                mapping.setLocalPath(fileToTransfer.getPath());
                // Only the file name is kept, so the local folder structure is flattened:
                // /home/p/src/a.php with target /var/www maps to /var/www/a.php.
                mapping.setDeployPath(concatPaths(myTargetPath, fileToTransfer.getName()));
                mapping.setWebPath("");
                mappings.add(mapping);
            }
            // Sets the path mappings for this server's id on the copy to exactly the list built
            // above, so the task sees only the requested files.
            separatePublishConfig.setPathMappings(myServerConfig.getId(), mappings);

            // released by the queued task once it has finished running
            final Semaphore done = new Semaphore();
            // Taken before anything is queued, so waitFor below cannot pass until the task's
            // finally block calls up().
            done.down();
            // A Ref is needed because the anonymous task can only capture final variables yet must
            // hand its boolean result back.
            final Ref<Boolean> resultRef = new Ref<Boolean>();

            final Runnable transferRunnable = new Runnable() {
                @Override
                public void run() {
                    final TransferTask executor = new TransferTask.ListBased(myProject,
                                                                             ConnectionOwnerFactory.createConnectionOwner(myProject),
                                                                             true,
                                                                             separatePublishConfig, myServerConfig,
                                                                             getTitle(), true, true, true,
                                                                             DeploymentRevisionTracker.DEAF) {
                        @Override
                        public void run(@NotNull final ProgressIndicator pi) {
                            try {
                                // The result is stored before the semaphore is released, so the
                                // waiting thread reads a value that is already set.
                                resultRef.set(doRun(pi));
                            }
                            finally {
                                // Released in finally so that the waiting caller is freed even
                                // when doRun throws; resultRef then stays null and transfer
                                // reports false.
                                done.up();
                            }
                        }

                        @Override
                        protected TransferTask.ListBased.ResultWithErrors buildOperationsList(final ExecutionContext executionContext)
                                throws FileSystemException {
                            // Receives the original file list, not the mappings, and lets the
                            // subclass decide what operations to produce.
                            return doBuildOperationsList(executionContext, filesToTransfer);
                        }
                    };
                    executor.queue();
                }
            };

            // invokeAndWait only covers creating and queuing the task; completion is awaited
            // separately through the semaphore.
            ApplicationManager.getApplication().invokeAndWait(transferRunnable, ModalityState.defaultModalityState());
            done.waitFor();

            // Holds the value doRun returned inside the task, or null if it threw.
            return Boolean.TRUE.equals(resultRef.get());
        }

        protected abstract String getTitle();

        protected abstract TransferTask.ListBased.ResultWithErrors doBuildOperationsList(final ExecutionContext executionContext,
                                                                                         final List<VirtualFile> filesToTransfer)
                throws FileSystemException;
    }

    private class TransferUpload extends TransferWrapper {
        public TransferUpload(final Project project, final WebServerConfig serverConfig) {
            super(project, serverConfig);
        }

        @Override
        protected String getTitle() {
            return WDBundle.message("WebDeploymentTransportHostTarget.uploading.status", getWebServerConfig().getName());
        }

        @Override
        protected TransferTask.ListBased.ResultWithErrors doBuildOperationsList(final ExecutionContext executionContext,
                                                                                final List<VirtualFile> filesToTransfer)
                throws FileSystemException {
            // Upload operations come from scanning the files themselves within the execution
            // context.
            return PublishActionUtil.scanFiles(executionContext, filesToTransfer);
        }
    }

    private class TransferDelete extends TransferWrapper {
        public TransferDelete(final Project project, final WebServerConfig serverConfig) {
            super(project, serverConfig);
        }

        @Override
        protected String getTitle() {
            return WDBundle.message("WebDeploymentTransportHostTarget.deleting.status", getWebServerConfig().getName());
        }

        @Override
        protected TransferTask.ListBased.ResultWithErrors doBuildOperationsList(final ExecutionContext executionContext,
                                                                                final List<VirtualFile> filesToTransfer)
                throws FileSystemException {
            // Instead of scanning files, deletion walks the mappings in the execution context's
            // config, which here are the ones built by transfer: one per file.
            final List<TransferOperation.Delete> result = new ArrayList<TransferOperation.Delete>();
            final DeploymentPathUtils.ErrorsAndExclusions errorsAndExclusions = new DeploymentPathUtils.ErrorsAndExclusions();
            final List<DeploymentPathMapping> mappings =
                    executionContext.getConfig().getPathMappings(getWebServerConfig().getId());
            for (DeploymentPathMapping mapping : mappings) {
                // Resolves the mapping's deploy path against the server config into the remote
                // path that is checked for exclusion and deleted.
                final WebServerConfig.RemotePath fullDeployPath = mapping.getFullDeployPath(getWebServerConfig());
                if (PublishConfig
                        .isRemotePathExcluded(fullDeployPath, getWebServerConfig(), executionContext.getConfig())) {
                    // Excluded remote paths are recorded in the result instead of being deleted,
                    // so they are reported alongside any errors.
                    errorsAndExclusions.addExcludedPath(fullDeployPath, getWebServerConfig());
                    continue;
                }

                result.add(new TransferOperation.Delete(fullDeployPath, false, true));
            }

            // An empty mapping list yields an empty operation list with no errors or exclusions.
            return new TransferTask.ListBased.ResultWithErrors(result, errorsAndExclusions);
        }
    }
}
