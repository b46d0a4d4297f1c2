/*
 * Validates the client register form and, when it passes, opens TakeMeasuresActivity with the
 * client's name, age, phone and sex. Blank fields or no checked radio button show one message, and
 * an age outside 1 to 119 shows another. The phone is passed on as trimmed text.
 */
package com.velrerio.tailorsseamtress;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

class RegisterFormListener implements View.OnClickListener {
    final ClientRegisterActivity activity;
    private final RadioGroup group;
    private final TextView nameView;
    private final TextView telView;
    private final TextView ageView;

    RegisterFormListener(ClientRegisterActivity activity, RadioGroup group, TextView nameView, TextView telView, TextView ageView) {
        this.activity = activity;
        this.group = group;
        this.nameView = nameView;
        this.telView = telView;
        this.ageView = ageView;
    }

    public void onClick(View view) {
        int checkedId = this.group.getCheckedRadioButtonId();
        // Every field must be non-blank after trimming and a radio button must be checked.
        // getCheckedRadioButtonId returns View.NO_ID when none is checked.
        if ((this.nameView.getText().toString().trim().equals("")) || (this.nameView.getText().toString().trim().equals(null)) || (this.telView.getText().toString().trim().equals("")) || (this.telView.getText().toString().trim().equals(null)) || (this.ageView.getText().toString().trim().equals("")) || (this.ageView.getText().toString().trim().equals(null)) || (checkedId == View.NO_ID)) {
            Toast.makeText(this.activity.getContext(), "Llene todos los campos", Toast.LENGTH_SHORT).show();
        } else {
            try {
                String tmpPhone = this.telView.getText().toString().trim();
                try {
                    // parseInt throws on non-digit text and on values beyond int range. The catch
                    // below turns that, and any other exception in this block, into the age
                    // message.
                    int tmpAge = Integer.parseInt(this.ageView.getText().toString().trim());
                    // Accepted ages are 1 to 119: 0 and 120 fail, while 1 and 119 pass.
                    if ((tmpAge <= 0) || (tmpAge >= 120)) {
                        Toast.makeText(this.activity.getContext(), "Verifique la Edad", Toast.LENGTH_SHORT).show();
                    } else {
                        // The group's checked id is the id of the chosen RadioButton, and that
                        // button's label decides the sex.
                        RadioButton radioButton = (RadioButton) this.activity.findViewById(checkedId);
                        Intent intent = new Intent(this.activity, TakeMeasuresActivity.class);
                        intent.putExtra("name", this.nameView.getText().toString().trim());
                        // This parses the same trimmed text again, so it equals the tmpAge just
                        // checked.
                        intent.putExtra("age", Integer.parseInt(this.ageView.getText().toString().trim()));
                        intent.putExtra("tel", tmpPhone);
                        // A label of exactly Hombre gives sex 0, which DrawActivity treats as a
                        // man; every other label gives 1.
                        if (radioButton.getText().toString().equals("Hombre")) {
                            intent.putExtra("sex", 0);
                            this.activity.startActivity(intent);
                        } else {
                            intent.putExtra("sex", 1);
                            this.activity.startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(this.activity.getContext(), "Comprobar Edad", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Toast.makeText(this.activity.getContext(), "Comprobar Teléfono", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
