/*
 * Collects a woman's shirt measurements one Enter press at a time on TakeMeasuresActivity's input
 * field. Each accepted value is appended to the activity's measures list, measureIndex advances,
 * and the next picture from womanMeasureImages is shown. When every picture has been answered, it
 * stores the client and the five measures through MeasureDatabase and returns to MainActivity. The
 * activity's measures, measureIndex, measureInput and measureImageView are shared state; the
 * listener reads and changes them directly.
 */
package com.velrerio.tailorsseamtress;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

class ManMeasureKeyListener implements View.OnKeyListener{
    final TakeMeasuresActivity measuresActivity;
    private final String clientName;
    private final String telephone;
    private final int age;
    private final int sex;

    ManMeasureKeyListener(TakeMeasuresActivity measuresActivity, String clientName, String telephone ,int age, int sex) {
        this.measuresActivity = measuresActivity;
        this.clientName = clientName;
        this.telephone = telephone;
        this.age = age;
        this.sex = sex;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of Enter is handled; returning false for every other key and action
        // lets the field keep its normal typing behaviour.
        if(event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }

        // Blank or whitespace-only input is rejected before parsing, so nothing is added and
        // measureIndex does not move.
        if(this.measuresActivity.measureInput.getText().toString().trim().equals("") || (this.measuresActivity.measureInput.getText().toString().trim().equals(null))) {
            Toast.makeText(this.measuresActivity.getActivityContext(), "Introduzca una Medida", Toast.LENGTH_SHORT).show();
            return false;
        }

        try {
            // parseFloat runs before the increment, so text that is not a number throws into the
            // catch with the list and index unchanged.
            this.measuresActivity.measures.add(Float.parseFloat(this.measuresActivity.measureInput.getText().toString()));
            this.measuresActivity.measureIndex++;
            // For example, if manMeasureImages holds 8 pictures, the 8th accepted value makes
            // measureIndex 8 and the save branch runs; the save reads measures 0 to 7, so the list
            // needs at least eight entries.
            if(this.measuresActivity.measureIndex < TakeMeasuresActivity.manMeasureImages.size()) {
                this.measuresActivity.measureImageView.setImageResource(TakeMeasuresActivity.manMeasureImages.get(this.measuresActivity.measureIndex));
                this.measuresActivity.measureInput.setText("");
            }
            else {
                MeasureDatabase measuredb = new MeasureDatabase(this.measuresActivity);

                // The client row is inserted first because its returned _id becomes the ClientID
                // of the measures row; SQLiteDatabase.insert returns -1 if the insert fails.
                long clientId = measuredb.saveClient(this.clientName, this.telephone, age, this.sex);
                measuredb.saveManShirtMeasures(this.measuresActivity.measures.get(0),
                        this.measuresActivity.measures.get(1),
                        this.measuresActivity.measures.get(2),
                        this.measuresActivity.measures.get(3),
                        this.measuresActivity.measures.get(4),
                        this.measuresActivity.measures.get(5),
                        this.measuresActivity.measures.get(6),
                        this.measuresActivity.measures.get(7), (int)clientId);

                Toast.makeText(this.measuresActivity, "Guardado", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(this.measuresActivity.getActivityContext(), MainActivity.class);
                // With CLEAR_TOP, an existing MainActivity in the task is brought forward and the
                // activities above it, this one included, are removed.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.measuresActivity.startActivity(intent);

            }
        }
        catch(Exception e) {
            // Any exception lands here, including database errors in the save branch, and the key
            // is still reported as consumed.
            Toast.makeText(this.measuresActivity.getActivityContext(), "Compruebe la Medida", Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}
