/*
 * Exercises WebDeploymentTransportHostTarget against the local disk. The server URL is the
 * temporary folder's file URI, so VFS writes land there, and the target path "www" puts uploads in
 * its www subfolder. Each test gets fresh files a.html and b.css, each containing its own name.
 * TransportManager is a JVM-wide singleton that keeps hosts from earlier tests, but each run's
 * URL, which doubles as the host id, names a new temporary folder. PublishConfig entries are keyed
 * by this test's own Project, so exclusions set here reach the target only through that object.
 */
package com.jetbrains.plugins.webDeployment.transport;

import com.intellij.javaee.transport.TransportManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

public class WebDeploymentTransportHostTargetTest
{
    @Rule
    public TemporaryFolder myFolder = new TemporaryFolder();
    private final Project myProject = new Project() {
    };
    private final WebDeploymentTransportHostTarget myTarget = new WebDeploymentTransportHostTarget();
    private final List<VirtualFile> myFiles = new ArrayList<VirtualFile>();
    private File myWww;

    @Before
    public void setUp() throws Exception {
        myWww = myFolder.newFolder("www");
        setServer(myFolder.getRoot().toURI().toString());
        myTarget.setTargetPath("www");
        for (String name : new String[] {"a.html", "b.css"}) {
            final File file = myFolder.newFile(name);
            Files.writeString(file.toPath(), name);
            myFiles.add(new VirtualFile(file));
        }
    }

    private void setServer(String url) {
        TransportManager.getInstance().addHost(new WebDeploymentTransportHost(new WebServerConfig(url, "test", url)));
        myTarget.setHostId(url);
    }

    @Test
    public void uploadsUnderTargetPathAndDeletesOnlyTheNamedFile() throws Exception {
        assertTrue(myTarget.transfer(myProject, myFiles));
        assertEquals("a.html", Files.readString(new File(myWww, "a.html").toPath()));

        // Passes only a.html, so b.css must survive the delete.
        assertTrue(myTarget.delete(myProject, myFiles.subList(0, 1)));
        assertArrayEquals(new String[] {"b.css"}, myWww.list());
    }

    @Test
    public void unknownHostAndUnservedSchemeGiveFalse() {
        myTarget.setHostId("unknown");
        assertFalse(myTarget.transfer(myProject, myFiles));
        // Expects false when no VFS provider exists for the URL's scheme.
        setServer("nosuch://host");
        assertFalse(myTarget.transfer(myProject, myFiles));
    }

    @Test
    public void excludedPathsAreNeitherUploadedNorDeleted() {
        final PublishConfig config = PublishConfig.getInstance(myProject);
        config.setExcludedPaths(myTarget.getHostId(), List.of("www/a.html"));
        assertTrue(myTarget.transfer(myProject, myFiles));
        assertArrayEquals(new String[] {"b.css"}, myWww.list());

        // By the prefix rule, "www" covers every remote path under it, so this delete removes
        // nothing and b.css, the only file left from the upload above, stays.
        config.setExcludedPaths(myTarget.getHostId(), List.of("www"));
        assertTrue(myTarget.delete(myProject, myFiles));
        assertArrayEquals(new String[] {"b.css"}, myWww.list());
    }
}
