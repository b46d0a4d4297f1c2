/*
 * Drives the client form and the measure screen. fillForm types into the fields and clicks
 * register. register follows the started intent into TakeMeasuresActivity, and enter submits one
 * value with the Enter key. The tests check trimming of input, the guide image shown before each
 * value, and the saved client and measures in entry order. They also check the refusal toasts for
 * bad form or measure input, and the back button.
 */
package com.velrerio.tailorsseamtress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import velrerio.tailorseamstress.R;

@RunWith(RobolectricTestRunner.class)
public class RegisterAndMeasuresTest {

    /**
     * A sexButton of 0 leaves the radio group unchecked, which is how the refusal cases leave sex
     * missing.
     */
    private static ClientRegisterActivity fillForm(String name, String tel, String age, int sexButton) {
        ClientRegisterActivity form = Robolectric.setupActivity(ClientRegisterActivity.class);
        ((EditText) form.findViewById(R.id.clientName)).setText(name);
        ((EditText) form.findViewById(R.id.clientTelephone)).setText(tel);
        ((EditText) form.findViewById(R.id.clientAge)).setText(age);
        if (sexButton != 0) {
            ((RadioGroup) form.findViewById(R.id.sexGroup)).check(sexButton);
        }
        form.findViewById(R.id.registerButton).performClick();
        return form;
    }

    private static TakeMeasuresActivity register(String name, int sexButton) {
        // The age " 34 " and, in one test, the name " Juan " carry spaces, and the checks that
        // follow expect them trimmed.
        Intent intent = shadowOf(fillForm(name, "5551234", " 34 ", sexButton)).getNextStartedActivity();
        assertEquals(TakeMeasuresActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(TakeMeasuresActivity.class, intent).setup().get();
    }

    private static void enter(TakeMeasuresActivity activity, String value) {
        activity.measureInput.setText(value);
        // Both the down and the up half of Enter are sent, as a real key press would send them;
        // the listener chooses which half it acts on.
        activity.measureInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        activity.measureInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    private static int shownImage(TakeMeasuresActivity activity) {
        // Gives the resource id the shown drawable was made from, to compare with the guide image
        // lists.
        return shadowOf(activity.measureImageView.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void manRegisteredAndMeasuredIsSavedInEntryOrder() {
        TakeMeasuresActivity measures = register(" Juan ", R.id.manButton);
        Intent sent = measures.getIntent();
        assertEquals("Juan", sent.getStringExtra("name"));
        assertEquals(34, sent.getIntExtra("age", -1));
        assertEquals("5551234", sent.getStringExtra("tel"));
        assertEquals(0, sent.getIntExtra("sex", -1));

        // 178.5 shows that a fractional value survives the round trip. Each image is checked
        // before its value is entered, so step i must show image i.
        float[] values = {97, 71, 58, 50, 44, 105, 93, 178.5f};
        for (int i = 0; i < values.length; i++) {
            assertEquals((int) TakeMeasuresActivity.manMeasureImages.get(i), shownImage(measures));
            enter(measures, String.valueOf(values[i]));
        }

        // After the eighth value the listener saves, shows "Guardado" and starts MainActivity.
        assertEquals("Guardado", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(measures).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MeasureDatabase store = new MeasureDatabase(measures);
        List<?> clients = store.loadClients();
        assertEquals(1, clients.size());
        Client client = (Client) clients.get(0);
        assertEquals("Juan", client.getName());
        assertEquals(0, client.getSex());
        // Measures are looked up by the client's row id and must read back in the order typed,
        // within 0.001.
        ManShirtMeasure saved = store.loadManShirtMeasures(client.getId());
        float[] read = {saved.getRededorPecho(), saved.getLargoEspalda(), saved.getLargoManga(), saved.getContornoSisa(),
                saved.getContornoCuello(), saved.getContornoCadera(), saved.getContornoCintura(), saved.getEstatura()};
        for (int i = 0; i < values.length; i++) {
            assertEquals(values[i], read[i], 0.001f);
        }
    }

    @Test
    public void womanRegisteredAndMeasuredIsSavedInEntryOrder() {
        TakeMeasuresActivity measures = register("Ana", R.id.womanButton);
        // Five values, one per woman guide image; 20.5 checks that a fraction is kept for the last
        // one.
        float[] values = {94, 165, 69, 110, 20.5f};
        for (int i = 0; i < values.length; i++) {
            assertEquals((int) TakeMeasuresActivity.womanMeasureImages.get(i), shownImage(measures));
            enter(measures, String.valueOf(values[i]));
        }

        assertEquals("Guardado", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(measures).getNextStartedActivity().getComponent().getClassName());

        MeasureDatabase store = new MeasureDatabase(measures);
        Client client = (Client) store.loadClients().get(0);
        assertEquals("Ana", client.getName());
        assertEquals(1, client.getSex());
        MeasuresWoman saved = store.loadWomanShirtMeasures(client.getId());
        float[] read = {saved.getBusto(), saved.getEstatura(), saved.getContornoCintura(), saved.getContornoCadera(), saved.getAlturaCadera()};
        for (int i = 0; i < values.length; i++) {
            assertEquals(values[i], read[i], 0.001f);
        }
    }

    @Test
    public void formRefusesBadInputWithItsToast() {
        Object[][] cases = {
                {"", "5551234", "30", R.id.manButton, "Llene todos los campos"},
                {"Juan", "  ", "30", R.id.manButton, "Llene todos los campos"},
                {"Juan", "5551234", "", R.id.manButton, "Llene todos los campos"},
                {"Juan", "5551234", "30", 0, "Llene todos los campos"},
                {"Juan", "5551234", "0", R.id.manButton, "Verifique la Edad"},
                {"Juan", "5551234", "120", R.id.womanButton, "Verifique la Edad"},
                {"Juan", "5551234", "treinta", R.id.manButton, "Comprobar Edad"},
        };
        for (Object[] c : cases) {
            // The toast record is reset so that the latest toast can only come from this case.
            ShadowToast.reset();
            ClientRegisterActivity form = fillForm((String) c[0], (String) c[1], (String) c[2], (Integer) c[3]);
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(form).getNextStartedActivity());
        }
    }

    @Test
    public void blankOrUnparsableMeasureIsRefused() {
        // After one good value, a blank entry and "3,5", written with a comma, must each be
        // refused with their own toast.
        TakeMeasuresActivity measures = register("Juan", R.id.manButton);
        enter(measures, "97");

        enter(measures, "   ");
        assertEquals("Introduzca una Medida", ShadowToast.getTextOfLatestToast());
        enter(measures, "3,5");
        assertEquals("Compruebe la Medida", ShadowToast.getTextOfLatestToast());

        // Neither refusal stores a value or moves on: one measure is kept, the index stays 1, the
        // second guide image stays shown and no activity starts.
        assertEquals(1, measures.measures.size());
        assertEquals(1, measures.measureIndex);
        assertEquals((int) TakeMeasuresActivity.manMeasureImages.get(1), shownImage(measures));
        assertNull(shadowOf(measures).getNextStartedActivity());
    }

    @Test
    public void backButtonReturnsToMain() {
        ClientRegisterActivity form = Robolectric.setupActivity(ClientRegisterActivity.class);
        form.findViewById(R.id.backButton).performClick();
        Intent back = shadowOf(form).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // Only the clear-top bit is checked; other flags may also be set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
