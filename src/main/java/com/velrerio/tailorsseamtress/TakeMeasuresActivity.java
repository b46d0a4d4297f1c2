package com.velrerio.tailorsseamtress;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import velrerio.tailorseamstress.R;

/**
 * Takes the client's measures one at a time, showing a guide image for each; the key listener for
 * the client's sex reads the input and saves everything after the last one.
 */
public class TakeMeasuresActivity extends Activity {

	// guide images in the order the measures are entered
	static final List<Integer> manMeasureImages = Arrays.asList(
			R.drawable.man_rededor_pecho, R.drawable.man_largo_espalda, R.drawable.man_largo_manga,
			R.drawable.man_contorno_sisa, R.drawable.man_contorno_cuello, R.drawable.man_contorno_cadera,
			R.drawable.man_contorno_cintura, R.drawable.man_estatura);
	static final List<Integer> womanMeasureImages = Arrays.asList(
			R.drawable.woman_busto, R.drawable.woman_estatura, R.drawable.woman_contorno_cintura,
			R.drawable.woman_contorno_cadera, R.drawable.woman_altura_cadera);

	EditText measureInput;
	ImageView measureImageView;
	List<Float> measures = new ArrayList<Float>();
	int measureIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_take_measures);

		Bundle receivedInfo = getIntent().getExtras();
		String name = receivedInfo.getString("name");
		int age = receivedInfo.getInt("age");
		String tel = receivedInfo.getString("tel");
		int sex = receivedInfo.getInt("sex");

		measureInput = (EditText) findViewById(R.id.measureInput);
		measureImageView = (ImageView) findViewById(R.id.measureImage);

		if (sex == 0) {
			measureImageView.setImageResource(manMeasureImages.get(0));
			measureInput.setOnKeyListener(new ManMeasureKeyListener(this, name, tel, age, sex));
		} else {
			measureImageView.setImageResource(womanMeasureImages.get(0));
			measureInput.setOnKeyListener(new WomanMeasureKeyListener(this, name, tel, age, sex));
		}
	}

	public Context getActivityContext() {
		return this;
	}

}
