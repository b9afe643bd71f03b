/*
 * Checks ViewClickListener with three delegates, each paired with an action number: 1 clears a
 * text field, 2 opens and closes an autocomplete dropdown, and 3 toggles password masking. Each
 * case calls onClick directly on real Android views and checks the field and icon state
 * afterwards.
 */
package app.listeners;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import textfield.ClearTextDelegate;
import textfield.PasswordToggleDelegate;
import textfield.TextInputHolder;

/**
 * Robolectric supplies the real EditText, CheckBox and AutoCompleteTextView behaviour that the
 * assertions read.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewClickListenerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void clearIconEmptiesTheField() {
        EditText field = new EditText(context);
        field.setText("abc");
        View icon = new View(context);
        // Clearing empties the field and hides the clear icon.
        new ViewClickListener(new ClearTextDelegate(field, icon), 1).onClick(icon);
        assertEquals("", field.getText().toString());
        assertEquals(View.GONE, icon.getVisibility());
        // Without a field the click does nothing, not even an icon refresh.
        View idle = new View(context);
        new ViewClickListener(new ClearTextDelegate(null, idle), 1).onClick(idle);
        assertEquals(View.VISIBLE, idle.getVisibility());
    }

    @Test
    public void dropdownIconOpensAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AutoCompleteTextView field = new AutoCompleteTextView(activity);
        field.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"a", "b"}));
        activity.setContentView(field);
        ViewClickListener click = new ViewClickListener(new TextInputHolder(field, field), 2);
        // The first click shows the popup from the two-entry adapter and the second hides it; the
        // activity has to host the field for the popup to appear.
        click.onClick(field);
        assertTrue(field.isPopupShowing());
        click.onClick(field);
        assertFalse(field.isPopupShowing());
        // With a null field the click must return without throwing.
        new ViewClickListener(new TextInputHolder(null, field), 2).onClick(field);
    }

    @Test
    public void passwordToggleKeepsTheCursor() {
        EditText field = new EditText(context);
        field.setText("secret");
        field.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // The cursor sits at 3; both toggles must keep it there while the masking is removed and
        // restored.
        field.setSelection(3);
        CheckBox icon = new CheckBox(context);
        ViewClickListener toggle = new ViewClickListener(new PasswordToggleDelegate(field, icon), 3);
        // Unmasking sets the transformation to null and checks the icon; the second toggle
        // reverses both.
        toggle.onClick(icon);
        assertNull(field.getTransformationMethod());
        assertEquals(3, field.getSelectionEnd());
        assertTrue(icon.isChecked());
        toggle.onClick(icon);
        assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(3, field.getSelectionEnd());
        assertFalse(icon.isChecked());
    }
}
