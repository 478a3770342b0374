/*
 * Checks startup: enabling the plugin writes config.yml, messages.yml and addons.yml into its
 * folder and loads them into Settings, and info reports the version from plugin.yml. A restart on
 * the same folder replaces files whose header names another version with the defaults.
 */
package ttdj.thespyguy16;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import server.Launcher;
import ttdj.thespyguy16.main.Settings;

class StartTest extends ServerTest {

    @Test
    void enablingWritesAndLoadsTheDefaultFilesAndAnswersInfo() throws Throwable {
        for (String name : new String[]{"config.yml", "messages.yml", "addons.yml"}) {
            assertTrue(Files.exists(file(name)), name);
        }
        assertEquals("Disable", Settings.config.getString("Toggles"));
        assertEquals("&cYou do not have permission to do that!", Settings.message.getString("DontHavePermission"));
        // The slam damage defaults to 2.0, the amount that GameplayTest sees dealt.
        assertEquals(2.0, Settings.addons.getDouble("GroundSlam Settings.Damage"));
        assertHas(run("ttdj info"), "Current version you are running: " + server.plugin.getDescription().getVersion());
    }

    @Test
    void filesOfAnotherVersionAreReplacedByTheDefaults() throws Throwable {
        // A header naming version 0.1 marks config.yml as old, so on restart the whole file is
        // replaced, Toggles value included.
        Files.write(file("config.yml"), "# TimeToDoubleJump 0.1\nToggles: Enable\n".getBytes());
        edit("messages.yml", "Double jump is now on!", "Old message");
        // Building a new Launcher on the same folder restarts the plugin against the files as they
        // now are on disk.
        String out = capture(() -> server = new Launcher(getClass().getClassLoader(), plugins.toFile()));
        assertHas(out, "Detected old files and are replacing them with up to date files!");
        assertEquals("Disable", Settings.config.getString("Toggles"));
        // The message edited in messages.yml is back to its default after the restart as well.
        assertEquals("&aDouble jump is now on!", Settings.message.getString("DoubleJumpOn"));
    }
}
