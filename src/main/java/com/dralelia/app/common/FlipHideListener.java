/*
 * Passes an ImageView's rotationY from 180 to 90 with 150L and registers itself as the b listener.
 * Its callback b sets the view INVISIBLE, which hides it but keeps its space in the layout.
 */
package com.dralelia.app.common;

import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.a.a.a;
import com.a.a.b;
import com.a.a.i;

/**
 * Flips an image from 180 to 90 and then hides the image
 */
public class FlipHideListener implements b {
	
	ImageView imageView;
	
	public FlipHideListener(ImageView imageView){
		this.imageView = imageView;
	}
	
	public void flipHalf(){
		i animator = i.a(imageView, "rotationY", 180f, 90f);
		animator.a(new LinearInterpolator());
		animator.a( 0);
		animator.a( 150L);
		animator.a(this);
		
		animator.a();
	}

	@Override
	public void a(a animation) {
		
	}

	@Override
	public void b(a animation) {
		imageView.setVisibility(View.INVISIBLE);	
	}

	@Override
	public void c(a animation) {
	
	}

}
