/*
 * Click handler that sends the user from the client register screen back to MainActivity.
 */
package com.velrerio.tailorsseamtress;

import android.content.Intent;
import android.view.View;

class BackToMainListener implements View.OnClickListener {
    final ClientRegisterActivity activity;

    BackToMainListener(ClientRegisterActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.activity.getContext(), MainActivity.class);
        // CLEAR_TOP closes the activities above an existing MainActivity instead of stacking a new
        // copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(intent);
    }
}
