/*
 * Seeds the database with one man and one woman, then opens the client list. It checks that a tap
 * offers the garments for that client's sex. It also checks that picking one starts DrawActivity
 * with the client's sex, name, option and stored measures. choose drives one tap-and-pick and
 * returns the started intent for the caller to check.
 */
package com.velrerio.tailorsseamtress;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import velrerio.tailorseamstress.R;

@RunWith(RobolectricTestRunner.class)
public class ClientsViewTest {

    /**
     * position serves as both the row tapped and its adapter id. The dialog must offer exactly the
     * given array, and the picked index must arrive as the "option" extra.
     */
    private static Intent choose(ClientsViewActivity activity, int position, int option, CharSequence[] offered) {
        ListView list = (ListView) activity.findViewById(R.id.clientList);
        list.performItemClick(list.getChildAt(position), position, list.getAdapter().getItemId(position));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertArrayEquals(offered, shadowOf(dialog).getItems());
        shadowOf(dialog).clickOnItem(option);
        Intent draw = shadowOf(activity).getNextStartedActivity();
        assertEquals(DrawActivity.class.getName(), draw.getComponent().getClassName());
        assertEquals(option, draw.getIntExtra("option", -1));
        return draw;
    }

    @Test
    public void tappedClientOpensTheChosenGarmentWithStoredMeasures() {
        MeasureDatabase store = new MeasureDatabase(RuntimeEnvironment.getApplication());
        // saveClient returns the new row id, which ties the measures saved next to this client.
        // The sex argument is 0 for Pedro and 1 for Lucía.
        int pedro = (int) store.saveClient("Pedro", "5550001", 40, 0);
        store.saveManShirtMeasures(97, 71, 58, 50, 44, 105, 93, 178, pedro);
        int lucia = (int) store.saveClient("Lucía", "5550002", 30, 1);
        store.saveWomanShirtMeasures(94, 165, 69, 110, 20, lucia);

        ClientsViewActivity activity = Robolectric.setupActivity(ClientsViewActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.clientList);
        // Names appear in the order they were saved, so Pedro is row 0 and Lucía row 1.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Pedro", list.getAdapter().getItem(0));
        assertEquals("Lucía", list.getAdapter().getItem(1));

        // Row 0 with option 1 is Pedro's pants. The first, eighth and sixth values given to
        // saveManShirtMeasures come back from the matching getters.
        Intent man = choose(activity, 0, 1, activity.manOptions);
        assertEquals(0, man.getIntExtra("sex", -1));
        assertEquals("Pedro", man.getStringExtra("name"));
        ManShirtMeasure his = (ManShirtMeasure) man.getSerializableExtra("object");
        assertEquals(97f, his.getRededorPecho(), 0f);
        assertEquals(178f, his.getEstatura(), 0f);
        assertEquals(105f, his.getContornoCadera(), 0f);

        // Row 1 with option 0 is Lucía's blouse, with the first and fifth woman measures read
        // back.
        Intent woman = choose(activity, 1, 0, activity.womanOptions);
        assertEquals(1, woman.getIntExtra("sex", -1));
        assertEquals("Lucía", woman.getStringExtra("name"));
        MeasuresWoman hers = (MeasuresWoman) woman.getSerializableExtra("object");
        assertEquals(94f, hers.getBusto(), 0f);
        assertEquals(20f, hers.getAlturaCadera(), 0f);
    }
}
