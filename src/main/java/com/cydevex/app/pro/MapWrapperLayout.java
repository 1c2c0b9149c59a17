package com.cydevex.app.pro;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The layout CustomMapFragment puts the map's own view in.
 */
public class MapWrapperLayout extends FrameLayout {

	public MapWrapperLayout(Context context) {
		super(context);
	}
}
