/*
 * Reacts to a click on an ImageView by branching on drawerLayout.j(drawerList). When it is true,
 * the code calls i and passes rotationY from 125 back to 0. Otherwise it calls h and passes 0 to
 * 125. Both branches use 300L and a LinearInterpolator.
 */
package com.dralelia.app.common;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ListView;

import com.a.a.i;

/**
 * Opens or closes the drawer and animates an icon image.
 */
public class DrawerToggleListener implements View.OnClickListener {
	
	private DrawerLayout drawerLayout;
	private ListView drawerList;
	
	public DrawerToggleListener(DrawerLayout drawerLayout, ListView drawerList){
		this.drawerLayout = drawerLayout;
		this.drawerList = drawerList;
	}
	@Override
	public void onClick(View v) {
		// The clicked view must be an ImageView; any other view makes this cast throw
		// ClassCastException.
		ImageView imageView = (ImageView)v;
	
		if(drawerLayout.j(drawerList)){
			drawerLayout.i( drawerList );
			
			i animator = i.a(imageView, "rotationY", 125f, 0f);
			animator.a(new LinearInterpolator());
			animator.a( 0);
			animator.a( 300L);
			
			animator.a();
		}else{
			drawerLayout.h(drawerList);
			i animator = i.a(imageView, "rotationY", 0f, 125f);
			animator.a(new LinearInterpolator());
			animator.a( 0);
			animator.a( 300L);
			
			animator.a();
		}
	}

}
