/*
 * Dialog item handler for a woman client that completes the DrawActivity intent it was given and
 * starts it.
 */
package com.velrerio.tailorsseamtress;

import android.content.DialogInterface;
import android.content.Intent;

class PantsChoiceListener implements DialogInterface.OnClickListener {
    final ClientItemClickListener owner;
    private final Intent intent;
    private final int clientId;
    private final int clientIndex;

    PantsChoiceListener(ClientItemClickListener owner, Intent intent, int clientId, int clientIndex) {
        this.owner = owner;
        this.intent = intent;
        this.clientId = clientId;
        this.clientIndex = clientIndex;
    }

    public void onClick(DialogInterface dialog, int which) {
        // which is the index of the tapped item and becomes DrawActivity's option, where 0 draws
        // the shirt and anything else the pants.
        this.intent.putExtra("option", which);
        // The measures are looked up by client id, and DrawActivity casts them to MeasuresWoman
        // because sex is non-zero.
        this.intent.putExtra("object", this.owner.activity.garmentStore.loadWomanShirtMeasures(this.clientId));
        this.intent.putExtra("name", this.owner.activity.clients.get(this.clientIndex).getName());
        this.owner.activity.startActivity(this.intent);
    }
}
