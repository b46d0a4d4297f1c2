/*
 * Handles a tap on a client row by offering a garment choice dialog and preparing the intent that
 * opens DrawActivity. The intent gets the client's sex here. The dialog's listener adds the chosen
 * option, the measures and the name, then starts the intent.
 */
package com.velrerio.tailorsseamtress;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ClientItemClickListener implements AdapterView.OnItemClickListener {
    final ClientsViewActivity activity;

    ClientItemClickListener(ClientsViewActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes activity.clients directly, so the list on screen must be in the same
        // order as that list.
        int clientId = this.activity.clients.get(position).getId();
        // One intent is built per tap and handed to the dialog listener, which fills in the
        // remaining extras.
        Intent sendInfo = new Intent().setClass(this.activity.getContext(), DrawActivity.class);
        sendInfo.putExtra("sex", (activity.clients.get(position)).getSex());
        // Sex 0 offers manOptions and reads the man's measures; any other value offers
        // womanOptions and reads the woman's. The client id is passed on for the lookup.
        if (activity.clients.get(position).getSex() == 0) {
            AlertDialog.Builder garmentOptions = new AlertDialog.Builder(this.activity);
            garmentOptions.setTitle("Seleccione una prenda");
            garmentOptions.setItems(this.activity.manOptions, new ShirtChoiceListener(this, sendInfo, clientId, position));
            AlertDialog dialog = garmentOptions.create();
            dialog.show();
        } else {
            AlertDialog.Builder garmentOptions = new AlertDialog.Builder(this.activity);
            garmentOptions.setTitle("Seleccione una prenda");
            garmentOptions.setItems(this.activity.womanOptions, new PantsChoiceListener(this, sendInfo, clientId, position));
            AlertDialog dialog = garmentOptions.create();
            dialog.show();
        }
    }
}
