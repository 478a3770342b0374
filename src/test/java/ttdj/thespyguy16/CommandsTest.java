/*
 * Tests the /ttdj subcommands (help, info, reload, resetfiles, check and toggle) by joining
 * players, granting permissions and typing commands on the server that ServerTest drives. Each
 * check reads the captured console output. There, a line tagged with a player's name in brackets
 * is something that player saw or heard, and an untagged reply answers a command the console ran
 * itself. Several tests change a YAML file on disk and then run "ttdj reload" or "ttdj resetfiles"
 * before checking, so each answer depends on which settings were loaded last.
 */
package ttdj.thespyguy16;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import ttdj.thespyguy16.main.Settings;

class CommandsTest extends ServerTest {
    static final String NO_PERMISSION = "message: §cYou do not have permission to do that!";

    @Test
    void helpFitsTheSender() throws Throwable {
        // A command run without the "chat" prefix comes from the console, whose help lines have no
        // space after §b, unlike the player help lines checked below.
        assertHas(run("ttdj"), "§b/ttdj reload - Reload files in TTDJ", "§b/ttdj info - Info on TTDJ");
        // Three players: one with ttdj.admin, one with only ttdj.toggle and one with no
        // permission, so each sees a different help list.
        run("join helpAdmin", "perm helpAdmin ttdj.admin", "join helpToggler", "perm helpToggler ttdj.toggle", "join helpNobody");
        // "h", "help" and no argument at all each bring up the help list in these checks.
        assertHas(run("chat helpAdmin /ttdj h"), "[helpAdmin] message: §b /ttdj reload - Reload files in TTDJ");
        assertHas(run("chat helpToggler /ttdj help"), "[helpToggler] message: §b /ttdj toggle", "[helpToggler] message: §b /ttdj check");
        // With NeedPermissionToCheck on, the ttdj.toggle player no longer qualifies for check, so
        // its help keeps toggle and drops check.
        edit("config.yml", "NeedPermissionToCheck: false", "NeedPermissionToCheck: true");
        run("ttdj reload");
        String toggler = run("chat helpToggler /ttdj");
        assertHas(toggler, "[helpToggler] message: §b /ttdj toggle");
        assertLacks(toggler, "/ttdj check");
        // With nothing to offer, the player gets the refusal line and the villager "no" sound
        // instead of a list.
        assertHas(run("chat helpNobody /ttdj"), "[helpNobody] message: §c There is no commands you can do", "[helpNobody] sound ENTITY_VILLAGER_NO");
    }

    @Test
    void infoIsForTheConsoleAndAdmins() throws Throwable {
        run("join infoAdmin", "perm infoAdmin ttdj.admin", "join infoPlayer");
        // "i" answers like "info", and the console may use it without any permission.
        assertHas(run("ttdj i"), "§bCurrent version you are running: 1.0");
        assertHas(run("chat infoAdmin /ttdj info"), "[infoAdmin] message: §b Current version you are running: 1.0");
        // The same no-permission line and sound come back for every subcommand the player may not
        // run.
        assertHas(run("chat infoPlayer /ttdj info"), "[infoPlayer] " + NO_PERMISSION, "[infoPlayer] sound ENTITY_VILLAGER_NO");
    }

    @Test
    void reloadReadsTheEditedFiles() throws Throwable {
        // The reload reply comes from messages.yml, so seeing the replaced text proves the file
        // was read from disk again.
        edit("messages.yml", "&aTimeToDoubleJump files reloaded!", "Reloaded from disk");
        assertHas(run("ttdj reload"), "Reloaded from disk");
        run("join reloadPlayer");
        assertHas(run("chat reloadPlayer /ttdj r"), "[reloadPlayer] " + NO_PERMISSION);
    }

