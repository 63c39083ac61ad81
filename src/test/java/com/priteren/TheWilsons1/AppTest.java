/*
 * Builds the APK with aapt, then checks that its badging matches BuildConfig's id and versions,
 * and that every R field appears in the resource dump.
 */
package com.priteren.TheWilsons1;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import org.junit.Test;

public class AppTest {
  /**
   * The dump runs only if packaging succeeds, because of the &&; otherwise the output is empty and
   * the assertions fail. Only stdout is read.
   */
  private static String dump(String what) throws Exception {
    return new String(new ProcessBuilder("sh", "-c", "aapt package -f -M src/main/AndroidManifest.xml -S src/main/res"
        + " -I /usr/share/android-framework-res/framework-res.apk -F target/app.apk && aapt dump " + what + " target/app.apk")
        .start().getInputStream().readAllBytes());
  }

  @Test
  public void apkMatchesBuildConfig() throws Exception {
    String expected = "package: name='" + BuildConfig.APPLICATION_ID + "' versionCode='" + BuildConfig.VERSION_CODE
        + "' versionName='" + BuildConfig.VERSION_NAME + "'";
    assertTrue(expected, dump("badging").contains(expected));
  }

  @Test
  public void apkHoldsEveryResourceOfR() throws Exception {
    // R field names use underscores where resource names have dots, so "Theme.App" must become
    // "Theme_App" to match.
    String resources = dump("resources").replace('.', '_');
    for (Class<?> type : R.class.getClasses()) {
      for (Field field : type.getFields()) {
        // The colons on both sides stop a prefix from matching, so ":string/app:" does not match
        // "app_name".
        String name = ":" + type.getSimpleName() + "/" + field.getName() + ":";
        assertTrue(name, resources.contains(name));
      }
    }
  }
}
