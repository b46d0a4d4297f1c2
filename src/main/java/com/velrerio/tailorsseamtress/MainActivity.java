/*
 * Start screen: two buttons open registration and the client list through listeners given this
 * activity. The options menu opens the garment screen for men or women, or an information screen.
 */
package com.velrerio.tailorsseamtress;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import velrerio.tailorseamstress.R;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		findViewById(R.id.registerButton).setOnClickListener(new OpenRegisterListener(this));
		findViewById(R.id.clientsButton).setOnClickListener(new OpenClientsListener(this));
	}

	public Context getContext() {
		return this;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_man_garments:
				// Here "sex" is a boolean extra, true for men and false for women, not the int 0
				// or 1 "sex" passed between the register, list and draw screens.
				startActivity(new Intent(this, ShowGarmentsActivity.class).putExtra("sex", true));
				return true;
			case R.id.action_woman_garments:
				startActivity(new Intent(this, ShowGarmentsActivity.class).putExtra("sex", false));
				return true;
			case R.id.action_information:
				startActivity(new Intent(this, InformationActivity.class));
				return true;
			default:
				// Ids not matched above go to the platform's default handling.
				return super.onOptionsItemSelected(item);
		}
	}

}
