package com.velrerio.tailorsseamtress;

import android.content.DialogInterface;
import android.content.Intent;

class ShirtChoiceListener implements DialogInterface.OnClickListener {
    final ClientItemClickListener owner;
    private final Intent intent;
    private final int clientId;
    private final int clientIndex;

    ShirtChoiceListener(ClientItemClickListener owner, Intent intent, int clientId, int clientIndex) {
        this.owner = owner;
        this.intent = intent;
        this.clientId = clientId;
        this.clientIndex = clientIndex;
    }

    /**
     * which is the tapped item's index and becomes DrawActivity's "option", where 0 means shirt.
     * The man's measures are looked up by the client id.
     */
    public void onClick(DialogInterface dialog, int which) {
        this.intent.putExtra("option", which);
        this.intent.putExtra("object", this.owner.activity.garmentStore.loadManShirtMeasures(this.clientId));
        this.intent.putExtra("name", this.owner.activity.clients.get(this.clientIndex).getName());
        this.owner.activity.startActivity(this.intent);
    }
}
