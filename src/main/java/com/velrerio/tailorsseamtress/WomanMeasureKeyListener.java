/*
 * Handles the Enter key for a woman's measurements in TakeMeasuresActivity, in the same way
 * ManMeasureKeyListener handles a man's. It uses womanMeasureImages to set the number of steps.
 * After the last picture it saves the client, then a five-value woman's shirt row linked to that
 * client, and goes back to MainActivity.
 */
package com.velrerio.tailorsseamtress;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

class WomanMeasureKeyListener implements View.OnKeyListener{
    final TakeMeasuresActivity measuresActivity;
    private final String clientName;
    private final String telephone;
    private final int age;
    private final int sex;

    WomanMeasureKeyListener(TakeMeasuresActivity measuresActivity, String clientName, String telephone ,int age, int sex) {
        this.measuresActivity = measuresActivity;
        this.clientName = clientName;
        this.telephone = telephone;
        this.age = age;
        this.sex = sex;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Any key or action other than the key-down of Enter returns false and is left to the
        // field's default handling.
        if(event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_ENTER)
            return false;

        // An empty trimmed entry shows a prompt and returns false without recording anything.
        if(this.measuresActivity.measureInput.getText().toString().trim().equals("") || (this.measuresActivity.measureInput.getText().toString().trim().equals(null))) {
            Toast.makeText(this.measuresActivity.getActivityContext(), "Introduzca una Medida", Toast.LENGTH_SHORT).show();
            return false;
        }

        try {
            // A failed parse throws before measureIndex changes, so the same picture stays on
            // screen for another try.
            this.measuresActivity.measures.add(Float.parseFloat(this.measuresActivity.measureInput.getText().toString()));
            this.measuresActivity.measureIndex++;
            // For example, with 5 pictures the 5th accepted value makes measureIndex 5, equal to
            // the size, so the save branch runs using measures 0 to 4.
            if(this.measuresActivity.measureIndex < TakeMeasuresActivity.womanMeasureImages.size()) {
                this.measuresActivity.measureImageView.setImageResource(TakeMeasuresActivity.womanMeasureImages.get(this.measuresActivity.measureIndex));
                this.measuresActivity.measureInput.setText("");
            }
            else {
                MeasureDatabase measuredb = new MeasureDatabase(this.measuresActivity);
                // The client is saved first so its new _id, cast to int, can be the measures row's
                // ClientID.
                long clientID = measuredb.saveClient(this.clientName,this.telephone,age,this.sex);
                measuredb.saveWomanShirtMeasures(this.measuresActivity.measures.get(0),
                        this.measuresActivity.measures.get(1),
                        this.measuresActivity.measures.get(2),
                        this.measuresActivity.measures.get(3),
                        this.measuresActivity.measures.get(4), (int)clientID);

                Toast.makeText(this.measuresActivity, "Guardado", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(this.measuresActivity.getActivityContext(), MainActivity.class);
                // CLEAR_TOP brings an existing MainActivity forward and removes the activities
                // stacked above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.measuresActivity.startActivity(intent);
            }
        }
        catch(Exception e) {
            // Parse failures and any error from the save branch end here; the event is still
            // consumed.
            Toast.makeText(this.measuresActivity.getActivityContext(), "Compruebe la Medida", Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}
