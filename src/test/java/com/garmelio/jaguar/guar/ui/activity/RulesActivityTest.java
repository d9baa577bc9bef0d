package com.garmelio.jaguar.guar.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cydato.condition.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.garmelio.jaguar.guar.AppTestRunner;

@RunWith(AppTestRunner.class)
public class RulesActivityTest {
    @Test
    public void closeButtonFinishesTheRulesPage() {
        RulesActivity activity = Robolectric.buildActivity(RulesActivity.class).setup().get();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.iv_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
