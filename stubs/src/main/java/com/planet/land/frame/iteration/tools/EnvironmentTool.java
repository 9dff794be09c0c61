// Stand-in for the task SDK (Planet Land) environment tool com.planet.land.frame.iteration.tools.EnvironmentTool. The SDK runs in the
// host app, so its official dir is the host's (the app framework's EnvironmentTool).
package com.planet.land.frame.iteration.tools;

public class EnvironmentTool {
    private static final EnvironmentTool instance = new EnvironmentTool();

    public static EnvironmentTool getInstance() {
        return instance;
    }

    public String getOfficialDir() {
        return com.frame.abs.frame.iteration.tools.EnvironmentTool.getInstance().getOfficialDir();
    }
}
