/*
 * Shows the client form and gives the register button's listener the sex radio group and the name,
 * telephone and age views themselves. No field is read here, so the listener reads whatever was
 * typed at the moment of the click. The back button's listener gets only the activity.
 */
package com.velrerio.tailorsseamtress;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TextView;

import velrerio.tailorseamstress.R;

public class ClientRegisterActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_client_register);

		RadioGroup group = (RadioGroup) findViewById(R.id.sexGroup);
		TextView name = (TextView) findViewById(R.id.clientName);
		TextView telephone = (TextView) findViewById(R.id.clientTelephone);
		TextView age = (TextView) findViewById(R.id.clientAge);

		findViewById(R.id.registerButton).setOnClickListener(new RegisterFormListener(this, group, name, telephone, age));
		findViewById(R.id.backButton).setOnClickListener(new BackToMainListener(this));
	}

	/**
	 * The listeners are given this activity, which they can use as a Context.
	 */
	public Context getContext() {
		return this;
	}

}
