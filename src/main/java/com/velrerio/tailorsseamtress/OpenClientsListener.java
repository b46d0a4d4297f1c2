/*
 * Click handler on the main screen that opens ClientsViewActivity, using MainActivity as both the
 * intent context and the launcher.
 */
package com.velrerio.tailorsseamtress;

import android.content.Intent;
import android.view.View;

class OpenClientsListener implements View.OnClickListener {
    final MainActivity activity;

    OpenClientsListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent registerClient = new Intent(this.activity.getContext(), ClientsViewActivity.class);
        this.activity.startActivity(registerClient);
    }
}
