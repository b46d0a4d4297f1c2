/*
 * Defines the SQLite schema: a Clients table and two shirt-measure tables, each linked to a client
 * by ClientID with ON DELETE CASCADE. The package-private name constants are what MeasureDatabase
 * uses to build its inserts and queries. SQLiteOpenHelper calls onCreate when the database file
 * does not exist yet, and onUpgrade when the stored version is lower than DATABASE_VERSION.
 * Upgrading drops every table and builds them again, so all stored data is lost.
 */
package com.velrerio.tailorsseamtress;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MeasureDatabaseHelper extends SQLiteOpenHelper {

    //Database Version
    private static final int DATABASE_VERSION = 10;

    //Database Name
    private static final String DATABASE_NAME = "TailorDataBase";
    
    //TABLES
    
    // ClientsTable 
    static final String CLIENTSTABLE = "Clients";
    		// Columns Names
            private static final String KEY_ID = "_id";
            /**
             * Client column names are package-private so MeasureDatabase can use them in its
             * ContentValues.
             */
            static final String CLIENT_NAME = "ClientName";           
            static final String TELEPHONE = "Telephone";
            static final String AGE = "Age";
            static final String SEX = "Sex";
                   
    //Man's shirt Measures Table
    static final String MANSHIRTMEASURETABLE = "ManShirtMeasures";
    //Columns Names
    static final String ESPALDA = "REDEDORPECHO";
    static final String LARGOESPALDA = "LARGOESPALDA";
    static final String LARGOMANGA = "LARGOMANGA";
    static final String CONTORNOSISA = "CONTORNOSISA";
    static final String CONTORNOCUELLO = "CONTORNOCUELLO";
    static final String CONTORNOCADERA = "CONTORNOCADERA";
    static final String CONTORNOCINTURA = "CONTORNOCINTURA";
    static final String ESTATURA = "ESTATURA";
    /**
     * Both measure tables use this column name for their reference to Clients(_id).
     */
    static final String ClientID = "ClientID";
    
    //Woman's shirt Measures Table
    static final String WOMANSHIRTMEASURETABLE = "WomanShirtMeasures";
    //Columns Names
    static final String BUSTO = "BUSTO";  
    /**
     * Only the woman table has this column; its other columns reuse the man-table constants.
     */
    static final String ALTURACADERA = "ALTURACADERA";
    
  //Clients TABLE Create statements  
    private static final String CLIENTS_TABLE_CREATE =
    				"CREATE TABLE " + CLIENTSTABLE + 
    				" (" +
    				KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE, " +
    				CLIENT_NAME + " VARCHAR NOT NULL, " +    				
    				TELEPHONE + " VARCHAR(15) NOT NULL, " +
    				AGE + " INTEGER NOT NULL, " +
    				SEX + " INTEGER NOT NULL" +
    				")";
    
    
    //Man's Shirt Measure Table Create Statements
    private static final String MANSHIRTMEASURES_TABLE_CREATE =
    				"CREATE TABLE " + MANSHIRTMEASURETABLE + 
    				"("
			        + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE, " 
			        + ESPALDA + " REAL NOT NULL, "
			        + LARGOESPALDA + " REAL NOT NULL, "
			        + LARGOMANGA + " REAL NOT NULL, "
			        + CONTORNOSISA + " REAL NOT NULL, "
			        + CONTORNOCUELLO + " REAL NOT NULL, "
			        + CONTORNOCADERA + " REAL NOT NULL, "
			        + CONTORNOCINTURA + " REAL NOT NULL, "
			        + ESTATURA + " REAL NOT NULL, "
			        + ClientID + " INTEGER NOT NULL REFERENCES " + CLIENTSTABLE + "(" + KEY_ID + ")" + " ON DELETE CASCADE)";
    			
   //Woman's Shirt Measure Table Create Statements
    private static final String WOMANSHIRTMEASURES_TABLE_CREATE =
    				"CREATE TABLE " + WOMANSHIRTMEASURETABLE +    				
    				"("
			        + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE, " 
			        + BUSTO + " REAL NOT NULL, "
			        + ESTATURA + " REAL NOT NULL, "
			        + CONTORNOCINTURA + " REAL NOT NULL, "
			        + CONTORNOCADERA + " REAL NOT NULL, "
			        + ALTURACADERA + " REAL NOT NULL, "
			        + ClientID + " INTEGER NOT NULL REFERENCES " + CLIENTSTABLE + "(" + KEY_ID + ")" + " ON DELETE CASCADE)";
    

    public MeasureDatabaseHelper(Context context) {
        // The null factory gives default cursors; raising DATABASE_VERSION above the stored value
        // triggers onUpgrade on the next open.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);      
    }
    
    /**
     * Runs once, the first time the database is opened and no file exists; Clients is created
     * before the two tables that reference it.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // create tables
        db.execSQL(CLIENTS_TABLE_CREATE);
        db.execSQL(MANSHIRTMEASURES_TABLE_CREATE);
        db.execSQL(WOMANSHIRTMEASURES_TABLE_CREATE);
        
    }

    /**
     * For example, a device holding version 9 that opens with version 10 loses all clients and
     * measures here before onCreate rebuilds empty tables.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        Log.w(MeasureDatabaseHelper.class.getName(),
                "Upgrading database from version " + oldVersion + " to "
                        + newVersion + ", which will destroy all old data");
        db.execSQL("DROP TABLE IF EXISTS " + CLIENTSTABLE);
        // Also drops a Measures table, which the current schema no longer defines, so one left
        // from an earlier layout does not remain.
        db.execSQL("DROP TABLE IF EXISTS " + "Measures");
        db.execSQL("DROP TABLE IF EXISTS " + MANSHIRTMEASURETABLE);
        db.execSQL("DROP TABLE IF EXISTS " + WOMANSHIRTMEASURETABLE);

        // Create tables again
        onCreate(db);
    }

}
