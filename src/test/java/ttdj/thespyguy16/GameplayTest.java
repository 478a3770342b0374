/*
 * Tests the double jump and the ground slam end to end. ready() puts a player with ttdj.use on
 * stone, which grants flight and fills the exp bar. "jump" then fires the flight toggle that the
 * plugin turns into a boost, and "move", "fall" and "tick" drive the landing, the fall damage and
 * the cooldown timers that follow. Features are switched on or off by editing config.yml or
 * addons.yml and running "ttdj reload". Many steps wait 60 or 100 ticks and land the player before
 * the next jump, so that the previous cooldown has ended.
 */
package ttdj.thespyguy16;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class GameplayTest extends ServerTest {

    @Test
    void doubleJumpBoostsAndSavesTheNextFall() throws Throwable {
        assertHas(ready("jumper"), "[jumper] allow-flight true", "[jumper] exp 1.0");
        // A standing double jump gives a velocity of 1.00 up and 0.60 forward, empties the exp bar
        // and takes flight away until the player lands.
        assertHas(run("jump jumper"), "[jumper] exp 0.0", "[jumper] velocity (0.00, 1.00, 0.60)", "[world] sound ENTITY_BAT_TAKEOFF",
                "[jumper] particle SMOKE_NORMAL x25", "[jumper] allow-flight false");
        // Only the first fall after a jump is spared: the next 3-block fall deals its full 3.0
        // damage.
        assertLacks(run("fall jumper 3"), "damage");
        assertHas(run("fall jumper 3"), "[jumper] damage 3.0");
        // Sprinting doubles the forward push from 0.60 to 1.20, and sneaking (next line) lowers
        // the lift from 1.00 to 0.60.
        assertHas(run("tick 60", "move jumper 0.5 64 0.5", "set jumper sprinting true", "jump jumper"), "[jumper] velocity (0.00, 1.00, 1.20)");
        assertHas(run("tick 60", "move jumper 0.5 64 0.5", "set jumper sneaking true", "jump jumper"), "[jumper] velocity (0.00, 0.60, 0.60)");
    }

    @Test
    void soundsEffectsAndTrailFollowTheFiles() throws Throwable {
        // Turns on the extra sound, the extra effect, the arrow shot, the Christmas addon and
        // trails, so that one jump shows each of them.
        edit("config.yml", "EnableOtherSound: false", "EnableOtherSound: true");
        edit("config.yml", "EnableOtherEffect: false", "EnableOtherEffect: true");
        edit("config.yml", "  ArrowShot: false", "  ArrowShot: true");
        edit("addons.yml", "  Christmas: false", "  Christmas: true");
        edit("addons.yml", "TrailEffects: false", "TrailEffects: true");
        run("ttdj reload");
        ready("showoff");
        assertHas(run("jump showoff"), "[world] sound ENTITY_FIREWORK_LAUNCH", "[showoff] particle HEART x10", "[world] effect BOW_FIRE",
                "[world] effect STEP_SOUND REDSTONE_BLOCK");
        // While the player is in the air, the trail is drawn one block above the player's
        // position: moving to y 66 draws it at y 67.0.
        assertHas(run("move showoff 0.5 66 0.5"), "[showoff] particle SMOKE_NORMAL x25 at world (0.5, 67.0, 0.5)");
        // Once the player has landed at y 64, rising again draws no trail.
        assertLacks(run("move showoff 0.5 64 0.5", "move showoff 0.5 66 0.5"), "particle");
    }

    @Test
    void doubleJumpIsRefusedWhereTheCodeSaysSo() throws Throwable {
        ready("creative");
        assertLacks(run("set creative gamemode creative", "jump creative"), "velocity");
        ready("traveller");
        // In the nether world, the jump gives no boost.
        assertLacks(run("set traveller world nether", "jump traveller"), "velocity");
        run("join nobody", "move nobody 0.5 64 0.5");
        // Without ttdj.use, the player was never allowed to fly, so the jump itself is refused.
        assertHas(run("jump nobody"), "[nobody] not allowed to fly");
        ready("swimmer");
        // Standing in water, the jump only takes flight away, and the following jump gives no
        // boost.
        assertHas(run("block world 0 64 0 water", "jump swimmer"), "[swimmer] allow-flight false");
        assertLacks(run("jump swimmer"), "velocity");
    }

    @Test
    void hungerCostsFoodAndRefusesAtZero() throws Throwable {
        edit("addons.yml", "HungerToDoubleJump: false", "HungerToDoubleJump: true");
        run("ttdj reload");
        ready("hungry");
        // A jump costs 2 food (20 to 18); with TakeHalfOfHunger it costs 1 (18 to 17).
        assertHas(run("jump hungry"), "[hungry] food 18");
        edit("addons.yml", "TakeHalfOfHunger: false", "TakeHalfOfHunger: true");
        assertHas(run("ttdj reload", "tick 60", "move hungry 0.5 64 0.5", "jump hungry"), "[hungry] food 17");
        String starving = run("tick 60", "move hungry 0.5 64 0.5", "set hungry food 0", "jump hungry");
        // At 0 food, the jump is refused with a message and no boost.
        assertHas(starving, "[hungry] message: §cYou are too hungry to double jump!");
        assertLacks(starving, "velocity");
    }

    @Test
    void cooldownsCountDownAndHoldOffDoubleJump() throws Throwable {
        ready("waiter");
        assertHas(run("jump waiter"), "[waiter] message: §cYou are in cooldown.");
        String second = run("tick 20", "move waiter 0.5 64 0.5");
        // Each second of the countdown plays a note sound, and flight stays off until the cooldown
        // ends.
        assertHas(second, "[waiter] sound BLOCK_NOTE_PLING");
        assertLacks(second, "allow-flight");
        // 60 ticks after the jump the cooldown is over: the player is told so, hears the level-up
        // sound and can fly again after moving.
        assertHas(run("tick 40", "move waiter 0.5 64 0.5"), "[waiter] message: §aYour cooldown is over!", "[waiter] sound ENTITY_PLAYER_LEVELUP",
                "[waiter] allow-flight true");

        edit("addons.yml", "TitleBar: false", "TitleBar: true");
        // With TitleBar on and BountifulAPI loaded, the countdown is also shown in the action bar,
        // and as a title whose subtitle carries the number.
        run("ttdj reload", "plugin BountifulAPI", "jump waiter");
        assertHas(run("tick 20"), "[waiter] action bar: §cDouble jump cooldown: 2 seconds left", "[waiter] title:  / subtitle: §cDouble jump cooldown: 2");
        assertHas(run("tick 40"), "[waiter] action bar: §aNo longer in cooldown!");

        ready("bypasser");
        // With ttdj.bypass, the jump starts no cooldown, and flight returns 26 ticks later, well
        // short of the usual 60.
        assertLacks(run("perm bypasser ttdj.bypass", "jump bypasser"), "cooldown");
        assertHas(run("tick 26", "move bypasser 0.5 64 0.5"), "[bypasser] allow-flight true");
    }

    @Test
    void groundSlamHitsWhatIsNearAndStartsItsCooldown() throws Throwable {
        ready("slammer");
        // The bystander stands one block from the slammer and the zombie two blocks away, both
        // within reach of the slam.
        run("perm slammer ttdj.groundslam", "join bystander", "move bystander 1.5 64 0.5", "mob zombie world 2 64 0", "jump slammer");
        // Sneaking in the air after a double jump drives the player straight down at 1.60.
        assertHas(run("move slammer 0.5 67 0.5", "sneak slammer"), "[slammer] velocity (0.00, -1.60, 0.00)");
        String slam = run("move slammer 0.5 64 0.5", "fall slammer 4");
        // Landing damages the bystander and the zombie by 2.0 each, pushes both with the same
        // velocity and starts the slam's cooldown; the slammer itself takes no fall damage.
        assertHas(slam, "[slammer] particle SMOKE_NORMAL x10", "[world] sound ENTITY_ITEM_BREAK", "[bystander] damage 2.0",
                "[bystander] velocity (0.00, 0.50, 1.00)", "[zombie] damage 2.0", "[zombie] velocity (0.00, 0.50, 1.00)", "[slammer] message: §cYou are in cooldown.");
        assertLacks(slam, "[slammer] damage");
        // Right after landing, 5 seconds of the slam cooldown remain.
        assertHas(run("chat slammer /ttdj check"), "[slammer] message: §cGround slam cooldown: 5 seconds left");

        // Sparing players or mobs leaves the others and the cooldown to the slam
        edit("addons.yml", "DamagePlayers: true", "DamagePlayers: false");
        edit("addons.yml", "ForceBackMobs: true", "ForceBackMobs: false");
        run("ttdj reload");
        jumpUp("slammer");
        String sparing = slamDown("slammer");
        // With DamagePlayers off, the bystander gets neither damage nor a push, while the zombie
        // is still hit.
        assertHas(sparing, "[zombie] damage 2.0");
        assertLacks(sparing, "[bystander]");
        assertHas(run("chat slammer /ttdj check"), "Ground slam cooldown: 5 seconds left");
        edit("addons.yml", "DamagePlayers: false", "DamagePlayers: true");
        edit("addons.yml", "DamageMobs: true", "DamageMobs: false");
        edit("addons.yml", "ForceBackPlayers: true", "ForceBackPlayers: false");
        run("ttdj reload");
        jumpUp("slammer");
        // With DamagePlayers back on but DamageMobs and ForceBackPlayers off, the bystander is
        // still damaged.
        assertHas(slamDown("slammer"), "[bystander] damage 2.0");
        assertHas(run("chat slammer /ttdj check"), "Ground slam cooldown: 5 seconds left");
    }

    @Test
    void groundSlamNeedsItsSettingOnAtTheJumpAndTheSneak() throws Throwable {
        ready("slammer");
        run("perm slammer ttdj.groundslam");
        // The slam setting is off at the jump and on at the sneak, and then the other way round;
        // neither order gives the downward 1.60 push.
        edit("addons.yml", "  Enabled: true", "  Enabled: false");
        run("ttdj reload");
        jumpUp("slammer");
        edit("addons.yml", "  Enabled: false", "  Enabled: true");
        run("ttdj reload");
        assertLacks(slamDown("slammer"), "-1.60");
        jumpUp("slammer");
        edit("addons.yml", "  Enabled: true", "  Enabled: false");
        run("ttdj reload");
        assertLacks(slamDown("slammer"), "-1.60");
    }

    @Test
    void joiningTogglesDoubleJumpAsTheFilesSay() throws Throwable {
        edit("config.yml", "Toggles: Disable", "Toggles: Enable");
        run("ttdj reload");
        // With Toggles enabled, a player who joins can fly at once.
        assertHas(ready("joinedOn"), "[joinedOn] allow-flight true");
        edit("config.yml", "EnableToggleOnJoin: false", "EnableToggleOnJoin: true");
        run("ttdj reload");
        // Once EnableToggleOnJoin is true, a player who joins gets no flight.
        assertLacks(ready("joinedOff"), "allow-flight");
    }

    @Test
    void flyCommandKeepsDoubleJumpAway() throws Throwable {
        ready("flyer");
        // Registers an Essentials-named fly command behind essentials.fly and gives the player
        // that permission.
        run("plugin Essentials fly essentials.fly", "perm flyer essentials.fly", "chat flyer /fly");
        String flying = run("move flyer 0.5 64 0.5", "jump flyer");
        // While flying through /fly, a jump gives no boost; after /fly again, jumping boosts as
        // before.
        assertHas(flying, "[flyer] flying true");
        assertLacks(flying, "velocity");
        assertHas(run("chat flyer /fly", "move flyer 0.5 64 0.5", "jump flyer"), "[flyer] velocity");
        // In the nether, /fly prints only the allow-flight line for the player.
        assertEquals("[flyer] allow-flight true", run("set flyer world nether", "chat flyer /fly").trim());
    }

    @Test
    void noCheatPlusExemptsTheJumpUntilTheFall() throws Throwable {
        ready("cheater");
        // Before NoCheatPlus is loaded, no output mentions it.
        assertLacks(run("jump cheater", "fall cheater 3", "tick 60", "move cheater 0.5 64 0.5"), "NoCheatPlus");
        run("plugin NoCheatPlus");
        // With NoCheatPlus loaded, the jump exempts the player from MOVING_SURVIVALFLY, and the
        // next fall lifts that exemption.
        assertHas(run("jump cheater"), "[cheater] NoCheatPlus: exempt from MOVING_SURVIVALFLY");
        assertHas(run("fall cheater 3"), "[cheater] NoCheatPlus: no longer exempt from MOVING_SURVIVALFLY");
    }
}
