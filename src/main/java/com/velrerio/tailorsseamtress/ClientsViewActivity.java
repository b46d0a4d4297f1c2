/*
 * Loads every stored client from MeasureDatabase once, in onCreate, and lists their names; the
 * item click listener is given this activity. Names are built from clients in the same order, so
 * row i of the list is clients.get(i).
 */
package com.velrerio.tailorsseamtress;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import velrerio.tailorseamstress.R;

/**
 * Lists the stored clients by name; a tap offers the garments for the client's sex. An option's
 * index is DrawActivity's "option": 0 = shirt, 1 = pants.
 */
public class ClientsViewActivity extends Activity {

	/**
	 * Each array has two entries, and the index picked is the garment option, so the second entry
	 * is pants for both sexes; the test compares the dialog items to these arrays.
	 */
	final String[] manOptions = {"Camisa", "Pantalón"};
	final String[] womanOptions = {"Blusa", "Pantalón"};
	MeasureDatabase garmentStore;
	List<Client> clients;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clients_view);

		garmentStore = new MeasureDatabase(this);
		clients = garmentStore.loadClients();

		List<String> names = new ArrayList<String>();
		for (Client client : clients) {
			names.add(client.getName());
		}
		ListView clientList = (ListView) findViewById(R.id.clientList);
		clientList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		clientList.setOnItemClickListener(new ClientItemClickListener(this));
	}

	public Context getContext() {
		return this;
	}

}