    @Test
    void resetFilesPutsBackTheDefaults() throws Throwable {
        // Toggles is changed first so that resetfiles has something to undo.
        edit("config.yml", "Toggles: Disable", "Toggles: Enable");
        run("join resetPlayer");
        assertHas(run("chat resetPlayer /ttdj rf"), "[resetPlayer] " + NO_PERMISSION);
        assertHas(run("ttdj resetfiles"), "Loading TimeToDoubleJump files to default settings.");
        // The value is checked on disk and in Settings.config, so the reset must both rewrite the
        // file and load it into memory.
        assertTrue(new String(Files.readAllBytes(file("config.yml")), "UTF-8").contains("Toggles: Disable"));
        assertEquals("Disable", Settings.config.getString("Toggles"));
    }

    @Test
    void checkTellsTheSecondsLeft() throws Throwable {
        ready("checker");
        assertHas(run("chat checker /ttdj check"), "[checker] message: §aYou are not in a cooldown.");
        run("jump checker", "tick 20");
        // The countdown drops one second every 20 ticks, so 20 ticks after the jump the check
        // reports 2 seconds left.
        assertHas(run("chat checker /ttdj c"), "[checker] message: §cDouble jump cooldown: 2 seconds left");
        edit("config.yml", "NeedPermissionToCheck: false", "NeedPermissionToCheck: true");
        run("ttdj reload");
        assertHas(run("chat checker /ttdj c"), "[checker] " + NO_PERMISSION);
        // No ticks pass between the refusal and the permission grant, so the same 2 seconds are
        // still reported.
        assertHas(run("perm checker ttdj.check", "chat checker /ttdj c"), "Double jump cooldown: 2 seconds left");
        // Cooldown is switched off in both config.yml and addons.yml, and after that, check prints
        // nothing at all.
        edit("config.yml", "  Cooldown: true", "  Cooldown: false");
        edit("addons.yml", "  Cooldown: true", "  Cooldown: false");
        run("ttdj reload");
        assertEquals("", run("chat checker /ttdj c"));
    }

    @Test
    void toggleTurnsDoubleJumpOffAndOn() throws Throwable {
        // Toggles must be Enable for toggling to work; with Disable, even an admin gets the
        // refusal at the end.
        edit("config.yml", "Toggles: Disable", "Toggles: Enable");
        run("ttdj reload");
        ready("toggler");
        run("perm toggler ttdj.toggle");
        // Turning off empties the exp bar to 0.0, and turning back on refills it to 1.0.
        assertHas(run("chat toggler /ttdj t"), "[toggler] exp 0.0", "[toggler] message: §cDouble jump is now off!");
        assertHas(run("chat toggler /ttdj toggle"), "[toggler] message: §aDouble jump is now on!", "[toggler] exp 1.0");
        run("move toggler 0.5 64 0.5", "jump toggler");
        // Right after a double jump, the toggle command produces no output.
        assertEquals("", run("chat toggler /ttdj t"));
        // Toggling off ends the ground slam's countdown, so the next one counts a second a second
        run("perm toggler ttdj.groundslam");
        jumpUp("toggler");
        slamDown("toggler");
        // 70 ticks is 3.5 of the slam's 5 seconds, so the first countdown is still running when
        // the two toggles turn it off and on.
        run("tick 70", "chat toggler /ttdj t", "chat toggler /ttdj t");
        jumpUp("toggler");
        slamDown("toggler");
        // Twenty ticks into the second slam, 4 of the 5 seconds remain, so exactly one second has
        // been taken.
        assertHas(run("tick 20", "chat toggler /ttdj check"), "Ground slam cooldown: 4 seconds left");
        // Creative and spectator players are each refused with a message naming their own mode.
        assertHas(run("set toggler gamemode creative", "chat toggler /ttdj t"), "You can not toggle double jump in creative mode!");
        assertHas(run("set toggler gamemode spectator", "chat toggler /ttdj t"), "You can not toggle double jump in spectator mode!");
        run("join togglerWithout");
        assertHas(run("chat togglerWithout /ttdj t"), "[togglerWithout] " + NO_PERMISSION);
        edit("config.yml", "Toggles: Enable", "Toggles: Disable");
        run("ttdj reload", "join toggleAdmin", "perm toggleAdmin ttdj.admin");
        assertHas(run("chat toggleAdmin /ttdj t"), "[toggleAdmin] message: §cToggles are not enabled!");
    }
}
