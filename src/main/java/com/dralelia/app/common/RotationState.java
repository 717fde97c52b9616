package com.dralelia.app.common;

/**
 * keeps track of the rotation of the icon.
 */
public class RotationState {
	
	static RotationState instance;
	
	float rotation;
	
	private RotationState(float rotation){
		this.rotation = rotation;
	}
	
	/**
	 * marked as synchronized so only one instance is created
	 * 
	 * @return singleton instance
	 */
	public synchronized static RotationState getInstance(float initialPosition){
		if(instance == null){
			instance = new RotationState(initialPosition);
		}
		return instance;
	}	
	
	public float getRotation() { return rotation; }
	
	public void setRotation(float rotation) { this.rotation = rotation; }

}
