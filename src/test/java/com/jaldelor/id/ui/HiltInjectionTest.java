package com.jaldelor.id.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.jaldelor.id.ui.mainPage.credential.DeeplinkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The checked-in Hilt pieces inject without the Hilt Gradle plugin: MyApplication through
 * Hilt_MyApplication, and an activity through its Hilt_ base.
 */
@RunWith(RobolectricTestRunner.class)
public class HiltInjectionTest {
  @Test
  public void applicationAndActivityAreInjected() {
    MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
    assertNotNull(app.userPreferences);

    // DeeplinkActivity saves the deep-link flag through its injected preferences in onCreate.
    DeeplinkActivity activity = Robolectric.buildActivity(DeeplinkActivity.class).create().get();
    assertNotNull(activity.userPreferences);
    assertTrue(activity.userPreferences.isDeepLink(activity));
  }
}
