/*
 * Robolectric tests that check the generated R class against the app's packaged resources and
 * manifest. One test walks every nested resource-type class by reflection and checks that each id
 * maps back to its own type and name. The other checks the application attributes and a few
 * resource values. Both share the Application and its Resources from Robolectric's runtime.
 */
package com.cytetro.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void everyIdInRResolvesToItsResource() throws Exception {
    int count = 0;
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        int id = field.getInt(null);
        // A nested class's simple name must equal the resource type, so R.string fields must
        // resolve to "string".
        assertEquals(field.getName(), type.getSimpleName(), res.getResourceTypeName(id));
        // Dotted entry names become underscores in R fields, as Theme.App.SplashScreen becomes
        // Theme_App_SplashScreen.
        assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
        count++;
      }
    }
    // This counts fields across all nested classes, so adding or removing any resource changes it.
    assertEquals(55, count);
  }

  @Test
  public void appStartsFromItsManifestWithItsResources() throws Exception {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals(R.string.app_name, info.labelRes);
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
    assertEquals("Customer", app.getString(R.string.app_name));
    assertEquals(0xff023c69, res.getColor(R.color.colorPrimary, null));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    assertNotNull(res.getDrawable(R.drawable.splashscreen_logo, null));
    try (InputStream in = res.openRawResource(R.raw.keep)) {
      assertEquals("<resources/>\n", new String(in.readAllBytes()));
    }
    // This reads the attribute straight from the style resource, without applying the style to the
    // theme.
    TypedArray splash = res.newTheme().obtainStyledAttributes(
        null, new int[] {android.R.attr.windowSplashScreenBackground}, 0, R.style.Theme_App_SplashScreen);
    assertEquals(0xffffffff, splash.getColor(0, 0));
    splash.recycle();
  }
}
