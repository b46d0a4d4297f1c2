/*
 * Shows the information screen with two clickable links, one to a user manual and one to support.
 */
package com.velrerio.tailorsseamtress;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.widget.TextView;

import velrerio.tailorseamstress.R;

public class InformationActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_information);

		getWindow().getAttributes().gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;

		TextView tv = (TextView) findViewById(R.id.manual);
		String source = "<a href=\"https://manual.example/user-manual\">Manual de Usuario</a> ";
		// Html.fromHtml turns the anchor tag into a link span. Without the LinkMovementMethod set
		// next, the text would show but taps would not open the link.
		tv.setText(Html.fromHtml(source));
		tv.setMovementMethod(LinkMovementMethod.getInstance());

		TextView tv2 = (TextView) findViewById(R.id.soporte);
		String source2 = "<a href=\"https://support.example/help\">Soporte</a> ";
		tv2.setText(Html.fromHtml(source2));
		tv2.setMovementMethod(LinkMovementMethod.getInstance());
	}

}
