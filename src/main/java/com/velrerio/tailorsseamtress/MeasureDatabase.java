/*
 * Reads and writes clients and their shirt measures in the SQLite database that
 * MeasureDatabaseHelper defines. Each method opens the database from the helper, runs a single
 * insert or query, and closes it before returning. The save methods return the new row id, and a
 * client's id links that client to its measures rows. The load methods map cursor columns by
 * position into ManShirtMeasure, MeasuresWoman or Client objects.
 */
package com.velrerio.tailorsseamtress;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class MeasureDatabase {
	
	/**
	 * Set only by the load methods, each of which closes it before returning; the save methods use
	 * a local handle instead.
	 */
	private SQLiteDatabase database;
	private MeasureDatabaseHelper helper;
	
	public 	MeasureDatabase(Context context){
		helper = new MeasureDatabaseHelper(context);
	}
	
	
	/* Methods For Man Shirt Measures */
	
	public long saveManShirtMeasures(double espalda, double largoespalda, double largomanga, double contornosisa, double contornocuello, double contornocadera, double contornocintura, double estatura, int forClientID ){
		
		// A writable handle is opened on every call and closed after the insert, so no connection
		// is kept between calls.
		SQLiteDatabase db = helper.getWritableDatabase();
	    ContentValues values = new ContentValues();
	    
	   
        // The ESPALDA constant names the column REDEDORPECHO, so this value is stored and read
        // back under that name.
        values.put(MeasureDatabaseHelper.ESPALDA, espalda);
        values.put(MeasureDatabaseHelper.LARGOESPALDA, largoespalda);
        values.put(MeasureDatabaseHelper.LARGOMANGA, largomanga);
        values.put(MeasureDatabaseHelper.CONTORNOSISA, contornosisa);
        values.put(MeasureDatabaseHelper.CONTORNOCUELLO, contornocuello);
        values.put(MeasureDatabaseHelper.CONTORNOCADERA, contornocadera);
        values.put(MeasureDatabaseHelper.CONTORNOCINTURA, contornocintura);
        values.put(MeasureDatabaseHelper.ESTATURA, estatura);
        // ClientID is NOT NULL and refers to a Clients _id, so pass the id that saveClient
        // returned.
        values.put(MeasureDatabaseHelper.ClientID, forClientID);
		
		// insert reports failure, such as a NOT NULL violation, by returning -1 rather than
		// throwing.
		long  guardado = db.insert(MeasureDatabaseHelper.MANSHIRTMEASURETABLE, null, values);
		
		db.close();
		
		return guardado;
	}
	
	/* Methods For Woman Shirt Measures */
	
	public long saveWomanShirtMeasures(double busto, double estaturaW, double contornocinturaW, double contornoCaderaW, double alturacaderaW, int forClientID ){
		
		SQLiteDatabase db = helper.getWritableDatabase();
	    ContentValues values = new ContentValues();
	    
	   
        values.put(MeasureDatabaseHelper.BUSTO, busto);
        // The woman table reuses the ESTATURA, CONTORNOCINTURA and CONTORNOCADERA column names
        // with the man table.
        values.put(MeasureDatabaseHelper.ESTATURA, estaturaW);
        values.put(MeasureDatabaseHelper.CONTORNOCINTURA, contornocinturaW);
        values.put(MeasureDatabaseHelper.CONTORNOCADERA, contornoCaderaW);
        values.put(MeasureDatabaseHelper.ALTURACADERA, alturacaderaW);
        values.put(MeasureDatabaseHelper.ClientID, forClientID);
		
		long  guardado = db.insert(MeasureDatabaseHelper.WOMANSHIRTMEASURETABLE, null, values);
		
		db.close();
		
		return guardado;
	}
	
	
	/* Methods For ClIENT*/	
	    
	public long saveClient(String clientname,String phone,int age, int sex){
		
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(MeasureDatabaseHelper.CLIENT_NAME, clientname);
		values.put(MeasureDatabaseHelper.TELEPHONE, phone);
		values.put(MeasureDatabaseHelper.AGE, age);
		values.put(MeasureDatabaseHelper.SEX, sex);
		
		// The returned _id is what the key listeners cast to int and pass as forClientID.
		long saveclient = db.insert(MeasureDatabaseHelper.CLIENTSTABLE, null, values);
		db.close();
		
		
		return saveclient;
		
	}
	
	/* Methods to Load Man Shirt Measures */
	
	public ManShirtMeasure loadManShirtMeasures(int idClient){
			// If no row matches idClient, this default-constructed object is returned unchanged.
			ManShirtMeasure manShirtMeasures = new ManShirtMeasure();			
		 
			// Column 0 is _id and is not used; indices 1 to 8 follow this select order. idClient
			// is an int, so it is concatenated straight into the SQL.
			String ManShirtMeasureQuery = "SELECT " +
				" ManShirtMeasures._id, " +
				"ManShirtMeasures.REDEDORPECHO, " +
				"ManShirtMeasures.LARGOESPALDA, " +
				"ManShirtMeasures.LARGOMANGA, " +
				"ManShirtMeasures.CONTORNOSISA,  " +				
				"ManShirtMeasures.CONTORNOCUELLO, " +
				"ManShirtMeasures.CONTORNOCADERA, " +
				"ManShirtMeasures.CONTORNOCINTURA, " +				
				"ManShirtMeasures.ESTATURA" +
				" FROM " + MeasureDatabaseHelper.MANSHIRTMEASURETABLE +
				" WHERE ManShirtMeasures.ClientID = " + idClient;
			
			database = helper.getReadableDatabase();
			
			Cursor c = database.rawQuery(ManShirtMeasureQuery, null);
				if (c.moveToFirst()){
					do{
						// Each row overwrites the previous object, so if a client has several rows
						// the last one read is returned. REAL values are read with getFloat.
						manShirtMeasures = new ManShirtMeasure(c.getFloat(1), c.getFloat(2), c.getFloat(3), c.getFloat(4), c.getFloat(5), c.getFloat(6), c.getFloat(7), c.getFloat(8));													
						
					}while(c.moveToNext());
				}
				c.close();
				database.close();
		return manShirtMeasures;		
	}
	
	/* Methods to Load Woman Shirt Measures */
	public MeasuresWoman loadWomanShirtMeasures(int idClient){
		// As with the man's load, this empty object is returned when the client has no row.
		MeasuresWoman womanShirtMeasures = new MeasuresWoman();
	
	 
		String WomanShirtMeasureQuery = "SELECT " +
			" WomanShirtMeasures._id, " +
			"WomanShirtMeasures.BUSTO, " +
			"WomanShirtMeasures.ESTATURA, " +
			"WomanShirtMeasures.CONTORNOCINTURA, " +
			"WomanShirtMeasures.CONTORNOCADERA,  " +				
			"WomanShirtMeasures.ALTURACADERA" +			
			" FROM " + MeasureDatabaseHelper.WOMANSHIRTMEASURETABLE +
			" WHERE WomanShirtMeasures.ClientID = " + idClient;
		
		database = helper.getReadableDatabase();
		
		Cursor c = database.rawQuery(WomanShirtMeasureQuery, null);
			if (c.moveToFirst()){
				do{
					// Indices 1 to 5 follow the select order: BUSTO, ESTATURA, CONTORNOCINTURA,
					// CONTORNOCADERA, ALTURACADERA.
					womanShirtMeasures = new MeasuresWoman(c.getFloat(1), c.getFloat(2), c.getFloat(3), c.getFloat(4), c.getFloat(5));	
									
			  }while(c.moveToNext());
				
			}
			c.close();
			database.close();
	return womanShirtMeasures;		
}
	
	/* Method to load the clients */
	

	
	 public List<Client> loadClients() {
		   
		  
		    List<Client> list = new ArrayList<Client>();
		 
		    database = helper.getReadableDatabase();
		 
		    // SELECT * depends on the column order in the create statement: _id, ClientName,
		    // Telephone, Age, Sex. That order matches getInt(0), getString(1), getString(2),
		    // getInt(3) and getInt(4).
		    Cursor c = database.rawQuery("SELECT * FROM " + MeasureDatabaseHelper.CLIENTSTABLE, null);
		    if (c.moveToFirst()) {
		        do {
		        	list.add(new Client(c.getInt(0),c.getString(1), c.getString(2), c.getInt(3), c.getInt(4)));
		            
		            
		        } while (c.moveToNext());
		    }
		    c.close();
		    database.close();
		 
		    // Empty, not null, when the table has no clients.
		    return list;
		}
	
	
	
	
	
}
