/*
 * Turns an icon around its vertical axis in step with the slideOffset given to a(View, float),
 * starting from the angle stored in the shared RotationState and then saving the new angle there.
 */
package com.dralelia.app.common;

import android.support.v4.widget.p;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.a.a.i;

/**
 * rotates an image based on the drawer slide position
 */
public class DrawerRotationListener implements p{
	
	private ImageView icon;
	
	RotationState rotation;
	
	public DrawerRotationListener(ImageView icon){
		this.icon = icon;
		// getInstance returns a shared singleton, so 0.0 applies only if no instance exists yet;
		// every listener reads and writes the same angle.
		rotation = RotationState.getInstance(0.0f);
	}
	
	@Override
	public void a(View drawerView) {
		
	}

	@Override
	public void a(View drawerView, float slideOffset) {
		// Example: slideOffset 0.4 gives -50 degrees, passed as the range from the last stored
		// angle to -50.
		float angle = -125f * slideOffset;
		i animator = i.a(icon, "rotationY", rotation.getRotation(), angle);
		animator.a(new LinearInterpolator());
		animator.a(0);
		animator.a(0L);
		
		animator.a();
		
		rotation.setRotation(angle);
	}
	
	@Override
	public void a(int newState) {
		
	}
	
	@Override
	public void b(View drawerView) {
		
	}	

}
