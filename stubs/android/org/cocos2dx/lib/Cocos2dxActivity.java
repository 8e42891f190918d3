/*
 * Stand-in for cocos2d-x's Cocos2dxActivity (org.cocos2dx.lib, the engine's Java side, not served
 * by any registry). Plain: its onCreate shows the view that onCreateView() returns; the native
 * engine that would draw into it is not rebuilt here.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

	private static Context sContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sContext = this;
		setContentView(onCreateView());
	}

	/** The engine's GL view; a game activity may return its own. */
	public Cocos2dxGLSurfaceView onCreateView() {
		return new Cocos2dxGLSurfaceView(this);
	}

	/** The engine's activity, set when it is created. */
	public static Context getContext() {
		return sContext;
	}
}
