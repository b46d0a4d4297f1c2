package com.velrerio.tailorsseamtress.carrousel;

/**
 * One picture of the carousel: the image file it shows and the label the filter matches.
 */
public class CarouselItem {

	private String imagePath;
	private String label;

	public CarouselItem(String imagePath, int id, String label) {
		this.imagePath = imagePath;
		this.label = label;
	}

	public String getImagePath() {
		return imagePath;
	}

	public String getLabel() {
		return label;
	}

}
