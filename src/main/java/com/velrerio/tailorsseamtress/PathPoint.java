package com.velrerio.tailorsseamtress;

/**
 * A point of a pattern path, in cm; built with the vertical value first.
 */
public class PathPoint {

	private float x;
	private float y;

	public PathPoint(float y, float x) {
		this.y = y;
		this.x = x;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

}
