/*
 * Swaps an ImageView between two drawables in two rotationY stages. startFlip shows the front
 * drawable, passes the view with 0 to 90 degrees and a LinearInterpolator to i.a, and registers
 * this object through animator.a(this). Callback b then shows the back drawable and passes 90 to
 * 180 degrees with an OvershootInterpolator. Callbacks a and c do nothing.
 */
package com.dralelia.app.common;

import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.a.a.a;
import com.a.a.b;
import com.a.a.i;

public class DrawableSwapAnimator implements b{
	
	ImageView imageView;
	Drawable frontDrawable;
	Drawable backDrawable;
	
	public DrawableSwapAnimator(ImageView imageView, Drawable frontDrawable, Drawable backDrawable){
		this.imageView = imageView;
		this.frontDrawable = frontDrawable;
		this.backDrawable = backDrawable;
	}
	
	public void startFlip(){
		imageView.setImageDrawable(frontDrawable);
		i animator = i.a(imageView, "rotationY", 0f, 90f);
		animator.a(new LinearInterpolator());
		animator.a( 0);
		animator.a( 100L);
		
		animator.a(this);
		
		animator.a();
	}

	@Override
	public void a(a animation) {
		
	}

	@Override
	public void b(a animation) {
		imageView.setImageDrawable(backDrawable);	
		i animator = i.a(imageView, "rotationY", 90f, 180f);
		animator.a(new OvershootInterpolator());
		animator.a( 0);
		animator.a( 100L);
		
		animator.a();
	}

	@Override
	public void c(a animation) {
		
		
	}

}
