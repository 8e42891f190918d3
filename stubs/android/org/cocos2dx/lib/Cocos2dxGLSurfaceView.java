/*
 * Stand-in for cocos2d-x's Cocos2dxGLSurfaceView (org.cocos2dx.lib, not served by any registry):
 * a plain GLSurfaceView; the engine's renderer and input handling are not rebuilt here.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
	}
}
