// Stand-in for the cocos2d-x plug-in layer: keeps the context and GL view that the game hands it.
package org.cocos2dx.plugin;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class PluginWrapper {
    private static Context context;
    private static GLSurfaceView glSurfaceView;

    public static void init(Context ctx) {
        context = ctx;
    }

    public static void setGLSurfaceView(GLSurfaceView view) {
        glSurfaceView = view;
    }

    public static GLSurfaceView getGLSurfaceView() {
        return glSurfaceView;
    }
}
