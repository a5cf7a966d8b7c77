/*
 * Holds per-project deployment settings: path mappings and excluded remote paths, each keyed by
 * server id. Instances live in a static WeakHashMap keyed by Project, so each project object gets
 * one shared config, created by getInstance on first use. The exclusion check decides which remote
 * paths PublishActionUtil skips.
 */
package com.jetbrains.plugins.webDeployment.config;

import com.intellij.openapi.project.Project;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class PublishConfig
{
    private static final Map<Project, PublishConfig> ourInstances = new WeakHashMap<Project, PublishConfig>();

    private final Map<String, List<DeploymentPathMapping>> myPathMappings = new HashMap<String, List<DeploymentPathMapping>>();
    private final Map<String, List<String>> myExcludedPaths = new HashMap<String, List<String>>();

    public static PublishConfig getInstance(Project project) {
        return ourInstances.computeIfAbsent(project, p -> new PublishConfig());
    }

    public List<DeploymentPathMapping> getPathMappings(String serverId) {
        // An unknown server id yields an empty immutable list, never null.
        return myPathMappings.getOrDefault(serverId, List.of());
    }

    public void setPathMappings(String serverId, List<DeploymentPathMapping> mappings) {
        myPathMappings.put(serverId, mappings);
    }

    public void setExcludedPaths(String serverId, List<String> paths) {
        myExcludedPaths.put(serverId, paths);
    }

    @Override
    public PublishConfig clone() {
        final PublishConfig result = new PublishConfig();
        // Copies the maps but shares the stored lists with the original.
        result.myPathMappings.putAll(myPathMappings);
        result.myExcludedPaths.putAll(myExcludedPaths);
        return result;
    }

    public static boolean isRemotePathExcluded(WebServerConfig.RemotePath path, WebServerConfig server, PublishConfig config) {
        final String remote = path.getPath();
        return config.myExcludedPaths.getOrDefault(server.getId(), List.of()).stream()
                .anyMatch(excluded -> remote.equals(excluded) || remote.startsWith(excluded + "/"));
    }
}
