package com.velrerio.tailorsseamtress;

import java.io.Serializable;

/**
 * A man's stored measures, in MeasureDatabase's column order. Each getter hands a view the measure
 * whose default it holds: the shirt view takes the first five in order, the pants view ESTATURA,
 * CONTORNOCADERA and CONTORNOCINTURA.
 */
public class ManShirtMeasure implements Serializable {

	private static final long serialVersionUID = 1L;

	private float rededorPecho;
	private float largoEspalda;
	private float largoManga;
	private float contornoSisa;
	private float contornoCuello;
	private float contornoCadera;
	private float contornoCintura;
	private float estatura;

	public ManShirtMeasure() {
	}

	public ManShirtMeasure(float rededorPecho, float largoEspalda, float largoManga, float contornoSisa,
			float contornoCuello, float contornoCadera, float contornoCintura, float estatura) {
		this.rededorPecho = rededorPecho;
		this.largoEspalda = largoEspalda;
		this.largoManga = largoManga;
		this.contornoSisa = contornoSisa;
		this.contornoCuello = contornoCuello;
		this.contornoCadera = contornoCadera;
		this.contornoCintura = contornoCintura;
		this.estatura = estatura;
	}

	public float getCollar() {
		return rededorPecho;
	}

	public float getSleeve() {
		return largoEspalda;
	}

	public float getSideSeam() {
		return largoManga;
	}

	public float getShoulder() {
		return contornoSisa;
	}

	public float getSleeveHem() {
		return contornoCuello;
	}

	public float getInseam() {
		return contornoCadera;
	}

	public float getWaist() {
		return contornoCintura;
	}

	public float getHip() {
		return estatura;
	}

}
