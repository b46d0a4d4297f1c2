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

	public float getRededorPecho() {
		return rededorPecho;
	}

	public float getLargoEspalda() {
		return largoEspalda;
	}

	public float getLargoManga() {
		return largoManga;
	}

	public float getContornoSisa() {
		return contornoSisa;
	}

	public float getContornoCuello() {
		return contornoCuello;
	}

	public float getContornoCadera() {
		return contornoCadera;
	}

	public float getContornoCintura() {
		return contornoCintura;
	}

	public float getEstatura() {
		return estatura;
	}

}
