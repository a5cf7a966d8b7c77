// Does the IDE's part. Arguments: upload|delete SERVER_URL TARGET_PATH FILE...
import com.intellij.javaee.transport.TransportManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.transport.WebDeploymentTransportHost;
import com.jetbrains.plugins.webDeployment.transport.WebDeploymentTransportHostTarget;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class Deploy
{
    /**
     * Needs at least three arguments; with exactly three the file list is empty, and with fewer
     * this throws ArrayIndexOutOfBoundsException.
     */
    public static void main(String[] args) {
        // The id is fixed to "server", while SERVER_URL serves as both the display name and the
        // base URL for remote paths.
        final WebServerConfig server = new WebServerConfig("server", args[1], args[1]);
        TransportManager.getInstance().addHost(new WebDeploymentTransportHost(server));
        final WebDeploymentTransportHostTarget target = new WebDeploymentTransportHostTarget();
        // Must repeat the id registered just above, because TransportManager keys its hosts by id.
        target.setHostId(server.getId());
        target.setTargetPath(args[2]);
        // Every argument from index 3 on becomes one file, and relative paths resolve against the
        // working directory.
        final List<VirtualFile> files = Arrays.stream(args, 3, args.length).map(path -> new VirtualFile(new File(path))).toList();
        final Project project = new Project() {
        };
        // Any first argument other than "delete" uploads, and the boolean outcome is printed.
        System.out.println("delete".equals(args[0]) ? target.delete(project, files) : target.transfer(project, files));
    }
}
