/*
 * Tests BuildCompat's version checks under Robolectric. ShadowBuild changes the version codename,
 * and reflection sets SDK_INT. isCodenameAtLeast compares preview codenames without regard to case
 * and gives false for the release codename "REL". isAtLeastAndroidS holds at the runner's SDK
 * level, and at SDK 30 only with the codename "S".
 */
package os.buildcompat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BuildCompatTest {

    @Test
    public void versionChecks() {
        // Holds at the runner's SDK level before any codename is changed.
        assertTrue(BuildCompat.INSTANCE.isAtLeastAndroidS());
        ShadowBuild.setVersionCodename("REL");
        assertFalse(BuildCompat.INSTANCE.isCodenameAtLeast("S"));
    }

    @Test
    public void previewCodenamesCompare() {
        ShadowBuild.setVersionCodename("Tiramisu");
        // Lower-case "s" passes against "Tiramisu", so case does not matter.
        assertTrue(BuildCompat.INSTANCE.isCodenameAtLeast("s"));
        assertFalse(BuildCompat.INSTANCE.isCodenameAtLeast("UpsideDownCake"));
        ShadowBuild.setVersionCodename("Baklava");
        // "Baklava" counts as newer than "VanillaIceCream" even though it sorts earlier
        // alphabetically.
        assertTrue(BuildCompat.INSTANCE.isCodenameAtLeast("VanillaIceCream"));
        ShadowBuild.setVersionCodename("VanillaIceCream");
        assertFalse(BuildCompat.INSTANCE.isCodenameAtLeast("BAKLAVA"));
    }

    @Test
    public void previewOfSOnROnly() {
        // At SDK 30 the codename decides: "S" counts as S and "REL" does not.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        ShadowBuild.setVersionCodename("S");
        assertTrue(BuildCompat.INSTANCE.isAtLeastAndroidS());
        ShadowBuild.setVersionCodename("REL");
        assertFalse(BuildCompat.INSTANCE.isAtLeastAndroidS());
    }
}
