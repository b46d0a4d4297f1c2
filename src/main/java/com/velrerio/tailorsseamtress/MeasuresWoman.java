/*
 * Holds a woman's five measures as floats. It is Serializable so that the list screen can pass it
 * to DrawActivity as the "object" extra, where the tests read it back.
 */
package com.velrerio.tailorsseamtress;

import java.io.Serializable;

/**
 * A woman's stored measures, in MeasureDatabase's column order; the getters follow that order.
 */
public class MeasuresWoman implements Serializable {

	/**
	 * A fixed id lets a serialized instance still be read after the class is rebuilt, as long as
	 * the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private float busto;
	private float estatura;
	private float contornoCintura;
	private float contornoCadera;
	private float alturaCadera;

	public MeasuresWoman() {
	}

	public MeasuresWoman(float busto, float estatura, float contornoCintura, float contornoCadera, float alturaCadera) {
		this.busto = busto;
		this.estatura = estatura;
		this.contornoCintura = contornoCintura;
		this.contornoCadera = contornoCadera;
		this.alturaCadera = alturaCadera;
	}

	public float getBusto() {
		return busto;
	}

	public float getEstatura() {
		return estatura;
	}

	public float getContornoCintura() {
		return contornoCintura;
	}

	public float getContornoCadera() {
		return contornoCadera;
	}

	public float getAlturaCadera() {
		return alturaCadera;
	}

}
