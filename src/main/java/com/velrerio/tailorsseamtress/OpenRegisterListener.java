/*
 * Click handler on the main screen that opens ClientRegisterActivity, the form that
 * RegisterFormListener checks.
 */
package com.velrerio.tailorsseamtress;

import android.content.Intent;
import android.view.View;

class OpenRegisterListener implements View.OnClickListener {
    final MainActivity activity;

    OpenRegisterListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent().setClass(this.activity.getContext(), ClientRegisterActivity.class);
        this.activity.startActivity(intent);
    }
}
