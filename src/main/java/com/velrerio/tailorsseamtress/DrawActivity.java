/*
 * Shows one of four pattern drawing views chosen from the intent extras, and saves the drawing
 * when the save menu item is picked. onCreate reads sex, option, name and a serialized measures
 * object. It builds only the view that matches sex and option and leaves the other three view
 * fields null. onOptionsItemSelected repeats the same sex and option test, so it only touches the
 * view that onCreate built.
 */
package com.velrerio.tailorsseamtress;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import velrerio.tailorseamstress.R;

public class DrawActivity extends Activity {

	/**
	 * 0 selects the man's views and measures; any other value selects the woman's. The same holds
	 * for option, where 0 means shirt and anything else means pants.
	 */
	private int sex;
	private int option;
	private PaintViewShirtWoman shirtWomanView;
	private PaintViewShirtMan shirtManView;
	private PaintViewPantsMan pantsManView;
	private PaintViewPantsWoman pantsWomanView;
	private MeasuresWoman womanMeasures;
	private ManShirtMeasure manMeasures;
	private String name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle receivedInfo = getIntent().getExtras();
		sex = receivedInfo.getInt("sex");
		option = receivedInfo.getInt("option");
		name = receivedInfo.getString("name");

		if (sex == 0) {
			// the received object is man measures
			this.manMeasures = (ManShirtMeasure) getIntent().getSerializableExtra("object");

			// check if option is long shirt or pants
			if (option == 0) {
				this.shirtManView = new PaintViewShirtMan(this, manMeasures.getRededorPecho(), manMeasures.getLargoEspalda(), manMeasures.getLargoManga(), manMeasures.getContornoSisa(), manMeasures.getContornoCuello());
				this.shirtManView.setDrawingCacheEnabled(true);
				this.setContentView(shirtManView);
			} else {
				// The pants pattern only takes height, hip and waist, so the man's other measures
				// are not passed.
				this.pantsManView = new PaintViewPantsMan(this, manMeasures.getEstatura(), manMeasures.getContornoCadera(), manMeasures.getContornoCintura());
				this.pantsManView.setDrawingCacheEnabled(true);
				this.setContentView(pantsManView);
			}
		} else {
			// the received object is woman measures
			this.womanMeasures = (MeasuresWoman) getIntent().getSerializableExtra("object");

			// check if option is long shirt or pants
			if (option == 0) {
				this.shirtWomanView = new PaintViewShirtWoman(this, womanMeasures.getBusto(), womanMeasures.getEstatura(), womanMeasures.getContornoCintura(), womanMeasures.getContornoCadera(), womanMeasures.getAlturaCadera());
				this.shirtWomanView.setDrawingCacheEnabled(true);
				this.setContentView(shirtWomanView);

			} else {
				// The woman's pants also take the bust measure, unlike the man's.
				this.pantsWomanView = new PaintViewPantsWoman(this, womanMeasures.getEstatura(), womanMeasures.getContornoCintura(), womanMeasures.getContornoCadera(), womanMeasures.getBusto());
				this.pantsWomanView.setDrawingCacheEnabled(true);
				this.setContentView(pantsWomanView);
			}
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.draw_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
			{
				Toast.makeText(getApplicationContext(), "Back button clicked", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(this,MainActivity.class);
				// CLEAR_TOP closes the screens above an existing MainActivity rather than stacking
				// a new one.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				return true;
			}

			case R.id.action_save:
			{
				if(sex == 0){
					if(option == 0){
						// Each view is rendered before it is saved, and the file is named after
						// the client name received in the extras.
						shirtManView.renderPattern();
						shirtManView.saveBitmap(name);
					}else{
						pantsManView.drawPattern();
						pantsManView.saveImage(name);
					}
				}else{
					if(option == 0){
						shirtWomanView.renderBitmap();
						shirtWomanView.saveImage(name);
					}else{
						pantsWomanView.drawPattern();
						pantsWomanView.saveImage(name);
					}
				}
				return true;
			}

			default:
				return super.onOptionsItemSelected(item);
		}
	}

}
